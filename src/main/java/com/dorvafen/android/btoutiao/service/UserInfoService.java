/*
 * Wraps each user, login, moderation and wallet request of UserInfoSourceImpl in an HttpCallBack
 * whose hooks forward to small listener interfaces, so screens get results without touching the
 * network layer. A caller usually registers a listener through its setter and then calls the
 * request method. Hooks that use a listener field read it only when they fire, so a listener set,
 * replaced or cleared after the call still decides who hears the reply. Many request methods share
 * one listener field. The login-style requests write the returned token and an isLogin flag
 * through SP before notifying, and a few wallet-related methods take their callback as an argument
 * instead of a field.
 */
package com.dorvafen.android.btoutiao.service;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dorvafen.android.btoutiao.model.BillResult;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.model.FengJinResult;
import com.dorvafen.android.btoutiao.model.GeetestInfoResult;
import com.dorvafen.android.btoutiao.model.GradeResult;
import com.dorvafen.android.btoutiao.model.GrowUpHistoryResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.InviteFriendResult;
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
import com.dorvafen.android.btoutiao.source.ServiceCallback;
import com.dorvafen.android.btoutiao.source.impl.UserInfoSourceImpl;
import com.dorvafen.android.btoutiao.utils.URLEncodedUtil;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.commonlib.utils.SP;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Holds one public listener field per result shape, all mutable from outside. Two screens sharing
 * one instance overwrite each other's listener, and a reply goes to whichever object the field
 * holds when the hook runs, not when the request was made. Fields are never reset by this class,
 * so a listener stays registered until someone sets it to another value or null.
 */
@SuppressWarnings("ALL")
public class UserInfoService {

    /**
     * Single data-source object created with the service; every request method hands its freshly
     * built HttpCallBack and its arguments to it, so all requests of one service instance go
     * through this one object.
     */
    private UserInfoSourceImpl userInfoSourceImpl = new UserInfoSourceImpl();

    /**
     * Listener for verification-code requests. onCodeSuccess receives only the server message.
     * onCodeError receives message and numeric code, and only loginCode, forgetPwdCode and
     * checkCode call it, because they are the only code requests that override an error hook.
     */
    public interface OnCodeCallback {
        void onCodeSuccess(String msg);

        void onCodeError(String msg, int code);
    }

    /**
     * Shared by getRegisterCode, getBindWxCode, loginCode, forgetPwdCode, sendPayPwdSms and
     * checkCode, so one registered listener receives replies from any of these without knowing
     * which request produced them.
     */
    public OnCodeCallback onCodeCallback;

    /**
     * Replacing this between a code request and its reply redirects that reply, since the hooks
     * read the field when they run rather than capturing it at call time.
     */
    public void setOnCodeCallback(OnCodeCallback onCodeCallback) {
        this.onCodeCallback = onCodeCallback;
    }

    /**
     * Requests a registration code. Only success reaches the listener; onError is not overridden,
     * so failures stay with HttpCallBack's own handling and onCodeError is never called from here.
     */
    public void getRegisterCode(String countryId, String phone) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onSuccess(String msg, String data) {
                if (onCodeCallback != null) onCodeCallback.onCodeSuccess(msg);
            }

            // Left empty because OnCodeCallback has no complete method to report to.
            @Override
            protected void oncomplete() {

            }
        };
        userInfoSourceImpl.getRegisterCode(callBack, countryId, phone);
    }

    /**
     * Same flow as getRegisterCode but through the source's getBindWxCode call; failures are
     * likewise not forwarded to onCodeError.
     */
    public void getBindWxCode(String countryId, String phone) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onSuccess(String msg, String data) {
                if (onCodeCallback != null) onCodeCallback.onCodeSuccess(msg);
            }

            @Override
            protected void oncomplete() {

            }
        };
        userInfoSourceImpl.getBindWxCode(callBack, countryId, phone);
    }


    /**
     * Extends ServiceCallback, whose loading and complete methods the register hooks call from
     * onStart and oncomplete around the success report.
     */
    public interface OnRegisterCallback extends ServiceCallback {
        void onRegisterSuccess(String msg, RegisterResult result);
    }

    public OnRegisterCallback onRegisterCallback;

    public void setOnRegisterCallback(OnRegisterCallback onRegisterCallback) {
        this.onRegisterCallback = onRegisterCallback;
    }

    /**
     * Registers an account: onStart maps to loading, onSuccess to onRegisterSuccess with the
     * server message and RegisterResult, and oncomplete to complete. The result is forwarded as
     * received, and unlike the login methods no token is stored here, so a registered user is not
     * marked logged in by this method.
     */
    public void register(String countryId, String phone, String code, String pwd, String recomend) {
        HttpCallBack<RegisterResult> callBack = new HttpCallBack<RegisterResult>() {
            @Override
            protected void onStart() {
                if (onRegisterCallback != null) onRegisterCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, RegisterResult data) {
                if (onRegisterCallback != null) onRegisterCallback.onRegisterSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onRegisterCallback != null) onRegisterCallback.complete();
            }
        };
        userInfoSourceImpl.register(callBack, countryId, phone, code, pwd, recomend);
    }

    /**
     * Login listener that adds error(msg, code). Only loginPwd forwards failures to it;
     * goCodeLogin and bindPhone report through the same listener but leave errors to HttpCallBack.
     */
    public interface OnLoginCallback extends ServiceCallback {
        void onLoginSuccess(String msg, LoginResult result);

        void error(String msg, int code);
    }

    /**
     * Shared by loginPwd, goCodeLogin and bindPhone, so a screen listening for one kind of login
     * also hears the others.
     */
    public OnLoginCallback onLoginCallback;

    public void setOnLoginCallback(OnLoginCallback onLoginCallback) {
        this.onLoginCallback = onLoginCallback;
    }

    /**
     * Password login. The three nullable arguments are optional as a group, but only
     * geetest_seccode is tested: a non-null seccode with null challenge or validate still picks
     * the longer overload and passes those nulls through unchanged.
     */
    public void loginPwd(String countryId, String account, String pwd, @Nullable String geetest_seccode, @Nullable String geetest_challenge, @Nullable String geetest_validate) {
        HttpCallBack<LoginResult> callBack = new HttpCallBack<LoginResult>() {
            @Override
            protected void onStart() {
                if (onLoginCallback != null) onLoginCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, LoginResult data) {
                // A null result skips storing but still calls onLoginSuccess with null, so the
                // listener must cope with a missing LoginResult.
                if (data != null) {
                    // The token is written before the listener runs, so code in onLoginSuccess can
                    // already read it from SP; isLogin is set to true beside it, overwriting any
                    // earlier values under both keys.
                    SP.put("token", data.getToken());
                    SP.put("isLogin", true);
                }
                if (onLoginCallback != null) onLoginCallback.onLoginSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onLoginCallback != null) onLoginCallback.complete();
            }

            // The listener receives message and code in (msg, code) order, the reverse of this
            // hook's parameters; showMsg is dropped.
            @Override
            protected void onError(int code, String msg, boolean showMsg) {
                if (onLoginCallback != null) onLoginCallback.error(msg, code);
            }
        };
        // Chooses the overload by null, not emptiness: an empty-string seccode takes the long
        // path, unlike loginCode, which uses TextUtils.isEmpty and would take the short path for
        // the same input.
        if (geetest_seccode == null) userInfoSourceImpl.loginPwd(callBack, countryId, account, pwd);
        else
            userInfoSourceImpl.loginPwd(callBack, countryId, account, pwd, geetest_seccode, geetest_challenge, geetest_validate);
    }

    /**
     * Asks for a login code rather than logging in: its result goes to onCodeCallback, and
     * goCodeLogin is the method that then submits a code and produces a LoginResult.
     */
    public void loginCode(String countryId, String account, String geetest_seccode, String geetest_challenge, String geetest_validate) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onSuccess(String msg, String data) {
                if (onCodeCallback != null) onCodeCallback.onCodeSuccess(msg);
            }

            @Override
            protected void oncomplete() {

            }

            @Override
            protected void onError(int code, String msg, boolean showMsg) {
                if (onCodeCallback != null) onCodeCallback.onCodeError(msg, code);
            }
        };
        // TextUtils.isEmpty treats both null and an empty string as absent, so either sends the
        // short request and drops challenge and validate; for example seccode "" with a non-empty
        // challenge still sends neither.
        if (TextUtils.isEmpty(geetest_seccode)) {
            userInfoSourceImpl.loginCode(callBack, countryId, account);
        } else {
            userInfoSourceImpl.loginCode(callBack, countryId, account, geetest_seccode, geetest_challenge, geetest_validate);
        }
    }

    /**
     * Submits the code obtained after loginCode. On success it stores token and isLogin exactly
     * like loginPwd, but failures are not forwarded to onLoginCallback.error.
     */
    public void goCodeLogin(String countryId, String account, String code) {
        HttpCallBack<LoginResult> callBack = new HttpCallBack<LoginResult>() {
            @Override
            protected void onStart() {
                if (onLoginCallback != null) onLoginCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, LoginResult data) {
                if (data != null) {
                    SP.put("token", data.getToken());
                    SP.put("isLogin", true);
                }
                if (onLoginCallback != null) onLoginCallback.onLoginSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onLoginCallback != null) onLoginCallback.complete();
            }
        };
        userInfoSourceImpl.goCodeLogin(callBack, countryId, account, code);
    }

    /**
     * Argument order differs from OnLoginCallback: the success method takes result before message,
     * and error takes code before message.
     */
    public interface OnWxAuthCallback extends ServiceCallback {
        void onWxAuthSuccess(LoginResult result, String msg);

        void error(int code, String msg);
    }

    public OnWxAuthCallback onWxAuthCallback;

    public void setOnWxAuthCallback(OnWxAuthCallback onWxAuthCallback) {
        this.onWxAuthCallback = onWxAuthCallback;
    }

    /**
     * Exchanges token, openid and unionid for a LoginResult. On a non-null result the returned
     * token overwrites whatever SP held under token and isLogin becomes true before
     * onWxAuthSuccess runs; failures go to error(code, msg).
     */
    public void wxAuth(String token, String openid, String unionid) {
        HttpCallBack<LoginResult> callBack = new HttpCallBack<LoginResult>() {
            @Override
            protected void onStart() {
                if (onWxAuthCallback != null) onWxAuthCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, LoginResult data) {
                if (data != null) {
                    SP.put("token", data.getToken());
                    SP.put("isLogin", true);
                }
                if (onWxAuthCallback != null) onWxAuthCallback.onWxAuthSuccess(data, msg);
            }

            @Override
            protected void oncomplete() {
                if (onWxAuthCallback != null) onWxAuthCallback.complete();
            }

            @Override
            protected void onError(int code, String msg, boolean showMsg) {
                if (onWxAuthCallback != null) onWxAuthCallback.error(code, msg);
            }
        };
        userInfoSourceImpl.wxAuth(callBack, token, openid, unionid);
    }

    /**
     * Binds a phone number and receives a LoginResult. It reports through onLoginCallback and
     * stores the token the same way as the login methods; errors are not forwarded.
     */
    public void bindPhone(String countryId, String account, String accountId, String pwd, String recommendUserId, String code) {
        HttpCallBack<LoginResult> callBack = new HttpCallBack<LoginResult>() {
            @Override
            protected void onStart() {
                if (onLoginCallback != null) onLoginCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, LoginResult data) {
                if (data != null) {
                    SP.put("token", data.getToken());
                    SP.put("isLogin", true);
                }
                if (onLoginCallback != null) onLoginCallback.onLoginSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onLoginCallback != null) onLoginCallback.complete();
            }
        };
        userInfoSourceImpl.bindPhone(callBack, countryId, account, accountId, pwd, recommendUserId, code);
    }

    /**
     * Plain interface without ServiceCallback, so unBindPhone has no loading or complete to
     * report.
     */
    public interface OnUnBindPhoneCallback {
        void onUnBindPhoneSuccess(String msg);
    }

    public OnUnBindPhoneCallback onUnBindPhoneCallback;

    public void setOnUnBindPhoneCallback(OnUnBindPhoneCallback onUnBindPhoneCallback) {
        this.onUnBindPhoneCallback = onUnBindPhoneCallback;
    }

    /**
     * Uses a raw HttpCallBack, so the reply data arrives as Object and is ignored; only the
     * message is forwarded, and failures are not.
     */
    public void unBindPhone(String smsCode) {
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            protected void onSuccess(String msg, Object data) {
                if (onUnBindPhoneCallback != null) onUnBindPhoneCallback.onUnBindPhoneSuccess(msg);
            }

            @Override
            protected void oncomplete() {
            }
        };
        userInfoSourceImpl.unBindPhone(callBack, smsCode);
    }

    /**
     * Shared by getUserInfo, which loads the signed-in profile plus account, and getOtherUserInfo,
     * which loads another user's profile, so onUserInfoSuccess alone cannot tell which request it
     * answers.
     */
    public interface OnUserInfoCallback extends ServiceCallback {
        void onUserInfoSuccess(String msg, UserInfo userInfo);

        void onAccountSuccess(String msg, UserAccount userAccount);

        /**
         * complete is redeclared here; getUserInfo can call it once for each of its two requests.
         */
        void complete();
    }

    public OnUserInfoCallback onUserInfoCallback;

    public void setOnUserInfoCallback(OnUserInfoCallback onUserInfoCallback) {
        this.onUserInfoCallback = onUserInfoCallback;
    }

    /**
     * Starts two requests in a row on the same listener: the profile, then the account. Each has
     * its own onStart and oncomplete, so loading and complete can each fire twice, and this code
     * does not order the two success calls; a screen that needs both must track each one rather
     * than react to the first complete.
     */
    public void getUserInfo() {
        HttpCallBack<UserInfo> userCallBack = new HttpCallBack<UserInfo>() {
            @Override
            protected void onStart() {
                if (onUserInfoCallback != null) onUserInfoCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, UserInfo data) {
                // Caches the profile in SP under userInfo only when non-null; a null reply leaves
                // the earlier cached object in place but is still forwarded to the listener.
                if (data != null) SP.putObj("userInfo", data);
                if (onUserInfoCallback != null) onUserInfoCallback.onUserInfoSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onUserInfoCallback != null) onUserInfoCallback.complete();
            }
        };
        userInfoSourceImpl.getUserInfo(userCallBack);
        HttpCallBack<UserAccount> accountCallback = new HttpCallBack<UserAccount>() {
            @Override
            protected void onStart() {
                if (onUserInfoCallback != null) onUserInfoCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, UserAccount data) {
                // Same caching rule for the account under the userAccount key: stored only when
                // non-null, forwarded either way.
                if (data != null) SP.putObj("userAccount", data);
                if (onUserInfoCallback != null) onUserInfoCallback.onAccountSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onUserInfoCallback != null) onUserInfoCallback.complete();
            }
        };
        userInfoSourceImpl.getUserAccount(accountCallback);
    }

    /**
     * Listener for updateUserHead; redeclares complete alongside the one from ServiceCallback.
     */
    public interface OnUpdateUserHeadCallback extends ServiceCallback {
        void onUpdateUserHeadSuccess(String msg, String content);

        void complete();
    }

    public OnUpdateUserHeadCallback onUpdateUserHeadCallback;

    public void setOnUpdateUserHeadCallback(OnUpdateUserHeadCallback onUpdateUserHeadCallback) {
        this.onUpdateUserHeadCallback = onUpdateUserHeadCallback;
    }

    /**
     * Uploads the MultipartBody exactly as the caller built it; the String data returned by the
     * server is forwarded as content beside the message. The cached userInfo in SP is not updated
     * here.
     */
    public void updateUserHead(MultipartBody multipartFile) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onUpdateUserHeadCallback != null) onUpdateUserHeadCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onUpdateUserHeadCallback != null)
                    onUpdateUserHeadCallback.onUpdateUserHeadSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onUpdateUserHeadCallback != null) onUpdateUserHeadCallback.complete();
            }
        };
        userInfoSourceImpl.updateUserHead(callBack, multipartFile);
    }

    /**
     * Listener for updateUserInfo, passing message and the server's String data.
     */
    public interface OnUpdateUserInfoCallback extends ServiceCallback {
        void onUpdateUserInfoSuccess(String msg, String content);

        void complete();
    }

    public OnUpdateUserInfoCallback onUpdateUserInfoCallback;

    public void setOnUpdateUserInfoCallback(OnUpdateUserInfoCallback onUpdateUserInfoCallback) {
        this.onUpdateUserInfoCallback = onUpdateUserInfoCallback;
    }

    /**
     * Sends sex, nickName and selfdomSign without URLEncodedUtil, unlike the report and moderation
     * methods that encode their free text. The cached userInfo in SP is not refreshed here, so a
     * later getUserInfo is what updates it.
     */
    public void updateUserInfo(String sex, String nickName, String selfdomSign) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onUpdateUserInfoCallback != null) onUpdateUserInfoCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onUpdateUserInfoCallback != null)
                    onUpdateUserInfoCallback.onUpdateUserInfoSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onUpdateUserInfoCallback != null) onUpdateUserInfoCallback.complete();
            }
        };
        userInfoSourceImpl.updateUserInfo(callBack, sex, nickName, selfdomSign);
    }

    public interface OnLoginOutCallback extends ServiceCallback {
        void onLoginOutSuccess(String msg);
    }

    public OnLoginOutCallback onLoginOutCallback;

    public void setOnLoginOutCallback(OnLoginOutCallback onLoginOutCallback) {
        this.onLoginOutCallback = onLoginOutCallback;
    }

    /**
     * Logs out on the server only: nothing here clears the token or isLogin values stored in SP by
     * the login methods.
     */
    public void loginOut() {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onLoginOutCallback != null) onLoginOutCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onLoginOutCallback != null) onLoginOutCallback.onLoginOutSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onLoginOutCallback != null) onLoginOutCallback.complete();
            }
        };
        userInfoSourceImpl.loginOut(callBack);
    }

    /**
     * Requests a password-reset code; unlike getRegisterCode it forwards failures to onCodeError
     * with message and code.
     */
    public void forgetPwdCode(String countryId, String phone) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onSuccess(String msg, String data) {
                if (onCodeCallback != null) onCodeCallback.onCodeSuccess(msg);
            }

            @Override
            protected void oncomplete() {

            }

            @Override
            protected void onError(int code, String msg, boolean showMsg) {
                if (onCodeCallback != null) onCodeCallback.onCodeError(msg, code);
            }
        };
        userInfoSourceImpl.forgetPwdCode(callBack, countryId, phone);
    }

    public interface OnForgetPwdCallback extends ServiceCallback {
        void onForgetPwdSuccess(String msg);
    }

    public OnForgetPwdCallback onForgetPwdCallback;

    public void setOnForgetPwdCallback(OnForgetPwdCallback onForgetPwdCallback) {
        this.onForgetPwdCallback = onForgetPwdCallback;
    }

    /**
     * Resets the password with a code and new password; success passes only the message on, and
     * failures are not forwarded.
     */
    public void forgetPwd(String countryId, String phone, String code, String pwd) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onForgetPwdCallback != null) onForgetPwdCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onForgetPwdCallback != null) onForgetPwdCallback.onForgetPwdSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onForgetPwdCallback != null) onForgetPwdCallback.complete();
            }
        };
        userInfoSourceImpl.forgetPwd(callBack, countryId, phone, code, pwd);
    }

    /**
     * Listener for verifiedCard; only the server message reaches it on success.
     */
    public interface OnVerifiedCarCallback extends ServiceCallback {
        void onVerifiedSuccess(String msg);
    }

    public OnVerifiedCarCallback onVerifiedCarCallback;

    public void setOnVerifiedCarCallback(OnVerifiedCarCallback onVerifiedCarCallback) {
        this.onVerifiedCarCallback = onVerifiedCarCallback;
    }

    /**
     * Sends realName and cardID as given together with the file part; neither string is
     * URL-encoded here.
     */
    public void verifiedCard(String realName, String cardID, MultipartBody file) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onVerifiedCarCallback != null) onVerifiedCarCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onVerifiedCarCallback != null) onVerifiedCarCallback.onVerifiedSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onVerifiedCarCallback != null) onVerifiedCarCallback.complete();
            }
        };
        userInfoSourceImpl.verifiedCard(callBack, realName, cardID, file);
    }


    /**
     * Listener receiving a page of UserInfo with the server message.
     */
    public interface OnSearchUserCallback extends ServiceCallback {
        void onSearchUserSuccess(String msg, HttpResultList<UserInfo> result);
    }

    /**
     * Shared by searchUser and searchAllUser, so one listener receives pages from either search.
     */
    public OnSearchUserCallback onSearchUserCallback;

    public void setOnSearchUserCallback(OnSearchUserCallback onSearchUserCallback) {
        this.onSearchUserCallback = onSearchUserCallback;
    }

    /**
     * Passes nickName to the source without URLEncodedUtil, whereas searchAllUser encodes its
     * name; switching between the two changes how spaces and non-ASCII characters in the text are
     * sent.
     */
    public void searchUser(String nickName, String pageno, String pageSize) {
        HttpCallBack<HttpResultList<UserInfo>> callBack = new HttpCallBack<HttpResultList<UserInfo>>() {
            @Override
            protected void onStart() {
                if (onSearchUserCallback != null) onSearchUserCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<UserInfo> data) {
                if (onSearchUserCallback != null) onSearchUserCallback.onSearchUserSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onSearchUserCallback != null) onSearchUserCallback.complete();
            }
        };
        userInfoSourceImpl.searchUser(callBack, nickName, pageno, pageSize);
    }

    /**
     * Encodes name before handing it to the source, so a name containing spaces or non-ASCII
     * characters goes out in encoded form; callers should pass raw text to avoid encoding it
     * twice.
     */
    public void searchAllUser(String name, String pageNo, String pageSize) {
        HttpCallBack<HttpResultList<UserInfo>> callBack = new HttpCallBack<HttpResultList<UserInfo>>() {
            @Override
            protected void onStart() {
                if (onSearchUserCallback != null) onSearchUserCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<UserInfo> data) {
                if (onSearchUserCallback != null) onSearchUserCallback.onSearchUserSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onSearchUserCallback != null) onSearchUserCallback.complete();
            }
        };
        userInfoSourceImpl.searchAllUser(callBack, URLEncodedUtil.URLEncoded(name), pageNo, pageSize);
    }

    /**
     * Listener for recommendUser pages.
     */
    public interface OnRecommendUserCallback extends ServiceCallback {
        void onRecommendUserSuccess(String msg, HttpResultList<UserInfo> result);
    }

    public OnRecommendUserCallback onRecommendUserCallback;

    public void setOnRecommendUserCallback(OnRecommendUserCallback onRecommendUserCallback) {
        this.onRecommendUserCallback = onRecommendUserCallback;
    }

    /**
     * Page number and size are Strings forwarded without checks; the source decides what an empty
     * or non-numeric value means.
     */
    public void recommendUser(String pageNo, String pageSize) {
        HttpCallBack<HttpResultList<UserInfo>> callBack = new HttpCallBack<HttpResultList<UserInfo>>() {
            @Override
            protected void onStart() {
                if (onRecommendUserCallback != null) onRecommendUserCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<UserInfo> data) {
                if (onRecommendUserCallback != null) onRecommendUserCallback.onRecommendUserSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onRecommendUserCallback != null) onRecommendUserCallback.complete();
            }
        };
        userInfoSourceImpl.recommendUser(callBack, pageNo, pageSize);
    }

    /**
     * Listener for followUser; cancelFollow uses a separate listener, so a screen handling both
     * must register both fields.
     */
    public interface OnFollowUserCallback extends ServiceCallback {
        void onFollowUserSuccess(String msg);
    }

    public OnFollowUserCallback onFollowUserCallback;

    public void setOnFollowUserCallback(OnFollowUserCallback onFollowUserCallback) {
        this.onFollowUserCallback = onFollowUserCallback;
    }

    /**
     * Follows userId; only the message is forwarded on success and failures are not.
     */
    public void followUser(String userId) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onFollowUserCallback != null) onFollowUserCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onFollowUserCallback != null) onFollowUserCallback.onFollowUserSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onFollowUserCallback != null) onFollowUserCallback.complete();
            }
        };
        userInfoSourceImpl.followUser(callBack, userId);
    }

    public interface OnCancelFollowCallback extends ServiceCallback {
        void onCancelFollowSuccess(String msg);
    }

    public OnCancelFollowCallback onCancelFollowCallback;

    public void setOnCancelFollowCallback(OnCancelFollowCallback onCancelFollowCallback) {
        this.onCancelFollowCallback = onCancelFollowCallback;
    }

    /**
     * Takes attentionUserId and passes it unchanged to the source's cancelFollow; only the message
     * is forwarded.
     */
    public void cancelFollow(String attentionUserId) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onCancelFollowCallback != null) onCancelFollowCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onCancelFollowCallback != null) onCancelFollowCallback.onCancelFollowSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onCancelFollowCallback != null) onCancelFollowCallback.complete();
            }
        };
        userInfoSourceImpl.cancelFollow(callBack, attentionUserId);
    }

    /**
     * Page listener used only by shieldUserList in this class.
     */
    public interface OnUserListCallback extends ServiceCallback {
        void onUserListSuccess(String msg, HttpResultList<UserInfo> result);
    }

    public OnUserListCallback onUserListCallback;

    public void setOnUserListCallback(OnUserListCallback onUserListCallback) {
        this.onUserListCallback = onUserListCallback;
    }

    /**
     * Listener for shenFenChuLi; receives the list with the message.
     */
    public interface OnShenFenChuLiCallback extends ServiceCallback {
        void onShenFenChuLiSuccess(String msg, List<ShenFenChuLiResult> data);
    }

    public OnShenFenChuLiCallback onShenFenChuLiCallback;

    public void setOnShenFenChuLiCallback(OnShenFenChuLiCallback onShenFenChuLiCallback) {
        this.onShenFenChuLiCallback = onShenFenChuLiCallback;
    }

    /**
     * Loads a List of ShenFenChuLiResult for cmyId and forwards it without a null check, so the
     * listener must handle a missing list.
     */
    public void shenFenChuLi(String cmyId) {
        HttpCallBack<List<ShenFenChuLiResult>> callBack = new HttpCallBack<List<ShenFenChuLiResult>>() {
            @Override
            protected void onStart() {
                if (onShenFenChuLiCallback != null) onShenFenChuLiCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, List<ShenFenChuLiResult> data) {
                if (onShenFenChuLiCallback != null)
                    onShenFenChuLiCallback.onShenFenChuLiSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onShenFenChuLiCallback != null) onShenFenChuLiCallback.complete();
            }
        };
        userInfoSourceImpl.shenFenChuLi(callBack, cmyId);
    }

    /**
     * Success passes data before msg, the reverse of most listeners in this class.
     */
    public interface OnFengJinCallback extends ServiceCallback {
        void onFengJinSuccess(List<FengJinResult> data, String msg);
    }

    public OnFengJinCallback onFengJinCallback;

    public void setOnFengJinCallback(OnFengJinCallback onFengJinCallback) {
        this.onFengJinCallback = onFengJinCallback;
    }

    /**
     * Loads the fengJin list for cmyId and forwards it as received.
     */
    public void fengJinList(String cmyId) {
        HttpCallBack<List<FengJinResult>> callBack = new HttpCallBack<List<FengJinResult>>() {
            @Override
            protected void onStart() {
                if (onFengJinCallback != null) onFengJinCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, List<FengJinResult> data) {
                if (onFengJinCallback != null) onFengJinCallback.onFengJinSuccess(data, msg);
            }

            @Override
            protected void oncomplete() {
                if (onFengJinCallback != null) onFengJinCallback.complete();
            }
        };
        userInfoSourceImpl.fengJinList(callBack, cmyId);
    }

    /**
     * Listener for juBaoList; paged result first, then message.
     */
    public interface OnJuBaoCallback extends ServiceCallback {
        void onJuBaoSuccess(HttpResultList<JuBaoResult> data, String msg);
    }

    public OnJuBaoCallback onJuBaoCallback;

    public void setOnJuBaoCallback(OnJuBaoCallback onJuBaoCallback) {
        this.onJuBaoCallback = onJuBaoCallback;
    }

    /**
     * whetherModerator is passed through as an unchecked String along with the section and paging
     * values.
     */
    public void juBaoList(String sectionId, String pageNo, String pageSize, String whetherModerator) {
        HttpCallBack<HttpResultList<JuBaoResult>> callBack = new HttpCallBack<HttpResultList<JuBaoResult>>() {
            @Override
            protected void onStart() {
                if (onJuBaoCallback != null) onJuBaoCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<JuBaoResult> data) {
                if (onJuBaoCallback != null) onJuBaoCallback.onJuBaoSuccess(data, msg);
            }

            @Override
            protected void oncomplete() {
                if (onJuBaoCallback != null) onJuBaoCallback.complete();
            }
        };
        userInfoSourceImpl.juBaoList(callBack, sectionId, pageNo, pageSize, whetherModerator);
    }

    /**
     * Listener for laHeiList; data first, then message.
     */
    public interface OnLaHeiCallback extends ServiceCallback {
        void onLaHeiSuccess(List<LaHeiResult> data, String msg);
    }

    public OnLaHeiCallback onLaHeiCallback;

    public void setOnLaHeiCallback(OnLaHeiCallback onLaHeiCallback) {
        this.onLaHeiCallback = onLaHeiCallback;
    }

    /**
     * Loads the laHei list for cmyId and forwards it unchanged.
     */
    public void laHeiList(String cmyId) {
        HttpCallBack<List<LaHeiResult>> callBack = new HttpCallBack<List<LaHeiResult>>() {
            @Override
            protected void onStart() {
                if (onLaHeiCallback != null) onLaHeiCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, List<LaHeiResult> data) {
                if (onLaHeiCallback != null) onLaHeiCallback.onLaHeiSuccess(data, msg);
            }

            @Override
            protected void oncomplete() {
                if (onLaHeiCallback != null) onLaHeiCallback.complete();
            }
        };
        userInfoSourceImpl.laHeiList(callBack, cmyId);
    }

    /**
     * Both branches of shenHeDetail deliver a ShenFenChuLiResult to this listener.
     */
    public interface OnShenFenDetailCallback extends ServiceCallback {
        void onShenFenDetailSuccess(String msg, ShenFenChuLiResult data);
    }

    public OnShenFenDetailCallback onShenFenDetailCallback;

    public void setOnShenFenDetailCallback(OnShenFenDetailCallback onShenFenDetailCallback) {
        this.onShenFenDetailCallback = onShenFenDetailCallback;
    }

    /**
     * type selects the source call: exactly 2 uses the source's shenHeDetail, and every other
     * value, for example 0, 1 or 3, uses smallDetail. Both replies arrive at
     * onShenFenDetailSuccess, so the listener cannot see which was used.
     */
    public void shenHeDetail(int type, String id) {
        HttpCallBack<ShenFenChuLiResult> callBack = new HttpCallBack<ShenFenChuLiResult>() {
            @Override
            protected void onStart() {
                if (onShenFenDetailCallback != null) onShenFenDetailCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, ShenFenChuLiResult data) {
                if (onShenFenDetailCallback != null) onShenFenDetailCallback.onShenFenDetailSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onShenFenDetailCallback != null) onShenFenDetailCallback.complete();
            }
        };
        if (type == 2) userInfoSourceImpl.shenHeDetail(callBack, id);
        else userInfoSourceImpl.smallDetail(callBack, id);
    }

    /**
     * Listener for shenHeShenFen and passOrRefuseSmall; success carries only the message.
     */
    public interface OnShenHeCallback extends ServiceCallback {
        void onShenHeSuccess(String msg);
    }

    /**
     * Shared by both review methods, so a reply from either reaches the same object.
     */
    public OnShenHeCallback onShenHeCallback;

    public void setOnShenHeCallback(OnShenHeCallback onShenHeCallback) {
        this.onShenHeCallback = onShenHeCallback;
    }

    /**
     * msg is URL-encoded before sending, and isPass is forwarded as a boolean unchanged.
     */
    public void shenHeShenFen(String id, String msg, boolean isPass) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onShenHeCallback != null) onShenHeCallback.loading();
            }

            // This hook's msg parameter shadows the method's msg, so the listener gets the
            // server's reply message, not the review text that was sent.
            @Override
            protected void onSuccess(String msg, String data) {
                if (onShenHeCallback != null) onShenHeCallback.onShenHeSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onShenHeCallback != null) onShenHeCallback.complete();
            }
        };
        userInfoSourceImpl.shenHeShenFen(callBack, id, URLEncodedUtil.URLEncoded(msg), isPass);
    }

    /**
     * Uses the same listener as shenHeShenFen; only msg is encoded, while sectionId, userId,
     * applyType and type go as given.
     */
    public void passOrRefuseSmall(String id, String msg, String sectionId, String userId, String applyType, String type) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onShenHeCallback != null) onShenHeCallback.loading();
            }

            // The same shadowing applies here: the forwarded msg is the server's reply, not the
            // argument.
            @Override
            protected void onSuccess(String msg, String data) {
                if (onShenHeCallback != null) onShenHeCallback.onShenHeSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onShenHeCallback != null) onShenHeCallback.complete();
            }
        };
        userInfoSourceImpl.passOrRefuseSmall(callBack, id, URLEncodedUtil.URLEncoded(msg), sectionId, userId, applyType, type);
    }


    /**
     * Listener for moderation actions; success carries only the message.
     */
    public interface OnUserOperationCallback extends ServiceCallback {
        void onUserOperationSuccess(String msg);
    }

    /**
     * Shared by shieldUser, cancelShield, reportUser, fengJinUser, removeFengJin, laHeiUser,
     * removeLaHei and chuLiJuBaoUser, so a success call alone does not say which action finished.
     */
    public OnUserOperationCallback onUserOperationCallback;

    public void setOnUserOperationCallback(OnUserOperationCallback onUserOperationCallback) {
        this.onUserOperationCallback = onUserOperationCallback;
    }

    /**
     * Raw HttpCallBack: the reply data is untyped and dropped, and failures are not forwarded.
     */
    public void shieldUser(String id) {
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            protected void onStart() {
                if (onUserOperationCallback != null) onUserOperationCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, Object data) {
                if (onUserOperationCallback != null) onUserOperationCallback.onUserOperationSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onUserOperationCallback != null) onUserOperationCallback.complete();
            }
        };
        userInfoSourceImpl.shieldUser(callBack, id);
    }

    /**
     * Mirror of shieldUser through the source's cancelShield, on the same listener.
     */
    public void cancelShield(String useId) {
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            protected void onStart() {
                if (onUserOperationCallback != null) onUserOperationCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, Object data) {
                if (onUserOperationCallback != null) onUserOperationCallback.onUserOperationSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onUserOperationCallback != null) onUserOperationCallback.complete();
            }
        };
        userInfoSourceImpl.cancelShield(callBack, useId);
    }

    /**
     * Unlike shieldUser and cancelShield it reports through onUserListCallback, so the list screen
     * needs that field set as well.
     */
    public void shieldUserList(String pageNo, String pageSize) {
        HttpCallBack<HttpResultList<UserInfo>> callBack = new HttpCallBack<HttpResultList<UserInfo>>() {
            @Override
            protected void onStart() {
                if (onUserListCallback != null) onUserListCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<UserInfo> data) {
                if (onUserListCallback != null) onUserListCallback.onUserListSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onUserListCallback != null) onUserListCallback.complete();
            }
        };
        userInfoSourceImpl.shieldUserList(callBack, pageNo, pageSize);
    }

    /**
     * Only informContent is encoded; passiveUserId, sectionId and topicId go as given.
     */
    public void reportUser(String passiveUserId, String sectionId, String topicId, String informContent) {
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            protected void onStart() {
                if (onUserOperationCallback != null) onUserOperationCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, Object data) {
                if (onUserOperationCallback != null) onUserOperationCallback.onUserOperationSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onUserOperationCallback != null) onUserOperationCallback.complete();
            }
        };
        userInfoSourceImpl.reportUser(callBack, passiveUserId, sectionId, topicId, URLEncodedUtil.URLEncoded(informContent));
    }

    /**
     * disableTime is passed as an unparsed String and reason is encoded; the typed String reply
     * data is ignored.
     */
    public void fengJinUser(String sectionId, String passiveUserId, String disableTime, String reason) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onUserOperationCallback != null) onUserOperationCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onUserOperationCallback != null) onUserOperationCallback.onUserOperationSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onUserOperationCallback != null) onUserOperationCallback.complete();
            }
        };
        userInfoSourceImpl.fengJinUser(callBack, sectionId, passiveUserId, disableTime, URLEncodedUtil.URLEncoded(reason));
    }

    /**
     * Removes a fengJin for the user in the section; no text is encoded because none is sent.
     */
    public void removeFengJin(String sectionId, String passiveUserId) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onUserOperationCallback != null) onUserOperationCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onUserOperationCallback != null) onUserOperationCallback.onUserOperationSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onUserOperationCallback != null) onUserOperationCallback.complete();
            }
        };
        userInfoSourceImpl.removeFengJin(callBack, sectionId, passiveUserId);
    }

    /**
     * Only reason is encoded before the source's laHeiUser call.
     */
    public void laHeiUser(String sectionId, String passiveUserId, String reason) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onUserOperationCallback != null) onUserOperationCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onUserOperationCallback != null) onUserOperationCallback.onUserOperationSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onUserOperationCallback != null) onUserOperationCallback.complete();
            }
        };
        userInfoSourceImpl.laHeiUser(callBack, sectionId, passiveUserId, URLEncodedUtil.URLEncoded(reason));
    }

    /**
     * Counterpart of laHeiUser on the same listener, with no free text to encode.
     */
    public void removeLaHei(String sectionId, String passiveUserId) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onUserOperationCallback != null) onUserOperationCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onUserOperationCallback != null) onUserOperationCallback.onUserOperationSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onUserOperationCallback != null) onUserOperationCallback.complete();
            }
        };
        userInfoSourceImpl.removeLaHei(callBack, sectionId, passiveUserId);
    }

    /**
     * Reuses onUserInfoCallback but, unlike getUserInfo, neither caches the result in SP nor loads
     * an account, so the stored userInfo keeps the signed-in user's data.
     */
    public void getOtherUserInfo(String userId) {
        HttpCallBack<UserInfo> callBack = new HttpCallBack<UserInfo>() {
            @Override
            protected void onStart() {
                if (onUserInfoCallback != null) onUserInfoCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, UserInfo data) {
                if (onUserInfoCallback != null) onUserInfoCallback.onUserInfoSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onUserInfoCallback != null) onUserInfoCallback.complete();
            }
        };
        userInfoSourceImpl.otherUserInfo(callBack, userId);
    }

    /**
     * Listener for myWallet, passing message and MyWalletResult.
     */
    public interface OnMyWalletCallback extends ServiceCallback {
        void onMyWalletSuccess(String msg, MyWalletResult data);
    }

    public OnMyWalletCallback onMyWalletCallback;

    public void setOnMyWalletCallback(OnMyWalletCallback onMyWalletCallback) {
        this.onMyWalletCallback = onMyWalletCallback;
    }

    /**
     * Loads wallet data and forwards it as received; failures are not forwarded.
     */
    public void myWallet() {
        HttpCallBack<MyWalletResult> callBack = new HttpCallBack<MyWalletResult>() {
            @Override
            protected void onStart() {
                if (onMyWalletCallback != null) onMyWalletCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, MyWalletResult data) {
                if (onMyWalletCallback != null) onMyWalletCallback.onMyWalletSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onMyWalletCallback != null) onMyWalletCallback.complete();
            }
        };
        userInfoSourceImpl.myWallet(callBack);
    }

    /**
     * Listener for medalWall, passing message and MedalResult.
     */
    public interface OnMedalWallCallback extends ServiceCallback {
        void onMedealWallSuccess(String msg, MedalResult data);
    }

    public OnMedalWallCallback onMedalWallCallback;

    public void setOnMedalWallCallback(OnMedalWallCallback onMedalWallCallback) {
        this.onMedalWallCallback = onMedalWallCallback;
    }

    /**
     * Loads the medal data with loading and complete around the success report.
     */
    public void medalWall() {
        HttpCallBack<MedalResult> callBack = new HttpCallBack<MedalResult>() {
            @Override
            protected void onStart() {
                if (onMedalWallCallback != null) onMedalWallCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, MedalResult data) {
                if (onMedalWallCallback != null) onMedalWallCallback.onMedealWallSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onMedalWallCallback != null) onMedalWallCallback.complete();
            }
        };
        userInfoSourceImpl.medalWall(callBack);
    }

    /**
     * Listener for feedback; success carries only the message.
     */
    public interface OnFeedbackCallback extends ServiceCallback {
        void onFeedbackSuccess(String msg);
    }

    public OnFeedbackCallback onFeedbackCallback;

    public void setOnFeedbackCallback(OnFeedbackCallback onFeedbackCallback) {
        this.onFeedbackCallback = onFeedbackCallback;
    }

    /**
     * suggestion and phoneOrEmail are sent unencoded, unlike the report text in reportUser.
     */
    public void feedback(String suggestion, String phoneOrEmail) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onFeedbackCallback != null) onFeedbackCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onFeedbackCallback != null) onFeedbackCallback.onFeedbackSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onFeedbackCallback != null) onFeedbackCallback.complete();
            }
        };
        userInfoSourceImpl.feedback(callBack, suggestion, phoneOrEmail);
    }

    /**
     * Forwards ten String arguments in order, encoding only remark and reason. Because every
     * argument is a String, the compiler cannot catch a swapped pair, so their order must match
     * the source's chuLiJuBaoUser parameters exactly.
     */
    public void chuLiJuBaoUser(String id, String status, String remark, String acquireUserId, String beAcquireUserId, String reason, String sectionId, String isModerator, String isPass, String disableTime) {
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            protected void onStart() {
                if (onUserOperationCallback != null) onUserOperationCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, Object data) {
                if (onUserOperationCallback != null) onUserOperationCallback.onUserOperationSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onUserOperationCallback != null) onUserOperationCallback.complete();
            }
        };
        userInfoSourceImpl.chuLiJuBaoUser(callBack, id, status, URLEncodedUtil.URLEncoded(remark), acquireUserId, beAcquireUserId,
                URLEncodedUtil.URLEncoded(reason), sectionId, isModerator, isPass, disableTime);
    }

    /**
     * Listener for gradeInfo; data first, then message.
     */
    public interface OnGradeInfoCallback extends ServiceCallback {
        void onGradeInfoSuccess(GradeResult data, String msg);
    }

    public OnGradeInfoCallback onGradeInfoCallback;

    public void setOnGradeInfoCallback(OnGradeInfoCallback onGradeInfoCallback) {
        this.onGradeInfoCallback = onGradeInfoCallback;
    }

    /**
     * Loads grade data with no arguments and forwards it unchanged.
     */
    public void gradeInfo() {
        HttpCallBack<GradeResult> callBack = new HttpCallBack<GradeResult>() {
            @Override
            protected void onStart() {
                if (onGradeInfoCallback != null) onGradeInfoCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, GradeResult data) {
                if (onGradeInfoCallback != null) onGradeInfoCallback.onGradeInfoSuccess(data, msg);
            }

            @Override
            protected void oncomplete() {
                if (onGradeInfoCallback != null) onGradeInfoCallback.complete();
            }
        };
        userInfoSourceImpl.gradeInfo(callBack);
    }

    /**
     * Listener for growUpHistory pages; data first, then message.
     */
    public interface OnGrowUpCallback extends ServiceCallback {
        void onGrowUpSuccess(HttpResultList<GrowUpHistoryResult> data, String msg);
    }

    public OnGrowUpCallback onGrowUpCallback;

    public void setOnGrowUpCallback(OnGrowUpCallback onGrowUpCallback) {
        this.onGrowUpCallback = onGrowUpCallback;
    }

    /**
     * Page number and size go through as Strings, like the other paged user lists.
     */
    public void growUpHistory(String pageNo, String pageSize) {
        HttpCallBack<HttpResultList<GrowUpHistoryResult>> callBack = new HttpCallBack<HttpResultList<GrowUpHistoryResult>>() {
            @Override
            protected void onStart() {
                if (onGrowUpCallback != null) onGrowUpCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<GrowUpHistoryResult> data) {
                if (onGrowUpCallback != null) onGrowUpCallback.onGrowUpSuccess(data, msg);
            }

            @Override
            protected void oncomplete() {
                if (onGrowUpCallback != null) onGrowUpCallback.complete();
            }
        };
        userInfoSourceImpl.growUpHistory(callBack, pageNo, pageSize);
    }

    /**
     * Per-call listener rather than a field, so concurrent calls each keep their own callback.
     */
    public interface UpdateLoginPassCallback extends ServiceCallback {
        void updateLoginPassSuccess();
    }

    /**
     * A null callback is allowed because every hook checks it. Success passes neither message nor
     * data, and failures are not forwarded.
     */
    public void updateLoginPass(String oldPass, String newPass, String smsCode, UpdateLoginPassCallback callback) {
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            protected void onStart() {
                if (callback != null) callback.loading();
            }

            @Override
            protected void onSuccess(String msg, Object data) {
                if (callback != null) callback.updateLoginPassSuccess();
            }

            @Override
            protected void oncomplete() {
                if (callback != null) callback.complete();
            }
        };
        userInfoSourceImpl.updateLoginPass(callBack, oldPass, newPass, smsCode);
    }

    /**
     * Per-call listener for getTibiJilu, receiving only the page.
     */
    public interface OnTibiJiluCallback extends ServiceCallback {
        void onTibiJilu(HttpResultList<TibiJiluResult> data);
    }

    /**
     * pageNo and pageSize are ints here, unlike the String paging elsewhere. The hooks call
     * callback without a null check, so a null callback throws NullPointerException when the first
     * hook runs.
     */
    public void getTibiJilu(int pageNo, int pageSize, OnTibiJiluCallback callback) {
        HttpCallBack<HttpResultList<TibiJiluResult>> callBack = new HttpCallBack<HttpResultList<TibiJiluResult>>() {
            @Override
            protected void onStart() {
                callback.loading();
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<TibiJiluResult> data) {
                callback.onTibiJilu(data);
            }

            @Override
            protected void oncomplete() {
                callback.complete();
            }
        };
        userInfoSourceImpl.getTibiJilu(callBack, pageNo, pageSize);
    }

    /**
     * One listener type for coinOutSmsCode, tibi and tibiPage; each request triggers only its own
     * method plus loading and complete.
     */
    public interface OnTibiPageCallback extends ServiceCallback {
        void getTibiPage(TIbiPageResult data);

        void tibi();

        void getTibiSmsCode();
    }

    /**
     * Requests an SMS code through the source's coinOutSmsCode; success calls getTibiSmsCode with
     * nothing from the reply. callback must be non-null, since no hook checks it.
     */
    public void coinOutSmsCode(OnTibiPageCallback callback) {
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            protected void onStart() {
                callback.loading();
            }

            @Override
            protected void onSuccess(String msg, Object data) {
                callback.getTibiSmsCode();
            }

            @Override
            protected void oncomplete() {
                callback.complete();
            }
        };

        userInfoSourceImpl.coinOutSmsCode(callBack);
    }

    /**
     * Sends coinId, targetAddr, amount, remark and smsCode as given, with remark not encoded;
     * amount stays a String, so no parsing or rounding happens here. callback must be non-null.
     */
    public void tibi(String coinId, String targetAddr, String amount, String remark, String smsCode, OnTibiPageCallback callback) {
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            protected void onStart() {
                callback.loading();
            }

            @Override
            protected void onSuccess(String msg, Object data) {
                callback.tibi();
            }

            @Override
            protected void oncomplete() {
                callback.complete();
            }
        };
        userInfoSourceImpl.tibi(callBack, coinId, targetAddr, amount, remark, smsCode);
    }

    /**
     * Loads the TIbiPageResult for coinId and hands it to getTibiPage; callback must be non-null.
     */
    public void tibiPage(String coinId, OnTibiPageCallback callback) {
        HttpCallBack<TIbiPageResult> callBack = new HttpCallBack<TIbiPageResult>() {
            @Override
            protected void onStart() {
                callback.loading();
            }

            @Override
            protected void onSuccess(String msg, TIbiPageResult data) {
                callback.getTibiPage(data);
            }

            @Override
            protected void oncomplete() {
                callback.complete();
            }
        };
        userInfoSourceImpl.tibiPage(callBack, coinId);
    }

    /**
     * Per-call listener for bills; only the page is passed.
     */
    public interface OnBillCallback extends ServiceCallback {
        void getBills(HttpResultList<BillResult> data);
    }

    /**
     * No onStart override, so loading is never called for bills while complete still is. callback
     * must be non-null, since neither hook checks it.
     */
    public void bills(String coinId, int pageNo, int pageSize, OnBillCallback callback) {
        HttpCallBack<HttpResultList<BillResult>> callBack = new HttpCallBack<HttpResultList<BillResult>>() {
            @Override
            protected void onSuccess(String msg, HttpResultList<BillResult> data) {
                callback.getBills(data);
            }

            @Override
            protected void oncomplete() {
                callback.complete();
            }
        };
        userInfoSourceImpl.bills(callBack, coinId, pageNo, pageSize);
    }

    /**
     * Plain interface with no loading or complete.
     */
    public interface InviteFriendsCallback {
        void inviteFrinds(InviteFriendResult data);
    }

    /**
     * Null-checked per-call callback; the message is dropped and only the result is forwarded.
     */
    public void inviteFriendInfo(InviteFriendsCallback callback) {
        HttpCallBack<InviteFriendResult> callBack = new HttpCallBack<InviteFriendResult>() {
            @Override
            protected void onSuccess(String msg, InviteFriendResult data) {
                if (callback != null) callback.inviteFrinds(data);
            }

            @Override
            protected void oncomplete() {

            }
        };
        userInfoSourceImpl.inviteFriendInfo(callBack);
    }

    /**
     * Plain listener receiving one string.
     */
    public interface OnH5Callback {
        void onH5Success(String url);
    }

    public OnH5Callback onH5Callback;

    public void setOnH5Callback(OnH5Callback onH5Callback) {
        this.onH5Callback = onH5Callback;
    }

    /**
     * Forwards the reply data string as url and drops msg; type is passed to the source unchanged.
     */
    public void getH5(int type) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onSuccess(String msg, String data) {
                if (onH5Callback != null) onH5Callback.onH5Success(data);
            }

            @Override
            protected void oncomplete() {

            }
        };
        userInfoSourceImpl.getH5(callBack, type);
    }

    /**
     * Plain listener with no progress or error methods.
     */
    public interface OnGeetestInfoCallback {
        void onGeetestInfoSuccess(GeetestInfoResult data);
    }

    public OnGeetestInfoCallback onGeetestInfoCallback;

    public void setOnGeetestInfoCallback(OnGeetestInfoCallback onGeetestInfoCallback) {
        this.onGeetestInfoCallback = onGeetestInfoCallback;
    }

    /**
     * Forwards only the GeetestInfoResult; nothing reports progress or failure.
     */
    public void getGeetestInfo() {
        HttpCallBack<GeetestInfoResult> callBack = new HttpCallBack<GeetestInfoResult>() {
            @Override
            protected void onSuccess(String msg, GeetestInfoResult data) {
                if (onGeetestInfoCallback != null) onGeetestInfoCallback.onGeetestInfoSuccess(data);
            }

            @Override
            protected void oncomplete() {

            }
        };
        userInfoSourceImpl.getGeetestInfo(callBack);
    }

    /**
     * Listener receiving a page of LikeResult without the message.
     */
    public interface OnMyLikeListCallback extends ServiceCallback {
        void onMyLikeListSuccess(HttpResultList<LikeResult> data);
    }

    /**
     * Shared by likeList and followList, so a screen using both must remember which request it
     * made last.
     */
    public OnMyLikeListCallback onMyLikeListCallback;

    public void setOnMyLikeListCallback(OnMyLikeListCallback onMyLikeListCallback) {
        this.onMyLikeListCallback = onMyLikeListCallback;
    }

    public void likeList(String pageNo, String pageSize) {
        HttpCallBack<HttpResultList<LikeResult>> callBack = new HttpCallBack<HttpResultList<LikeResult>>() {
            @Override
            protected void onStart() {
                if (onMyLikeListCallback != null) onMyLikeListCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<LikeResult> data) {
                if (onMyLikeListCallback != null) onMyLikeListCallback.onMyLikeListSuccess(data);
            }

            @Override
            protected void oncomplete() {
                if (onMyLikeListCallback != null) onMyLikeListCallback.complete();
            }
        };
        userInfoSourceImpl.likeList(callBack, pageNo, pageSize);
    }

    /**
     * Same listener and result type as likeList, but calls the source's followList.
     */
    public void followList(String pageNo, String pageSize) {
        HttpCallBack<HttpResultList<LikeResult>> callBack = new HttpCallBack<HttpResultList<LikeResult>>() {
            @Override
            protected void onStart() {
                if (onMyLikeListCallback != null) onMyLikeListCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, HttpResultList<LikeResult> data) {
                if (onMyLikeListCallback != null) onMyLikeListCallback.onMyLikeListSuccess(data);
            }

            @Override
            protected void oncomplete() {
                if (onMyLikeListCallback != null) onMyLikeListCallback.complete();
            }
        };
        userInfoSourceImpl.followList(callBack, pageNo, pageSize);
    }

    /**
     * onError here takes (code, msg); in this class only updatePayPwd calls it.
     */
    public interface OnPayPwdCallBack extends ServiceCallback {
        void onPayPwdSuccess(String msg);

        void onError(int code, String msg);
    }

    /**
     * Shared by setPayPwd, updatePayPwd and resetPayPwd.
     */
    public OnPayPwdCallBack onPayPwdCallBack;

    public void setOnPayPwdCallBack(OnPayPwdCallBack onPayPwdCallBack) {
        this.onPayPwdCallBack = onPayPwdCallBack;
    }

    /**
     * Sets a payment password; failures are not forwarded, so onError is not called from here.
     */
    public void setPayPwd(String payPassword) {
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            protected void onStart() {
                if (onPayPwdCallBack != null) onPayPwdCallBack.loading();
            }

            @Override
            protected void onSuccess(String msg, Object data) {
                if (onPayPwdCallBack != null) onPayPwdCallBack.onPayPwdSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onPayPwdCallBack != null) onPayPwdCallBack.complete();
            }
        };
        userInfoSourceImpl.setPayPwd(callBack, payPassword);
    }

    /**
     * Sends the old and new payment passwords as given; this is the one payment-password method
     * whose failures reach onError.
     */
    public void updatePayPwd(String oldPassword, String payPassword) {
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            protected void onStart() {
                if (onPayPwdCallBack != null) onPayPwdCallBack.loading();
            }

            @Override
            protected void onSuccess(String msg, Object data) {
                if (onPayPwdCallBack != null) onPayPwdCallBack.onPayPwdSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onPayPwdCallBack != null) onPayPwdCallBack.complete();
            }

            // Drops showMsg and passes code and message in the listener's order.
            @Override
            protected void onError(int code, String msg, boolean showMsg) {
                if (onPayPwdCallBack != null) onPayPwdCallBack.onError(code, msg);
            }
        };
        userInfoSourceImpl.updatePayPwd(callBack, oldPassword, payPassword);
    }

    /**
     * onError receives the server's data string as well, which the three-argument error hook
     * supplies.
     */
    public interface OnCheckPayPwdCallBack extends ServiceCallback {
        void onCheckPayPwdSuccess(String msg);

        void onError(String msg, int errorCode, String data);
    }

    public OnCheckPayPwdCallBack onCheckPayPwdCallBack;

    public void setOnCheckPayPwdCallBack(OnCheckPayPwdCallBack onCheckPayPwdCallBack) {
        this.onCheckPayPwdCallBack = onCheckPayPwdCallBack;
    }

    /**
     * Checks a payment password; its error hook is the variant with a String data parameter.
     */
    public void checkPayPwd(String oldPassword) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onCheckPayPwdCallBack != null) onCheckPayPwdCallBack.loading();
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onCheckPayPwdCallBack != null) onCheckPayPwdCallBack.onCheckPayPwdSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onCheckPayPwdCallBack != null) onCheckPayPwdCallBack.complete();
            }

            // Reorders the hook's (code, msg, data) into the listener's (msg, code, data).
            @Override
            protected void onError(int code, String msg, String data) {
                if (onCheckPayPwdCallBack != null) onCheckPayPwdCallBack.onError(msg, code, data);
            }
        };
        userInfoSourceImpl.checkPayPwd(callBack, oldPassword);
    }

    /**
     * Sends a payment-password SMS through onCodeCallback; errors are not forwarded.
     */
    public void sendPayPwdSms(String countryId, String phone) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onSuccess(String msg, String data) {
                if (onCodeCallback != null) onCodeCallback.onCodeSuccess(msg);
            }

            @Override
            protected void oncomplete() {

            }
        };
        userInfoSourceImpl.sendPayPwdSms(callBack, countryId, phone);
    }

    /**
     * Takes only the new password; success passes the message and failures are not forwarded.
     */
    public void resetPayPwd(String payPwd) {
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            protected void onStart() {
                if (onPayPwdCallBack != null) onPayPwdCallBack.loading();
            }

            @Override
            protected void onSuccess(String msg, Object data) {
                if (onPayPwdCallBack != null) onPayPwdCallBack.onPayPwdSuccess(msg);
            }

            @Override
            protected void oncomplete() {
                if (onPayPwdCallBack != null) onPayPwdCallBack.complete();
            }
        };
        userInfoSourceImpl.resetPayPwd(callBack, payPwd);
    }

    /**
     * Plain listener for the coin list, with no progress or error methods.
     */
    public interface OnUserCoinListCallback {
        void onUserCoinListSuccess(String msg, List<CoinResult> result);
    }

    public OnUserCoinListCallback onUserCoinListCallback;

    public void setOnUserCoinListCallback(OnUserCoinListCallback onUserCoinListCallback) {
        this.onUserCoinListCallback = onUserCoinListCallback;
    }

    /**
     * Calls the source's listUserAsset and reports the List of CoinResult with its message.
     */
    public void getUserCoinList() {
        HttpCallBack<List<CoinResult>> callBack = new HttpCallBack<List<CoinResult>>() {
            @Override
            protected void onSuccess(String msg, List<CoinResult> data) {
                if (onUserCoinListCallback != null)
                    onUserCoinListCallback.onUserCoinListSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {

            }
        };
        userInfoSourceImpl.listUserAsset(callBack);
    }

    /**
     * Plain listener for listUsableReward.
     */
    public interface OnListUsableRewardCallback {
        void onListUsableRewardSuccess(String msg, RewardResult result);
    }

    public OnListUsableRewardCallback onListUsableRewardCallback;

    public void setOnListUsableRewardCallback(OnListUsableRewardCallback onListUsableRewardCallback) {
        this.onListUsableRewardCallback = onListUsableRewardCallback;
    }

    /**
     * Passes coinId and userId unchanged and forwards the RewardResult with its message.
     */
    public void listUsableReward(String coinId, String userId) {
        HttpCallBack<RewardResult> callBack = new HttpCallBack<RewardResult>() {
            @Override
            protected void onSuccess(String msg, RewardResult data) {
                if (onListUsableRewardCallback != null)
                    onListUsableRewardCallback.onListUsableRewardSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {

            }
        };
        userInfoSourceImpl.listUsableReward(callBack, coinId, userId);
    }

    /**
     * Listener for reward, receiving the message and the server's String data.
     */
    public interface OnRewardCallback extends ServiceCallback {
        void onRewardSuccess(String msg, String result);
    }

    public OnRewardCallback onRewardCallback;

    public void setOnRewardCallback(OnRewardCallback onRewardCallback) {
        this.onRewardCallback = onRewardCallback;
    }

    /**
     * Sends seven String arguments unencoded, including payPass; as with chuLiJuBaoUser, their
     * order must match the source's reward parameters because the compiler cannot catch a swap.
     */
    public void reward(String userId, String toUserId, String coinId, String payType, String coins, String bizId, String payPass) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onRewardCallback != null) onRewardCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onRewardCallback != null) onRewardCallback.onRewardSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onRewardCallback != null) onRewardCallback.complete();
            }
        };
        userInfoSourceImpl.reward(callBack, userId, toUserId, coinId, payType, coins, bizId, payPass);
    }

    /**
     * Verifies a code and reports through onCodeCallback; its error hook is the String data
     * variant, whose data is dropped.
     */
    public void checkCode(String countryId, String account, String code, String sendType) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onSuccess(String msg, String data) {
                if (onCodeCallback != null) onCodeCallback.onCodeSuccess(msg);
            }

            @Override
            protected void oncomplete() {

            }

            // The hook's code parameter shadows the method's code argument, so onCodeError
            // receives the server's error code, not the code the user typed.
            @Override
            protected void onError(int code, String msg, String data) {
                if (onCodeCallback != null) onCodeCallback.onCodeError(msg, code);
            }
        };
        userInfoSourceImpl.checkCode(callBack, countryId, account, code, sendType);
    }

    /**
     * Listener for checkPayStatus, with its own (code, msg) error method.
     */
    public interface OnCheckPayStatusCallBack extends ServiceCallback {
        void onCheckPayStatusSuccess(String msg, String data);

        void onError(int code, String msg);
    }

    public OnCheckPayStatusCallBack onCheckPayStatusCallBack;

    public void setOnCheckPayStatusCallBack(OnCheckPayStatusCallBack onCheckPayStatusCallBack) {
        this.onCheckPayStatusCallBack = onCheckPayStatusCallBack;
    }

    /**
     * Queries payment status with no arguments; success forwards both message and data.
     */
    public void checkPayStatus() {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onCheckPayStatusCallBack != null) onCheckPayStatusCallBack.loading();
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onCheckPayStatusCallBack != null)
                    onCheckPayStatusCallBack.onCheckPayStatusSuccess(msg, data);
            }

            @Override
            protected void oncomplete() {
                if (onCheckPayStatusCallBack != null) onCheckPayStatusCallBack.complete();
            }

            // Drops the data string and passes code and message to the listener.
            @Override
            protected void onError(int code, String msg, String data) {
                if (onCheckPayStatusCallBack != null) onCheckPayStatusCallBack.onError(code, msg);
            }
        };
        userInfoSourceImpl.checkPayStatus(callBack);
    }
}
