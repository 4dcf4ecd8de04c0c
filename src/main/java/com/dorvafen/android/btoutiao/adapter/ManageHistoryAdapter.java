/*
 * Binds history rows showing a nickname, the event text and the event time formatted as a
 * yyyy-MM-dd date. A long press on a row is reported to an optional delete listener with the item
 * and its bind position.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.HistoryResult;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;

import java.util.ArrayList;

public class ManageHistoryAdapter extends BaseRecyclerViewAdapter<HistoryResult> {

    public OnDeleteHistoryCallback onDeleteHistoryCallback;

    public ManageHistoryAdapter(Context context, ArrayList<HistoryResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final HistoryResult data, final int position) {
        // eventTime is turned into a string and handed to DateTimeUtil with the day pattern.
        holder.setText(R.id.tvUserName, data.getNickname())
                .setText(R.id.tvContent, data.getEventContent())
                .setText(R.id.tvTime, DateTimeUtil.timeStamp2Date(String.valueOf(data.getEventTime()), "yyyy-MM-dd", false));

        LinearLayout viewHistory = (LinearLayout) holder.getView(R.id.viewHistory);
        viewHistory.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onDeleteHistoryCallback != null) {
                    onDeleteHistoryCallback.onDeleteHistorySuccess(data, position);
                }
                // Returning false leaves the long press unconsumed, so the row's normal click
                // handling can still run after it.
                return false;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setOnDeleteHistoryCallback(OnDeleteHistoryCallback onDeleteHistoryCallback) {
        this.onDeleteHistoryCallback = onDeleteHistoryCallback;
    }

    public interface OnDeleteHistoryCallback {
        void onDeleteHistorySuccess(HistoryResult vo, int position);
    }

}
