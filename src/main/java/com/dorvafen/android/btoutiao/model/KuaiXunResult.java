package com.dorvafen.android.btoutiao.model;

import java.io.Serializable;
import java.util.List;

/**
 * A news flash. Serializable because the lists hand it to KuaiXunShareActivity as an Intent
 * extra.
 */
public class KuaiXunResult implements Serializable {
    private int id;
    private String title;
    private String content;
    private List<String> imageUrls;
    /**
     * Null when the flash has no source.
     */
    private String sourceText;
    /**
     * Epoch milliseconds.
     */
    private long updateTime;
    /**
     * 1 liked by the current user, 2 not liked.
     */
    private int isLike;
    private int likeNumber;
    /**
     * An important flash, drawn in red.
     */
    private boolean allowCrucial;
    /**
     * Local flag: the row is expanded in the list. Not sent by the server.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getSourceText() {
        return sourceText;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public boolean isAllowCrucial() {
        return allowCrucial;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
