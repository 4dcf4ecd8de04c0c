package com.dorvafen.android.btoutiao.model;

import java.io.Serializable;

/**
 * An application for a community role (small moderator or medal) with the applicant's
 * figures. Serializable because ShenFenChuLiDetailActivity hands it to RefuseCauseActivity.
 */
public class ShenFenChuLiResult implements Serializable {
    private int id;
    private int sectionId;
    private int userId;
    /**
     * 2 medal application (medalName set); other values a small-moderator one.
     */
    private int applyType;
    private String applyReason;
    private String medalName;
    private String nickName;
    private String headImage;
    private int grade;
    private int postNum;
    /**
     * Key spelled "replyNUm".
     */
    private int replyNUm;
    private int likeNum;
    private int fanNum;
    private int followNum;

    public int getId() {
        return id;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getUserId() {
        return userId;
    }

    public int getApplyType() {
        return applyType;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getGrade() {
        return grade;
    }

    public int getPostNum() {
        return postNum;
    }

    public int getReplyNUm() {
        return replyNUm;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getFanNum() {
        return fanNum;
    }

    public int getFollowNum() {
        return followNum;
    }
}
