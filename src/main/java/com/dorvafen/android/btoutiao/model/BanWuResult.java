/*
 * Plain holder for three lists of UserInfo, under bigModerator, smallModerator and medalUser.
 */
package com.dorvafen.android.btoutiao.model;

import java.util.List;

public class BanWuResult {
    private List<UserInfo> bigModerator;
    private List<UserInfo> smallModerator;
    private List<UserInfo> medalUser;


    /**
     * The setters keep the given list reference as is, without copying. A list that is never set
     * is returned as null.
     */
    public List<UserInfo> getBigModerator() {
        return bigModerator;
    }

    public void setBigModerator(List<UserInfo> bigModerator) {
        this.bigModerator = bigModerator;
    }

    public List<UserInfo> getSmallModerator() {
        return smallModerator;
    }

    public void setSmallModerator(List<UserInfo> smallModerator) {
        this.smallModerator = smallModerator;
    }

    public List<UserInfo> getMedalUser() {
        return medalUser;
    }

    public void setMedalUser(List<UserInfo> medalUser) {
        this.medalUser = medalUser;
    }
}
