/*
 * Fetches the unread-message summary and a page of messages through MessageSourceImpl. Both
 * methods build an HttpCallBack that relays loading, success with the parsed data, and completion
 * to that method's own listener. The listener is looked up as each event arrives, so a null one
 * drops the event.
 */
package com.dorvafen.android.btoutiao.service;

import com.dorvafen.android.btoutiao.model.MessageBean;
import com.dorvafen.android.btoutiao.model.MessageResult;
import com.dorvafen.android.btoutiao.source.ServiceCallback;
import com.dorvafen.android.btoutiao.source.impl.MessageSourceImpl;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

import java.util.List;

public class MessageService {
    public MessageSourceImpl messageSourceImpl = new MessageSourceImpl();

    public OnNoReadMsgCallback onNoReadMsgCallback;

    public interface OnNoReadMsgCallback extends ServiceCallback {
        public void onNoReadMsgSuccess(String msg, MessageResult messageResult);
    }

    public void setOnNoReadMsgCallback(OnNoReadMsgCallback mOnNoReadMsgCallback) {
        this.onNoReadMsgCallback = mOnNoReadMsgCallback;
    }

    /**
     * Calls the source's noReadMessage and hands the parsed MessageResult on as it is.
     */
    public void noReadMsg() {
        HttpCallBack<MessageResult> callBack = new HttpCallBack<MessageResult>() {
            @Override
            protected void onStart() {
                if (null != onNoReadMsgCallback) onNoReadMsgCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, MessageResult responseData) {
                if (null != onNoReadMsgCallback) {
                    onNoReadMsgCallback.onNoReadMsgSuccess(msg, responseData);
                }
            }

            @Override
            protected void oncomplete() {
                if (null != onNoReadMsgCallback) {
                    onNoReadMsgCallback.complete();
                }
            }
        };
        messageSourceImpl.noReadMessage(callBack);
    }


    public OnMsgListCallback onMsgListCallback;

    public interface OnMsgListCallback extends ServiceCallback {
        public void onMsgListSuccess(String msg, List<MessageBean> messageResult);
    }

    public void setOnMsgListCallback(OnMsgListCallback mOnMsgListCallback) {
        this.onMsgListCallback = mOnMsgListCallback;
    }

    /**
     * Only the page number is sent, with no page size, so page length is not chosen here.
     * queryType is passed through unchanged.
     */
    public void msgList(String queryType, String pageNo) {
        HttpCallBack<List<MessageBean>> callBack = new HttpCallBack<List<MessageBean>>() {
            @Override
            protected void onStart() {
                if (null != onMsgListCallback) onMsgListCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, List<MessageBean> responseData) {
                if (null != onMsgListCallback) {
                    // responseData is forwarded without checks, so an empty list reaches the
                    // listener as is.
                    onMsgListCallback.onMsgListSuccess(msg, responseData);
                }
            }

            @Override
            protected void oncomplete() {
                if (null != onMsgListCallback) {
                    onMsgListCallback.complete();
                }
            }
        };
        messageSourceImpl.messageList(callBack, queryType, pageNo);
    }
}
