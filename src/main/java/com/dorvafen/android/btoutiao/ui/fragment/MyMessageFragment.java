package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.dorvafen.android.btoutiao.ui.activity.MyMsgListActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.btoutiao.ui.widget.SimpleToolbar;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 说明：消息中心 - 我的消息
 * <p>
 * One row per category (comments and replies, @me, likes, follows, asset changes) with its unread
 * count and latest message, from the unread list. A row opens MyMsgListActivity for that type,
 * with the latest message as "data" (sent back over the socket as read). Whether any category is
 * unread is posted as MessageEvent type 1 for the tab's dot.
 */
public class MyMessageFragment extends BaseFragment implements MessageService.OnNoReadMsgCallback {
    @BindView(R.id.viewMsgType)
    LinearLayout viewMsgType;

    /**
     * Row order on screen; titles matches by index.
     */
    private final int[] types = {MyType.COMMENT_REPLY, MyType.NOTIFY_ME, MyType.THUMB_UP,
            MyType.PAY_ATTENTION, MyType.ASSET_CHANGE_NOTICE};
    private final int[] titles = {R.string.comment_return, R.string.mine, R.string.like_me,
            R.string.follow_me, R.string.zi_chan_bian_dong};
    private View[] rows;
    /**
     * The latest message of each type, by index in types; null when there is none.
     */
    private MessageBean[] lastMessages;
    private MessageService messageService;

    public static MyMessageFragment newInstance(int type) {
        MyMessageFragment fragment = new MyMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_message;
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
                    Intent intent = new Intent(getContext(), MyMsgListActivity.class);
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
        lastMessages[0] = messageResult.get_$20();
        lastMessages[1] = messageResult.get_$21();
        lastMessages[2] = messageResult.get_$22();
        lastMessages[3] = messageResult.get_$23();
        lastMessages[4] = messageResult.get_$24();
        int unReadCount = 0;
        for (int i = 0; i < types.length; i++) {
            unReadCount += setRow(rows[i], types[i], lastMessages[i]);
        }
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setType(1);
        messageEvent.setHaveUnRead(unReadCount > 0);
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Shows the unread count, the latest message in the words of the message list rows and its
     * time.
     *
     * @return the row's unread count
     */
    private int setRow(View row, int type, MessageBean messageBean) {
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
            String fromName = messageBean.getFromName() == null ? "" : messageBean.getFromName();
            String content;
            if (type == MyType.COMMENT_REPLY) {
                content = fromName + getString(R.string.comment_you);
            } else if (type == MyType.NOTIFY_ME) {
                content = fromName + getString(R.string.at_you);
            } else if (type == MyType.THUMB_UP) {
                content = fromName + getString(R.string.like_you);
            } else if (type == MyType.PAY_ATTENTION) {
                content = fromName + getString(R.string.follow_you);
            } else if ("system".equals(messageBean.getSource())) {
                content = getString(R.string.zi_chan_add);
            } else {
                content = fromName + getString(R.string.reward_tie_zi);
            }
            tvContent.setText(content);
            tvTime.setText(DateTimeUtil.timeStamp2Date(String.valueOf(messageBean.getSendTime()), "yyyy-MM-dd HH:mm", false));
        }
        // Zero hides the badge; counts above 99 show as "99+".
        SimpleToolbar.setNoticeNumber(tvNumber, unreadCount);
        return unreadCount;
    }
}
