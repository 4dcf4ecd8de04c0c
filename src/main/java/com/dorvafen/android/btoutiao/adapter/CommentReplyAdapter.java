/*
 * Shows each reply under a comment as one line of text: the replier's nickname, the word 回复, the
 * replied-to nickname, a colon and the reply text. Both nicknames are colored red and are
 * clickable. Tapping either one opens NewPersonalActivity with that user's id as the "id" extra.
 * The row also shows a relative time, and a tap on its menu button goes to OnChildrenMenuCallback.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.ReplyBean;
import com.dorvafen.android.btoutiao.ui.activity.NewPersonalActivity;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;

import java.util.ArrayList;

/**
 * Title:评论回复
 */

public class CommentReplyAdapter extends BaseRecyclerViewAdapter<ReplyBean> {
    public OnReplyCallback onReplyCallback;
    public OnChildrenMenuCallback onChildrenMenuCallback;
    private String type;
    private Context context;
    /**
     * These are scratch values for a single bind. Each convert overwrites them, so they only ever
     * hold the last bound row.
     */
    private SpannableStringBuilder stringBuilder;
    private String beReplyNickName;

    public CommentReplyAdapter(Context context, ArrayList<ReplyBean> datas, int... itemLayoutIds) {
        super(context, datas, itemLayoutIds);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ReplyBean data, final int position) {
        TextView tvContent = holder.getView(R.id.tvNickName);
        // ClickableSpan taps reach onClick only when the TextView uses LinkMovementMethod.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // getUserSocialVO() and beReplyNickName must be non-null, because their lengths set the
        // span offsets.
        String nickName = data.getUserSocialVO().getNickName();
        beReplyNickName = data.getBeReplyNickName();
        // The spans below depend on this layout. The replied-to name starts at nickName.length() +
        // 2 because 回复 is two characters. For example, "Ann" and "Bo" give "Ann回复Bo:hi", with
        // spans [0,3) and [5,7). Changing the joining word also requires changing the +2 offsets.
        String showText = nickName + "回复" + beReplyNickName + ":" + data.getReplyContent();
        //赋值内容
        stringBuilder = new SpannableStringBuilder(showText);
        stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorRed)),
                0,
                nickName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //被评论者昵称着色
        stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorRed)),
                nickName.length() + 2,
                nickName.length() + 2 + beReplyNickName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //被评论点击事件
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, NewPersonalActivity.class);
                intent.putExtra("id", data.getBeReplyId());
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, nickName.length() + 2, nickName.length() + 2 + beReplyNickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //评论用户可点击
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, NewPersonalActivity.class);
                intent.putExtra("id", data.getUserSocialVO().getId());
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置content
        tvContent.setText(stringBuilder);
        // The relative time comes from the reply's current time and update time.
        holder.setText(R.id.tvTime, DateTimeUtil.getTimeBefore(data.getCurrentTime(), data.getUpdateTime()));

        //更多操作按钮
        holder.setOnClickListener(R.id.viewCommentMenu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildrenMenuCallback != null) {
                    // The position is this reply's index in the nested list. CommentAdapter passes
                    // it on together with the parent comment.
                    onChildrenMenuCallback.onChildrenMenuSuccess(data, position);
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Every reply row uses view type 0.
        return 0;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOnReplyCallback(OnReplyCallback onReplyCallback) {
        this.onReplyCallback = onReplyCallback;
    }

    public void setOnChildrenMenuCallback(OnChildrenMenuCallback onChildrenMenuCallback) {
        this.onChildrenMenuCallback = onChildrenMenuCallback;
    }


    public interface OnReplyCallback {
        void onReplySuccess(ReplyBean data, int position);
    }

    public interface OnChildrenMenuCallback {
        void onChildrenMenuSuccess(ReplyBean data, int position);
    }
}
