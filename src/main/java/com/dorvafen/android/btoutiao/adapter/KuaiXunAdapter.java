/*
 * Binds KuaiXunResult items to rows with a title, expandable content, time, like and share
 * actions, an optional source line and a nested list of images. Each bind reads and writes the
 * expanded flag on the item itself and colors the row red when isAllowCrucial is set. Each bind
 * also builds a fresh KuaiXunPicAdapter for the row's image urls. Like and share taps pass the
 * item and position to callbacks. The string from setType chooses how content text is parsed and
 * must be set before rows bind.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.KuaiXunResult;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;

import java.util.ArrayList;

public class KuaiXunAdapter extends BaseRecyclerViewAdapter<KuaiXunResult> {
    public OnShareCallback onShareCallback;
    public OnZanCallback onZanCallback;
    public OnShowTimeClickLister onShowTimeClickLister;

    private String type;

    public KuaiXunAdapter(Context context, ArrayList<KuaiXunResult> datas, @LayoutRes int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final KuaiXunResult data, final int position) {
        // The top divider shows only above the first row.
        holder.setVisible(R.id.viewLineOne, position == 0 ? View.VISIBLE : View.GONE);
        RecyclerView rvPic = holder.getView(R.id.rvPic);
        final TextView tvContent = holder.getView(R.id.tvContent);
        final TextView tvTitle = holder.getView(R.id.tvTitle);
        // The expanded flag lives on the item, so a row rebinds at the same height after
        // scrolling. 1000 lines acts as no limit, and 4 is the collapsed height.
        tvContent.setMaxLines(data.isChecked() ? 1000 : 4);

        // Tapping toggles the flag and the line limit directly on the bound TextView, without
        // notifying the adapter.
        holder.setOnClickListener(R.id.tvContent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.isChecked()) {
                    data.setChecked(false);
                    tvContent.setMaxLines(4);
                } else {
                    data.setChecked(true);
                    tvContent.setMaxLines(1000);
                }
            }
        });
        // The title is always parsed as HTML. Content is parsed only for the "search" type, so
        // other lists show any markup in the content literally.
        tvTitle.setText(Html.fromHtml(data.getTitle()));
        if (type.equals("search")) {
            tvContent.setText(Html.fromHtml(data.getContent()));
        } else {
            tvContent.setText(data.getContent());
        }
        holder.setText(R.id.tvTime, DateTimeUtil.getAppointTimeStr(data.getUpdateTime(), "day"))
                .setText(R.id.tvLike, String.valueOf(data.getLikeNumber()));

        // A null source hides the line, while an empty string still shows it through the
        // kuai_xun_source format.
        if (data.getSourceText() == null) {
            holder.setVisible(R.id.tvSource, View.GONE);
        } else {
            holder.setVisible(R.id.tvSource, View.VISIBLE);
            holder.setText(R.id.tvSource, String.format(context.getString(R.string.kuai_xun_source), data.getSourceText()));
        }
        // Both branches set all five colors, so a reused holder never keeps the previous row's
        // scheme.
        if (data.isAllowCrucial()) {
            holder.setTextColor(R.id.tvTime, R.color.colorRed)
                    .setTextColor(R.id.tvTitle, R.color.colorRed)
                    .setTextColor(R.id.tvContent, R.color.colorRed)
                    .setTextColor(R.id.tvLike, R.color.colorRed)
                    .setTextColor(R.id.tvShare, R.color.colorRed);
        } else {
            holder.setTextColor(R.id.tvTime, R.color.colorFirstTextBlack)
                    .setTextColor(R.id.tvTitle, R.color.colorFirstTextBlack)
                    .setTextColor(R.id.tvContent, R.color.colorFirstTextBlack)
                    .setTextColor(R.id.tvLike, R.color.colorSecondTextBlack)
                    .setTextColor(R.id.tvShare, R.color.colorSecondTextBlack);
        }

        final TextView tvLike = holder.getView(R.id.tvLike);
        // A getIsLike value of 1 selects ic_zan_s; any other value selects ic_zan_n.
        tvLike.setCompoundDrawablesWithIntrinsicBounds(data.getIsLike() == 1
                ? context.getResources().getDrawable(R.drawable.ic_zan_s)
                : context.getResources().getDrawable(R.drawable.ic_zan_n), null, null, null);
        // The callback gets the like TextView itself along with the item and the bound position.
        holder.setOnClickListener(R.id.tvLike, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onZanCallback != null) {
                    onZanCallback.onZanSuccess(tvLike, data, position);
                }
            }
        });
        holder.setOnClickListener(R.id.tvShare, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onShareCallback != null) {
                    onShareCallback.onShare(data, position);
                }
            }
        });

        // Nested scrolling is off so the inner image list does not scroll on its own inside the
        // outer list. A new layout manager and adapter are built on every bind.
        rvPic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvPic.setNestedScrollingEnabled(false);
        // The cast requires getImageUrls to return an ArrayList or null. Null becomes an empty
        // list, so the inner adapter always receives a list.
        ArrayList<String> imageUrls = (ArrayList<String>) data.getImageUrls();
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        KuaiXunPicAdapter kuaiXunPicAdapter = new KuaiXunPicAdapter(context, imageUrls, R.layout.item_kuai_xun_pic);
        rvPic.setAdapter(kuaiXunPicAdapter);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setOnShareCallback(OnShareCallback onShareCallback) {
        this.onShareCallback = onShareCallback;
    }

    public void setOnZanCallback(OnZanCallback onZanCallback) {
        this.onZanCallback = onZanCallback;
    }

    public void setOnShowTimeClickLister(OnShowTimeClickLister onShowTimeClickLister) {
        this.onShowTimeClickLister = onShowTimeClickLister;
    }

    public interface OnShareCallback {
        void onShare(KuaiXunResult data, int position);
    }

    public interface OnZanCallback {
        void onZanSuccess(View view, KuaiXunResult data, int position);
    }

    public interface OnShowTimeClickLister {
        void onShowTimeSuccess(String time);
    }

    public void setType(String type) {
        this.type = type;
    }
}
