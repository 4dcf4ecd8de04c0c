package com.dorvafen.android.btoutiao.model;

/**
 * A small moderator's record in a community (xiaoBanZhuLog).
 */
public class XiaoBanZhuLogResult {
    /**
     * Post count shown with comments in the tie_zi_and_comment text.
     */
    private int topics;
    private int comments;
    private XiaoBanZhuList disposeData;

    public int getTopics() {
        return topics;
    }

    public int getComments() {
        return comments;
    }

    public XiaoBanZhuList getDisposeData() {
        return disposeData;
    }
}
