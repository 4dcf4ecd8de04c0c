/*
 * Describes the "my messages" tab of the message center to MsgTypeFragment. It supplies five
 * message types, their title strings, the list screen to open and the latest message of each type,
 * taken from a MessageResult. content() turns a latest message into the preview text for its row.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.os.Bundle;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.config.MyType;
import com.dorvafen.android.btoutiao.model.MessageBean;
import com.dorvafen.android.btoutiao.model.MessageResult;
import com.dorvafen.android.btoutiao.ui.activity.MyMsgListActivity;

/**
 * 说明：消息中心 - 我的消息
 * <p>
 * Comments and replies, @me, likes, follows and asset changes; a row opens MyMsgListActivity.
 */
public class MyMessageFragment extends MsgTypeFragment {

    /**
     * The type is stored under the key "type" in the arguments bundle.
     */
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
    protected int[] types() {
        // The types, the titles below and lastMessages() are written in the same order, so the
        // comment/reply entry comes first in each, the asset change entry last.
        return new int[]{MyType.COMMENT_REPLY, MyType.NOTIFY_ME, MyType.THUMB_UP,
                MyType.PAY_ATTENTION, MyType.ASSET_CHANGE_NOTICE};
    }

    @Override
    protected int[] titles() {
        return new int[]{R.string.comment_return, R.string.mine, R.string.like_me,
                R.string.follow_me, R.string.zi_chan_bian_dong};
    }

    @Override
    protected Class<?> listActivity() {
        return MyMsgListActivity.class;
    }

    @Override
    protected int tabType() {
        return 1;
    }

    @Override
    protected MessageBean[] lastMessages(MessageResult messageResult) {
        // One message per type, in the order of types(); the getters are used as they stand.
        return new MessageBean[]{messageResult.get_$20(), messageResult.get_$21(), messageResult.get_$22(),
                messageResult.get_$23(), messageResult.get_$24()};
    }

    /**
     * The latest message in the words of the message list rows.
     */
    @Override
    protected String content(int type, MessageBean messageBean) {
        // A missing sender name gives "" rather than the text "null" in front of the phrase.
        String fromName = messageBean.getFromName() == null ? "" : messageBean.getFromName();
        if (type == MyType.COMMENT_REPLY) {
            return fromName + getString(R.string.comment_you);
        } else if (type == MyType.NOTIFY_ME) {
            return fromName + getString(R.string.at_you);
        } else if (type == MyType.THUMB_UP) {
            return fromName + getString(R.string.like_you);
        } else if (type == MyType.PAY_ATTENTION) {
            return fromName + getString(R.string.follow_you);
        } else if ("system".equals(messageBean.getSource())) {
            return getString(R.string.zi_chan_add);
        } else {
            return fromName + getString(R.string.reward_tie_zi);
        }
    }
}
