/*
 * Describes the "system messages" tab of the message center to MsgTypeFragment. It supplies four
 * notice types, their title strings, SystemMsgActivity as the list screen and the latest message
 * of each type. content() parses a message body as JSON and uses its title, or its content, as the
 * row preview.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.config.MyType;
import com.dorvafen.android.btoutiao.model.MessageBean;
import com.dorvafen.android.btoutiao.model.MessageResult;
import com.dorvafen.android.btoutiao.ui.activity.SystemMsgActivity;
import com.dorvafen.android.commonlib.utils.JsonParser;

/**
 * 说明：消息中心 - 系统消息
 * <p>
 * Post, reward, application and official notices; a row opens SystemMsgActivity.
 */
public class SystemMsgFragment extends MsgTypeFragment {

    /**
     * The type is stored under the key "type" in the arguments bundle.
     */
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
    protected int[] types() {
        // Written in the same order as titles() and lastMessages(), so the post notice entry comes
        // first and the official notice entry last in each.
        return new int[]{MyType.POST_NOTICE, MyType.REWARD_NOTICE, MyType.APPLY_NOTICE,
                MyType.SYSTEM_NOTICE};
    }

    @Override
    protected int[] titles() {
        return new int[]{R.string.tie_zi_message, R.string.jiang_li_msg,
                R.string.shen_qing_msg, R.string.guan_fang_msg};
    }

    @Override
    protected Class<?> listActivity() {
        return SystemMsgActivity.class;
    }

    @Override
    protected int tabType() {
        return 2;
    }

    @Override
    protected MessageBean[] lastMessages(MessageResult messageResult) {
        // Four messages in the order of types(); the getters are used as they stand.
        return new MessageBean[]{messageResult.get_$30(), messageResult.get_$31(), messageResult.get_$32(),
                messageResult.get_$33()};
    }

    /**
     * The latest message's title, its content when there is no title. The message body is a JSON
     * string with messageTitle and messageContent.
     */
    @Override
    protected String content(int type, MessageBean messageBean) {
        // A missing or empty body gives an empty preview without trying to parse.
        if (TextUtils.isEmpty(messageBean.getMessage())) {
            return "";
        }
        // MessageResult also serves as the shape of the inner JSON, since the body carries
        // messageTitle and messageContent fields.
        MessageResult message = JsonParser.fromJson(messageBean.getMessage(), MessageResult.class);
        if (message == null) {
            return "";
        }
        // When the title is empty, the content is returned as is, even if it is empty as well.
        return TextUtils.isEmpty(message.getMessageTitle()) ? message.getMessageContent() : message.getMessageTitle();
    }
}
