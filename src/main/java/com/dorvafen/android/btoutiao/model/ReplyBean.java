/*
 * Models a reply with its id, text, two long time values, a beReply nickname and id, and a
 * UserInfo object, each held as a plain field with an accessor.
 */
package com.dorvafen.android.btoutiao.model;

public class ReplyBean {

    private int id;
    private String replyContent;
    /**
     * Both time fields are longs that default to 0 when unset. This class neither compares nor
     * formats them.
     */
    private long updateTime;
    private long currentTime;
    private String beReplyNickName;
    /**
     * beReplyId is an Integer rather than an int, so it can be null. A caller must check for null
     * before unboxing it, or a NullPointerException is thrown.
     */
    private Integer beReplyId;
    private UserInfo userSocialVO;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getBeReplyNickName() {
        return beReplyNickName;
    }

    public void setBeReplyNickName(String beReplyNickName) {
        this.beReplyNickName = beReplyNickName;
    }

    public Integer getBeReplyId() {
        return beReplyId;
    }

    public void setBeReplyId(Integer beReplyId) {
        this.beReplyId = beReplyId;
    }

    public UserInfo getUserSocialVO() {
        return userSocialVO;
    }

    public void setUserSocialVO(UserInfo userSocialVO) {
        this.userSocialVO = userSocialVO;
    }
}
