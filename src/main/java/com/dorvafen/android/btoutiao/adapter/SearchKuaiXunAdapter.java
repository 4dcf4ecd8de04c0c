/*
 * Binds news-flash search results into cards showing a time, optional source, HTML title and
 * content, like count with a like icon, share action and a nested image list. Tapping the content
 * toggles it between collapsed and expanded. Like and share taps go to their own optional
 * callbacks, and the like callback also receives the like TextView. Each bind builds a fresh
 * layout manager and KuaiXunPicAdapter for the row's inner RecyclerView.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.KuaiXunResult;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;

import java.util.ArrayList;

/**
 * 搜索结果--快讯list
 */

public class SearchKuaiXunAdapter extends BaseRecyclerViewAdapter<KuaiXunResult> {
    /**
     * Optional callbacks. While either one is null, taps on the matching view do nothing.
     */
    private OnShareCallback onShareCallback;

    public void setOnShareCallback(OnShareCallback onShareCallback) {
        this.onShareCallback = onShareCallback;
    }

    public interface OnShareCallback {
        //分享事件回调接口
        void onShare(KuaiXunResult kuaiXun, int position);
    }


    private OnZanCallback onZanCallback;

    public void setOnZanCallback(OnZanCallback onZanCallback) {
        this.onZanCallback = onZanCallback;
    }

    public interface OnZanCallback {
        //喜欢事件回调接口
        void onZanSuccess(View view,KuaiXunResult kuaiXun, int position);
    }


    public SearchKuaiXunAdapter(Context context, ArrayList<KuaiXunResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * This field is shared by all rows and holds the result of the most recent content tap on any
     * row, not the state of one card.
     */
    boolean isCheck;

    @Override
    protected void convert(final BaseViewHolder holder, final KuaiXunResult data, final int position) {

        //图片
        RecyclerView rvPic = holder.getView(R.id.rvPic);

        // The update time is turned into a string and formatted as "yyyy-MM-dd HH:mm".
        holder.setText(R.id.tvTime, DateTimeUtil.timeStamp2Date(String.valueOf(data.getUpdateTime()), "yyyy-MM-dd HH:mm", false))
                //喜欢多少数量
                .setText(R.id.tvLikeNumber, String.valueOf(data.getLikeNumber()));

        // A null source hides the source line. Any non-null value, including an empty one, is
        // shown through the kuai_xun_source format.
        if (data.getSourceText() == null) {
            holder.setVisible(R.id.tvSource, View.GONE);
        } else {
            holder.setVisible(R.id.tvSource, View.VISIBLE);
            holder.setText(R.id.tvSource, String.format(context.getString(R.string.kuai_xun_source), data.getSourceText()));
        }
        //标题
        TextView tvTilte = holder.getView(R.id.tvKuaiXunTitle);
        //内容
        final TextView tvContent = holder.getView(R.id.tvContent);
        // The title and content are parsed as HTML, so markup in search results is rendered rather
        // than shown literally.
        tvTilte.setText(Html.fromHtml(data.getTitle()));
        tvContent.setText(Html.fromHtml(data.getContent()));

        holder.setOnClickListener(R.id.tvContent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the content toggles between 4 lines and 1000 lines, where 1000 acts as
                // no limit. The expanded state is kept on the row's content view.
                if (Boolean.TRUE.equals(tvContent.getTag(R.id.tvContent))) {
                    isCheck = false;
                    tvContent.setTag(R.id.tvContent, Boolean.FALSE);
                    tvContent.setMaxLines(4);
                } else {
                    isCheck = true;
                    tvContent.setTag(R.id.tvContent, Boolean.TRUE);
                    tvContent.setMaxLines(1000);
                }
            }
        });

        //1为赞过
        final TextView tvLike = holder.getView(R.id.tvLikeNumber);
        // The like icon is chosen per bind. getIsLike() equal to 1 gives ic_zan_s, and any other
        // value gives ic_zan_n.
        tvLike.setCompoundDrawablesWithIntrinsicBounds(data.getIsLike() == 1 ? context.getResources().getDrawable(R.drawable.ic_zan_s) : context.getResources().getDrawable(R.drawable.ic_zan_n), null, null, null);
        holder.setOnClickListener(R.id.tvLikeNumber, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onZanCallback != null) {
                    // Passes tvLike so that the receiver can update this row's like view directly.
                    onZanCallback.onZanSuccess(tvLike,data, position);
                }
            }
        });
        holder.setOnClickListener(R.id.tvShareNumber, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onShareCallback != null) {
                    onShareCallback.onShare(data, position);
                }
            }
        });

        rvPic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Turns off nested scrolling so the image list does not scroll on its own inside the outer
        // list.
        rvPic.setNestedScrollingEnabled(false);
        // A new adapter is created on every bind with this item's image URLs, so a recycled row
        // never shows the previous item's pictures.
        KuaiXunPicAdapter kuaiXunPicAdapter = new KuaiXunPicAdapter(context, data.getImageUrls(), R.layout.item_kuai_xun_pic);
        rvPic.setAdapter(kuaiXunPicAdapter);
    }

}
