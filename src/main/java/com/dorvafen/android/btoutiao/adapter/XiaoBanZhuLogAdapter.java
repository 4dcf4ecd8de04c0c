/*
 * Binds log entries into single-type rows showing a title, a formatted date and the content text.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.XiaoBanZhuLogBean;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;

import java.util.ArrayList;

public class XiaoBanZhuLogAdapter extends BaseRecyclerViewAdapter<XiaoBanZhuLogBean> {

    public XiaoBanZhuLogAdapter(Context context, ArrayList<XiaoBanZhuLogBean> datas, int... itemRes) {
        super(context, datas, itemRes);
    }

    @Override
    protected void convert(BaseViewHolder holder, XiaoBanZhuLogBean data, int position) {
        holder.setText(R.id.tvTitle,data.getTitle());
        // The timestamp is turned into a date-only string with dots between year, month and day;
        // the false flag is passed to DateTimeUtil as given.
        String time = DateTimeUtil.timeStamp2Date(data.getTime(),"yyyy.MM.dd",false);
        holder.setText(R.id.tvTime,time);
        holder.setText(R.id.tvContent,data.getContent());
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
