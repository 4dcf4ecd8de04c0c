/*
 * Binds coin search results into rows showing a logo, name, daily change badge, price and collect
 * icon. When hasExist is false, the change badge and price both show the no_know text on grey or
 * black styling. Taps on the collect icon are passed to an optional OnCollectListener, and the
 * adapter leaves isCollect unchanged.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.utils.net.NumberUtil;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.math.BigDecimal;
import java.util.List;

/**
 * 搜索结果--币种
 */

public class SearchCoinAdapter extends BaseRecyclerViewAdapter<CoinResult> {
    public SearchCoinAdapter(Context context, List<CoinResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CoinResult data, final int position) {
        ImageView ivCoin = holder.getView(R.id.ivCoin);
        // Unlike the other adapters, the logo value is loaded as given, with no base URL prefix.
        DCImageLoader.loadRound(context, data.getLogo(), ivCoin);

        holder.setText(R.id.tvCoinName, data.getEnName());
        BigDecimal riseFall;
        // A missing daily change is treated as zero, so the comparison below never sees null.
        if (data.getOneDayRiseFall() == null) {
            riseFall = new BigDecimal("0");
        } else {
            riseFall = data.getOneDayRiseFall();
        }


        if (data.isHasExist()) {
            // A negative change, such as -2.5, gets the fall background with no prefix. Zero or
            // positive values get the rise background with a "+" prefix, so 0 is shown as a rise.
            if (new BigDecimal("0").compareTo(riseFall) > 0) {
                holder.setBgDrawable(R.id.tvZhangDie, R.drawable.shape_coin_fall_bg);
                holder.setText(R.id.tvZhangDie, NumberUtil.getRiseAndFallStr("", riseFall));
            } else {
                holder.setBgDrawable(R.id.tvZhangDie, R.drawable.shape_coin_rise_bg);
                holder.setText(R.id.tvZhangDie, NumberUtil.getRiseAndFallStr("+", riseFall));
            }
        } else {
            holder.setBgDrawable(R.id.tvZhangDie, R.drawable.shape_coin_gray_bg);
            holder.setText(R.id.tvZhangDie, context.getString(R.string.no_know));
        }
        // The price, its colour and the change badge's text colour all switch on the same hasExist
        // flag as the badge.
        holder.setText(R.id.tvPrice, data.isHasExist() ? NumberUtil.getStringMoney("￥", "", data.getRmbPrice()) : context.getString(R.string.no_know));
        //设置文字颜色
        holder.setTextColor(R.id.tvPrice, data.isHasExist() ? R.color.colorAccent : R.color.colorFirstTextBlack);

        holder.setTextColor(R.id.tvZhangDie, data.isHasExist() ? R.color.colorWhite : R.color.colorFirstTextBlack);
        //收藏
        ImageView ivCollect = holder.getView(R.id.ivCollect);
        // The icon reflects isCollect at bind time. It changes only after the data is updated and
        // the row is rebound.
        ivCollect.setImageResource(data.isCollect() ? R.drawable.ic_collect_selected : R.drawable.ic_collect_normal);

        holder.setOnClickListener(R.id.ivCollect, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCollectListener != null) {
                    onCollectListener.onCollectSuccess(data, position);
                }
            }
        });

    }

    public OnCollectListener onCollectListener;

    public void setOnCollectListener(OnCollectListener onCollectListener) {
        this.onCollectListener = onCollectListener;
    }

    public interface OnCollectListener {
        //点击收藏事件回调接口
        void onCollectSuccess(CoinResult coin, int position);
    }

}
