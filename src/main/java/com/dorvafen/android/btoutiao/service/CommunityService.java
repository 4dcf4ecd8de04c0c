/*
 * Gives screens one entry point for community requests, such as feeds, classification, detail,
 * editing, creation, moderator teams, sign-in, quitting and likes. Each public request method
 * builds an anonymous HttpCallBack and hands it to the shared communitySourceImpl together with
 * its arguments. The HttpCallBack hooks then forward to a listener field set earlier through the
 * matching setter. Each kind of request has its own listener field, so a screen must register its
 * listener before the response arrives. Every hook checks that field for null when it fires, so an
 * unset listener silently drops the result.
 */
package com.dorvafen.android.btoutiao.service;

import com.dorvafen.android.btoutiao.model.BanWuResult;
import com.dorvafen.android.btoutiao.model.CmyBigClassResult;
import com.dorvafen.android.btoutiao.model.CmyRecommendResult;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.btoutiao.model.DaShenResult;
import com.dorvafen.android.btoutiao.model.EliteResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.KaoHeResult;
import com.dorvafen.android.btoutiao.model.LikeResult;
import com.dorvafen.android.btoutiao.model.MyCommunityResult;
import com.dorvafen.android.btoutiao.model.XiaoBanZhuLogResult;
import com.dorvafen.android.btoutiao.source.ServiceCallback;
import com.dorvafen.android.btoutiao.source.impl.CommunitySourceImpl;
import com.dorvafen.android.btoutiao.utils.URLEncodedUtil;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * One instance carries one listener per kind of request, so two screens sharing an instance
 * overwrite each other's listener for the same kind. The listener is read when each hook fires,
 * not when the request starts, so swapping or clearing it mid-request redirects or drops that
 * response.
 */
public class CommunityService {
    /**
     * Created once per service and reused by every request method, so all requests from one
     * service instance go through the same source object.
     */
    public CommunitySourceImpl communitySourceImpl = new CommunitySourceImpl();
    /**
     * Receives results from getFollowCmyList; both branches of that method report here, whichever
     * source call they make.
     */
    public OnCmyListCallback onCmyListCallback;

    public void setOnCmyListCallback(OnCmyListCallback onCmyListCallback) {
        this.onCmyListCallback = onCmyListCallback;
    }

    /**
     * Picks the source call from commentType alone, and each branch uses only some of the
     * arguments. With commentType 1 the followed list is fetched by userId and pageTypeTitle is
     * ignored. Any other value, such as 0 or 2, runs a search by pageTypeTitle, and userId is
     * ignored. The paging strings pass through unchanged in both branches.
     */
    public void getFollowCmyList(int commentType, String pageTypeTitle, String userId, String pageNo, String pageSize) {
        // The same callback object serves both branches, so the listener cannot tell from the call
        // which list was requested. It gets the message and the paged result unchanged.
        HttpCallBack<HttpResultList<CommunityResult>> httpCallBack = new HttpCallBack<HttpResultList<CommunityResult>>() {
            @Override
            protected void onStart() {
                if (onCmyListCallback != null) {
                    onCmyListCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<CommunityResult> data) {
                if (onCmyListCallback != null) {
                    onCmyListCallback.onCmyListSuccess(msg, data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onCmyListCallback != null) {
                    onCmyListCallback.complete();
                }
            }
        };
        // Only the exact value 1 selects the followed list; every other int, including negatives,
        // falls to the search branch.
        if (commentType == 1) {
            communitySourceImpl.followList(httpCallBack, userId, pageNo, pageSize);
        } else {
            communitySourceImpl.searchCmyList(httpCallBack, pageTypeTitle, pageNo, pageSize);
        }
    }

    /**
     * Receives results from personalCmy only.
     */
    public OnPersonalCommunityCallback onPersonalCommunityCallback;

    public void setOnPersonalCommunityCallback(OnPersonalCommunityCallback onPersonalCommunityCallback) {
        this.onPersonalCommunityCallback = onPersonalCommunityCallback;
    }

    /**
     * Asks the source for one user's communities. On success only the list reaches the listener,
     * and the server message is dropped.
     */
    public void personalCmy(String userId) {
        HttpCallBack<List<MyCommunityResult>> httpCallBack = new HttpCallBack<List<MyCommunityResult>>() {
            @Override
            protected void onStart() {
                if (onPersonalCommunityCallback != null) {
                    onPersonalCommunityCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, List<MyCommunityResult> data) {
                if (onPersonalCommunityCallback != null) {
                    // The msg argument is not forwarded, so this listener never sees the server
                    // message on success.
                    onPersonalCommunityCallback.onPersonalCommunitySuccess(data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onPersonalCommunityCallback != null) {
                    onPersonalCommunityCallback.complete();
                }
            }
        };
        communitySourceImpl.personalCmy(httpCallBack, userId);
    }

    /**
     * Its success hook receives only the list. The loading and complete hooks come from
     * ServiceCallback, since this file calls them on every listener.
     */
    public interface OnPersonalCommunityCallback extends ServiceCallback {
        void onPersonalCommunitySuccess(List<MyCommunityResult> data);
    }

    /**
     * Receives results from recommendCmyList.
     */
    public OnRecommendCmyCallback onRecommendCmyCallback;

    public void setOnRecommendCmyCallback(OnRecommendCmyCallback onRecommendCmyCallback) {
        this.onRecommendCmyCallback = onRecommendCmyCallback;
    }

    /**
     * Requests a page of recommended communities. The page number and size strings go to the
     * source unchanged, and the listener gets both the message and the paged result.
     */
    public void recommendCmyList(String pageNo, String pageSize) {
        HttpCallBack<HttpResultList<CommunityResult>> httpCallBack = new HttpCallBack<HttpResultList<CommunityResult>>() {
            @Override
            protected void onStart() {
                if (onRecommendCmyCallback != null) {
                    onRecommendCmyCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<CommunityResult> data) {
                if (onRecommendCmyCallback != null) {
                    onRecommendCmyCallback.onRecommendCmySuccess(msg, data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onRecommendCmyCallback != null) {
                    onRecommendCmyCallback.complete();
                }
            }
        };
        communitySourceImpl.recommendList(httpCallBack, pageNo, pageSize);
    }

    /**
     * Receives the outcome of joinCmy.
     */
    public OnJoinCmyCallback onJoinCmyCallback;

    public void setOnJoinCmyCallback(OnJoinCmyCallback onJoinCmyCallback) {
        this.onJoinCmyCallback = onJoinCmyCallback;
    }

    /**
     * Sends a join request for one community id. The server's string data is discarded, and only
     * the message reaches the listener.
     */
    public void joinCmy(String cmyId) {
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onJoinCmyCallback != null) {
                    onJoinCmyCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, String data) {
                // The data string is ignored here; callers see success only through msg.
                if (onJoinCmyCallback != null) {
                    onJoinCmyCallback.onJoinCmySuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (onJoinCmyCallback != null) {
                    onJoinCmyCallback.complete();
                }
            }
        };
        communitySourceImpl.joinCommunity(httpCallBack, cmyId);
    }

    /**
     * Only msg is delivered on success, because joinCmy drops the data payload.
     */
    public interface OnJoinCmyCallback extends ServiceCallback {
        void onJoinCmySuccess(String msg);
    }

    /**
     * Shares the paged CommunityResult shape with OnCmyListCallback but is registered and fired on
     * its own, so a screen needs both to hear both feeds.
     */
    public interface OnRecommendCmyCallback extends ServiceCallback {
        void onRecommendCmySuccess(String msg, HttpResultList<CommunityResult> data);
    }

    /**
     * Fired by both the followed-list and search branches of getFollowCmyList.
     */
    public interface OnCmyListCallback extends ServiceCallback {
        void onCmyListSuccess(String msg, HttpResultList<CommunityResult> data);
    }

    /**
     * Receives the category list from cmyClassify.
     */
    public OnCmyClassifyCallback onCmyClassifyCallback;

    public void setOnCmyClassifyCallback(OnCmyClassifyCallback onCmyClassifyCallback) {
        this.onCmyClassifyCallback = onCmyClassifyCallback;
    }

    /**
     * Fetches the top-level community categories with no arguments. The list arrives as
     * CmyBigClassResult entries, together with the message.
     */
    public void cmyClassify() {
        HttpCallBack<List<CmyBigClassResult>> httpCallBack = new HttpCallBack<List<CmyBigClassResult>>() {
            @Override
            protected void onStart() {
                if (onCmyClassifyCallback != null) {
                    onCmyClassifyCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, List<CmyBigClassResult> data) {
                if (onCmyClassifyCallback != null) {
                    onCmyClassifyCallback.onCmyClassifySuccess(msg, data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onCmyClassifyCallback != null) {
                    onCmyClassifyCallback.complete();
                }
            }
        };
        communitySourceImpl.cmyClassify(httpCallBack);
    }

    public interface OnCmyClassifyCallback extends ServiceCallback {
        void onCmyClassifySuccess(String msg, List<CmyBigClassResult> data);
    }

    /**
     * Shared by classifyCmyList and goodCmyList. A listener registered here receives both results
     * through the same onClassifySuccess, with no marker of which request produced them.
     */
    public OnClassifyCallback onClassifyCallback;

    public void setOnClassifyCallback(OnClassifyCallback onClassifyCallback) {
        this.onClassifyCallback = onClassifyCallback;
    }

    /**
     * Fetches the communities of one category id. The result is a plain list rather than the paged
     * wrapper, so no paging arguments are sent.
     */
    public void classifyCmyList(String classifyId) {
        HttpCallBack<List<CommunityResult>> httpCallBack = new HttpCallBack<List<CommunityResult>>() {
            @Override
            protected void onStart() {
                if (onClassifyCallback != null) {
                    onClassifyCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, List<CommunityResult> data) {
                if (onClassifyCallback != null) {
                    onClassifyCallback.onClassifySuccess(msg, data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onClassifyCallback != null) {
                    onClassifyCallback.complete();
                }
            }
        };
        communitySourceImpl.classifyCmyList(httpCallBack, classifyId);
    }

    /**
     * Fetches the good-community list but reports through onClassifyCallback, the same listener as
     * classifyCmyList. If both requests run at once, the screen cannot tell the two result lists
     * apart.
     */
    public void goodCmyList() {
        HttpCallBack<List<CommunityResult>> httpCallBack = new HttpCallBack<List<CommunityResult>>() {
            @Override
            protected void onStart() {
                if (onClassifyCallback != null) {
                    onClassifyCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, List<CommunityResult> data) {
                if (onClassifyCallback != null) {
                    onClassifyCallback.onClassifySuccess(msg, data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onClassifyCallback != null) {
                    onClassifyCallback.complete();
                }
            }
        };
        communitySourceImpl.goodCmyList(httpCallBack);
    }

    /**
     * Serves two requests, classifyCmyList and goodCmyList, which both deliver a plain list of
     * CommunityResult.
     */
    public interface OnClassifyCallback extends ServiceCallback {
        void onClassifySuccess(String msg, List<CommunityResult> data);
    }

    /**
     * Receives the single-community result from communityDetail.
     */
    public OnCommunityDetailCallback onCommunityDetailCallback;

    public void setOnCommunityDetailCallback(OnCommunityDetailCallback onCommunityDetailCallback) {
        this.onCommunityDetailCallback = onCommunityDetailCallback;
    }

    /**
     * Loads one community by id. The listener gets a single CommunityResult and the message.
     */
    public void communityDetail(String communityId) {
        HttpCallBack<CommunityResult> httpCallBack = new HttpCallBack<CommunityResult>() {
            @Override
            protected void onStart() {
                if (onCommunityDetailCallback != null) {
                    onCommunityDetailCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, CommunityResult data) {
                if (onCommunityDetailCallback != null) {
                    onCommunityDetailCallback.onCommunityDetailSuccess(msg, data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onCommunityDetailCallback != null) {
                    onCommunityDetailCallback.complete();
                }
            }
        };
        communitySourceImpl.communityDetail(httpCallBack, communityId);
    }

    public interface OnCommunityDetailCallback extends ServiceCallback {
        void onCommunityDetailSuccess(String msg, CommunityResult data);
    }

    /**
     * Receives results from cmyRecommend.
     */
    public OnCmyRecommendCallback onCmyRecommendCallback;

    public void setOnCmyRecommendCallback(OnCmyRecommendCallback onCmyRecommendCallback) {
        this.onCmyRecommendCallback = onCmyRecommendCallback;
    }

    /**
     * Unlike most requests here, this callback has no onStart override, so the listener's loading
     * hook is never called for it. Only success and completion are forwarded, and success drops
     * the message.
     */
    public void cmyRecommend() {
        HttpCallBack<CmyRecommendResult> httpCallBack = new HttpCallBack<CmyRecommendResult>() {
            @Override
            protected void onSuccess(String msg, CmyRecommendResult data) {
                if (onCmyRecommendCallback != null) {
                    onCmyRecommendCallback.onCmyRecommendSuccess(data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onCmyRecommendCallback != null) {
                    onCmyRecommendCallback.complete();
                }
            }
        };
        // The page size is fixed at 3 and callers cannot change it. The value goes to the source
        // as an int, not a string.
        int pageSize = 3;
        communitySourceImpl.cmyRecommend(httpCallBack, pageSize);
    }

    /**
     * Success passes only the CmyRecommendResult; the message is not delivered.
     */
    public interface OnCmyRecommendCallback extends ServiceCallback {
        void onCmyRecommendSuccess(CmyRecommendResult data);
    }

    /**
     * Receives the paged elite list from eliteList.
     */
    public OnEliteCallback onEliteCallback;

    public void setOnEliteCallback(OnEliteCallback onEliteCallback) {
        this.onEliteCallback = onEliteCallback;
    }

    /**
     * Takes page number and size as ints, while most other paged calls here take strings, and
     * passes them to the source unchanged. For example, eliteList(1, 20) asks the source for page
     * 1 with 20 entries.
     */
    public void eliteList(int pageNo, int pageSize) {
        HttpCallBack<HttpResultList<EliteResult>> httpCallBack = new HttpCallBack<HttpResultList<EliteResult>>() {
            @Override
            protected void onStart() {
                if (onEliteCallback != null) {
                    onEliteCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<EliteResult> data) {
                if (onEliteCallback != null) {
                    onEliteCallback.onEliteSuccess(msg, data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onEliteCallback != null) {
                    onEliteCallback.complete();
                }
            }
        };
        communitySourceImpl.cmyEliteList(httpCallBack, pageNo, pageSize);
    }

    public interface OnEliteCallback extends ServiceCallback {
        void onEliteSuccess(String msg, HttpResultList<EliteResult> data);
    }

    /**
     * Shared by updateCmyInfo and updateCmyInfoNoPic, so one listener hears both ways of editing a
     * community.
     */
    public OnUpdateCmyInfoCallback onUpdateCmyInfoCallback;

    public void setOnUpdateCmyInfoCallback(OnUpdateCmyInfoCallback onUpdateCmyInfoCallback) {
        this.onUpdateCmyInfoCallback = onUpdateCmyInfoCallback;
    }

    /**
     * Edits a community together with a new picture in the multipart body. Only the name and intro
     * are URL-encoded through URLEncodedUtil before the call; cmyId and the multipart part go
     * through as given.
     */
    public void updateCmyInfo(String cmyId, String cmyName, String cmyIntro, MultipartBody part) {
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onUpdateCmyInfoCallback != null) {
                    onUpdateCmyInfoCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onUpdateCmyInfoCallback != null) {
                    onUpdateCmyInfoCallback.onUpdateCmyInfoSuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (onUpdateCmyInfoCallback != null) {
                    onUpdateCmyInfoCallback.complete();
                }
            }
        };
        // The name and intro are encoded here, so callers must pass them raw. Pre-encoded text
        // would be encoded a second time.
        communitySourceImpl.updateCmyInfo(httpCallBack, cmyId,
                URLEncodedUtil.URLEncoded(cmyName), URLEncodedUtil.URLEncoded(cmyIntro), part);
    }

    /**
     * Same edit as updateCmyInfo, but it takes an existing icon string instead of an upload. The
     * icon is not URL-encoded, while the name and intro are.
     */
    public void updateCmyInfoNoPic(String cmyId, String cmyName, String cmyIntro, String cmyIcon) {
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onUpdateCmyInfoCallback != null) {
                    onUpdateCmyInfoCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onUpdateCmyInfoCallback != null) {
                    onUpdateCmyInfoCallback.onUpdateCmyInfoSuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (onUpdateCmyInfoCallback != null) {
                    onUpdateCmyInfoCallback.complete();
                }
            }
        };
        // Same encoding rule as the picture variant: only the name and intro pass through
        // URLEncodedUtil.
        communitySourceImpl.updateCmyInfoNoPic(httpCallBack, cmyId,
                URLEncodedUtil.URLEncoded(cmyName), URLEncodedUtil.URLEncoded(cmyIntro), cmyIcon);
    }

    /**
     * Both update variants fire onUpdateCmyInfoSuccess with msg only, so the listener cannot tell
     * which variant finished.
     */
    public interface OnUpdateCmyInfoCallback extends ServiceCallback {
        void onUpdateCmyInfoSuccess(String msg);
    }


    /**
     * Receives the list from getManageCmyList.
     */
    public OnManageCmyListCallback onManageCmyListCallback;

    public void setOnManageCmyListCallback(OnManageCmyListCallback onManageCmyListCallback) {
        this.onManageCmyListCallback = onManageCmyListCallback;
    }

    /**
     * Takes no arguments and fetches a plain list of CommunityResult through manageCmyList. Which
     * communities it returns is decided by the source.
     */
    public void getManageCmyList() {
        HttpCallBack<List<CommunityResult>> httpCallBack = new HttpCallBack<List<CommunityResult>>() {
            @Override
            protected void onStart() {
                if (onManageCmyListCallback != null) {
                    onManageCmyListCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, List<CommunityResult> data) {
                if (onManageCmyListCallback != null) {
                    onManageCmyListCallback.onManageCmyListSuccess(msg, data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onManageCmyListCallback != null) {
                    onManageCmyListCallback.complete();
                }
            }
        };
        communitySourceImpl.manageCmyList(httpCallBack);
    }

    public interface OnManageCmyListCallback extends ServiceCallback {
        void onManageCmyListSuccess(String msg, List<CommunityResult> data);
    }

    /**
     * Receives the outcome of createCommunity.
     */
    public OnCreateCmyCallback onCreateCmyCallback;

    public void setOnCreateCmyCallback(OnCreateCmyCallback onCreateCmyCallback) {
        this.onCreateCmyCallback = onCreateCmyCallback;
    }

    /**
     * Creates a community in category classifyId with a picture part. As with the update calls,
     * only the name and intro are URL-encoded, and the string data from the server is dropped in
     * favour of msg.
     */
    public void createCommunity(String classifyId, String cmyName, String cmyIntro, MultipartBody part) {
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onCreateCmyCallback != null) {
                    onCreateCmyCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onCreateCmyCallback != null) {
                    onCreateCmyCallback.onCreateCmySuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (onCreateCmyCallback != null) {
                    onCreateCmyCallback.complete();
                }
            }
        };
        // classifyId and the multipart part go to the source unencoded, while the name and intro
        // are encoded.
        communitySourceImpl.createCommunity(httpCallBack, classifyId,
                URLEncodedUtil.URLEncoded(cmyName), URLEncodedUtil.URLEncoded(cmyIntro), part);
    }

    public interface OnCreateCmyCallback extends ServiceCallback {
        void onCreateCmySuccess(String msg);
    }

    /**
     * Receives the BanWuResult from banWuTeam.
     */
    public OnBanWuTeamCallback onBanWuTeamCallback;

    public void setOnBanWuTeamCallback(OnBanWuTeamCallback onBanWuTeamCallback) {
        this.onBanWuTeamCallback = onBanWuTeamCallback;
    }

    /**
     * Fetches the team data for one community id and forwards the message and the BanWuResult
     * object unchanged.
     */
    public void banWuTeam(String cmyId) {
        HttpCallBack<BanWuResult> httpCallBack = new HttpCallBack<BanWuResult>() {
            @Override
            protected void onStart() {
                if (onBanWuTeamCallback != null) {
                    onBanWuTeamCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, BanWuResult data) {
                if (onBanWuTeamCallback != null) {
                    onBanWuTeamCallback.onBanWuTeamSuccess(msg, data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onBanWuTeamCallback != null) {
                    onBanWuTeamCallback.complete();
                }
            }
        };
        communitySourceImpl.banWuTeam(httpCallBack, cmyId);
    }

    public interface OnBanWuTeamCallback extends ServiceCallback {
        void onBanWuTeamSuccess(String msg, BanWuResult data);
    }

    /**
     * Receives the outcome of recallSmall.
     */
    public OnRecallSmallCallback onRecallSmallCallback;

    public void setOnRecallSmallCallback(OnRecallSmallCallback onRecallSmallCallback) {
        this.onRecallSmallCallback = onRecallSmallCallback;
    }

    /**
     * Uses a raw HttpCallBack, so the success data arrives as Object, and it is ignored. Only msg
     * reaches the listener. The section id and user id go to the source in that order.
     */
    public void recallSmall(String sectionId, String userId) {
        HttpCallBack httpCallBack = new HttpCallBack() {
            @Override
            protected void onStart() {
                if (onRecallSmallCallback != null) {
                    onRecallSmallCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, Object data) {
                if (onRecallSmallCallback != null) {
                    onRecallSmallCallback.onRecallSmallSuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (onRecallSmallCallback != null) {
                    onRecallSmallCallback.complete();
                }
            }
        };
        communitySourceImpl.recallSmall(httpCallBack, sectionId, userId);
    }

    public interface OnRecallSmallCallback extends ServiceCallback {
        void onRecallSmallSuccess(String msg);
    }

    /**
     * Receives log pages from xiaoBanZhuLog.
     */
    public OnXiaoBanZhuCallback onXiaoBanZhuCallback;

    public void setOnXiaoBanZhuCallback(OnXiaoBanZhuCallback onXiaoBanZhuCallback) {
        this.onXiaoBanZhuCallback = onXiaoBanZhuCallback;
    }

    /**
     * Passes all six strings straight to the source in the same order: communityId, userId, time,
     * pageNo, pageSize, type. Reordering the parameters here without matching the source call
     * would misroute them silently, since they are all strings.
     */
    public void xiaoBanZhuLog(String communityId, String userId, String time, String pageNo, String pageSize, String type) {
        HttpCallBack<XiaoBanZhuLogResult> httpCallBack = new HttpCallBack<XiaoBanZhuLogResult>() {
            @Override
            protected void onStart() {
                if (onXiaoBanZhuCallback != null) {
                    onXiaoBanZhuCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, XiaoBanZhuLogResult data) {
                if (onXiaoBanZhuCallback != null) {
                    onXiaoBanZhuCallback.onXiaoBanZhuSuccess(msg, data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onXiaoBanZhuCallback != null) {
                    onXiaoBanZhuCallback.complete();
                }
            }
        };
        communitySourceImpl.xiaoBanZhuLog(httpCallBack, communityId, userId, time, pageNo, pageSize, type);
    }

    public interface OnXiaoBanZhuCallback extends ServiceCallback {
        void onXiaoBanZhuSuccess(String msg, XiaoBanZhuLogResult data);
    }

    /**
     * Receives results from bigGod.
     */
    public OnDaShenCallback onDaShenCallback;

    public void setOnDaShenCallback(OnDaShenCallback onDaShenCallback) {
        this.onDaShenCallback = onDaShenCallback;
    }

    /**
     * Looks up DaShenResult data for one community id and forwards it with the message.
     */
    public void bigGod(String cmyId) {
        HttpCallBack<DaShenResult> httpCallBack = new HttpCallBack<DaShenResult>() {
            @Override
            protected void onStart() {
                if (onDaShenCallback != null) {
                    onDaShenCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, DaShenResult data) {
                if (onDaShenCallback != null) {
                    onDaShenCallback.onDaShenSuccess(msg, data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onDaShenCallback != null) {
                    onDaShenCallback.complete();
                }
            }
        };
        communitySourceImpl.bigGod(httpCallBack, cmyId);
    }

    public interface OnDaShenCallback extends ServiceCallback {
        void onDaShenSuccess(String msg, DaShenResult data);
    }

    /**
     * Receives the outcome of addJob.
     */
    public OnBanWuCallback onBanWuCallback;

    public void setOnBanWuCallback(OnBanWuCallback onBanWuCallback) {
        this.onBanWuCallback = onBanWuCallback;
    }

    /**
     * Sends an application for one community with an apply type and a reason. Neither string is
     * URL-encoded here, unlike the name and intro in the create and update calls. Success reports
     * msg only.
     */
    public void addJob(String cmyId, String applyType, String reason) {
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onBanWuCallback != null) {
                    onBanWuCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onBanWuCallback != null) {
                    onBanWuCallback.onBanWuSuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (onBanWuCallback != null) {
                    onBanWuCallback.complete();
                }
            }
        };
        communitySourceImpl.addJob(httpCallBack, cmyId, applyType, reason);
    }

    public interface OnBanWuCallback extends ServiceCallback {
        void onBanWuSuccess(String msg);
    }

    /**
     * Receives the outcome of ciZhi.
     */
    public OnCiZhiCallback onCiZhiCallback;

    public void setOnCiZhiCallback(OnCiZhiCallback onCiZhiCallback) {
        this.onCiZhiCallback = onCiZhiCallback;
    }

    /**
     * Sends a ciZhi request for one community id; success forwards msg only, and the string data
     * is discarded.
     */
    public void ciZhi(String cmyId) {
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onCiZhiCallback != null) {
                    onCiZhiCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onCiZhiCallback != null) {
                    onCiZhiCallback.onCiZhiSuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (onCiZhiCallback != null) {
                    onCiZhiCallback.complete();
                }
            }
        };
        communitySourceImpl.ciZhi(httpCallBack, cmyId);
    }

    public interface OnCiZhiCallback extends ServiceCallback {
        void onCiZhiSuccess(String msg);
    }

    /**
     * Receives results from kaoHe.
     */
    public OnKaoHeCallback onKaoHeCallback;

    public void setOnKaoHeCallback(OnKaoHeCallback onKaoHeCallback) {
        this.onKaoHeCallback = onKaoHeCallback;
    }

    /**
     * Fetches KaoHeResult data for one section id.
     */
    public void kaoHe(String sectionId) {
        HttpCallBack<KaoHeResult> httpCallBack = new HttpCallBack<KaoHeResult>() {
            @Override
            protected void onStart() {
                if (onKaoHeCallback != null) {
                    onKaoHeCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, KaoHeResult data) {
                if (onKaoHeCallback != null) {
                    // This listener takes data first and msg second, the reverse of most success
                    // hooks in this file, so the arguments are swapped here on purpose to match
                    // OnKaoHeCallback.
                    onKaoHeCallback.onKaoHeSuccess(data, msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (onKaoHeCallback != null) {
                    onKaoHeCallback.complete();
                }
            }
        };
        communitySourceImpl.kaoHe(httpCallBack, sectionId);
    }

    /**
     * Parameter order is (data, msg), unlike the (msg, data) order used by the other listeners.
     */
    public interface OnKaoHeCallback extends ServiceCallback {
        void onKaoHeSuccess(KaoHeResult data, String msg);
    }

    /**
     * Receives the outcome of cmySign.
     */
    public OnCmySignCallback onCmySignCallback;

    public void setOnCmySignCallback(OnCmySignCallback onCmySignCallback) {
        this.onCmySignCallback = onCmySignCallback;
    }

    /**
     * Like cmyRecommend, this callback has no onStart override, so loading is never signalled for
     * a sign request. The raw HttpCallBack delivers Object data, which is ignored; only msg is
     * passed on.
     */
    public void cmySign(String cmyId) {
        HttpCallBack httpCallBack = new HttpCallBack() {
            @Override
            protected void onSuccess(String msg, Object data) {
                if (onCmySignCallback != null) {
                    onCmySignCallback.onCmySignSuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (onCmySignCallback != null) {
                    onCmySignCallback.complete();
                }
            }
        };
        communitySourceImpl.cmySign(httpCallBack, cmyId);
    }

    public interface OnCmySignCallback extends ServiceCallback {
        void onCmySignSuccess(String msg);
    }

    /**
     * Receives the outcome of quitCmy; its setter is setQuitCmyCallback.
     */
    public OnQuitCmyCallback onQuitCmyCallback;

    public void setQuitCmyCallback(OnQuitCmyCallback onQuitCmyCallback) {
        this.onQuitCmyCallback = onQuitCmyCallback;
    }

    /**
     * Sends a quit request for one community id. It uses a raw HttpCallBack like recallSmall, so
     * the data is an ignored Object and only msg is forwarded.
     */
    public void quitCmy(String cmyId) {
        HttpCallBack httpCallBack = new HttpCallBack() {
            @Override
            protected void onStart() {
                if (onQuitCmyCallback != null) {
                    onQuitCmyCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, Object data) {
                if (onQuitCmyCallback != null) {
                    onQuitCmyCallback.onQuitCmySuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {
                if (onQuitCmyCallback != null) {
                    onQuitCmyCallback.complete();
                }
            }
        };
        communitySourceImpl.quitCmy(httpCallBack, cmyId);
    }

    public interface OnQuitCmyCallback extends ServiceCallback {
        void onQuitCmySuccess(String msg);
    }

    /**
     * Despite its name, this listener receives network results from myCommunity rather than
     * clicks.
     */
    public OnMyCmyClickListener onMyCmyClickListener;

    public void setOnMyCmyClickListener(OnMyCmyClickListener onMyCmyClickListener) {
        this.onMyCmyClickListener = onMyCmyClickListener;
    }

    /**
     * The only request in this file that overrides onError, so a failed call here reaches the
     * listener with its code and message. Errors from every other request stay with HttpCallBack's
     * own onError handling. Success hands over the MyCommunityResult and drops the message.
     */
    public void myCommunity() {
        HttpCallBack<MyCommunityResult> httpCallBack = new HttpCallBack<MyCommunityResult>() {
            @Override
            protected void onStart() {
                if (onMyCmyClickListener != null) {
                    onMyCmyClickListener.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, MyCommunityResult data) {
                if (onMyCmyClickListener != null) {
                    onMyCmyClickListener.onMyCmySuccess(data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onMyCmyClickListener != null) {
                    onMyCmyClickListener.complete();
                }
            }

            // Forwards errcode and msg, but not isToastMsg, so the listener cannot see that flag.
            @Override
            protected void onError(int errcode, String msg, boolean isToastMsg) {
                if (onMyCmyClickListener != null) {
                    onMyCmyClickListener.onError(errcode, msg);
                }
            }
        };
        communitySourceImpl.myCommunity(httpCallBack);
    }

    /**
     * Adds onError(int, String) on top of the ServiceCallback hooks, so implementers must handle
     * failures for this request as well as success.
     */
    public interface OnMyCmyClickListener extends ServiceCallback {
        void onMyCmySuccess(MyCommunityResult myCommunityResult);

        void onError(int errcode, String msg);
    }

    /**
     * Receives paged like lists from cmyLikeList.
     */
    public OnLikeListCallback onLikeListCallback;

    public void setOnLikeListCallback(OnLikeListCallback onLikeListCallback) {
        this.onLikeListCallback = onLikeListCallback;
    }

    /**
     * Takes paging first and the community id last, and passes all three to the source in that
     * same order. On success only the paged LikeResult list is forwarded, and the message is
     * dropped.
     */
    public void cmyLikeList(String pageNo, String pageSize, String cmyId) {
        HttpCallBack<HttpResultList<LikeResult>> httpCallBack = new HttpCallBack<HttpResultList<LikeResult>>() {
            @Override
            protected void onStart() {
                if (onLikeListCallback != null) {
                    onLikeListCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<LikeResult> data) {
                if (onLikeListCallback != null) {
                    onLikeListCallback.onLikeListSuccess(data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onLikeListCallback != null) {
                    onLikeListCallback.complete();
                }
            }
        };
        communitySourceImpl.cmyLikeList(httpCallBack, pageNo, pageSize, cmyId);
    }

    /**
     * Its success hook gets only the paged result, with no message.
     */
    public interface OnLikeListCallback extends ServiceCallback {
        void onLikeListSuccess(HttpResultList<LikeResult> data);
    }
}
