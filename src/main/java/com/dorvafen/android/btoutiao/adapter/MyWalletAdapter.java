/*
 * Binds wallet coin rows, each showing a logo, a coin name, a balance and two buttons, tvTiBi and
 * tvHuaZhuan, styled by the row's flags. A tap on either button is passed with the row data and
 * position to the matching callback installed through its setter. While a callback is null, taps
 * on its button do nothing.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.WalletListBean;

import java.util.ArrayList;

public class MyWalletAdapter extends BaseRecyclerViewAdapter<WalletListBean> {
    public MyWalletAdapter(Context context, ArrayList<WalletListBean> datas, int... layoutId) {
        super(context, datas, layoutId);
    }

    public OnItemHuaZhuanCallback onItemHuaZhuanCallback;
    public OnItemTiBiCallback onItemTiBiCallback;

    @Override
    protected void convert(BaseRecyclerViewAdapter.BaseViewHolder holder, WalletListBean data, int position) {
        holder.loadImage(R.id.ivLogo, "https://data.app-images.example/"+data.getLogoUrl());
        // A null or empty name or amount shows the no_have string in its place.
        holder.setText(R.id.tvCoinName, TextUtils.isEmpty(data.getEnName()) ? context.getString(R.string.no_have) : data.getEnName())
                .setText(R.id.tvYuE, TextUtils.isEmpty(data.getAmount()) ? context.getString(R.string.no_have) : data.getAmount());
        TextView tvTiBi = (TextView) holder.getView(R.id.tvTiBi);
        // Each bind starts the withdraw button from its original background state.
        Drawable.ConstantState tiBiBg = (Drawable.ConstantState) tvTiBi.getTag(R.id.tvTiBi);
        // The first bind of a view caches the background's ConstantState in a tag keyed by the
        // view id, and later binds reuse it. This way a grey tint painted for an earlier row does
        // not carry over into a recycled view.
        if (tiBiBg == null) {
            tiBiBg = tvTiBi.getBackground().getConstantState();
            tvTiBi.setTag(R.id.tvTiBi, tiBiBg);
        }
        // newDrawable gives the view its own fresh background, and mutate() makes setColor change
        // only this copy rather than other drawables sharing the state. The cast requires the
        // background to be a GradientDrawable.
        tvTiBi.setBackground(tiBiBg.newDrawable(context.getResources()));
        GradientDrawable myGrad = (GradientDrawable) tvTiBi.getBackground().mutate();
        // Rows with coin-out opened keep the original colour; only the others are painted grey.
        if (!data.getOpenedCoinOut()) {
            myGrad.setColor(context.getResources().getColor(R.color.colorGray));
        }
        holder.setBgDrawable(R.id.tvHuaZhuan, data.getAshingStatus() ? R.drawable.shape_hu_zhuan_bg : R.drawable.shape_hu_zhuan_gray);
        // position is captured when the row is bound, so the callback receives the position from
        // this row's most recent bind.
        holder.setOnClickListener(R.id.tvTiBi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemTiBiCallback != null) {
                    onItemTiBiCallback.onTiBiClick(data, position);
                }
            }
        });
        holder.setOnClickListener(R.id.tvHuaZhuan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemHuaZhuanCallback != null) {
                    onItemHuaZhuanCallback.onHuaZhuanClick(data, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setOnItemTiBiCallback(OnItemTiBiCallback onItemTiBiCallback) {
        this.onItemTiBiCallback = onItemTiBiCallback;
    }

    public void setOnItemHuaZhuanCallback(OnItemHuaZhuanCallback onItemHuaZhuanCallback) {
        this.onItemHuaZhuanCallback = onItemHuaZhuanCallback;
    }

    public interface OnItemHuaZhuanCallback {
        void onHuaZhuanClick(WalletListBean data, int position);
    }

    public interface OnItemTiBiCallback {
        void onTiBiClick(WalletListBean data, int position);
    }
}
