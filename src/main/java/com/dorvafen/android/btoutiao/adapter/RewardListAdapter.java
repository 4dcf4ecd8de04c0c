/*
 * Shows a list of reward amounts as strings and lets the user pick at most one of them. An amount
 * is drawn as disabled when BigDecimalUtils.compareTo reports 1 for it against usableReward. The
 * checks list runs parallel to datas and records which amount is selected. A tap resets checks,
 * selects the tapped amount only if it is enabled, informs the callback and redraws every row.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.commonlib.utils.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择打赏的adapter
 */

public class RewardListAdapter extends BaseRecyclerViewAdapter<String> {


    public RewardListAdapter(Context context, List<String> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);

        // Fills checks with one false entry per amount so that checks.get(position) in convert has
        // an entry for every row.
        for (int i = 0; i < datas.size(); i++) {
            checks.add(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * This value is compared against each amount. It should be set through setUsableReward before
     * the rows are bound.
     */
    public String usableReward;//可用的打赏的金额

    public OnItemClickCallback onItemClickCallback;

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    public interface OnItemClickCallback {
        //条目点击回调接口
        void onItemClickSuccess(int position);
    }

    /**
     * Holds the selection flags, indexed like datas. After any tap, at most one entry is true.
     */
    public List<Boolean> checks = new ArrayList<>();

    @Override
    protected void convert(final BaseViewHolder holder, final String data, final int position) {

        holder.setText(R.id.tvValue, data);

        // A compareTo result of 1 greys out the amount and hides its selection icon. Any other
        // result shows the amount in normal colour with the icon visible.
        if (BigDecimalUtils.compareTo(data, usableReward) == 1) {
            holder.setTextColor(R.id.tvValue, R.color.colorHint);
            holder.setVisible(R.id.ivChoose, View.GONE);
        } else {
            holder.setTextColor(R.id.tvValue, R.color.colorFirstTextBlack);
            holder.setVisible(R.id.ivChoose, View.VISIBLE);
        }

        holder.setBgDrawable(R.id.ivChoose, checks.get(position) ? R.drawable.ic_selected_coin : R.drawable.ic_unselect_coin);


        holder.setOnClickListener(R.id.viewValue, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先更新设为false
                checks.clear();
                // Clears every earlier selection first. For example, with three amounts and index
                // 0 selected, tapping index 2 gives [false, false, true].
                for (int i = 0; i < datas.size(); i++) {
                    checks.add(false);
                }
                //当前点击的设为true
                if (BigDecimalUtils.compareTo(data, usableReward) != 1) {
                    checks.set(position, true);
                }

                // The callback fires even when the tapped amount was disabled. In that case every
                // entry in checks is false.
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClickSuccess(position);
                }
                // Redraws every row, because the tap may have cleared the selection icon on
                // another row.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds checks as all false, sized to the current datas, and redraws the list so that no
     * amount appears selected.
     */
    public void setUnChecks() {
        //先更新设为false
        checks.clear();
        for (int i = 0; i < datas.size(); i++) {
            checks.add(false);
        }
        //刷新
        notifyDataSetChanged();
    }

    public void setUsableReward(String reward) {
        usableReward = reward;
    }

}
