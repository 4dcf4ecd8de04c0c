/*
 * Groups medals into three lists of MedalBean, each exposed both as a public field and through a
 * getter and setter.
 */
package com.dorvafen.android.btoutiao.model;

import java.util.List;

public class MedalResult {
    /**
     * Because the fields are public, code can replace a list without the setter, and any list
     * never assigned stays null.
     */
    public List<MedalBean> achieveMedals;
    public List<MedalBean> communityMedals;
    public List<MedalBean> officeMedals;

    public List<MedalBean> getAchieveMedals() {
        return achieveMedals;
    }

    public void setAchieveMedals(List<MedalBean> achieveMedals) {
        this.achieveMedals = achieveMedals;
    }

    public List<MedalBean> getCommunityMedals() {
        return communityMedals;
    }

    public void setCommunityMedals(List<MedalBean> communityMedals) {
        this.communityMedals = communityMedals;
    }

    public List<MedalBean> getOfficeMedals() {
        return officeMedals;
    }

    public void setOfficeMedals(List<MedalBean> officeMedals) {
        this.officeMedals = officeMedals;
    }
}
