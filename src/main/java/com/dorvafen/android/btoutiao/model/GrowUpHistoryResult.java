/*
 * Records one entry of gained empirical value with its user, amount, event code, event text and
 * creation time, as a plain bean with no logic.
 */
package com.dorvafen.android.btoutiao.model;

public class GrowUpHistoryResult {

    /**
     * id is a String while userId is an int, so record ids must be compared with equals, not ==.
     */
    private String id;
    private int userId;
    private int empiricalValue;
    /**
     * gainEvent is a numeric code and gainEventExplain its text. The two are set separately and
     * not checked against each other.
     */
    private int gainEvent;
    private String gainEventExplain;
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getEmpiricalValue() {
        return empiricalValue;
    }

    public void setEmpiricalValue(int empiricalValue) {
        this.empiricalValue = empiricalValue;
    }

    public int getGainEvent() {
        return gainEvent;
    }

    public void setGainEvent(int gainEvent) {
        this.gainEvent = gainEvent;
    }

    public String getGainEventExplain() {
        return gainEventExplain;
    }

    public void setGainEventExplain(String gainEventExplain) {
        this.gainEventExplain = gainEventExplain;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
