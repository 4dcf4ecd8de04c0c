/*
 * Binds each BillResult to a statement row: its explanation, its creation time formatted to the
 * minute, and the change in available balance followed by the currency's getEnName text. The sign
 * of that change picks the text prefix, the colour and the background. Every row uses view type 0.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.BillResult;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ShouZhiMingXiAdapter extends BaseRecyclerViewAdapter<BillResult> {

    public ShouZhiMingXiAdapter(Context context, ArrayList<BillResult> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, BillResult data, int position) {
        holder.setText(R.id.tvTitle, data.getBillExplain());
        // The numeric timestamp is concatenated with an empty string because DateTimeUtil takes it
        // as a string.
        holder.setText(R.id.tvTime, DateTimeUtil.timeStamp2Date(data.getCreateTime() + "", "yyyy-MM-dd HH:mm", false));
        TextView tvShouzhi = holder.getView(R.id.tvShouzhi);
        BigDecimal pro = data.getAvailableVariation();
        // compareTo is used rather than equals, so scale is ignored. For example, -1.50 is
        // negative, takes this branch and prints its own minus sign in red. Both 0 and 0.00 fall
        // to the else branch and show as "+0" and "+0.00" in green.
        if (new BigDecimal("0").compareTo(pro) > 0) {
            tvShouzhi.setText(pro.toPlainString() + data.getEnName());
            tvShouzhi.setTextColor(context.getResources().getColor(R.color.colorRed));
            tvShouzhi.setBackgroundResource(R.drawable.shape_zhi_chu_bg);
        } else {
            tvShouzhi.setText("+" + pro.toPlainString() + data.getEnName());
            tvShouzhi.setTextColor(context.getResources().getColor(R.color.risefallGreen));
            tvShouzhi.setBackgroundResource(R.drawable.shape_shou_ru_bg);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
