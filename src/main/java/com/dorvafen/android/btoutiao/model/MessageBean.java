package com.dorvafen.android.btoutiao.model;

import java.io.Serializable;

/**
 * A message: an entry of msgList, a frame of the IM websocket, and a slot of MessageResult
 * (unread count per type). Serializable because the message lists pass it as an Intent extra.
 */
public class MessageBean implements Serializable {
    /**
     * -1 logged in elsewhere, 0 heartbeat, 20-24 system / follow messages,
     * 30-33 comment messages, 46 activity notice. Boxed: frames may lack it.
     */
    private Integer messageType;
    /**
     * JSON text of a MessageResult (title, content, url).
     */
    private String message;
    private int fromId;
    private String fromName;
    private String fromHeadImage;
    private int postId;
    private String postsTitle;
    /**
     * Epoch milliseconds.
     */
    private long sendTime;
    /**
     * "system" for system messages.
     */
    private String source;
    /**
     * Only set in the MessageResult slots; null elsewhere.
     */
    private Integer unreadCount;
    /**
     * Coin amount of a reward message, as text.
     */
    private String availableVariation;
    private String coinEnName;

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public int getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromHeadImage() {
        return fromHeadImage;
    }

    public int getPostId() {
        return postId;
    }

    public String getPostsTitle() {
        return postsTitle;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getSource() {
        return source;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public String getAvailableVariation() {
        return availableVariation;
    }

    public String getCoinEnName() {
        return coinEnName;
    }
}
