package com.dorvafen.android.btoutiao.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.MessageEvent;
import com.dorvafen.android.btoutiao.event.UpdateMsgEvent;
import com.dorvafen.android.btoutiao.model.MessageBean;
import com.dorvafen.android.btoutiao.model.MessageResult;
import com.dorvafen.android.btoutiao.service.MessageService;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.btoutiao.ui.widget.SimpleToolbar;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 说明：消息中心的一个标签页
 * <p>
 * One row per message category with its unread count and latest message, from the unread list. A
 * row opens the category's list screen for that type, with the latest message as "data" (sent
 * back over the socket as read). Whether any category is unread is posted as a MessageEvent of
 * the tab's type for the tab's dot.
 */
public abstract class MsgTypeFragment extends BaseFragment implements MessageService.OnNoReadMsgCallback {
    @BindView(R.id.viewMsgType)
    LinearLayout viewMsgType;

    private View[] rows;
    /**
     * The latest message of each type, by index in types(); null when there is none.
     */
    private MessageBean[] lastMessages;
    private MessageService messageService;

    /**
     * Row order on screen; titles() matches by index.
     */
    protected abstract int[] types();

    protected abstract int[] titles();

    /**
     * The screen that lists one category.
     */
    protected abstract Class<?> listActivity();

    /**
     * The MessageEvent type of this tab: 1 my messages, 2 system messages.
     */
    protected abstract int tabType();

    /**
     * The latest message of each type, in the order of types().
     */
    protected abstract MessageBean[] lastMessages(MessageResult messageResult);

    /**
     * The row's text for the latest message of a type.
     */
    protected abstract String content(int type, MessageBean messageBean);

    @Override
    protected void initDataAndView() {
        final int[] types = types();
        rows = new View[types.length];
        lastMessages = new MessageBean[types.length];
        for (int i = 0; i < types.length; i++) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_msg_type, viewMsgType, false);
            ((TextView) row.findViewById(R.id.tvTitle)).setText(titles()[i]);
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), listActivity());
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
        lastMessages = lastMessages(messageResult);
        int unReadCount = 0;
        for (int i = 0; i < rows.length; i++) {
            unReadCount += setRow(rows[i], types()[i], lastMessages[i]);
        }
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setType(tabType());
        messageEvent.setHaveUnRead(unReadCount > 0);
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Shows the unread count, the latest message and its time.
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
            tvContent.setText(content(type, messageBean));
            tvTime.setText(DateTimeUtil.timeStamp2Date(String.valueOf(messageBean.getSendTime()), "yyyy-MM-dd HH:mm", false));
        }
        // Zero hides the badge; counts above 99 show as "99+".
        SimpleToolbar.setNoticeNumber(tvNumber, unreadCount);
        return unreadCount;
    }
}
