/*
 * Holds one user entry tied to a section: ids, display fields and several follow-related values.
 * Each is read and written through a plain getter and setter with no checks or derived logic.
 */
package com.dorvafen.android.btoutiao.model;

public class LikeResult{

    private int sectionId;
    private int userId;
    private String nickName;
    private String selfdomSign;
    private String headImage;
    /**
     * attention is a boolean, while attentionStatus and beingAttention below are ints. The class
     * never links them, so setting one leaves the others unchanged and callers must keep them
     * consistent.
     */
    private boolean attention;//是否关注
    /**
     * An int field that is never set reads as 0, which cannot be told apart from a real 0.
     */
    private int sectionIdentity;
    private int attentionStatus;
    private int beingAttention;

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSelfdomSign() {
        return selfdomSign;
    }

    public void setSelfdomSign(String selfdomSign) {
        this.selfdomSign = selfdomSign;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public int getSectionIdentity() {
        return sectionIdentity;
    }

    public void setSectionIdentity(int sectionIdentity) {
        this.sectionIdentity = sectionIdentity;
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public int getBeingAttention() {
        return beingAttention;
    }

    public void setBeingAttention(int beingAttention) {
        this.beingAttention = beingAttention;
    }
}
