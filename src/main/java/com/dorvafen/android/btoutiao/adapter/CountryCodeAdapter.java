/*
 * Lists country dial codes in a RecyclerView with sticky section headers from the timehop headers
 * library. Each item's header ID is the first character of its first-letter string, so
 * neighbouring items with the same letter share one header. Items must be ordered by that letter
 * for each letter to form one block. Items whose letter is "☆" are grouped under a fixed text
 * label instead of the symbol.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CountryCodeResult;

import java.util.ArrayList;

public class CountryCodeAdapter extends BaseRecyclerViewAdapter<CountryCodeResult> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>{

    public CountryCodeAdapter(Context context, ArrayList<CountryCodeResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    public long getHeaderId(int position) {
        // The char widens to a long, e.g. 'A' gives 65; a null or empty first-letter string throws
        // here.
        return datas.get(position).getCnFirstLetter().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country_code_header, parent, false);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
        // header is a plain TextView with no extra fields.
        return new RecyclerView.ViewHolder(view){
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        String cnFirstLetter = datas.get(position).getCnFirstLetter();
        // The star group gets a fixed label; any other letter is shown as it is.
        if("☆".equals(cnFirstLetter)){
            textView.setText("常用");
        }else{
            textView.setText(String.valueOf(datas.get(position).getCnFirstLetter()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, CountryCodeResult countryCodeResult, int position) {
        holder.setText(R.id.tvCountry , countryCodeResult.getCnCountryName())
                .setText(R.id.tvCountyCode , countryCodeResult.getCountryCode());
    }
}
