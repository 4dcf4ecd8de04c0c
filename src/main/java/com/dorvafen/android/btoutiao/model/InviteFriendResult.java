/*
 * Holds invite details and totals: image and invite links, today's and total invite counts, coin
 * and experience earned, the coin's name and a regulation text. It is a plain bean with no logic,
 * and although the getters and setters are not ordered by field, each one maps to its matching
 * field.
 */
package com.dorvafen.android.btoutiao.model;

import java.math.BigDecimal;

public class InviteFriendResult {

    private String imageUrl;
    /**
     * userId is a String here, while other models in this package keep user ids as int, so values
     * from the two need conversion before comparing.
     */
    private String userId;
    private String inviteUrl;
    private int todayInviteCount;
    /**
     * totalEarnCoin is a BigDecimal and null until set, while totalEarnExp is an int that reads 0
     * when unset.
     */
    private BigDecimal totalEarnCoin;
    private int totalEarnExp;
    private int totalInviteCount;
    private String coinName;
    private String regulation;

    public String getRegulation() {
        return regulation;
    }

    public void setRegulation(String regulation) {
        this.regulation = regulation;
    }

    public int getTodayInviteCount() {
        return todayInviteCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setTodayInviteCount(int todayInviteCount) {
        this.todayInviteCount = todayInviteCount;
    }

    public BigDecimal getTotalEarnCoin() {
        return totalEarnCoin;
    }

    public void setTotalEarnCoin(BigDecimal totalEarnCoin) {
        this.totalEarnCoin = totalEarnCoin;
    }

    public int getTotalEarnExp() {
        return totalEarnExp;
    }

    public void setTotalEarnExp(int totalEarnExp) {
        this.totalEarnExp = totalEarnExp;
    }

    public int getTotalInviteCount() {
        return totalInviteCount;
    }

    public void setTotalInviteCount(int totalInviteCount) {
        this.totalInviteCount = totalInviteCount;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }
}
