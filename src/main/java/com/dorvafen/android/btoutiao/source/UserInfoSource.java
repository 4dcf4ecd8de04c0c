/*
 * Declares the user-related remote requests as void methods that take an HttpCallBack first, so
 * each outcome is reported through that callback rather than returned. Most arguments are raw
 * Strings, including ids, times, amounts and passwords. Callers therefore convert and format
 * values themselves, and the compiler cannot catch two arguments given in the wrong order. List
 * calls mostly pass paging as Strings, but getTibiJilu and bills take ints. The interface fixes no
 * order of calls, so any required sequence is up to callers and the implementation.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

import okhttp3.MultipartBody;

public interface UserInfoSource {
    //登录接口
    void loginPwd(HttpCallBack httpCallBack, String tel, String pwd, String areaCode);
    //第三方登录接口
    void loginPwd(HttpCallBack httpCallBack, String tel, String pwd, String areaCode, String openId, String nick, String headImg);

    //注册接口
    void register(HttpCallBack httpCallBack, String tel, String code, String pwd, String areaCode, String headImg);

    //注册验证码接口
    void getRegisterCode(HttpCallBack httpCallBack, String tel, String areaCode);

    //忘记密码获取验证码接口
    void forgetPwdCode(HttpCallBack httpCallBack, String tel, String areaCode);

    //忘记密码
    void forgetPwd(HttpCallBack httpCallBack, String tel, String code, String newPwd, String areaCode);

    /**
     * Takes the same tel and areaCode pair as getRegisterCode and forgetPwdCode; the three differ
     * only in which method is called, so picking the wrong one still compiles.
     */
    void getBindWxCode(HttpCallBack httpCallBack, String tel, String areaCode);

    //退出登录
    void loginOut(HttpCallBack httpCallBack);

    void updateUserInfo(HttpCallBack httpCallBack, String id, String sex, String explan);

    /**
     * Takes a ready-built okhttp3 MultipartBody, so the caller assembles every part; unlike
     * verifiedCard, no other field travels beside it.
     */
    void updateUserHead(HttpCallBack httpCallBack, MultipartBody multipartBody);

    void getGeetestInfo(HttpCallBack httpCallBack);

    void getH5(HttpCallBack httpCallBack, int type);

    void loginCode(HttpCallBack httpCallBack, String tel, String code);

    /**
     * Unlike the two-argument form, this overload adds areaCode, openId and nick, but not the
     * headImg that the third-party loginPwd overload takes.
     */
    void loginCode(HttpCallBack httpCallBack, String tel, String code, String areaCode, String openId, String nick);

    void goCodeLogin(HttpCallBack httpCallBack, String tel, String code, String areaCode);

    void checkCode(HttpCallBack httpCallBack, String tel, String code, String areaCode, String type);

    void coinOutSmsCode(HttpCallBack httpCallBack);

    void myWallet(HttpCallBack httpCallBack);

    /**
     * The new password arrives as two separate parameters; nothing here compares them, so any
     * equality check belongs to the caller or the implementation.
     */
    void updateLoginPass(HttpCallBack httpCallBack, String oldPass, String newPass, String newPass1);

    void getTibiJilu(HttpCallBack httpCallBack, int pageNum, int pageSize);

    void getUserInfo(HttpCallBack httpCallBack);

    void getUserAccount(HttpCallBack httpCallBack);

    void setPayPwd(HttpCallBack httpCallBack, String sign);

    void resetPayPwd(HttpCallBack httpCallBack, String sign);

    void shenHeDetail(HttpCallBack httpCallBack, String id);

    /**
     * The decision is the boolean passOrRefuse here, whereas passOrRefuseSmall takes it as a
     * String status, so the two cannot share a value without conversion.
     */
    void shenHeShenFen(HttpCallBack httpCallBack, String id, String explain, boolean passOrRefuse);

    void passOrRefuseSmall(HttpCallBack httpCallBack, String id, String sectionId, String userId, String status, String explain, String type);

    void verifiedCard(HttpCallBack httpCallBack, String realName, String cardNo, MultipartBody multipartBody);

    void sendPayPwdSms(HttpCallBack httpCallBack, String tel, String areaCode);

    void checkPayPwd(HttpCallBack httpCallBack, String password);

    void listUserAsset(HttpCallBack httpCallBack);

    void listUsableReward(HttpCallBack httpCallBack, String pageNo, String pageSize);

    void reward(HttpCallBack httpCallBack, String toUserId, String articleId, String amount, String coinCode, String payPwd, String explan, String rewardType);

    void inviteFriendInfo(HttpCallBack httpCallBack);

    void shieldUser(HttpCallBack httpCallBack, String id);

    void cancelShield(HttpCallBack httpCallBack, String id);

    void reportUser(HttpCallBack httpCallBack, String reportedUid, String articleId, String juBaoType, String explan);

    void juBaoList(HttpCallBack httpCallBack, String pageNum, String pageSize, String status, String juBaoType);

    void fengJinUser(HttpCallBack httpCallBack, String startTime, String endTime, String explain, String fengJinUid);

    void laHeiUser(HttpCallBack httpCallBack, String endTime, String explain, String blackUid);

    void removeLaHei(HttpCallBack httpCallBack, String id, String endTime);

    void removeFengJin(HttpCallBack httpCallBack, String id, String endTime);

    void fengJinList(HttpCallBack httpCallBack, String pageNum);

    void laHeiList(HttpCallBack httpCallBack, String pageNum);

    void followUser(HttpCallBack httpCallBack, String toUserId);

    void cancelFollow(HttpCallBack httpCallBack, String toUserId);

    void followList(HttpCallBack httpCallBack, String pageNo, String pageSize);

    void updatePayPwd(HttpCallBack httpCallBack, String oldPayPwd, String newPayPwd);

    void checkPayStatus(HttpCallBack httpCallBack);

    void otherUserInfo(HttpCallBack httpCallBack, String userId);

    void searchUser(HttpCallBack httpCallBack, String search, String pageNo, String pageSize);

    void feedback(HttpCallBack httpCallBack, String opinion, String email);

    void likeList(HttpCallBack httpCallBack, String pageNo, String pageSize);

    /**
     * Mixes a String coinCode with int resultType and int pageNum and takes no page size, like
     * fengJinList and laHeiList.
     */
    void bills(HttpCallBack httpCallBack, String coinCode, int resultType, int pageNum);

    void searchAllUser(HttpCallBack httpCallBack, String userName, String pageNo, String pageSize);

    void recommendUser(HttpCallBack httpCallBack, String pageNo, String pageSize);

    void tibi(HttpCallBack httpCallBack, String coinCode, String amount, String address, String payPwd, String memo);

    void tibiPage(HttpCallBack httpCallBack, String coinCode);

    void gradeInfo(HttpCallBack httpCallBack);

    void growUpHistory(HttpCallBack httpCallBack, String pageNum, String pageSize);

    void medalWall(HttpCallBack httpCallBack);

    /**
     * Carries openId together with a nickName, while the loginCode and loginPwd overloads name
     * their matching parameter nick.
     */
    void bindPhone(HttpCallBack httpCallBack, String tel, String areaCode, String code, String pwd, String openId, String nickName);

    void unBindPhone(HttpCallBack httpCallBack, String pwd);

    void smallDetail(HttpCallBack httpCallBack, String id);

    void shieldUserList(HttpCallBack httpCallBack, String pageNum, String pageSize);

    void wxAuth(HttpCallBack httpCallBack, String code, String state, String area);

    void shenFenChuLi(HttpCallBack httpCallBack, String shenFenType);

    /**
     * Ten String parameters in a row; swapping any two still compiles, so keep callers and the
     * implementation in exactly this order.
     */
    void chuLiJuBaoUser(HttpCallBack httpCallBack, String juBaoId, String juBaoUserId, String juBaoUserName, String disposalResult, String fingerId, String fingerName, String barredId, String barredName, String id, String explain);

}
