/*
 * Binds each TibiJiluResult to a record row. Each row shows a coin logo from a fixed host joined
 * with the logo path, the coin name, the creation time to the second, the amount, the amount
 * actually credited, the out-address and the refuse reason. The disposeStatus value chooses a
 * status image and whether the refuse-reason block is shown. Every row uses view type 0.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.TibiJiluResult;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;

import java.util.List;

public class TiBiJiLuAdapter extends BaseRecyclerViewAdapter<TibiJiluResult> {
    public TiBiJiLuAdapter(Context context, List<TibiJiluResult> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, TibiJiluResult data, int position) {
        holder.loadImage(R.id.ivCoinLogo, "https://cdn.example/" + data.getLogoUrl());
        holder.setText(R.id.tvCoinName, data.getEnName());
        holder.setText(R.id.tvTime, DateTimeUtil.timeStamp2Date(data.getCreateTime() + "", "yyyy-MM-dd HH:mm:ss", false));
        holder.setText(R.id.tvCoinCount, data.getAmount());
        holder.setText(R.id.tvRealCount, data.getPracticalIntoAccount());
        holder.setText(R.id.tvAddress, data.getCoinOutAddress());
        // Null or empty refuse text is replaced by a fixed placeholder string. The text is set
        // whatever the status, even when its block is hidden below.
        holder.setText(R.id.tvRefuseReason, TextUtils.isEmpty(data.getOperatorRefuse()) ? "无" : data.getOperatorRefuse());
        int state = data.getDisposeStatus();
        // Statuses 0 and 1 hide the refuse-reason block and show tibi_shenhe or tibi_wancheng.
        // Only status 2 shows the block, paired with tibi_jujue.
        switch (state) {
            case 0: {
                holder.setVisible(R.id.llRefuseReason, View.GONE);
                holder.loadImage(R.id.ivState, R.drawable.tibi_shenhe);
                break;
            }
            case 1: {
                holder.setVisible(R.id.llRefuseReason, View.GONE);
                holder.loadImage(R.id.ivState, R.drawable.tibi_wancheng);
                break;
            }
            case 2: {
                holder.setVisible(R.id.llRefuseReason, View.VISIBLE);
                holder.loadImage(R.id.ivState, R.drawable.tibi_jujue);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
