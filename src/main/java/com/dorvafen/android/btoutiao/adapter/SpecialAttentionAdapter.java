/*
 * Binds TieZiResult posts to feed rows and routes taps on them. Posts with postsType 1 show their
 * content text and an image grid built by PicAdapter; all other posts show an introduction, a
 * title and one picture, and getItemViewType gives the two kinds different view types. The header
 * shows the author, relative time, counters and a certification badge, and a section label opens a
 * community. Content and comment taps start TieZiDetailActivity directly, while like, author,
 * share and reward taps go to callbacks set through the setters.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.ui.activity.CommunityDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SpecialAttentionAdapter extends BaseRecyclerViewAdapter<TieZiResult> {
    /**
     * Each callback field is read when the click happens, not at bind time, so a callback set
     * after rows are bound still takes effect. An unset callback makes its tap do nothing.
     */
    public OnDianZanCallback onDianZanCallback;
    public OnHeadClickCallback onHeadClickCallback;
    public OnRewardCallback onRewardCallback;
    /**
     * Reuses TieZiAdapter's menu interface; the share-number tap fires it.
     */
    public TieZiAdapter.OnMenuCallback onMenuCallback;

    public SpecialAttentionAdapter(Context context, ArrayList<TieZiResult> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final TieZiResult data, final int position) {
        ImageView ivHead = holder.getView(R.id.ivHead);
        UserInfo vo = data.getVo();
        // The avatar, nickname, time, every counter and the badge are set only inside this block,
        // so when vo is null none of these views is written during this bind.
        if (vo != null) {
            DCImageLoader.loadRound(context, "https://cdn.example/" + vo.getHeadImage(), ivHead);
            holder.setText(R.id.tvNick, data.getVo().getNickName())
                    .setText(R.id.tvTime, DateTimeUtil.getTimeBefore(data.getCurrentTime(), data.getPushTime()))
                    .setText(R.id.tvLike, String.valueOf(data.getLikeNumber()))
                    .setText(R.id.tvComment, String.valueOf(data.getCommentNumber()))
                    .setText(R.id.tvReward, String.valueOf(data.getRewards()))
                    .setText(R.id.tvShareNumber, String.valueOf(data.getShareNum()));
            // Level 2 maps to identity_v2 and level 3 to identity_v1; every other level hides the
            // badge.
            if (vo.getCertificationLevel() == 2) {
                holder.setVisible(R.id.ivV, View.VISIBLE);
                holder.loadImage(R.id.ivV, R.drawable.identity_v2);
            } else if (vo.getCertificationLevel() == 3) {
                holder.setVisible(R.id.ivV, View.VISIBLE);
                holder.loadImage(R.id.ivV, R.drawable.identity_v1);
            } else {
                holder.setVisible(R.id.ivV, View.GONE);
            }
        }
        final TextView tvLike = holder.getView(R.id.tvLike);
        // An isLike value of 1 draws ic_zan_s on the left side and any other value draws ic_zan_n.
        // Passing null for the other three sides clears any drawables there.
        tvLike.setCompoundDrawablesWithIntrinsicBounds(data.getIsLike() == 1 ?
                context.getResources().getDrawable(R.drawable.ic_zan_s) : context.getResources().getDrawable(R.drawable.ic_zan_n), null, null, null);
        // Background and text colour follow isAttentionSection and are set before the visibility
        // check, so they are written even when the label ends up hidden.
        holder.setBgDrawable(R.id.tvLabelOne, data.isAttentionSection() ? R.drawable.shape_join_cmy_bg : R.drawable.shape_no_join_cmy_bg);
        holder.setTextColor(R.id.tvLabelOne, data.isAttentionSection() ? R.color.colorSecondTextBlack : R.color.colorFirstTextBlack);
        // Both branches prefer the first section detail's name over the first raw label. The else
        // branch also covers an empty label list (size 0), and only there an empty label with no
        // section details gets empty text instead of calling get(0).
        if (data.getPertainSectionLabel() != null) {
            // The first section's label gets the "# " prefix, which the label click handler
            // matches to open its community.
            if (data.getPertainSectionLabel().size() == 1) {
                holder.setVisible(R.id.tvLabelOne, View.VISIBLE);
                List<TieZiResult.Community> sectionDetailVOS = data.getSectionDetailVOS();
                if (sectionDetailVOS != null && sectionDetailVOS.size() >= 1) {
                    holder.setText(R.id.tvLabelOne, "# " + data.getSectionDetailVOS().get(0).getSectionName());
                } else {
                    holder.setText(R.id.tvLabelOne, "# " + data.getPertainSectionLabel().get(0));
                }
            } else {
                holder.setVisible(R.id.tvLabelOne, View.VISIBLE);
                List<TieZiResult.Community> sectionDetailVOS = data.getSectionDetailVOS();
                if (sectionDetailVOS != null && sectionDetailVOS.size() >= 1) {
                    holder.setText(R.id.tvLabelOne, "# " + sectionDetailVOS.get(0).getSectionName());
                } else if (!data.getPertainSectionLabel().isEmpty()) {
                    holder.setText(R.id.tvLabelOne, "# " + data.getPertainSectionLabel().get(0));
                } else {
                    holder.setText(R.id.tvLabelOne, "");
                }
            }

        } else {
            holder.setVisible(R.id.tvLabelOne, View.GONE);
        }
        // Only postsType 1 fills the image grid; every other value takes the branch with an
        // introduction, a single picture and a title.
        if (data.getPostsType() == 1) {
            if (TextUtils.isEmpty(data.getContent())) {
                holder.setVisible(R.id.tvContent, View.GONE);
            } else {
                holder.setVisible(R.id.tvContent, View.VISIBLE);
                holder.setText(R.id.tvContent, data.getContent());
            }
            GridView gvPic = holder.getView(R.id.gvPic);
            List<String> imageUrls = data.getImageUrls();
            // A null list becomes empty so that PicAdapter always receives a list.
            if (imageUrls == null) {
                imageUrls = new ArrayList<>();
            }
            // Exactly four images get an empty entry inserted at index 2, on a copy so the model's
            // list stays unchanged: [a, b, c, d] becomes [a, b, "", c, d]. Other counts pass
            // through as they are.
            if (imageUrls.size() == 4) {
                imageUrls = new ArrayList<>(imageUrls);
                imageUrls.add(2, "");
            }
            // A new PicAdapter is built on every bind, so the grid is given only this post's URLs.
            PicAdapter picAdapter = new PicAdapter(context, imageUrls);
            gvPic.setAdapter(picAdapter);

        } else {
            String content = data.getIntroduction();
            if (TextUtils.isEmpty(content)) {
                holder.setVisible(R.id.tvContent, View.GONE);
            } else {
                holder.setVisible(R.id.tvContent, View.VISIBLE);
                holder.setText(R.id.tvContent, content);
            }
            if (data.getImageUrl() != null) {
                holder.loadImage(R.id.ivPic, "https://cdn.example/" + data.getImageUrl());
            } else {
                ImageView ivPic = holder.getView(R.id.ivPic);
                Glide.with(context).clear(ivPic);
                ivPic.setImageDrawable(null);
            }
            holder.setText(R.id.tvTitle, data.getTitle());
        }
        // The listeners are attached on every bind and capture this bind's data and position,
        // which replaces those of the item the holder showed before. The captured position is the
        // value at bind time.
        holder.setOnClickListener(R.id.tvContent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击进入详情
                Intent intent = new Intent(context, TieZiDetailActivity.class);
                intent.putExtra("id", data.getId());
                context.startActivity(intent);
            }
        });
        final TextView tvLabelOne = holder.getView(R.id.tvLabelOne);
        tvLabelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击进入社区
                String name = tvLabelOne.getText().toString();
                // Without section details, nothing opens, including labels that were filled from
                // getPertainSectionLabel. The loop does not stop at a match, so every section
                // whose prefixed name equals the label text starts an activity.
                List<TieZiResult.Community> sectionDetailVOS = data.getSectionDetailVOS();
                if (sectionDetailVOS != null && sectionDetailVOS.size() >= 1) {
                    for (TieZiResult.Community community : sectionDetailVOS) {
                        if (name.equals("# " + community.getSectionName())) {
                            Intent intent = new Intent(context, CommunityDetailActivity.class);
                            intent.putExtra("id", community.getId());
                            context.startActivity(intent);
                        }
                    }
                }
            }
        });

        // Sends the extra type "lookComment" besides the id; the content tap sends only the id.
        holder.setOnClickListener(R.id.viewComment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击评论
                Intent intent = new Intent(context, TieZiDetailActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("type", "lookComment");
                context.startActivity(intent);
            }
        });
        // The like callback receives this container view, not the tvLike text, together with the
        // post and the bound position.
        final FrameLayout viewLike = holder.getView(R.id.viewLike);
        holder.setOnClickListener(R.id.viewLike, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDianZanCallback != null) {
                    onDianZanCallback.onDianZanSuccess(viewLike, data, position);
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
        holder.setOnClickListener(R.id.viewShareNumber, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuCallback != null) {
                    onMenuCallback.onMenuSuccess(v, data, position);
                }
            }
        });
        holder.setOnClickListener(R.id.viewReward, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRewardCallback != null) {
                    onRewardCallback.onRewardSuccess(data, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the item at the given position, so datas must hold it. postsType 1 gives type 0
        // and any other value gives type 1, the same split that convert uses.
        int postsType = datas.get(position).getPostsType();
        return postsType == 1 ? 0 : 1;
    }

    public void setOnDianZanCallback(OnDianZanCallback onDianZanCallback) {
        this.onDianZanCallback = onDianZanCallback;
    }

    public void setOnHeadClickCallback(OnHeadClickCallback onHeadClickCallback) {
        this.onHeadClickCallback = onHeadClickCallback;
    }

    public void setOnMenuCallback(TieZiAdapter.OnMenuCallback onMenuCallback) {
        this.onMenuCallback = onMenuCallback;
    }

    public void setOnRewardCallback(OnRewardCallback onRewardCallback) {
        this.onRewardCallback = onRewardCallback;
    }

    /**
     * Receives the like container view as v, passed from the viewLike tap.
     */
    public interface OnDianZanCallback {
        public void onDianZanSuccess(View v, TieZiResult tieZiResult, int position);
    }

    public interface OnHeadClickCallback {
        public void onHeadClickSuccess(TieZiResult tieZiResult, int position);
    }

    public interface OnRewardCallback {
        public void onRewardSuccess(TieZiResult tieZiResult, int position);
    }
}
