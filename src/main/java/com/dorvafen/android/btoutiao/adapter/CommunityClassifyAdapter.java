/*
 * Lists community category names, one per row, and hides the divider under the last row.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CmyBigClassResult;

import java.util.ArrayList;

public class CommunityClassifyAdapter extends BaseRecyclerViewAdapter<CmyBigClassResult> {
    public CommunityClassifyAdapter(Context context, ArrayList<CmyBigClassResult> datas, int... itemLayoutIds) {
        super(context, datas, itemLayoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CmyBigClassResult data, int position) {
        holder.setText(R.id.tvName, data.getClassifyName());
        //最后一个隐藏下面的横线
        holder.setVisible(R.id.viewLine, position + 1 == datas.size() ? View.GONE : View.VISIBLE);

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
