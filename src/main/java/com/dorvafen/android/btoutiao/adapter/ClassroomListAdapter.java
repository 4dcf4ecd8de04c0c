package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.ClassroomResult;

import java.util.List;

public class ClassroomListAdapter extends BaseRecyclerViewAdapter<ClassroomResult> {

    public ClassroomListAdapter(Context context, List<ClassroomResult> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassroomResult data, int position) {
        // The index is 1-based and followed by an enumeration comma. The addition runs before
        // concatenation, so position 0 shows "1、".
        holder.setText(R.id.tvIndex,position+1+"、")
                .setText(R.id.tvTitle,data.getTitle());
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
