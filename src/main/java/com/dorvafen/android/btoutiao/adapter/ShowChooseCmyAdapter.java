/*
 * Shows a list of plain strings by writing each one into tvCmyNameOne of a single shared layout;
 * getItemViewType returns 0 for every position.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;

import com.dorvafen.android.btoutiao.R;

import java.util.ArrayList;

public class ShowChooseCmyAdapter extends BaseRecyclerViewAdapter<String> {
    public ShowChooseCmyAdapter(Context context, ArrayList<String> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, String data, final int position) {
        holder.setText(R.id.tvCmyNameOne, data);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
