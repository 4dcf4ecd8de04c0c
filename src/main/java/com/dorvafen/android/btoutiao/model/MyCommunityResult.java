/*
 * Describes one classification with an id, name and icon, plus four lists of CommunityResult. Each
 * list getter returns the stored list itself, not a copy.
 */
package com.dorvafen.android.btoutiao.model;

import java.util.List;

public class MyCommunityResult {
    private int id;
    private String classifyName;
    private String classifyIcon;
    /**
     * All four lists share one element type, so which list an item sits in is the only thing that
     * sets it apart here.
     */
    private List<CommunityResult> sectionlist;
    private List<CommunityResult> bigModeratorsList;
    private List<CommunityResult> smallModeratorsList;
    private List<CommunityResult> commonUserList;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyIcon() {
        return classifyIcon;
    }

    public void setClassifyIcon(String classifyIcon) {
        this.classifyIcon = classifyIcon;
    }

    public List<CommunityResult> getSectionlist() {
        // Because the field is returned directly, a caller that adds to or clears this list
        // changes the list held here. The other list getters work the same way.
        return sectionlist;
    }

    public void setSectionlist(List<CommunityResult> sectionlist) {
        this.sectionlist = sectionlist;
    }

    public List<CommunityResult> getBigModeratorsList() {
        return bigModeratorsList;
    }

    public void setBigModeratorsList(List<CommunityResult> bigModeratorsList) {
        this.bigModeratorsList = bigModeratorsList;
    }

    public List<CommunityResult> getSmallModeratorsList() {
        return smallModeratorsList;
    }

    public void setSmallModeratorsList(List<CommunityResult> smallModeratorsList) {
        this.smallModeratorsList = smallModeratorsList;
    }

    public List<CommunityResult> getCommonUserList() {
        return commonUserList;
    }

    public void setCommonUserList(List<CommunityResult> commonUserList) {
        this.commonUserList = commonUserList;
    }
}
