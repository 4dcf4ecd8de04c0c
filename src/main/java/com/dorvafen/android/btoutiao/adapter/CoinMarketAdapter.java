/*
 * Binds coin market rows for a RecyclerView list. Each CoinResult shows its logo, English name,
 * 24-hour volume, RMB price, 24-hour change and a collect star. When the coin's data does not
 * exist, the row shows placeholder text in gray instead of a price and change. A tap on the star
 * goes to the listener set through setOnCollectListener. The data list is shared with the base
 * adapter, and onMove swaps entries in it so the list order matches the dragged rows.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.utils.net.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

public class CoinMarketAdapter extends BaseRecyclerViewAdapter<CoinResult> {
    private int type;
    /**
     * Public, and also set by setOnCollectListener. When it is null, taps on the collect star do
     * nothing.
     */
    public SearchCoinAdapter.OnCollectListener onCollectListener;


    public CoinMarketAdapter(Context context, ArrayList<CoinResult> datas, int... itemLayoutIds) {
        super(context, datas, itemLayoutIds);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CoinResult data, final int position) {
        final TextView tvRanking = holder.getView(R.id.tvRanking);
        tvRanking.setVisibility(View.GONE);
        String url = data.getLogo();
        final ImageView ivCoinLogo = holder.getView(R.id.ivCoin);
        // For a recycled holder, clearing the Glide request before nulling the drawable stops an
        // earlier load from putting a logo on a coin that has none.
        if (!(TextUtils.isEmpty(url))) {
            Glide.with(context).asBitmap().load(url).into(ivCoinLogo);
        } else {
            Glide.with(context).clear(ivCoinLogo);
            ivCoinLogo.setImageDrawable(null);
        }

        holder.setText(R.id.tvRanking, data.getRank() + "");
        holder.setBgDrawable(R.id.tvRanking, R.drawable.shape_ranking_first);
        BigDecimal riseFall1;
        //处理涨跌 24小时涨跌
        if (data.getOneDayRiseFall() == null) {
            riseFall1 = new BigDecimal("0");
        } else {
            riseFall1 = data.getOneDayRiseFall();
        }
        if (data.isHasExist()) {
            // This is true only for negative values. For example, -1.5 gets the fall background
            // and no added prefix, while 0 or 2.3 gets the rise background and "+".
            if (new BigDecimal("0").compareTo(riseFall1) > 0) {
                holder.setBgDrawable(R.id.tvZhangDie, R.drawable.shape_coin_fall_bg);
                holder.setText(R.id.tvZhangDie, NumberUtil.getRiseAndFallStr("", riseFall1));
            } else {
                holder.setBgDrawable(R.id.tvZhangDie, R.drawable.shape_coin_rise_bg);
                holder.setText(R.id.tvZhangDie, NumberUtil.getRiseAndFallStr("+", riseFall1));
            }
        } else {
            holder.setBgDrawable(R.id.tvZhangDie, R.drawable.shape_coin_gray_bg);
            holder.setText(R.id.tvZhangDie, context.getString(R.string.no_know));
        }

        // Price and change text share the isHasExist test. Existing coins get accent or white
        // colors, and the others get the plain black text color.
        holder.setText(R.id.tvPrice, data.isHasExist() ? NumberUtil.getStringMoney("￥", "", data.getRmbPrice()) : context.getString(R.string.no_know));
        holder.setTextColor(R.id.tvPrice, data.isHasExist() ? R.color.colorAccent : R.color.colorFirstTextBlack);
        holder.setTextColor(R.id.tvZhangDie, data.isHasExist() ? R.color.colorWhite : R.color.colorFirstTextBlack);


        holder.setText(R.id.tvCoinName, data.getEnName());
        holder.setText(R.id.tvValume, "成交量：" + NumberUtil.getStringMoney("", "", data.getOneDayVolume()));

        // 点击收藏
        ImageView ivCollect = holder.getView(R.id.ivCollect);
        // The icon shows isCollect as it was when the row was bound and is not toggled here. The
        // listener's side must update the data and rebind the row to change it.
        ivCollect.setImageResource(data.isCollect() ? R.drawable.ic_collect_selected : R.drawable.ic_collect_normal);
        holder.setOnClickListener(R.id.ivCollect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCollectListener != null) {
                    // The position passed is the item's current index in the data list.
                    onCollectListener.onCollectSuccess(data, datas.indexOf(data));
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 0, so any holder may be recycled for any row.
        return 0;
    }

    public void setType(int type) {
        this.type = type;
    }
    //处理条目拖动后的排序
    public void onMove(int fromPosition, int toPosition) {
        //交换数据位置，并更新条目
        Collections.swap(datas, fromPosition, toPosition);
        //刷新位置交换
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setOnCollectListener(SearchCoinAdapter.OnCollectListener mOnCollectListener) {
        onCollectListener = mOnCollectListener;
    }

    public interface OnCollectListener {
        void onCollectSuccess(CoinResult data, int position);
    }
}
