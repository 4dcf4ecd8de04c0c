package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;

import com.dorvafen.android.btoutiao.R;

import java.util.ArrayList;

public class BottomDialogAdapter extends BaseRecyclerViewAdapter<String> {

    public BottomDialogAdapter(Context context, ArrayList<String> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final String data, final int position) {
        holder.setText(R.id.tvContent, data);
        // The divider is hidden only under the last row. With 3 items, only position 2 hides it.
        // Recycled rows must set it back to VISIBLE.
        if(datas.size() == position+1){
            holder.setVisible(R.id.viewLine,View.GONE);
        }else {
            holder.setVisible(R.id.viewLine,View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
