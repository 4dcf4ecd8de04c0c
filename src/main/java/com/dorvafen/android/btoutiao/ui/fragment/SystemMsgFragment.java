package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.config.MyType;
import com.dorvafen.android.btoutiao.event.MessageEvent;
import com.dorvafen.android.btoutiao.event.UpdateMsgEvent;
import com.dorvafen.android.btoutiao.model.MessageBean;
import com.dorvafen.android.btoutiao.model.MessageResult;
import com.dorvafen.android.btoutiao.service.MessageService;
import com.dorvafen.android.btoutiao.ui.activity.SystemMsgActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.btoutiao.ui.widget.SimpleToolbar;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;
import com.dorvafen.android.commonlib.utils.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 说明：消息中心 - 系统消息
 * <p>
 * One row per category (post, reward, application and official notices) with its unread count
 * and latest message, from the unread list. A row opens SystemMsgActivity for that type, with
 * the latest message as "data" (sent back over the socket as read). Whether any category is
 * unread is posted as MessageEvent type 2 for the tab's dot.
 */
public class SystemMsgFragment extends BaseFragment implements MessageService.OnNoReadMsgCallback {
    @BindView(R.id.viewMsgType)
    LinearLayout viewMsgType;

    /**
     * Row order on screen; titles matches by index.
     */
    private final int[] types = {MyType.POST_NOTICE, MyType.REWARD_NOTICE, MyType.APPLY_NOTICE,
            MyType.SYSTEM_NOTICE};
    private final int[] titles = {R.string.tie_zi_message, R.string.jiang_li_msg,
            R.string.shen_qing_msg, R.string.guan_fang_msg};
    private View[] rows;
    /**
     * The latest message of each type, by index in types; null when there is none.
     */
    private MessageBean[] lastMessages;
    private MessageService messageService;

    public static SystemMsgFragment newInstance(int type) {
        SystemMsgFragment fragment = new SystemMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_msg;
    }

    @Override
    protected void initDataAndView() {
        rows = new View[types.length];
        lastMessages = new MessageBean[types.length];
        for (int i = 0; i < types.length; i++) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_msg_type, viewMsgType, false);
            ((TextView) row.findViewById(R.id.tvTitle)).setText(titles[i]);
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SystemMsgActivity.class);
                    intent.putExtra("type", types[index]);
                    intent.putExtra("data", lastMessages[index]);
                    startActivity(intent);
                }
            });
            viewMsgType.addView(row);
            rows[i] = row;
        }
        messageService = new MessageService();
        messageService.setOnNoReadMsgCallback(this);
        messageService.noReadMsg();
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    /**
     * Posted when a message list has been read and when a message arrives while the message
     * center is open.
     */
    @Subscribe
    public void updateMsg(UpdateMsgEvent updateMsgEvent) {
        messageService.noReadMsg();
    }

    @Override
    public void loading() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onNoReadMsgSuccess(String msg, MessageResult messageResult) {
        if (messageResult == null) {
            return;
        }
        lastMessages[0] = messageResult.get_$30();
        lastMessages[1] = messageResult.get_$31();
        lastMessages[2] = messageResult.get_$32();
        lastMessages[3] = messageResult.get_$33();
        int unReadCount = 0;
        for (int i = 0; i < types.length; i++) {
            unReadCount += setRow(rows[i], lastMessages[i]);
        }
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setType(2);
        messageEvent.setHaveUnRead(unReadCount > 0);
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Shows the unread count, the latest message's title (its content when there is no title)
     * and its time.
     *
     * @return the row's unread count
     */
    private int setRow(View row, MessageBean messageBean) {
        TextView tvContent = (TextView) row.findViewById(R.id.tvContent);
        TextView tvTime = (TextView) row.findViewById(R.id.tvTime);
        TextView tvNumber = (TextView) row.findViewById(R.id.tvNumber);
        int unreadCount = 0;
        if (messageBean == null) {
            tvContent.setText(R.string.no_message);
            tvTime.setText("");
        } else {
            if (messageBean.getUnreadCount() != null) {
                unreadCount = messageBean.getUnreadCount();
            }
            // The message body is a JSON string with messageTitle and messageContent.
            String content = "";
            if (!TextUtils.isEmpty(messageBean.getMessage())) {
                MessageResult message = JsonParser.fromJson(messageBean.getMessage(), MessageResult.class);
                if (message != null) {
                    content = TextUtils.isEmpty(message.getMessageTitle()) ? message.getMessageContent() : message.getMessageTitle();
                }
            }
            tvContent.setText(content);
            tvTime.setText(DateTimeUtil.timeStamp2Date(String.valueOf(messageBean.getSendTime()), "yyyy-MM-dd HH:mm", false));
        }
        // Zero hides the badge; counts above 99 show as "99+".
        SimpleToolbar.setNoticeNumber(tvNumber, unreadCount);
        return unreadCount;
    }
}
