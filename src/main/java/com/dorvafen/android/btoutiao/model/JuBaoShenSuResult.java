package com.dorvafen.android.btoutiao.model;

/**
 * Detail of a report (juBaoDetail) or of an appeal (shenSuDetail) with the post concerned.
 */
public class JuBaoShenSuResult {
    private TieZiResult topicPosts;
    /**
     * The reporting or appealing user.
     */
    private String userNickName;
    /**
     * Reason of a report.
     */
    private String informContent;
    /**
     * Reason of an appeal.
     */
    private String appealReason;

    public TieZiResult getTopicPosts() {
        return topicPosts;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getInformContent() {
        return informContent;
    }

    public String getAppealReason() {
        return appealReason;
    }
}
