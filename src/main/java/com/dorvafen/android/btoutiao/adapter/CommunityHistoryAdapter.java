/*
 * Shows community history entries, each with its event date, the user's nickname and the event
 * text.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.HistoryResult;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;

import java.util.ArrayList;

public class CommunityHistoryAdapter extends BaseRecyclerViewAdapter<HistoryResult> {
    public CommunityHistoryAdapter(Context context, ArrayList<HistoryResult> datas, int... itemLayoutIds) {
        super(context, datas, itemLayoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final HistoryResult data, int position) {
        // The numeric event time is turned into a string and formatted as a year-month-day date,
        // so entries from the same day show the same date with no time of day.
        holder.setText(R.id.tvTime, DateTimeUtil.timeStamp2Date(String.valueOf(data.getEventTime()), "yyyy-MM-dd", false))
                .setText(R.id.tvName, data.getNickname())
                .setText(R.id.tvContent, data.getEventContent());

    }

    @Override
    public int getItemViewType(int position) {
        // Every history row uses view type 0.
        return 0;
    }
}
