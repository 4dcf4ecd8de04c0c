/*
 * Pairs a list of TieZiResult items with one OkamiHotListTop object and a collected flag, all
 * through plain accessors.
 */
package com.dorvafen.android.btoutiao.model;

import java.util.List;

public class OkamiHotListResult {


    private List<TieZiResult> list;
    private OkamiHotListTop collectionTopicPostVO;
    /**
     * collected defaults to false, so an absent value and an explicit false look the same to
     * callers.
     */
    private boolean collected;

    public List<TieZiResult> getList() {
        return list;
    }

    public void setList(List<TieZiResult> list) {
        this.list = list;
    }

    public OkamiHotListTop getCollectionTopicPostVO() {
        return collectionTopicPostVO;
    }

    public void setCollectionTopicPostVO(OkamiHotListTop collectionTopicPostVO) {
        this.collectionTopicPostVO = collectionTopicPostVO;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
