/*
 * Shows operation rows whose names and icons come from two parallel arrays indexed by position;
 * the String items themselves are never read.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;

import com.dorvafen.android.btoutiao.R;

import java.util.ArrayList;

public class MoreOperationAdapter extends BaseRecyclerViewAdapter<String> {

    private int[] icons;
    private String[] names;

    public MoreOperationAdapter(Context context, ArrayList<String> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, String data, int position) {
        // setNames and setIcon must be called before binding, with arrays at least as long as the
        // list, or indexing fails.
        holder.setText(R.id.tvOperationName, names[position]);
        holder.loadImage(R.id.ivOperation, icons[position]);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setIcon(int[] icons) {
        this.icons = icons;
    }

    public void setNames(String[] names) {
        this.names = names;
    }
}
