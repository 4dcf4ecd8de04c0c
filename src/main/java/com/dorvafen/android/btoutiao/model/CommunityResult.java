/*
 * Describes one community section as a Gson-mapped bean with a plain getter and setter per field
 * and no logic. It mixes section data (name, intro, icon, counts) with sign-in, join, identity and
 * medal fields. id is filled from either an id or a sectionId key, so payloads using either key
 * land in the same field.
 */
package com.dorvafen.android.btoutiao.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityResult {
    @SerializedName(value = "id", alternate = {"sectionId"})
    private int id;
    private String sectionName;
    private String sectionIntro;
    private String sectionIcon;
    private int count;
    /**
     * This is a boxed Integer, unlike the int counters, so an absent value stays null. Callers
     * comparing it to an int must null-check first or unboxing throws NullPointerException.
     */
    private Integer sectionIdentity;//社区身份
    private int joinCount;//参与人数
    private String nickName;
    private String headImage ;
    private int readCount;
    /**
     * The field isChecked is exposed as isChecked()/setChecked(), so bean-property tools see
     * checked while field-based mapping uses isChecked.
     */
    private boolean isChecked;
    private boolean showLine;
    private int topicCount;
    /**
     * joined is a boxed Boolean and getJoined returns it unchanged, so it has three states: true,
     * false, and null when never set.
     */
    private Boolean joined;
    /**
     * todaySign and continueSignDay are stored separately, and nothing here keeps the day count in
     * step with the flag.
     */
    private boolean todaySign;
    private int continueSignDay;
    private int certificationLevel;//认证等级

    /**
     * medalList is null until set, and the getter returns the stored list itself rather than a
     * copy, so changes a caller makes to it show up in this object.
     */
    private List<MedalBean> medalList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionIntro() {
        return sectionIntro;
    }

    public void setSectionIntro(String sectionIntro) {
        this.sectionIntro = sectionIntro;
    }

    public String getSectionIcon() {
        return sectionIcon;
    }

    public void setSectionIcon(String sectionIcon) {
        this.sectionIcon = sectionIcon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Integer getSectionIdentity() {
        return sectionIdentity;
    }

    public void setSectionIdentity(Integer sectionIdentity) {
        this.sectionIdentity = sectionIdentity;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public Boolean getJoined() {
        return joined;
    }

    public void setJoined(Boolean joined) {
        this.joined = joined;
    }

    public boolean isTodaySign() {
        return todaySign;
    }

    public void setTodaySign(boolean todaySign) {
        this.todaySign = todaySign;
    }

    public List<MedalBean> getMedalList() {
        return medalList;
    }

    public void setMedalList(List<MedalBean> medalList) {
        this.medalList = medalList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getContinueSignDay() {
        return continueSignDay;
    }

    public void setContinueSignDay(int continueSignDay) {
        this.continueSignDay = continueSignDay;
    }

    public int getCertificationLevel() {
        return certificationLevel;
    }

    public void setCertificationLevel(int certificationLevel) {
        this.certificationLevel = certificationLevel;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }
}
