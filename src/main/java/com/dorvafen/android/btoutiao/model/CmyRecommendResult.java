/*
 * Result of the community recommendation screen: a list of CommunityResult under communityHighList
 * and a list of CmyBigClassResult under bigClassifyList.
 */
package com.dorvafen.android.btoutiao.model;

import java.util.List;

/**
 * <p>
 *   社区 结果  包括推荐社区 分类 社区
 */
public class CmyRecommendResult {
   private List<CommunityResult> communityHighList;
    private List<CmyBigClassResult> bigClassifyList;

    /**
     * The accessors only store and return the list references, and a list that is never set stays
     * null.
     */
    public List<CommunityResult> getCommunityHighList() {
        return communityHighList;
    }

    public void setCommunityHighList(List<CommunityResult> communityHighList) {
        this.communityHighList = communityHighList;
    }

    public List<CmyBigClassResult> getBigClassifyList() {
        return bigClassifyList;
    }

    public void setBigClassifyList(List<CmyBigClassResult> bigClassifyList) {
        this.bigClassifyList = bigClassifyList;
    }
}
