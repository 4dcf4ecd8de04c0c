/*
 * Binds a post row from a TieZiResult: avatar and cover from host-prefixed relative paths,
 * nickname, title, relative time, like, comment and read counts, an optional introduction, the
 * like icon, a follow button and up to two section labels. Tapping the comment area opens
 * TieZiDetailActivity directly. Follow, like, author and menu taps go to optional listeners, each
 * given the bound item and the position captured at bind time. Each listener is null-checked, so
 * leaving one unset makes its tap do nothing. The follow button shows only after
 * setIsShowFollow(true), and its text, color and background follow the author's attention flag.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;

public class LongTextAdapter extends BaseRecyclerViewAdapter<TieZiResult> {

    /**
     * Follow, author and menu listeners use TieZiAdapter's callback types; the like listener uses
     * this class's own OnDianZanCallback.
     */
    public TieZiAdapter.OnFollowOrCancelCallback onFollowOrCancelCallback;
    public OnDianZanCallback onDianZanCallback;
    public TieZiAdapter.OnHeadClickCallback onHeadClickCallback;
    public TieZiAdapter.OnMenuCallback onMenuCallback;
    /**
     * Adapter-wide flag read on each bind; rows already on screen change only when they are bound
     * again.
     */
    private boolean isShowFollow;

    public LongTextAdapter(Context context, ArrayList<TieZiResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final TieZiResult data, final int position) {

        final ImageView ivHead = (ImageView) holder.getView(R.id.ivHead);

        // Server paths are relative and are prefixed with the data host. The head image is skipped
        // when vo or its path is null, and the row's previous image is cleared.
        if (data.getVo() != null && data.getVo().getHeadImage() != null) {
            DCImageLoader.loadRound(context, "https://data.app.example/" + data.getVo().getHeadImage(), ivHead);
        } else {
            Glide.with(context).clear(ivHead);
            ivHead.setImageDrawable(null);
        }

        holder.loadImage(R.id.ivPic, "https://data.app.example/" + data.getImageUrl());

        // Setting an empty nickname clears text that a recycled row could otherwise keep.
        if (data.getVo() != null && data.getVo().getNickName() != null) {
            holder.setText(R.id.tvNick, data.getVo().getNickName());
        } else {
            holder.setText(R.id.tvNick, "");
        }

        holder.setText(R.id.tvTitle, data.getTitle())
                .setText(R.id.tvTime, DateTimeUtil.getTimeBefore(data.getCurrentTime(), data.getPushTime()))
                .setText(R.id.tvLike, String.valueOf(data.getLikeNumber()))
                .setText(R.id.tvComment, String.valueOf(data.getCommentNumber()))
                .setText(R.id.tvReadNumber, String.valueOf(data.getReadNum()));
        String introduction = data.getIntroduction();
        // A null or empty introduction hides the text view; the text is still set either way.
        holder.setVisible(R.id.tvContent, TextUtils.isEmpty(introduction) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tvContent, introduction);

        TextView tvLike = (TextView) holder.getView(R.id.tvLike);
        // Only isLike == 1 shows the filled thumb; any other value shows the empty one.
        tvLike.setCompoundDrawablesWithIntrinsicBounds(data.getIsLike() == 1 ? context.getResources().getDrawable(R.drawable.ic_zan_s) : context.getResources().getDrawable(R.drawable.ic_zan_n)
                , null, null, null);

        holder.setVisible(R.id.ivMenu, View.VISIBLE);
        holder.setVisible(R.id.tvShenDu, View.VISIBLE);
        holder.setVisible(R.id.tvFollow, isShowFollow == true ? View.VISIBLE : View.GONE);
        // A missing vo counts as not followed.
        boolean attention = data.getVo() != null && data.getVo().isAttention();
        holder.setText(R.id.tvFollow, attention == true ? context.getString(R.string.already_follow) : context.getString(R.string.follow));
        holder.setTextColor(R.id.tvFollow, attention == true ? R.color.colorAlreadyFollow : R.color.colorTextRed);
        holder.setBgDrawable(R.id.tvFollow, attention == true ? R.drawable.shape_list_follow_gray : R.drawable.shape_list_follow_red);

        // data and position are captured now, so the callback receives the position from this
        // bind.
        holder.setOnClickListener(R.id.tvFollow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFollowOrCancelCallback != null) {
                    onFollowOrCancelCallback.onFollowOrCancelSuccess(data, position);
                }
            }
        });

        // One label is shown with a "# " prefix; any other size takes the two-label branch, which
        // reads indices 0 and 1 without the prefix, so lists there need at least two entries. For
        // example ["a"] shows "# a", while ["a", "b", "c"] shows "a" and "b".
        if (data.getPertainSectionLabel() != null) {
            if (data.getPertainSectionLabel().size() == 1) {
                holder.setVisible(R.id.tvLabelOne, View.VISIBLE);
                holder.setVisible(R.id.tvLabelTwo, View.GONE);
                holder.setText(R.id.tvLabelOne, "# " + data.getPertainSectionLabel().get(0));
            } else {
                holder.setVisible(R.id.tvLabelOne, View.VISIBLE);
                holder.setVisible(R.id.tvLabelTwo, View.VISIBLE);
                holder.setText(R.id.tvLabelOne, data.getPertainSectionLabel().get(0));
                holder.setText(R.id.tvLabelTwo, data.getPertainSectionLabel().get(1));
            }
        } else {
            holder.setVisible(R.id.tvLabelOne, View.GONE);
            holder.setVisible(R.id.tvLabelTwo, View.GONE);
        }

        holder.setOnClickListener(R.id.viewComment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the post id and the type "lookComment".
                Intent intent = new Intent(context, TieZiDetailActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("type", "lookComment");
                context.startActivity(intent);
            }
        });

        holder.setOnClickListener(R.id.tvLike, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDianZanCallback != null) {
                    onDianZanCallback.onDianZanSuccess(data, position);
                }
            }
        });

        holder.setOnClickListener(R.id.viewUserMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHeadClickCallback != null) {
                    onHeadClickCallback.onHeadClickSuccess(data, position);
                }
            }
        });

        holder.setOnClickListener(R.id.ivMenu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuCallback != null) {
                    onMenuCallback.onMenuSuccess(v, data, position);
                }
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type.
        return 0;
    }

    public void setOnDianZanCallback(OnDianZanCallback onDianZanCallback) {
        this.onDianZanCallback = onDianZanCallback;
    }

    public void setIsShowFollow(boolean isShowFollow) {
        this.isShowFollow = isShowFollow;
    }

    public void setOnFollowOrCancelCallback(TieZiAdapter.OnFollowOrCancelCallback onFollowOrCancelCallback) {
        this.onFollowOrCancelCallback = onFollowOrCancelCallback;
    }

    public void setOnHeadClickCallback(TieZiAdapter.OnHeadClickCallback onHeadClickCallback) {
        this.onHeadClickCallback = onHeadClickCallback;
    }

    public void setOnMenuCallback(TieZiAdapter.OnMenuCallback onMenuCallback) {
        this.onMenuCallback = onMenuCallback;
    }

    public interface OnFollowOrCancelCallback {
        void onFollowOrCancelSuccess(TieZiResult data, int position);
    }

    /**
     * Invoked with the tapped post and its bound position when the like count is clicked.
     */
    public interface OnDianZanCallback {
        void onDianZanSuccess(TieZiResult vo, int position);
    }

    public interface OnHeadClickCallback {
        void onHeadClickSuccess(TieZiResult vo, int position);
    }

    /**
     * Takes only the item and position, unlike the TieZiAdapter menu callback used by
     * onMenuCallback, which also receives the clicked view.
     */
    public interface OnMenuCallback {
        void onMenuSuccess(TieZiResult vo, int position);
    }

}
