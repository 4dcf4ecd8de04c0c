/*
 * Binds top-level comment rows. Each row shows the author's round avatar, nickname, level,
 * verification badge, floor number, content, relative time, an image grid and a nested list of
 * replies. Every bind builds a new PicAdapter and, when replies exist, a new CommentReplyAdapter.
 * The reply adapter's callbacks are passed outward together with the parent CommentResult. Taps on
 * the content, avatar, menu button and "look more" call the matching callback fields. Each field
 * may stay null, in which case the tap is ignored.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CommentBean;
import com.dorvafen.android.btoutiao.model.CommentResult;
import com.dorvafen.android.btoutiao.model.ReplyBean;
import com.dorvafen.android.btoutiao.model.ReplyResult;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.ui.widget.MyGridView;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:评论列表adapter
 */

public class CommentAdapter extends BaseRecyclerViewAdapter<CommentResult> {
    /**
     * All callback fields are public and also have setters. Each click handler checks its field
     * for null when the tap happens, not at bind time.
     */
    public OnParentCommentCallback onParentCommentCallback;
    public OnLookPersonalHomeCallback onLookPersonalHomeCallback;
    public OnLookMoreCommentCallback onLookMoreCommentCallback;
    public OnChildCommentCallback onChildCommentCallback;

    public OnParentMenuCallback onParentMenuCallback;
    public OnChildrenMenuCallback onChildrenMenuCallback;


    public CommentAdapter(Context context, ArrayList<CommentResult> datas, int... itemLayoutIds) {
        super(context, datas, itemLayoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CommentResult data, final int position) {
        final ImageView ivUserHead = holder.getView(R.id.ivUserHead);
        // 用户头像
        if (data.getCommentsPostDetailedVO().getUserSocialVO() != null) {
            // The stored head image value is appended to a fixed base URL and loaded as a round
            // image.
            DCImageLoader.loadRound(context, "https://data.example/" + data.getCommentsPostDetailedVO().getUserSocialVO().getHeadImage(), ivUserHead);
            holder.setText(R.id.tvName, data.getCommentsPostDetailedVO().getUserSocialVO().getNickName())
                    //级别
                    .setText(R.id.tvLevel, String.valueOf("LV." + data.getCommentsPostDetailedVO().getUserSocialVO().getGrade()));
        }
        //楼层
        holder.setText(R.id.tvFloor, String.format(context.getString(R.string.floor), String.valueOf(position + 2)))
                //内容
                .setText(R.id.tvCommentContent, data.getCommentsPostDetailedVO().getContent())
                //评论时间
                .setText(R.id.tvTime, DateTimeUtil.getTimeBefore(data.getCommentsPostDetailedVO().getCurrentTime(), data.getCommentsPostDetailedVO().getUpdateTime()))
                //显示最新3条，总共多少条评论
                .setText(R.id.tvLookMore, String.format(context.getString(R.string.look_more_comment), String.valueOf(data.getReplys().getCount())));
        // Level 2 shows identity_v2, level 3 shows identity_v1, and any other level or a missing
        // user hides the badge. 0 and 8 are the View.VISIBLE and View.GONE values. When
        // commentsPostDetailedVO is null, the badge stays as the recycled holder left it.
        CommentBean commentsPostDetailedVO = data.getCommentsPostDetailedVO();
        if (commentsPostDetailedVO != null) {
            UserInfo userSocialVO = commentsPostDetailedVO.getUserSocialVO();
            if (userSocialVO != null && userSocialVO.getCertificationLevel() == 2) {
                holder.setVisible(R.id.ivV, 0);
                holder.loadImage(R.id.ivV, R.drawable.identity_v2);
            } else if (userSocialVO != null && userSocialVO.getCertificationLevel() == 3) {
                holder.setVisible(R.id.ivV, 0);
                holder.loadImage(R.id.ivV, R.drawable.identity_v1);
            } else {
                holder.setVisible(R.id.ivV, 8);
            }
        }
        //评论图片列表
        List<String> imageUrls = data.getCommentsPostDetailedVO().getImageUrls();
        MyGridView gvPic = holder.getView(R.id.gvPic);
        // A new PicAdapter on each bind keeps the grid in step with this comment's own image list.
        PicAdapter picAdapter = new PicAdapter(context, imageUrls);
        gvPic.setAdapter(picAdapter);
        //监听事件
        holder.setOnClickListener(R.id.tvCommentContent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onParentCommentCallback != null) {
                    onParentCommentCallback.onParentCommentSuccess(data, position);
                }
            }
        });
        //查看头像
        holder.setOnClickListener(R.id.ivUserHead, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLookPersonalHomeCallback != null) {
                    onLookPersonalHomeCallback.onLookPersonalHomeSuccess(position, data);
                }
            }
        });
        //父评论更多按钮
        holder.setOnClickListener(R.id.viewCommentMenu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onParentMenuCallback != null) {
                    onParentMenuCallback.onParentMenuSuccess(data, position);
                }
            }
        });
        //子评论
        ReplyResult replyResult = data.getReplys();
        // getDataList must return an ArrayList or null, or this cast throws ClassCastException.
        ArrayList<ReplyBean> childenReply = (ArrayList<ReplyBean>) replyResult.getDataList();
        // When the reply list is null, the reply area and "look more" are hidden and the inner
        // reply adapter is cleared. Otherwise the reply
        // area hides when the list is empty, and "look more" shows only when the total count is 4
        // or more: a count of 3 hides it, 4 shows it.
        if (childenReply != null) {
            //回复空布局
            holder.setVisible(R.id.viewReply, childenReply.size() == 0 ? View.GONE : View.VISIBLE);
            //显示全部评论（评论数不少于4条显示，不然不显示）
            holder.setVisible(R.id.viewLookMore, (replyResult.getCount() < 4) ? View.GONE : View.VISIBLE);

            RecyclerView rvCommentReply = holder.getView(R.id.rvCommentReply);
            // With nested scrolling off, the reply list does not scroll on its own inside the
            // outer list.
            rvCommentReply.setNestedScrollingEnabled(false);
            LinearLayoutManager llManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
            rvCommentReply.setLayoutManager(llManager);
            // A new reply adapter is built on each bind, so replies from the row that used this
            // holder before are dropped.
            CommentReplyAdapter commentReplyAdapter = new CommentReplyAdapter(context, childenReply, R.layout.item_comment_reply);
            rvCommentReply.setAdapter(commentReplyAdapter);
            //子评论回复
            commentReplyAdapter.setOnReplyCallback(new CommentReplyAdapter.OnReplyCallback() {
                @Override
                public void onReplySuccess(ReplyBean replyBean, int position) {
                    L.e("子评论回复");
                    if (onChildCommentCallback != null) {
                        // The position here is the reply's index inside the nested list, while
                        // data is the parent comment. Receivers get the parent together with the
                        // child index.
                        onChildCommentCallback.onChildCommentSuccess(data, position);
                    }
                }
            });
            //子评论更多按钮
            commentReplyAdapter.setOnChildrenMenuCallback(new CommentReplyAdapter.OnChildrenMenuCallback() {
                @Override
                public void onChildrenMenuSuccess(ReplyBean replyBean, int position) {
                    L.e("更多操作按钮");
                    if (onChildrenMenuCallback != null) {
                        // Like the reply relay, this passes the parent comment with the tapped
                        // reply's index in the nested list.
                        onChildrenMenuCallback.onChildrenMenuSuccess(data, position);

                    }

                }
            });
        } else {
            // Detaching the inner adapter stops a recycled holder from showing another comment's
            // replies.
            holder.setVisible(R.id.viewReply, View.GONE);
            holder.setVisible(R.id.viewLookMore, View.GONE);
            ((RecyclerView) holder.getView(R.id.rvCommentReply)).setAdapter(null);
        }

        //点击查看全部评论
        holder.setOnClickListener(R.id.viewLookMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLookMoreCommentCallback != null) {
                    onLookMoreCommentCallback.onLookMoreCommentSuccess(data, position);
                }
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setOnParentCommentCallback(OnParentCommentCallback onParentCommentCallback) {
        this.onParentCommentCallback = onParentCommentCallback;
    }

    public void setOnLookPersonalHomeCallback(OnLookPersonalHomeCallback onLookPersonalHomeCallback) {
        this.onLookPersonalHomeCallback = onLookPersonalHomeCallback;
    }

    public void setOnLookMoreCommentCallback(OnLookMoreCommentCallback onLookMoreCommentCallback) {
        this.onLookMoreCommentCallback = onLookMoreCommentCallback;
    }

    public void setOnChildCommentCallback(OnChildCommentCallback onChildCommentCallback) {
        this.onChildCommentCallback = onChildCommentCallback;
    }


    public interface OnParentCommentCallback {
        void onParentCommentSuccess(CommentResult data, int position);

    }

    /**
     * Unlike the other callbacks, the position comes before the data here.
     */
    public interface OnLookPersonalHomeCallback {
        void onLookPersonalHomeSuccess(int position, CommentResult data);

    }

    public interface OnLookMoreCommentCallback {
        void onLookMoreCommentSuccess(CommentResult data, int position);
    }

    public interface OnChildCommentCallback {
        void onChildCommentSuccess(CommentResult data, int position);
    }
    //父评论更多按钮
    public interface OnParentMenuCallback {
        void onParentMenuSuccess(CommentResult data, int position);
    }
    // 子评论更多按钮
    public interface OnChildrenMenuCallback {
        void onChildrenMenuSuccess(CommentResult data, int position);
    }

    public void setOnParentMenuCallback(OnParentMenuCallback onParentMenuCallback) {
        this.onParentMenuCallback = onParentMenuCallback;
    }

    public void setOnChildrenMenuCallback(OnChildrenMenuCallback onChildrenMenuCallback) {
        this.onChildrenMenuCallback = onChildrenMenuCallback;
    }
}
