/*
 * Holds two UserInfo lists, moderators and medalUsers. Each is null until set, and its getter
 * returns the stored list itself rather than a copy.
 */
package com.dorvafen.android.btoutiao.model;

import java.util.List;

public class DaShenResult {
    private List<UserInfo> moderators;
    private List<UserInfo> medalUsers;

    public List<UserInfo> getModerators() {
        return moderators;
    }

    public void setModerators(List<UserInfo> moderators) {
        this.moderators = moderators;
    }

    public List<UserInfo> getMedalUsers() {
        return medalUsers;
    }

    public void setMedalUsers(List<UserInfo> medalUsers) {
        this.medalUsers = medalUsers;
    }
}
