package com.dorvafen.android.btoutiao.model;

import java.io.Serializable;
import java.util.List;

/**
 * A post (postsType 1) or article (postsType 2) as the lists and tieZiDetail send it. The
 * report and appeal lists (juBaoList / shenSuList) send the same shape, where id is the report
 * or appeal, topicId the post concerned and userNickName / informContent / appealReason the
 * report. Serializable because JuBaoShenSuFragment passes it as an Intent extra; that holds
 * only while moderatorAuth and pushUserModeratorAuth (UserLimitResult) are null.
 */
public class TieZiResult implements Serializable {
    private int id;
    private int userId;
    private int topicId;
    /**
     * 1 short post, 2 article.
     */
    private int postsType;
    private String title;
    private String content;
    /**
     * Format of an article body: null or 0 markdown, other values HTML.
     */
    private Integer contentType;
    private String introduction;
    /**
     * Cover image path.
     */
    private String imageUrl;
    private List<String> imageUrls;
    /**
     * Names of the communities the post belongs to.
     */
    private List<String> pertainSectionLabel;
    /**
     * The same communities with their ids.
     */
    private List<Community> sectionDetailVOS;
    /**
     * Community used for moderator actions on the post (top, elite, ban,
     * blacklist); when null, a report falls back to the first of sectionDetailVOS.
     */
    private String additionSectionId;
    /**
     * Server time of the answer; with pushTime it gives the "x minutes ago" text.
     */
    private long currentTime;
    private long pushTime;
    /**
     * The author.
     */
    private UserInfo vo;
    /**
     * Author name and head image as sent in a report or appeal detail.
     */
    private String pushNickName;
    private String pushHeadImage;
    /**
     * 1 liked by the current user, 2 not liked.
     */
    private int isLike;
    private int likeNumber;
    private int commentNumber;
    private int readNum;
    private int rewards;
    private int shareNum;
    private boolean collect;
    private boolean delTag;
    private boolean top;
    private boolean whetherElite;
    /**
     * The current user has joined the post's community.
     */
    private boolean attentionSection;
    private String shareUrl;
    /**
     * "Topic" for an entry that stands for a collection (sourceId is its link).
     */
    private String source;
    private String sourceId;
    private String delCause;
    private String userNickName;
    private String informContent;
    private String appealReason;
    /**
     * What the current user may do with the post.
     */
    private UserLimitResult moderatorAuth;
    /**
     * The author's role in the community.
     */
    private UserLimitResult pushUserModeratorAuth;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getPostsType() {
        return postsType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Integer getContentType() {
        return contentType;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public List<String> getPertainSectionLabel() {
        return pertainSectionLabel;
    }

    public List<Community> getSectionDetailVOS() {
        return sectionDetailVOS;
    }

    public String getAdditionSectionId() {
        return additionSectionId;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getPushTime() {
        return pushTime;
    }

    public UserInfo getVo() {
        return vo;
    }

    public String getPushNickName() {
        return pushNickName;
    }

    public String getPushHeadImage() {
        return pushHeadImage;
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

    public int getCommentNumber() {
        return commentNumber;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getRewards() {
        return rewards;
    }

    public void setRewards(int rewards) {
        this.rewards = rewards;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isDelTag() {
        return delTag;
    }

    public void setDelTag(boolean delTag) {
        this.delTag = delTag;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isWhetherElite() {
        return whetherElite;
    }

    public void setWhetherElite(boolean whetherElite) {
        this.whetherElite = whetherElite;
    }

    public boolean isAttentionSection() {
        return attentionSection;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getDelCause() {
        return delCause;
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

    public UserLimitResult getModeratorAuth() {
        return moderatorAuth;
    }

    public UserLimitResult getPushUserModeratorAuth() {
        return pushUserModeratorAuth;
    }

    /**
     * A community the post belongs to.
     */
    public static class Community implements Serializable {
        private int id;
        private String sectionName;

        public int getId() {
            return id;
        }

        public String getSectionName() {
            return sectionName;
        }
    }
}
