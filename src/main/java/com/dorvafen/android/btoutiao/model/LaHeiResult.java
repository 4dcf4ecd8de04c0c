/*
 * Holds one user on a community's blacklist as read from a server answer: community and user ids,
 * display name, head image and reason. With no setters or constructor, only a reflective reader,
 * such as a JSON deserializer, fills the fields.
 */
package com.dorvafen.android.btoutiao.model;

/**
 * A user on a community's blacklist.
 */
public class LaHeiResult {
    private int sectionId;
    private int userId;
    private String userNickName;
    private String headImage;
    /**
     * Reason given when blacklisting.
     */
    private String informContent;

    public int getSectionId() {
        return sectionId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getInformContent() {
        return informContent;
    }
}
