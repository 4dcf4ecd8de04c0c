/*
 * Shows each string of the list unchanged in a row's tvContent. getItemViewType returns 0 for
 * every position, so all rows share one view type and need no per-row logic.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dorvafen.android.btoutiao.R;

import java.util.List;

public class ImportantNewsAdapter extends BaseRecyclerViewAdapter<String> {
    public ImportantNewsAdapter(Context context, List<String> datas, @LayoutRes int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, String data, int position) {
        holder.setText(R.id.tvContent, data);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
