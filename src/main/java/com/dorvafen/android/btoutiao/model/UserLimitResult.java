/*
 * Records an authType, eight allow flags and an updateTime for a userId and section. Access is
 * through plain getters and setters, and no logic links the flags.
 */
package com.dorvafen.android.btoutiao.model;

public class UserLimitResult {
    private int userId;
    private int section;
    /**
     * authType is an Integer, so null means no value was set and differs from 0. Unboxing it into
     * an int while it is null throws a NullPointerException.
     */
    private Integer authType;
    /**
     * Each allow flag is a primitive boolean that starts false, so a missing value reads as not
     * allowed. Code that tests a permission gets false by default rather than an error.
     */
    private boolean allowPushPostsToTop;
    /**
     * Nothing here enforces relations between the flags, so any combination can be set. No isAllow
     * method consults authType.
     */
    private boolean allowAppointModerator;
    private boolean allowDeletePosts;
    private boolean allowBannedMember;
    private boolean allowSetExcellentPosts;
    private boolean allowPushNews;
    private boolean allowApplyResign;
    private boolean allowMoveMemberForBlack;
    /**
     * updateTime is a long that defaults to 0. The class never compares it with anything, so
     * deciding whether the flags are current is left to callers.
     */
    private long updateTime;


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public Integer getAuthType() {
        return authType;
    }

    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public boolean isAllowPushPostsToTop() {
        return allowPushPostsToTop;
    }

    public void setAllowPushPostsToTop(boolean allowPushPostsToTop) {
        this.allowPushPostsToTop = allowPushPostsToTop;
    }

    public boolean isAllowAppointModerator() {
        return allowAppointModerator;
    }

    public void setAllowAppointModerator(boolean allowAppointModerator) {
        this.allowAppointModerator = allowAppointModerator;
    }

    public boolean isAllowDeletePosts() {
        return allowDeletePosts;
    }

    public void setAllowDeletePosts(boolean allowDeletePosts) {
        this.allowDeletePosts = allowDeletePosts;
    }

    public boolean isAllowBannedMember() {
        return allowBannedMember;
    }

    public void setAllowBannedMember(boolean allowBannedMember) {
        this.allowBannedMember = allowBannedMember;
    }

    public boolean isAllowSetExcellentPosts() {
        return allowSetExcellentPosts;
    }

    public void setAllowSetExcellentPosts(boolean allowSetExcellentPosts) {
        this.allowSetExcellentPosts = allowSetExcellentPosts;
    }

    public boolean isAllowPushNews() {
        return allowPushNews;
    }

    public void setAllowPushNews(boolean allowPushNews) {
        this.allowPushNews = allowPushNews;
    }

    public boolean isAllowApplyResign() {
        return allowApplyResign;
    }

    public void setAllowApplyResign(boolean allowApplyResign) {
        this.allowApplyResign = allowApplyResign;
    }

    public boolean isAllowMoveMemberForBlack() {
        return allowMoveMemberForBlack;
    }

    public void setAllowMoveMemberForBlack(boolean allowMoveMemberForBlack) {
        this.allowMoveMemberForBlack = allowMoveMemberForBlack;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
