package com.dorvafen.android.btoutiao.model;

import java.util.List;

/**
 * A comment on a post, as sent inside CommentResult and returned by sendComment.
 */
public class CommentBean {
    private int id;
    private int userId;
    private String content;
    private List<String> imageUrls;
    /**
     * Server time of the answer; with updateTime it gives the "x minutes ago" text.
     */
    private long currentTime;
    private long updateTime;
    /**
     * The author.
     */
    private UserInfo userSocialVO;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public UserInfo getUserSocialVO() {
        return userSocialVO;
    }
}
