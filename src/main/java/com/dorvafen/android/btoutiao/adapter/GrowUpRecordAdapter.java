/*
 * Fills each growth-history row with three values: the event explanation, the creation time
 * rendered by DateTimeUtil.timeStamp2Date as yyyy-MM-dd, and the experience value with a leading
 * plus sign.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.GrowUpHistoryResult;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;

import java.util.ArrayList;

public class GrowUpRecordAdapter extends BaseRecyclerViewAdapter<GrowUpHistoryResult> {
    public GrowUpRecordAdapter(Context context, ArrayList<GrowUpHistoryResult> datas, @LayoutRes int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final GrowUpHistoryResult data, final int position) {
        holder.setText(R.id.tvTitle, data.getGainEventExplain())
                .setText(R.id.tvTime, DateTimeUtil.timeStamp2Date(String.valueOf(data.getCreateTime()), "yyyy-MM-dd", false))
                .setText(R.id.tvValue, String.valueOf("+" + data.getEmpiricalValue()));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
