package com.dorvafen.android.btoutiao.model;

import java.io.Serializable;

/**
 * An entry of a community's history (its chronicle). Serializable because
 * ManageHistoryFragment hands it to AddHistoryActivity as an Intent extra.
 */
public class HistoryResult implements Serializable {
    private int id;
    private int sectionId;
    /**
     * Epoch milliseconds of the event day.
     */
    private long eventTime;
    private String eventContent;
    /**
     * 1 shown as ben_ba, any other value as project.
     */
    private int type;
    /**
     * Comma separated ids of the users named in the entry.
     */
    private String userIds;
    /**
     * Their nick names, comma separated in the same order.
     */
    private String nickname;

    public int getId() {
        return id;
    }

    public int getSectionId() {
        return sectionId;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getEventContent() {
        return eventContent;
    }

    public int getType() {
        return type;
    }

    public String getUserIds() {
        return userIds;
    }

    public String getNickname() {
        return nickname;
    }
}
