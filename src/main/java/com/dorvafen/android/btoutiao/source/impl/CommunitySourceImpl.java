/*
 * Implements CommunitySource by turning each interface method into one apiService call and passing
 * the resulting retrofit Call, with the caller's HttpCallBack, to the doRequestData inherited from
 * RequestSource. No method inspects or alters its arguments, and the class keeps no state of its
 * own. The generic type of each Call states what the response is converted to: HttpResultList for
 * paged lists, List for unpaged ones, and HttpResult<String> for calls such as joinCommunity and
 * quitCmy. Several interface names differ from the apiService method they reach, so trace by the
 * call rather than the name.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.model.BanWuResult;
import com.dorvafen.android.btoutiao.model.CmyBigClassResult;
import com.dorvafen.android.btoutiao.model.CmyRecommendResult;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.btoutiao.model.DaShenResult;
import com.dorvafen.android.btoutiao.model.EliteResult;
import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.KaoHeResult;
import com.dorvafen.android.btoutiao.model.LikeResult;
import com.dorvafen.android.btoutiao.model.MyCommunityResult;
import com.dorvafen.android.btoutiao.model.XiaoBanZhuLogResult;
import com.dorvafen.android.btoutiao.source.CommunitySource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

public class CommunitySourceImpl extends RequestSource implements CommunitySource {
    @Override
    public void followList(HttpCallBack httpCallBack, String userId, String pageNo, String pageSize) {
        // followList reaches apiService.communityList and scopes it to the given userId.
        Call<HttpResult<HttpResultList<CommunityResult>>> call = apiService.communityList(userId, pageNo, pageSize);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void personalCmy(HttpCallBack httpCallBack, String id) {
        // Returns a List<MyCommunityResult> for the given id, whereas myCommunity takes no id and
        // expects a single MyCommunityResult.
        Call<HttpResult<List<MyCommunityResult>>> call = apiService.personalCmy(id);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void searchCmyList(HttpCallBack httpCallBack, String key, String pageNo, String pageSize) {
        Call<HttpResult<HttpResultList<CommunityResult>>> call = apiService.searchCmyList(key, pageNo, pageSize);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void recommendList(HttpCallBack httpCallBack, String pageNo, String pageSize) {
        // recommendList is the paged form and reaches cmyRecommendList; cmyRecommend below takes
        // an int limit and expects a single CmyRecommendResult instead.
        Call<HttpResult<HttpResultList<CommunityResult>>> call = apiService.cmyRecommendList(pageNo, pageSize);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void joinCommunity(HttpCallBack httpCallBack, String id) {
        Call<HttpResult<String>> call = apiService.joinCmy(id);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void cmyClassify(HttpCallBack httpCallBack) {
        Call<HttpResult<List<CmyBigClassResult>>> call = apiService.cmyClassify();
        doRequestData(httpCallBack, call);
    }

    @Override
    public void classifyCmyList(HttpCallBack httpCallBack, String id) {
        // Takes only an id and returns a plain List with no paging, unlike searchCmyList and
        // recommendList.
        Call<HttpResult<List<CommunityResult>>> call = apiService.classifyCmyList(id);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void goodCmyList(HttpCallBack httpCallBack) {
        Call<HttpResult<List<CommunityResult>>> call = apiService.goodCmyList();
        doRequestData(httpCallBack, call);
    }

    @Override
    public void communityDetail(HttpCallBack httpCallBack, String id) {
        Call<HttpResult<CommunityResult>> call = apiService.communityDetail(id);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void cmyRecommend(HttpCallBack httpCallBack, int limit) {
        Call<HttpResult<CmyRecommendResult>> call = apiService.cmyRecommend(limit);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void cmyEliteList(HttpCallBack httpCallBack, int pageNum, int pageSize) {
        // Paging here is int, while the other paged calls in this class pass Strings.
        Call<HttpResult<HttpResultList<EliteResult>>> call = apiService.eliteList(pageNum, pageSize);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void updateCmyInfo(HttpCallBack httpCallBack, String id, String sectionName, String sectionIntro, MultipartBody multipartBody) {
        // This variant sends a new image as a multipart body; updateCmyInfoNoPic sends sectionIcon
        // as a String in its place, so the caller picks one of the two.
        Call<HttpResult<String>> call = apiService.updateCmyInfo(id, sectionName, sectionIntro, multipartBody);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void updateCmyInfoNoPic(HttpCallBack httpCallBack, String id, String sectionName, String sectionIntro, String sectionIcon) {
        Call<HttpResult<String>> call = apiService.updateCmyInfoNoPic(id, sectionName, sectionIntro,
                sectionIcon);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void manageCmyList(HttpCallBack httpCallBack) {
        Call<HttpResult<List<CommunityResult>>> call = apiService.manageCmyList();
        doRequestData(httpCallBack, call);
    }

    @Override
    public void createCommunity(HttpCallBack httpCallBack, String classifyId, String sectionName,
                                String applyExplain, MultipartBody multipartBody) {
        // The apiService method is spelled creatCommunity, without the e, which matters when
        // searching for it.
        Call<HttpResult<String>> call = apiService.creatCommunity(classifyId, sectionName, applyExplain, multipartBody);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void banWuTeam(HttpCallBack httpCallBack, String sectionId) {
        Call<HttpResult<BanWuResult>> call = apiService.banWuTeam(sectionId);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void recallSmall(HttpCallBack httpCallBack, String sectionId, String userId) {
        Call<HttpResult<String>> call = apiService.recallSmall(sectionId, userId);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void xiaoBanZhuLog(HttpCallBack httpCallBack, String sectionId, String userId, String beginTime, String pageNum, String pageSize, String type) {
        // Six String arguments forwarded in this exact order; a swap such as pageNum and pageSize
        // compiles silently.
        Call<HttpResult<XiaoBanZhuLogResult>> call = apiService.xiaoBanZhuLog(sectionId, userId,
                beginTime, pageNum, pageSize, type);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void bigGod(HttpCallBack httpCallBack, String sectionId) {
        Call<HttpResult<DaShenResult>> call = apiService.bigGod(sectionId);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void addJob(HttpCallBack httpCallBack, String sectionId, String applyType, String applicationReason) {
        Call<HttpResult<String>> call = apiService.addJob(sectionId, applyType, applicationReason);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void ciZhi(HttpCallBack httpCallBack, String sectionId) {
        Call<HttpResult<String>> call = apiService.ciZhi(sectionId);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void kaoHe(HttpCallBack httpCallBack, String sectionId) {
        Call<HttpResult<KaoHeResult>> call = apiService.kaoHe(sectionId);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void cmySign(HttpCallBack httpCallBack, String sectionId) {
        Call<HttpResult<String>> call = apiService.cmySign(sectionId);
        doRequestData(httpCallBack, call);

    }

    @Override
    public void quitCmy(HttpCallBack httpCallBack, String sectionId) {
        Call<HttpResult<String>> call = apiService.quitCmy(sectionId);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void myCommunity(HttpCallBack httpCallBack) {
        Call<HttpResult<MyCommunityResult>> call = apiService.myCommunity();
        doRequestData(httpCallBack, call);
    }

    @Override
    public void cmyLikeList(HttpCallBack httpCallBack, String pageNum, String pageSize, String sectionId) {
        // sectionId comes last here, after paging, whereas most methods in this class take
        // sectionId first.
        Call<HttpResult<HttpResultList<LikeResult>>> call = apiService.cmyLikeList(pageNum, pageSize, sectionId);
        doRequestData(httpCallBack, call);
    }
}
