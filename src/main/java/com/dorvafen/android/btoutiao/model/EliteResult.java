/*
 * Holds a recommended user's nick name, head image, fan count and attention flag, read through
 * getters only; nothing here sets them.
 */
package com.dorvafen.android.btoutiao.model;

/**
 * A recommended user on the community home page (eliteList).
 */
public class EliteResult {
    private String nickName;
    private String headImage;
    private int fanNum;
    private boolean attention;

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getFanNum() {
        return fanNum;
    }

    public boolean isAttention() {
        return attention;
    }
}
