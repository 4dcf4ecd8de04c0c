package com.dorvafen.android.btoutiao.event;

/**
 * Unread state of a message tab: type 1 the user's messages, other values system messages.
 */
public class MessageEvent {
    private int type;
    private boolean haveUnRead;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHaveUnRead() {
        return haveUnRead;
    }

    public void setHaveUnRead(boolean haveUnRead) {
        this.haveUnRead = haveUnRead;
    }
}
