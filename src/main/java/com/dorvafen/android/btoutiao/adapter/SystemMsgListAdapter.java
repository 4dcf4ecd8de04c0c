/*
 * Binds system messages to rows by parsing each MessageBean's message string as JSON into a
 * MessageResult, then showing its title, its content and the bean's send time. A row becomes
 * tappable only when the parsed message carries a topic URL; the tap opens WebViewActivity with
 * that URL and the tie_zi_detail title string. getMessage parses again on every bind, so no parsed
 * result is kept.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.MessageBean;
import com.dorvafen.android.btoutiao.model.MessageResult;
import com.dorvafen.android.btoutiao.ui.activity.WebViewActivity;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;
import com.dorvafen.android.commonlib.utils.JsonParser;

import java.util.List;

public class SystemMsgListAdapter extends BaseRecyclerViewAdapter<MessageBean> {
    public SystemMsgListAdapter(Context context, List<MessageBean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean data, int position) {
        MessageResult message = getMessage(data.getMessage());
        // Null or empty content hides the content view with GONE, so the row shows only the title
        // and time.
        holder.setVisible(R.id.tvContent, TextUtils.isEmpty(message.getMessageContent()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tvTitle, message.getMessageTitle())
                .setText(R.id.tvContent, message.getMessageContent())
                .setText(R.id.tvTime, DateTimeUtil.timeStamp2Date(data.getSendTime() + "", "yyyy-MM-dd HH:mm", false));
        // The URL is held in a final local so the listener uses this bind's value even after the
        // holder is reused.
        final String topicUrl = message.getTopicUrl();
        if (!TextUtils.isEmpty(topicUrl)) {
            holder.setOnClickListener(R.id.viewSystemMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击跳转
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("weburl", topicUrl);
                    intent.putExtra("webtitle", context.getString(R.string.tie_zi_detail));
                    context.startActivity(intent);
                }
            });
        } else {
            // recycled rows must not keep the previous item's link
            holder.getView(R.id.viewSystemMsg).setOnClickListener(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public MessageResult getMessage(String json) {
        // Called by convert once per bind with the raw message string; the returned object is not
        // stored by the adapter.
        MessageResult result = JsonParser.fromJson(json, MessageResult.class);
        return result;
    }
}
