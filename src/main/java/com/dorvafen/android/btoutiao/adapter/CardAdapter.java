package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;

import com.dorvafen.android.btoutiao.R;

import java.util.ArrayList;

public class CardAdapter extends BaseRecyclerViewAdapter<String> {

    public CardAdapter(Context context, ArrayList<String> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    /**
     * The data value is not used. Each row only hides tvTitle and viewMore, so the item count
     * alone decides how many rows appear.
     */
    @Override
    protected void convert(BaseViewHolder holder, String data, int position) {
        holder.setVisible(R.id.tvTitle, View.GONE);
        holder.setVisible(R.id.viewMore,View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
