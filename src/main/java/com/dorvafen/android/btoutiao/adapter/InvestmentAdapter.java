/*
 * Binds InvestmentResult rows to a RecyclerView, writing getTitle1 and getTitle2 into the two
 * second-level text views of a single row type.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.InvestmentResult;

import java.util.ArrayList;

public class InvestmentAdapter extends BaseRecyclerViewAdapter<InvestmentResult> {

    public InvestmentAdapter(Context context, ArrayList<InvestmentResult> datas, @LayoutRes int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, InvestmentResult data, int position) {
        // Only rows with isIsshow set fill the two text fields; other rows clear them.
        if (data.isIsshow()) {
            holder.setText(R.id.tvSecondTitle, data.getTitle1());
            holder.setText(R.id.tvSecondContent, data.getTitle2());
        } else {
            holder.setText(R.id.tvSecondTitle, "");
            holder.setText(R.id.tvSecondContent, "");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
