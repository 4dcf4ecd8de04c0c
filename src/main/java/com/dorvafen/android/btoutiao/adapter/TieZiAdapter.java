/*
 * Binds community feed items (TieZiResult) into recycler rows. Posts (postsType 1) show text and
 * an image grid, and other types show an introduction, a cover image and a title. Both kinds share
 * an author header, counters, section labels and action buttons. Every bind rereads the signed-in
 * user from SP so the follow button can be hidden on the user's own items. Three flags set through
 * setters decide whether the follow and menu controls are shown and whether most click handlers
 * are attached. Clicks either start detail activities directly or are handed to the optional
 * callback interfaces, together with the item and its bind-time position.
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
import com.dorvafen.android.btoutiao.ui.activity.OkamiHotListActivity;
import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.SP;

import java.util.ArrayList;
import java.util.List;

public class TieZiAdapter extends BaseRecyclerViewAdapter<TieZiResult> {

    /**
     * When false, convert skips the whole block of click listeners for labels, content, comments,
     * like, head, menu, share and reward, so those rows are display only; it defaults to true.
     */
    private boolean isCanOperation = true;
    /**
     * Both flags are read in convert and are off by default, so the menu and follow controls stay
     * hidden until the setters turn them on.
     */
    private boolean isShowMenu;
    private boolean isShowFollow;
    /**
     * The callbacks may stay null; each click handler checks for null and does nothing without a
     * listener.
     */
    public OnFollowOrCancelCallback onFollowOrCancelCallback;
    public OnDianZanCallback onDianZanCallback;
    public OnRewardCallback onRewardCallback;
    public OnHeadClickCallback onHeadClickCallback;
    public OnMenuCallback onMenuCallback;
    /**
     * Overwritten from SP on every bind and null when nothing is stored, in which case the follow
     * button is shown for every author whenever isShowFollow is set.
     */
    private UserInfo userInfo;

    public TieZiAdapter(Context context, ArrayList<TieZiResult> datas, int... itemRes) {
        super(context, datas, itemRes);
    }


    @Override
    protected void convert(final BaseViewHolder holder, final TieZiResult data, final int position) {
        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);
        ImageView ivHead = (ImageView) holder.getView(R.id.ivHead);
        final UserInfo vo = data.getVo();
        // The header, the counters, the badge and the follow button are filled only when the item
        // carries an author object.
        if (null != vo) {
            // The head image path is relative, so it is appended to the image host base and loaded
            // as a rounded image.
            DCImageLoader.loadRound(context, "https://data.app.example/" + vo.getHeadImage(), ivHead);
            String nickName = data.getVo().getNickName();
            holder.setText(R.id.tvNick, nickName);
            // Relative time is computed against the currentTime carried in the item, paired with
            // its push time.
            holder.setText(R.id.tvTime, DateTimeUtil.getTimeBefore(data.getCurrentTime(), data.getPushTime()));
            holder.setText(R.id.tvLike, String.valueOf(data.getLikeNumber()));
            holder.setText(R.id.tvComment, String.valueOf(data.getCommentNumber()));
            holder.setText(R.id.tvReward, String.valueOf(data.getRewards()));
            holder.setText(R.id.tvShareNumber, String.valueOf(data.getShareNum()));
            // Level 2 shows the identity_v2 badge, level 3 shows identity_v1, and any other level
            // hides the badge.
            if (vo.getCertificationLevel() == 2) {
                holder.setVisible(R.id.ivV, View.VISIBLE);
                holder.loadImage(R.id.ivV, R.drawable.identity_v2);
            } else if (vo.getCertificationLevel() == 3) {
                holder.setVisible(R.id.ivV, View.VISIBLE);
                holder.loadImage(R.id.ivV, R.drawable.identity_v1);
            } else {
                holder.setVisible(R.id.ivV, View.GONE);
            }
            // Follow state drives the text, color and background together: followed gets the gray
            // style and not followed gets the red one.
            boolean isFollowOrCancel = data.getVo().isAttention();
            holder.setText(R.id.tvFollow, isFollowOrCancel ? context.getString(R.string.plus_already_follow) : context.getString(R.string.plus_follow));
            holder.setTextColor(R.id.tvFollow, isFollowOrCancel ? R.color.colorAlreadyFollow : R.color.colorTextRed);
            holder.setBgDrawable(R.id.tvFollow, isFollowOrCancel ? R.drawable.shape_list_follow_gray : R.drawable.shape_list_follow_red);
            if (userInfo != null) {
                // Example: with isShowFollow true and the stored user's id equal to the author id
                // the result is GONE, so users see no follow button on their own items; with
                // isShowFollow false it is always hidden.
                holder.setVisible(R.id.tvFollow, isShowFollow ? (data.getVo().getId() == userInfo.getId() ? View.GONE : View.VISIBLE) : View.GONE);
            } else {
                holder.setVisible(R.id.tvFollow, isShowFollow ? View.VISIBLE : View.GONE);
            }
        }

        // Articles whose source is "Topic" are drawn as a topic card: the group and the user
        // header are hidden and tvShenDu shows the topic label. Other articles restore those
        // views.
        if (data.getPostsType() == 2) {//文章
            if (data.getSource() != null && data.getSource().equals("Topic")) {
                holder.setVisible(R.id.group, View.GONE);
                holder.setVisible(R.id.viewUserMsg, View.GONE);
                holder.setVisible(R.id.tvShenDu, View.VISIBLE).setText(R.id.tvShenDu, context.getString(R.string.zhuan_ti));
            } else {
                holder.setVisible(R.id.group, View.VISIBLE);
                holder.setVisible(R.id.viewUserMsg, View.VISIBLE);
                holder.setVisible(R.id.tvShenDu, View.GONE);
            }
        }

        TextView tvLike = (TextView) holder.getView(R.id.tvLike);
        int isLike = data.getIsLike();
        // Only isLike == 1 counts as liked; any other value gets the default text color and the
        // outline icon.
        tvLike.setTextColor(isLike == 1 ? context.getResources().getColor(R.color.colorCmyRed) : context.getResources().getColor(R.color.colorSecondTextBlack));
        tvLike.setCompoundDrawablesWithIntrinsicBounds(isLike == 1 ? context.getResources().getDrawable(R.drawable.ic_zan_s) : context.getResources().getDrawable(R.drawable.ic_zan_n), null, null, null);

        boolean isDelete = data.isDelTag();
        // Deleted items still show their content and only add the deleted marker.
        holder.setVisible(R.id.ivAlreadyDelete, isDelete ? View.VISIBLE : View.GONE);
        holder.setVisible(R.id.viewMenu, isShowMenu ? View.VISIBLE : View.GONE);

        //===============================================点击事件===================================
        holder.setOnClickListener(R.id.tvFollow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener sits outside the isCanOperation block, so it is attached even on
                // display-only lists; the callback gets the item and the position captured at bind
                // time.
                if (onFollowOrCancelCallback != null) {
                    onFollowOrCancelCallback.onFollowOrCancelSuccess(data, position);
                }
            }
        });
        // A null label list leaves both label views untouched. A single label shows only
        // tvLabelOne, and otherwise both views are filled from the first two entries.
        if (data.getPertainSectionLabel() != null) {
            if (data.getPertainSectionLabel().size() == 1) {
                holder.setVisible(R.id.tvLabelOne, View.VISIBLE);
                holder.setVisible(R.id.tvLabelTwo, View.GONE);
                //设置标签文本(从社区详情)
                List<TieZiResult.Community> communities = data.getSectionDetailVOS();
                // Section names from the detail list take precedence over the raw labels. Labels
                // get the "# " prefix that the label click matches.
                if (communities != null && communities.size() >= 1) {
                    holder.setText(R.id.tvLabelOne, "# " + data.getSectionDetailVOS().get(0).getSectionName());
                } else {
                    holder.setText(R.id.tvLabelOne, "# " + data.getPertainSectionLabel().get(0));
                }
            } else {
                holder.setVisible(R.id.tvLabelOne, View.VISIBLE);
                holder.setVisible(R.id.tvLabelTwo, View.VISIBLE);
                //设置标签文本(从社区详情)
                List<TieZiResult.Community> communities = data.getSectionDetailVOS();
                // Section names replace the raw labels only when at least two section details
                // exist; with fewer, both views use the raw labels.
                if (communities != null && communities.size() >= 2) {
                    holder.setText(R.id.tvLabelOne, "# " + communities.get(0).getSectionName());
                    holder.setText(R.id.tvLabelTwo, "# " + communities.get(1).getSectionName());
                } else {
                    holder.setText(R.id.tvLabelOne, "# " + data.getPertainSectionLabel().get(0));
                    holder.setText(R.id.tvLabelTwo, "# " + data.getPertainSectionLabel().get(1));
                }
            }
        }

        if (data.getPostsType() == 1) {//贴子
            if (TextUtils.isEmpty(data.getContent())) {
                holder.setVisible(R.id.tvContent, View.GONE);
            } else {
                holder.setVisible(R.id.tvContent, View.VISIBLE);
                holder.setText(R.id.tvContent, data.getContent());
            }
            GridView gvPic = (GridView) holder.getView(R.id.gvPic);
            List<String> urls = data.getImageUrls();
            if (null == urls) {
                urls = new ArrayList<>();
            }
            // Four images get an empty entry inserted at index 2, so [a,b,c,d] becomes
            // [a,b,"",c,d], leaving the grid's third cell blank.
            if (urls.size() == 4) {
                // The list is copied first so the insertion does not change the list stored in the
                // item; otherwise each rebind of the same item would add another blank.
                urls = new ArrayList<>(urls);
                urls.add(2, "");
            }
            // A new PicAdapter is built on every bind, and a null image list becomes an empty
            // grid.
            PicAdapter adapter = new PicAdapter(context, urls);
            gvPic.setAdapter(adapter);
        } else {//文章
            // Items that are not posts fill tvContent from the introduction instead of the
            // content.
            String introduction = data.getIntroduction();
            if (TextUtils.isEmpty(introduction)) {
                holder.setVisible(R.id.tvContent, View.GONE);
            } else {
                holder.setVisible(R.id.tvContent, View.VISIBLE);
                holder.setText(R.id.tvContent, introduction);
            }

            // A null image path clears ivPic.
            if (data.getImageUrl() != null) {
                holder.loadImage(R.id.ivPic, "https://data.app.example/" + data.getImageUrl());
            } else {
                ImageView ivPic = holder.getView(R.id.ivPic);
                // Clearing through Glide cancels any load still pending on this recycled view, so
                // an earlier row's image cannot arrive after the drawable is reset.
                Glide.with(context).clear(ivPic);
                ivPic.setImageDrawable(null);
            }
            holder.setText(R.id.tvTitle, data.getTitle());
        }

        final TextView tvLabelOne = (TextView) holder.getView(R.id.tvLabelOne);

        if (isCanOperation) {

            //--------------------------设置标签-----------------
            tvLabelOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Matching uses the displayed text, so a label built from the raw label list
                    // opens something only if it equals "# " plus one of the section names.
                    String text = tvLabelOne.getText().toString();
                    List<TieZiResult.Community> communities = data.getSectionDetailVOS();
                    if (communities != null && communities.size() >= 1) {
                        for (TieZiResult.Community community : communities) {
                            if (text.equals("# " + community.getSectionName())) {
                                Intent intent = new Intent(TieZiAdapter.this.context, CommunityDetailActivity.class);
                                intent.putExtra("id", community.getId());
                                TieZiAdapter.this.context.startActivity(intent);
                            }
                        }
                    }
                }
            });

            //--------------------------跳转详情内容-----------------
            holder.setOnClickListener(R.id.tvContent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // Topic items open the hot list screen with their sourceId as the "weburl"
                    // extra; all other items open the detail screen by id.
                    if (data.getSource() != null && data.getSource().equals("Topic")) {
                        intent = new Intent(context, OkamiHotListActivity.class);
                        intent.putExtra("weburl", data.getSourceId());
                    } else {
                        intent = new Intent(context, TieZiDetailActivity.class);
                        intent.putExtra("id", data.getId());
                    }
                    TieZiAdapter.this.context.startActivity(intent);
                }
            });

            //--------------------------跳转详情评论-----------------
            holder.setOnClickListener(R.id.viewComment, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same detail screen as tvContent but adds the type "lookComment".
                    Intent intent = new Intent(TieZiAdapter.this.context, TieZiDetailActivity.class);
                    intent.putExtra("id", data.getId());
                    intent.putExtra("type", "lookComment");
                    TieZiAdapter.this.context.startActivity(intent);
                }
            });

            //--------------------------点赞-----------------
            final FrameLayout viewLike = (FrameLayout) holder.getView(R.id.viewLike);
            holder.setOnClickListener(R.id.viewLike, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDianZanCallback != null) {
                        // The like view is passed along with the item and the position.
                        onDianZanCallback.onDianZanSuccess(viewLike, data, position);
                    }
                }
            });

            //--------------------------头像-----------------
            holder.setOnClickListener(R.id.viewUserMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHeadClickCallback != null) {
                        onHeadClickCallback.onHeadClickSuccess(data, position);
                    }
                }
            });
            //------------------------菜单按钮--------------------
            holder.setOnClickListener(R.id.ivMenu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu icon does nothing for Topic items, while the share-count area below
                    // calls the same menu callback for every source; the clicked view is passed so
                    // a handler can tell the two apart.
                    if (data.getSource() == null || !data.getSource().equals("Topic")) {
                        if (onMenuCallback != null) {
                            onMenuCallback.onMenuSuccess(v, data, position);
                        }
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
            //------------------------- 打赏 ----------------------
            holder.setOnClickListener(R.id.viewReward, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRewardCallback != null) {
                        onRewardCallback.onRewardSuccess(data, position);
                    }
                }
            });
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Posts (postsType 1) get view type 0 and every other postsType gets 1, so the two kinds
        // of item use separate view types.
        TieZiResult tieZiResult = datas.get(position);
        int postsType = tieZiResult.getPostsType();
        return postsType == 1 ? 0 : 1;
    }

    /**
     * The flags are only read in convert, so a change shows up on rows bound afterward.
     */
    public void setIsShowMenu(boolean isShowMenu) {
        this.isShowMenu = isShowMenu;
    }

    public void setIsCanOperation(boolean isCanOperation) {
        this.isCanOperation = isCanOperation;
    }

    public void setIsShowFollow(boolean isShowFollow) {
        this.isShowFollow = isShowFollow;
    }

    /**
     * 菜单按钮点击回调
     */
    public interface OnMenuCallback {
        void onMenuSuccess(View view, TieZiResult data, int position);
    }

    /**
     * 打赏按钮点击回调
     */
    public interface OnRewardCallback {
        void onRewardSuccess(TieZiResult data, int position);
    }

    /**
     * 头像点击回调
     */
    public interface OnHeadClickCallback {
        void onHeadClickSuccess(TieZiResult data, int position);
    }

    public void setOnFollowOrCancelCallback(OnFollowOrCancelCallback onFollowOrCancelCallback) {
        this.onFollowOrCancelCallback = onFollowOrCancelCallback;
    }

    public void setOnDianZanCallback(OnDianZanCallback onDianZanCallback) {
        this.onDianZanCallback = onDianZanCallback;
    }

    public void setOnRewardCallback(OnRewardCallback onRewardCallback) {
        this.onRewardCallback = onRewardCallback;
    }

    public void setOnHeadClickCallback(OnHeadClickCallback onHeadClickCallback) {
        this.onHeadClickCallback = onHeadClickCallback;
    }

    public void setOnMenuCallback(OnMenuCallback onMenuCallback) {
        this.onMenuCallback = onMenuCallback;
    }

    /**
     * 关注/取消关注回调
     */
    public interface OnFollowOrCancelCallback {
        void onFollowOrCancelSuccess(TieZiResult data, int position);
    }

    /**
     * 点赞回调
     */
    public interface OnDianZanCallback {
        void onDianZanSuccess(View view, TieZiResult data, int position);
    }
}
