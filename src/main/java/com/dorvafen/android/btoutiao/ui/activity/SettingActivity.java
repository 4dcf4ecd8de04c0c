/*
 * Shows the settings screen for the signed-in account: WeChat binding state, payment password,
 * feedback, login password, about, and logout. initDataAndView reads a UserAccount stored under
 * "userAccount" through SP and sets the two status labels from it. WeChat authorization results
 * arrive in authListener, which hands the returned tokens to UserInfoService.wxAuth; that service
 * reports back through the callback methods this activity implements. Logout goes through
 * UserInfoService.loginOut, and only onLoginOutSuccess clears stored keys and closes the screen.
 * Two EventBus subscribers keep the labels current while other screens change the account.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.LoginOutEvent;
import com.dorvafen.android.btoutiao.event.PayPwdEvent;
import com.dorvafen.android.btoutiao.event.UpDateUserInfoEvent;
import com.dorvafen.android.btoutiao.im.IMWebSocket;
import com.dorvafen.android.btoutiao.model.LoginResult;
import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.utils.UMUtils;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers itself as the listener for UserInfoService's login-out, WeChat-auth and user-info
 * callbacks, so the results of those requests land in the overridden methods below.
 */
public class SettingActivity extends BaseUiActivity implements UserInfoService.OnLoginOutCallback, UserInfoService.OnWxAuthCallback, UserInfoService.OnUserInfoCallback {

    @BindView(R.id.tvIsBind)
    TextView tvIsBind;
    @BindView(R.id.tvPayPwd)
    TextView tvPayPwd;
    /**
     * Read once in initDataAndView from Umeng; logout uses it to decide whether to revoke the
     * WeChat authorization first.
     */
    private boolean isAuth;
    /**
     * Tokens from the last completed authorization are kept in fields because error() forwards
     * unionid to BindWxActivity after the wxAuth request has already returned.
     */
    private String unionid;
    private String openid;
    private String accessToken;
    /**
     * Account snapshot loaded in initDataAndView and replaced by PayPwdEvent; it decides the
     * payment-password label and the isSetPayPwd extra.
     */
    private UserAccount userAccount;
    private UserInfoService userInfoService;
    /**
     * Binding flag seeded from userAccount and refreshed by onAccountSuccess; the WeChat row reads
     * it to choose between the binding screen and a new authorization.
     */
    private boolean weiChatBind;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initDataAndView() {

        toolbar.setTitle(R.string.set);
        // userAccount is dereferenced below without a null check, so a stored account must exist
        // before this screen opens.
        userAccount = (UserAccount) SP.getObj("userAccount", UserAccount.class);
        userInfoService = new UserInfoService();
        userInfoService.setOnLoginOutCallback(this);
        userInfoService.setOnWxAuthCallback(this);
        userInfoService.setOnUserInfoCallback(this);
        isAuth = UMShareAPI.get(SettingActivity.this).isAuthorize(SettingActivity.this, SHARE_MEDIA.WEIXIN);
        weiChatBind = userAccount.isWeiChatBind();
        tvIsBind.setText(userAccount.isWeiChatBind() ? getString(R.string.already_bind) : getString(R.string.no_bind));
        tvPayPwd.setText(userAccount.isSetPayPass() ? getString(R.string.change_pay_pwd) : getString(R.string.set_pay_pwd));
    }

    /**
     * One handler serves all six listed ids, which ButterKnife wires to it.
     */
    @OnClick({R.id.viewWx, R.id.viewPaymentPwd, R.id.viewFeedbackMsg, R.id.viewSetPwd, R.id.viewAboutUs, R.id.btnLoginOut})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.viewPaymentPwd:
                Intent intent = new Intent(SettingActivity.this, SetPaymentPwdActivity.class);
                intent.putExtra("type", "setPwd");
                intent.putExtra("isSetPayPwd", userAccount.isSetPayPass());
                startActivity(intent);
                break;
            case R.id.viewWx:
                // If WeChat is already bound, open BindWxActivity with isBind true; otherwise
                // start an authorization whose result arrives in authListener.
                if (weiChatBind) {
                    Intent intetnt = new Intent(SettingActivity.this, BindWxActivity.class);
                    intetnt.putExtra("isBind", weiChatBind);
                    startActivity(intetnt);
                } else {
                    UMUtils.wxAuth(SettingActivity.this, authListener);
                }
                break;
            case R.id.viewFeedbackMsg:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.viewSetPwd:
                startActivity(SetPwdActivity.class);
                break;
            case R.id.viewAboutUs:
                startActivity(AboutActivity.class);
                break;
            case R.id.btnLoginOut:
                // The revoke is requested only if authorization existed when the screen opened;
                // the logout request is sent right after it, without waiting for the revoke to
                // finish.
                if(isAuth) {
                    UMUtils.wxDeleteAuth(SettingActivity.this, authListener);
                }
                loginOut();
                break;
        }
    }


    /**
     * Receives Umeng authorization events: the loading dialog is shown on start and dismissed on
     * every outcome.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            loadingDialog.show();

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            loadingDialog.dismiss();
            // A null map ends the flow with nothing sent; keys missing from the map reach wxAuth
            // as null.
            if (map != null) {
                accessToken = map.get("access_token");
                openid = map.get("openid");
                unionid = map.get("unionid");
                userInfoService.wxAuth(accessToken, openid, unionid);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            loadingDialog.dismiss();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            loadingDialog.dismiss();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // A dialog shown in authListener.onStart may still be visible when the user returns from
        // the authorization flow; it is dismissed on return.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the activity result forwarded here to finish the authorization and reach
        // authListener.
        UMShareAPI.get(SettingActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    public void loginOut() {
        userInfoService.loginOut();
    }


    @Override
    public void loading() {
        showContentAndLoading();
    }

    @Override
    public void onUserInfoSuccess(String msg, UserInfo userInfo) {

    }

    /**
     * Only the WeChat label and weiChatBind are updated; the parameter shadows the field, so
     * this.userAccount keeps its earlier value.
     */
    @Override
    public void onAccountSuccess(String msg, UserAccount userAccount) {
        tvIsBind.setText(userAccount.isWeiChatBind() ? getString(R.string.already_bind) : getString(R.string.no_bind));
        weiChatBind = userAccount.isWeiChatBind();
    }

    @Override
    public void complete() {
        showContent();
    }

    @Override
    public void onLoginOutSuccess(String msg) {
        // The stored keys are removed and the socket closed before LoginOutEvent is posted and the
        // screen finishes.
        SP.removeAll(new String[]{"isLogin", "token", "userInfo"});
        T.show(msg);
        IMWebSocket.close();
        EventBus.getDefault().post(new LoginOutEvent());
        finish();
    }

    @Override
    public void onWxAuthSuccess(LoginResult result, String msg) {
        showContent();
    }

    @Override
    public void error(int code, String msg) {
        // Every error message is shown, whatever the code.
        T.show(msg);
        // Error 5013: open the WeChat binding screen with the received unionid
        if (code == 5013) {
            Intent intent = new Intent(SettingActivity.this, BindWxActivity.class);
            intent.putExtra("isBind", weiChatBind);
            intent.putExtra("unionid", unionid);
            startActivity(intent);
        }
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    /**
     * Asks the service for user data again whenever UpDateUserInfoEvent arrives; the reply comes
     * back through the OnUserInfoCallback methods.
     */
    @Subscribe
    public void upDateUserInfo(UpDateUserInfoEvent event) {
        userInfoService.getUserInfo();
    }

    @Subscribe
    public void setPayPwd(PayPwdEvent event) {
        // Replacing the stored account means the next tap on the payment row passes the new
        // isSetPayPass, and the label switches to the change text once a password exists.
        userAccount = event.getUserAccount();
        boolean isSetPayPass = event.getUserAccount().isSetPayPass();
        tvPayPwd.setText(isSetPayPass ? getString(R.string.change_pay_pwd) : getString(R.string.set_pay_pwd));
    }
}
