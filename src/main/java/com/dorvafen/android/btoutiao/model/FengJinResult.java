/*
 * Holds one record tying a user in a section to a disposer, with ids kept as ints next to the
 * matching nickname strings. It is a plain bean with no logic and, unlike JuBaoResult, is not
 * Serializable.
 */
package com.dorvafen.android.btoutiao.model;

public class FengJinResult {

    private int sectionId;
    private int userId;
    private String userNickName;
    private String headImage;
    /**
     * banSayOverdue is an int and banSayTime a long. This class neither checks nor relates the
     * two, so any use that combines them is up to the caller.
     */
    private int banSayOverdue;
    private long banSayTime;
    /**
     * disposer holds an int id while disposerNickName carries the display name, and setting one
     * does not update the other.
     */
    private int disposer;
    private String disposerNickName;
    private String informContent;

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

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getBanSayOverdue() {
        return banSayOverdue;
    }

    public void setBanSayOverdue(int banSayOverdue) {
        this.banSayOverdue = banSayOverdue;
    }

    public long getBanSayTime() {
        return banSayTime;
    }

    public void setBanSayTime(long banSayTime) {
        this.banSayTime = banSayTime;
    }

    public int getDisposer() {
        return disposer;
    }

    public void setDisposer(int disposer) {
        this.disposer = disposer;
    }

    public String getDisposerNickName() {
        return disposerNickName;
    }

    public void setDisposerNickName(String disposerNickName) {
        this.disposerNickName = disposerNickName;
    }

    public String getInformContent() {
        return informContent;
    }

    public void setInformContent(String informContent) {
        this.informContent = informContent;
    }
}
