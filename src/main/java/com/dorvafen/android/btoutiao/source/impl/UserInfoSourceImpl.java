/*
 * Forwards account, login, moderation, wallet and payment requests to the remote API. Each method
 * builds a Retrofit Call from the inherited apiService and passes that Call, with the caller's
 * HttpCallBack, to the inherited doRequestData. No method returns a value or keeps state of its
 * own, so the result reaches the caller only through the callback, typed by the HttpResult payload
 * that the apiService method declares. Arguments are forwarded unchanged and by position, so the
 * parameter order here must match the apiService signatures. Creating a Retrofit Call does not
 * send anything; doRequestData receives the unsent Call.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.model.BillResult;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.model.FengJinResult;
import com.dorvafen.android.btoutiao.model.GeetestInfoResult;
import com.dorvafen.android.btoutiao.model.GradeResult;
import com.dorvafen.android.btoutiao.model.GrowUpHistoryResult;
import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.JuBaoResult;
import com.dorvafen.android.btoutiao.model.LaHeiResult;
import com.dorvafen.android.btoutiao.model.LikeResult;
import com.dorvafen.android.btoutiao.model.LoginResult;
import com.dorvafen.android.btoutiao.model.MedalResult;
import com.dorvafen.android.btoutiao.model.MyWalletResult;
import com.dorvafen.android.btoutiao.model.RegisterResult;
import com.dorvafen.android.btoutiao.model.RewardResult;
import com.dorvafen.android.btoutiao.model.ShenFenChuLiResult;
import com.dorvafen.android.btoutiao.model.TIbiPageResult;
import com.dorvafen.android.btoutiao.model.TibiJiluResult;
import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.source.UserInfoSource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

/**
 * Declares no fields. apiService and doRequestData both come from RequestSource, so every method
 * here is a one-step hand-off with no checks of its own on null or empty arguments.
 */
public class UserInfoSourceImpl extends RequestSource implements UserInfoSource {

    @Override
    public void updateLoginPass(HttpCallBack httpCallBack, String oldPass, String newPass, String smsCode) {
        // The Call is passed inline without naming its type, so the payload the callback receives
        // is set only by apiService.updateLoginPass. The SMS code travels in the same request as
        // both passwords.
        doRequestData(httpCallBack, apiService.updateLoginPass(oldPass, newPass, smsCode));
    }

    @Override
    public void getRegisterCode(HttpCallBack httpCallBack, String countryCode, String mobile) {
        // The payload is a plain String. getBindWxCode, forgetPwdCode and sendPayPwdSms take the
        // same countryCode and mobile pair and differ only in the endpoint they reach.
        Call<HttpResult<String>> httpResultCall = apiService.getRegisterCode(countryCode, mobile);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void getBindWxCode(HttpCallBack httpCallBack, String countryCode, String mobile) {
        Call<HttpResult<String>> httpResultCall = apiService.getBindWxCode(countryCode, mobile);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void register(HttpCallBack httpCallBack, String countryCode, String mobile, String code, String pwd, String recommendUserId) {
        // recommendUserId is forwarded exactly as given, including null or empty, because this
        // method does not check it.
        Call<HttpResult<RegisterResult>> userInfoResultCall = apiService.register(countryCode, mobile, code, pwd, recommendUserId);
        doRequestData(httpCallBack, userInfoResultCall);
    }

    @Override
    public void loginPwd(HttpCallBack httpCallBack, String countryCode, String account, String pwd) {
        Call<HttpResult<LoginResult>> userInfoResultCall = apiService.loginPwd(countryCode, account, pwd);
        doRequestData(httpCallBack, userInfoResultCall);
    }

    /**
     * Java picks the overload by arity. This seven-argument form sends the three geetest values to
     * loginByPwdV2, while the four-argument form above calls loginPwd without them. Both yield a
     * LoginResult payload.
     */
    @Override
    public void loginPwd(HttpCallBack httpCallBack, String countryCode, String account, String pwd,String geetest_seccode,String geetest_challenge,String geetest_validate) {
        Call<HttpResult<LoginResult>> httpResultCall = apiService.loginByPwdV2(countryCode, account, pwd,geetest_seccode,geetest_challenge,geetest_validate);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void loginCode(HttpCallBack httpCallBack, String countryCode, String account) {
        Call<HttpResult<String>> httpResultCall = apiService.loginCode(countryCode, account);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void loginCode(HttpCallBack httpCallBack, String countryCode, String account,String geetest_seccode,String geetest_challenge,String geetest_validate) {
        // Same split as loginPwd: passing the geetest values routes the request to loginCodeV2
        // instead of loginCode. The values go in seccode, challenge, validate order, and because
        // all three are Strings a swap would still compile.
        Call<HttpResult<String>> httpResultCall = apiService.loginCodeV2(countryCode, account,geetest_seccode,geetest_challenge,geetest_validate);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void goCodeLogin(HttpCallBack httpCallBack, String countryCode, String account, String code) {
        // Calls apiService.codeLogin, not loginCode. Unlike loginCode it takes the received code
        // and yields a LoginResult rather than a String.
        Call<HttpResult<LoginResult>> httpResultCall = apiService.codeLogin(countryCode, account, code);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void wxAuth(HttpCallBack httpCallBack, String token, String openId, String unionid) {
        // token, openId and unionid are forwarded in that order and yield a LoginResult, the same
        // payload type as the password and code logins.
        Call<HttpResult<LoginResult>> httpResultCall = apiService.wxAuth(token, openId, unionid);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void bindPhone(HttpCallBack httpCallBack, String countryCode, String mobile, String validRegisterCode, String pwd, String recommendUserId, String code) {
        // Carries two separate codes, validRegisterCode and code. Since every parameter is a
        // String, the compiler cannot catch a swap, so the order must keep matching
        // apiService.bindPhone.
        Call<HttpResult<LoginResult>> httpResultCall = apiService.bindPhone(countryCode, mobile, validRegisterCode, pwd, recommendUserId, code);
        doRequestData(httpCallBack, httpResultCall);
    }
    @Override
    public void unBindPhone(HttpCallBack httpCallBack, String smsCode) {
        // Only the SMS code is sent; no phone number is passed by this method.
        Call<HttpResult<String>> httpResultCall = apiService.unBindPhone(smsCode);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void getUserInfo(HttpCallBack httpCallBack) {
        // No argument selects a user here, unlike otherUserInfo, which forwards a userId and
        // receives the same UserInfo payload type.
        Call<HttpResult<UserInfo>> httpResultCall = apiService.getUserInfo();
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void getUserAccount(HttpCallBack httpCallBack) {
        Call<HttpResult<UserAccount>> httpResultCall = apiService.getUserAccount();
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void updateUserHead(HttpCallBack httpCallBack, MultipartBody multipartBody) {
        // The caller builds the MultipartBody, and it is passed through without any part being
        // added or changed.
        Call<HttpResult<String>> httpResultCall = apiService.updateUserHead(multipartBody);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void updateUserInfo(HttpCallBack httpCallBack, String sex, String nickName, String selfdomSign) {
        // All three profile fields go in one request as Strings, and this method does no check of
        // its own on any of them.
        Call<HttpResult<String>> httpResultCall = apiService.updateUserInfo(sex, nickName, selfdomSign);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void loginOut(HttpCallBack httpCallBack) {
        Call<HttpResult<String>> httpResultCall = apiService.loginOut();
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void forgetPwdCode(HttpCallBack httpCallBack, String countryCode, String mobile) {
        Call<HttpResult<String>> httpResultCall = apiService.forgetPwdCode(countryCode, mobile);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void forgetPwd(HttpCallBack httpCallBack, String countryCode, String mobile, String code, String pwd) {
        Call<HttpResult<String>> httpResultCall = apiService.forgetPwd(countryCode, mobile, code, pwd);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void verifiedCard(HttpCallBack httpCallBack, String realName, String certificateNo, MultipartBody multipartBody) {
        // Sends two text fields together with the caller's MultipartBody in a single request.
        Call<HttpResult<String>> httpResultCall = apiService.verifiedCard(realName, certificateNo, multipartBody);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void searchUser(HttpCallBack httpCallBack, String nickName, String pageNo, String pageSize) {
        // Paging values are Strings here, whereas getTibiJilu and bills take ints. searchAllUser
        // has the same argument shape and payload and differs only in the endpoint.
        Call<HttpResult<HttpResultList<UserInfo>>> httpResultCall = apiService.searchUser(nickName, pageNo, pageSize);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void searchAllUser(HttpCallBack httpCallBack, String name, String pageNo, String pageSize) {
        Call<HttpResult<HttpResultList<UserInfo>>> httpResultCall = apiService.searchAllUser(name, pageNo, pageSize);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void recommendUser(HttpCallBack httpCallBack, String pageNo, String pageSize) {
        // The apiService method is spelled recommnedUser while this interface method is
        // recommendUser, so a search for one name will not find the other.
        Call<HttpResult<HttpResultList<UserInfo>>> httpResultCall = apiService.recommnedUser(pageNo, pageSize);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void followUser(HttpCallBack httpCallBack, String userId) {
        Call<HttpResult<String>> httpResultCall = apiService.followUser(userId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void cancelFollow(HttpCallBack httpCallBack, String attentionUserId) {
        // Forwards a single id, as followUser does, but under the parameter name attentionUserId.
        Call<HttpResult<String>> httpResultCall = apiService.cancelFollow(attentionUserId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void shenFenChuLi(HttpCallBack httpCallBack, String sectionId) {
        // Calls shenFenChuLiList. The payload is a plain List rather than the paged
        // HttpResultList, so no pageNo or pageSize is sent. fengJinList and laHeiList follow the
        // same unpaged pattern.
        Call<HttpResult<List<ShenFenChuLiResult>>> httpResultCall = apiService.shenFenChuLiList(sectionId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void fengJinList(HttpCallBack httpCallBack, String cmyId) {
        Call<HttpResult<List<FengJinResult>>> httpResultCall = apiService.fengJinList(cmyId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void juBaoList(HttpCallBack httpCallBack, String sectionId, String pageNo, String pageSize, String whetherModerator) {
        // Unlike the other moderation lists, this one is paged and also forwards whetherModerator,
        // as a String.
        Call<HttpResult<HttpResultList<JuBaoResult>>> httpResultCall = apiService.juBaoList(sectionId, pageNo, pageSize, whetherModerator);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void laHeiList(HttpCallBack httpCallBack, String sid) {
        Call<HttpResult<List<LaHeiResult>>> httpResultCall = apiService.laHeiList(sid);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void shenHeDetail(HttpCallBack httpCallBack, String id) {
        // shenHeDetail and smallDetail both yield a single ShenFenChuLiResult, so one callback
        // type can handle either, although they reach different endpoints.
        Call<HttpResult<ShenFenChuLiResult>> httpResultCall = apiService.shenHeDetail(id);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void smallDetail(HttpCallBack httpCallBack, String id) {
        Call<HttpResult<ShenFenChuLiResult>> httpResultCall = apiService.smallDetail(id);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void shenHeShenFen(HttpCallBack httpCallBack, String id, String refuseReason, boolean authFlag) {
        // authFlag is the only boolean parameter in this class. refuseReason is forwarded whatever
        // the value of authFlag.
        Call<HttpResult<String>> httpResultCall = apiService.shenHeShenFen(id, refuseReason, authFlag);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void passOrRefuseSmall(HttpCallBack httpCallBack, String id, String rejectCause, String sectionId, String userId, String applyType, String type) {
        // Six String arguments are forwarded by position, and both applyType and type are sent.
        Call<HttpResult<String>> httpResultCall = apiService.passOrRefuseSmall(id, rejectCause, sectionId, userId, applyType, type);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void shieldUser(HttpCallBack httpCallBack, String userId) {
        Call<HttpResult<String>> httpResultCall = apiService.shieldUser(userId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void shieldUserList(HttpCallBack httpCallBack, String pageNo, String pageSize) {
        // Yields pages of UserInfo, the same payload as searchUser, searchAllUser and
        // recommendUser.
        Call<HttpResult<HttpResultList<UserInfo>>> httpResultCall = apiService.shieldUserList(pageNo, pageSize);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void cancelShield(HttpCallBack httpCallBack, String userId) {
        Call<HttpResult<String>> httpResultCall = apiService.cancelShield(userId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void reportUser(HttpCallBack httpCallBack, String passiveUserId, String sectionId, String topicId, String informContent) {
        Call<HttpResult<String>> httpResultCall = apiService.reportUser(passiveUserId, sectionId, topicId, informContent);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void fengJinUser(HttpCallBack httpCallBack, String sectionId, String userId, String banSayOverdue, String reason) {
        // Calls apiService.fengJin. banSayOverdue stays a String and is not parsed here.
        // removeFengJin below sends only sectionId and userId.
        Call<HttpResult<String>> httpResultCall = apiService.fengJin(sectionId, userId, banSayOverdue, reason);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void removeFengJin(HttpCallBack httpCallBack, String sectionId, String userId) {
        Call<HttpResult<String>> httpResultCall = apiService.removeFengJin(sectionId, userId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void laHeiUser(HttpCallBack httpCallBack, String sectionId, String userId, String reason) {
        // Calls apiService.laHei with a reason. The matching removeLaHei sends no reason.
        Call<HttpResult<String>> httpResultCall = apiService.laHei(sectionId, userId, reason);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void removeLaHei(HttpCallBack httpCallBack, String sectionId, String userId) {
        Call<HttpResult<String>> httpResultCall = apiService.removeLaHei(sectionId, userId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void otherUserInfo(HttpCallBack httpCallBack, String userId) {
        Call<HttpResult<UserInfo>> httpResultCall = apiService.otherUserInfo(userId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void myWallet(HttpCallBack httpCallBack) {
        Call<HttpResult<MyWalletResult>> httpResultCall = apiService.myWallet();
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void medalWall(HttpCallBack httpCallBack) {
        Call<HttpResult<MedalResult>> httpResultCall = apiService.medalWall();
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void feedback(HttpCallBack httpCallBack, String content, String mobile) {
        Call<HttpResult<String>> httpResultCall = apiService.feedback(content, mobile);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void getTibiJilu(HttpCallBack httpCallBack, int pageNo, int pageSize) {
        // pageNo and pageSize are ints here and are passed without any String conversion, unlike
        // the String paging used elsewhere in this class.
        Call<HttpResult<HttpResultList<TibiJiluResult>>> httpResultCall = apiService.getTibiJilu(pageNo, pageSize);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void bills(HttpCallBack httpCallBack, String coinId, int pageNo, int pageSize) {
        Call<HttpResult<HttpResultList<BillResult>>> httpResultCall = apiService.bills(coinId, pageNo, pageSize);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void tibiPage(HttpCallBack httpCallBack, String coinId) {
        Call<HttpResult<TIbiPageResult>> httpResultCall = apiService.tibiPage(coinId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void tibi(HttpCallBack httpCallBack, String coinId, String coinOutAddress, String amount, String remark, String code) {
        // The Call uses the raw HttpResult type with no payload parameter, so the callback gets no
        // typed data from this method. coinOutSmsCode below is the same.
        Call<HttpResult> httpResultCall = apiService.tibi(coinId, coinOutAddress, amount, remark, code);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void coinOutSmsCode(HttpCallBack httpCallBack) {
        Call<HttpResult> coinOutSmsCode = apiService.coinOutSmsCode();
        doRequestData(httpCallBack, coinOutSmsCode);
    }

    @Override
    public void chuLiJuBaoUser(HttpCallBack httpCallBack, String id, String disposeResult, String disposeRemark, String userId, String passiveUserId, String informContent, String sectionId, String whetherModerator, String disposeType, String banSayOverdue) {
        // Ten String arguments are forwarded in declared order. Because they all share one type,
        // reordering them here or in apiService.chuLiJuBaoUser would compile but send each value
        // in another argument's place.
        Call<HttpResult<String>> httpResultCall = apiService.chuLiJuBaoUser(id, disposeResult, disposeRemark, userId, passiveUserId, informContent, sectionId, whetherModerator, disposeType, banSayOverdue);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void gradeInfo(HttpCallBack httpCallBack) {
        Call<HttpResult<GradeResult>> httpResultCall = apiService.gradeInfo();
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void growUpHistory(HttpCallBack httpCallBack, String pageNo, String pageSize) {
        Call<HttpResult<HttpResultList<GrowUpHistoryResult>>> httpResultCall = apiService.growUpHistory(pageNo, pageSize);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void inviteFriendInfo(HttpCallBack httpCallBack) {
        // The Call is passed inline, so its payload type is set only by
        // apiService.inviteFriendInfo.
        doRequestData(httpCallBack, apiService.inviteFriendInfo());
    }

    @Override
    public void getH5(HttpCallBack httpCallBack, int type) {
        // type is an int that is passed straight through; no value is checked or mapped here.
        Call<HttpResult<String>> h5 = apiService.getH5(type);
        doRequestData(httpCallBack, h5);
    }
    @Override
    public void getGeetestInfo(HttpCallBack httpCallBack) {
        Call<HttpResult<GeetestInfoResult>> geetestInfo = apiService.getGeetestInfo();
        doRequestData(httpCallBack, geetestInfo);
    }

    @Override
    public void likeList(HttpCallBack httpCallBack, String pageNo, String pageSize) {
        // likeList and followList both deliver pages of LikeResult but call myLikeList and
        // myFollowList respectively.
        Call<HttpResult<HttpResultList<LikeResult>>> httpResultCall = apiService.myLikeList(pageNo, pageSize);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void followList(HttpCallBack httpCallBack, String pageNo, String pageSize) {
        Call<HttpResult<HttpResultList<LikeResult>>> httpResultCall = apiService.myFollowList(pageNo, pageSize);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void setPayPwd(HttpCallBack httpCallBack, String payPwd) {
        Call<HttpResult<String>> httpResultCall = apiService.setPayPwd(payPwd);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void checkPayPwd(HttpCallBack httpCallBack, String payPwd) {
        // Sends payPwd on its own and yields a String payload. setPayPwd above has the same shape
        // but reaches a different endpoint.
        Call<HttpResult<String>> httpResultCall = apiService.checkPayPwd(payPwd);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void updatePayPwd(HttpCallBack httpCallBack, String oldPwd, String payPwd) {
        // Sends the old and new pay passwords together in one request, in that order.
        Call<HttpResult<String>> httpResultCall = apiService.updatePayPwd(oldPwd, payPwd);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void sendPayPwdSms(HttpCallBack httpCallBack, String countryCode, String mobile) {
        Call<HttpResult<String>> httpResultCall = apiService.sendPayPwdSms(countryCode, mobile);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void resetPayPwd(HttpCallBack httpCallBack, String payPwd) {
        // Calls resetPayPwdByPhone and sends only the new payPwd. No SMS code, countryCode or
        // mobile goes with it in this request.
        Call<HttpResult<String>> httpResultCall = apiService.resetPayPwdByPhone(payPwd);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void listUserAsset(HttpCallBack httpCallBack) {
        // Yields a plain List of CoinResult, not a paged list, so no paging arguments are sent.
        Call<HttpResult<List<CoinResult>>> httpResultCall = apiService.listUserAsset();
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void listUsableReward(HttpCallBack httpCallBack, String coinId, String toUserId) {
        Call<HttpResult<RewardResult>> httpResultCall = apiService.listUsableReward(coinId, toUserId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void reward(HttpCallBack httpCallBack, String userId, String toUserId, String coinId, String payType, String coins, String bizId, String payPass) {
        // Seven String arguments are forwarded by position, including payPass. coins is a String,
        // so any number formatting must happen before this call.
        Call<HttpResult<String>> httpResultCall = apiService.reward(userId, toUserId, coinId, payType, coins, bizId, payPass);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void checkCode(HttpCallBack httpCallBack, String countryCode, String mobile, String validRegisterCode, String sendType) {
        // Unlike the code-sending methods, this one sends a received code back along with
        // countryCode, mobile and sendType, and yields a String payload.
        Call<HttpResult<String>> httpResultCall = apiService.checkCode(countryCode, mobile, validRegisterCode, sendType);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void checkPayStatus(HttpCallBack httpCallBack) {
        Call<HttpResult<String>> httpResultCall = apiService.checkPayStatus();
        doRequestData(httpCallBack, httpResultCall);
    }
}
