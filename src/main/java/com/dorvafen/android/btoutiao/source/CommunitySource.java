/*
 * Source contract for community requests, each reporting through the HttpCallBack passed as its
 * first argument. Paging comes in two styles: cmyEliteList takes int page and rows and
 * cmyRecommend an int page, while the search, recommend, like, follow and log lists take String
 * pageNo and pageSize. Creating a community and updating it with a new picture send the image as a
 * MultipartBody. updateCmyInfoNoPic covers an update that keeps the old picture. Most
 * per-community calls are keyed by a String cmyId.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

import okhttp3.MultipartBody;

public interface CommunitySource {

    /**
     * 精华
     * @param httpCallBack
     * @param page
     * @param rows
     */
    void cmyEliteList(HttpCallBack httpCallBack, int page, int rows);

    /**
     * 优质社群
     * @param httpCallBack
     */
    void goodCmyList(HttpCallBack httpCallBack);

    /**
     * 社群分类
     * @param httpCallBack
     */
    void cmyClassify(HttpCallBack httpCallBack);

    /**
     * 根据分类查找
     * @param httpCallBack
     * @param classifyId
     */
    void classifyCmyList(HttpCallBack httpCallBack, String classifyId);

    /**
     * 社群推荐
     * @param httpCallBack
     * @param page
     */
    void cmyRecommend(HttpCallBack httpCallBack, int page);

    /**
     * 搜索社群
     * @param httpCallBack
     * @param keyword
     * @param pageNo
     * @param pageSize
     */
    void searchCmyList(HttpCallBack httpCallBack, String keyword, String pageNo, String pageSize);

    /**
     * 推荐社群
     * @param httpCallBack
     */
    void recommendList(HttpCallBack httpCallBack, String pageNo, String pageSize);

    void manageCmyList(HttpCallBack httpCallBack);

    /**
     * Sends the creator's userId, name and intro together with the picture in one multipart
     * request.
     */
    void createCommunity(HttpCallBack httpCallBack, String userId, String name, String intro,  MultipartBody filePart);

    void myCommunity(HttpCallBack httpCallBack);

    void communityDetail(HttpCallBack httpCallBack, String cmyId);

    /**
     * Paged by String pageNo and pageSize, unlike the int paging of the elite list.
     */
    void cmyLikeList(HttpCallBack httpCallBack, String cmyId, String pageNo, String pageSize);

    void joinCommunity(HttpCallBack httpCallBack, String cmyId);

    /**
     * Keyed by another user's id instead of a community id.
     */
    void personalCmy(HttpCallBack httpCallBack, String otherUserId);

    /**
     * Needs both the community id and the target userId.
     */
    void recallSmall(HttpCallBack httpCallBack, String cmyId, String userId);

    void quitCmy(HttpCallBack httpCallBack, String cmyId);

    void followList(HttpCallBack httpCallBack, String cmyId, String pageNo, String pageSize);

    void cmySign(HttpCallBack httpCallBack, String cmyId);

    void kaoHe(HttpCallBack httpCallBack, String cmyId);

    void ciZhi(HttpCallBack httpCallBack, String cmyId);

    void banWuTeam(HttpCallBack httpCallBack, String cmyId);

    void bigGod(HttpCallBack httpCallBack, String cmyId);

    /**
     * Targets one member, by smallId, within the community given by cmyId, and sets its job
     * string.
     */
    void addJob(HttpCallBack httpCallBack, String cmyId, String smallId, String job);

    /**
     * Picture variant; unlike the no-picture variant it takes no userId.
     */
    void updateCmyInfo(HttpCallBack httpCallBack, String cmyId, String name, String intro, MultipartBody filePart);

    /**
     * Used when no new image is sent; it adds userId, which the picture variant does not take.
     */
    void updateCmyInfoNoPic(HttpCallBack httpCallBack, String userId, String cmyId, String name, String intro);

    /**
     * Takes small, status and money as strings beside the community id and the paging pair.
     */
    void xiaoBanZhuLog(HttpCallBack httpCallBack, String cmyId, String small, String status, String money, String pageNo, String pageSize);
}
