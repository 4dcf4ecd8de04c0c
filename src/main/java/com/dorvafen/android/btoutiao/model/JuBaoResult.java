/*
 * Holds one entry linking the user at userId and userNickName to the passive user at
 * passiveUserId, passiveUserNickName and passiveuserHeadImage within a section, along with its
 * inform text and creation time. Every field is a primitive or a String, so Java serialization of
 * an instance needs no further types.
 */
package com.dorvafen.android.btoutiao.model;

import java.io.Serializable;

public class JuBaoResult implements Serializable {

    private int sectionId;
    private String userNickName;
    private String passiveUserNickName;
    private String passiveuserHeadImage;
    /**
     * whetherModerator is an int rather than a boolean, and the meaning of each value is not
     * defined in this class.
     */
    private int whetherModerator;
    private int id;
    private int userId;
    private int passiveUserId;
    private String informContent;
    /**
     * createTime is a bare long, and no unit or zone is applied here.
     */
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getPassiveUserId() {
        return passiveUserId;
    }

    public void setPassiveUserId(int passiveUserId) {
        this.passiveUserId = passiveUserId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getPassiveUserNickName() {
        return passiveUserNickName;
    }

    public void setPassiveUserNickName(String passiveUserNickName) {
        this.passiveUserNickName = passiveUserNickName;
    }

    /**
     * The accessor names keep the lowercase u of the field passiveuserHeadImage, so bean-property
     * tools see passiveuserHeadImage, not passiveUserHeadImage.
     */
    public String getPassiveuserHeadImage() {
        return passiveuserHeadImage;
    }

    public void setPassiveuserHeadImage(String passiveuserHeadImage) {
        this.passiveuserHeadImage = passiveuserHeadImage;
    }

    public int getWhetherModerator() {
        return whetherModerator;
    }

    public void setWhetherModerator(int whetherModerator) {
        this.whetherModerator = whetherModerator;
    }

    public String getInformContent() {
        return informContent;
    }

    public void setInformContent(String informContent) {
        this.informContent = informContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
