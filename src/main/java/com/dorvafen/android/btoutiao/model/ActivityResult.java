package com.dorvafen.android.btoutiao.model;

import com.dorvafen.android.btoutiao.dbflow.AppDataBase;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A pop-up activity (advert) from the activitys/activity calls. It is also the DBFlow row of
 * ActivityResult_Table, which reads and writes every field below through these accessors.
 */
@Table(database = AppDataBase.class)
public class ActivityResult extends BaseModel {
    /**
     * Text primary key of the table.
     */
    @PrimaryKey
    private String id;
    private String activityName;
    /**
     * What a tap opens (ActivityDialog): 1 post whose id is link, 2 web page,
     * 3 collection page, 5 in-app screen named by link, 6 web page with the user id appended.
     */
    private int linkType;
    private String link;
    private String linkVice;
    private int openStatus;
    private String activityImage;
    private int popType;
    /**
     * Comma separated times of day, each "HH:mm:ss"; empty means a single pop-up
     * at beginTime.
     */
    private String popTimes;
    /**
     * Epoch milliseconds, like endTime, createTime and updateTime.
     */
    private long beginTime;
    /**
     * 1 when endTime applies, 0 when the activity never ends.
     */
    private int endTimeSetStatus;
    private long endTime;
    private long createTime;
    private long updateTime;
    private int delTag;
    /**
     * Local flag kept in the table only: true once the pop-up has been shown.
     * The server never sends it, so a fresh copy reads false.
     */
    private boolean dialogShow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkVice() {
        return linkVice;
    }

    public void setLinkVice(String linkVice) {
        this.linkVice = linkVice;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public int getPopType() {
        return popType;
    }

    public void setPopType(int popType) {
        this.popType = popType;
    }

    public String getPopTimes() {
        return popTimes;
    }

    public void setPopTimes(String popTimes) {
        this.popTimes = popTimes;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTimeSetStatus() {
        return endTimeSetStatus;
    }

    public void setEndTimeSetStatus(int endTimeSetStatus) {
        this.endTimeSetStatus = endTimeSetStatus;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getDelTag() {
        return delTag;
    }

    public void setDelTag(int delTag) {
        this.delTag = delTag;
    }

    public boolean isDialogShow() {
        return dialogShow;
    }

    public void setDialogShow(boolean dialogShow) {
        this.dialogShow = dialogShow;
    }
}
