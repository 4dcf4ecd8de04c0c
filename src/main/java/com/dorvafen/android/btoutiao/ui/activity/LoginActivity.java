/*
 * Runs the login screen: phone sign-in by SMS code or by password, plus sign-in through a WeChat
 * authorization. Password login and SMS-code requests first run a GT3 captcha flow. geetest()
 * starts the flow, onButtonClick asks UserInfoService for a challenge, onGeetestInfoSuccess hands
 * it back to the SDK, and onDialogResult sends the real request using the account and secret saved
 * before the captcha began. Code login skips the captcha and calls UserInfoService directly.
 * UserInfoService reports back through the callback methods at the bottom, which show messages,
 * start the SMS countdown, open registration or finish the activity after a successful login.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.BindWxSuccessEvent;
import com.dorvafen.android.btoutiao.event.UserInfoEvent;
import com.dorvafen.android.btoutiao.im.IMWebSocket;
import com.dorvafen.android.btoutiao.model.GeetestInfoResult;
import com.dorvafen.android.btoutiao.model.LoginResult;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ShowDialog;
import com.dorvafen.android.btoutiao.utils.UMUtils;
import com.dorvafen.android.btoutiao.utils.URLEncodedUtil;
import com.dorvafen.android.commonlib.utils.CountDownUtil;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.utils.ValidateUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four UserInfoService callback interfaces, so one UserInfoService instance reports
 * every request result back into this activity.
 */
public class LoginActivity extends BaseUiActivity implements
        UserInfoService.OnLoginCallback, UserInfoService.OnCodeCallback,
        UserInfoService.OnWxAuthCallback, UserInfoService.OnGeetestInfoCallback {

    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.etPwdOrCode)
    EditText etPwdOrCode;
    @BindView(R.id.tvPwdCodeLogin)
    TextView tvPwdCodeLogin;
    @BindView(R.id.btnLogin)
    AppCompatButton btnLogin;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;

    private UserInfoService userInfoService;

    /**
     * Holds "codeLogin" or "pwdLogin". It picks the request made when the login button is pressed
     * and the request sent after the captcha passes.
     */
    private String loginType;
    /**
     * Label of the mode toggle captured at the moment it is tapped, before its text is flipped.
     */
    private String tvType;
    /**
     * Localized "password login" label, compared with the toggle's text to decide which mode is
     * being entered.
     */
    private String pwdLogin;
    /**
     * Request code for the country picker; onActivityResult matches it.
     */
    private static final int CHOOSE_COUNTRY_CODE = 0x27;
    /**
     * Dialing code without "+". Only the value "86" triggers the 11-character account check.
     */
    private String countryCode = "86";
    /**
     * Null until getLoginCode passes validation. onCodeSuccess starts it and onDestroy touches it
     * only when it exists.
     */
    private CountDownUtil countDownUtil;
    /**
     * Account and secret are captured when validation passes and read later in the captcha
     * callback, so edits made while the captcha is open do not change the request.
     */
    private String account;
    private String codeOrPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    @Override
    protected void initDataAndView() {
        pwdLogin = getString(R.string.pwd_login);
        // Starts in code mode, which matches the numeric input type set below and the visible
        // get-code button.
        loginType = "codeLogin";
        // 账号和密码/验证码都不为空时才可点击登录
        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // The same listener is attached to both fields, so a change in either field
                // re-evaluates whether both are non-empty.
                btnLogin.setEnabled(!isEmpty(String.valueOf(etAccount.getText()))
                        && !isEmpty(String.valueOf(etPwdOrCode.getText())));

            }
        };
        etAccount.addTextChangedListener(onTextChangeListener);
        etPwdOrCode.addTextChangedListener(onTextChangeListener);
        etPwdOrCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        userInfoService = new UserInfoService();
        // Each callback is registered before any request can be made, so every result from the
        // service reaches this activity.
        userInfoService.setOnCodeCallback(this);
        userInfoService.setOnLoginCallback(this);
        userInfoService.setOnWxAuthCallback(this);
        userInfoService.setOnGeetestInfoCallback(this);
        // Created once here. geetest() gives it a fresh config on every captcha run.
        gt3GeetestUtils = new GT3GeetestUtils(this);
    }

    @OnClick({R.id.ivLogin, R.id.tvPwdCodeLogin, R.id.tvForgetPwd, R.id.tvGetCode,
            R.id.tvRegister, R.id.viewCountryCode, R.id.btnLogin})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivLogin:
                // The authorization state is read at click time and stored, because onComplete
                // reads isAuth to tell a revoke from a new authorization.
                isAuth = UMShareAPI.get(this).isAuthorize(this, SHARE_MEDIA.WEIXIN);
                if (isAuth) {
                    UMUtils.wxDeleteAuth(this, authListener);
                } else {
                    UMUtils.wxAuth(this, authListener);
                }
                break;
            case R.id.tvForgetPwd:
                Intent forgetPwdIntent = new Intent(this, ForgetPwdActivity.class);
                forgetPwdIntent.putExtra("from", "login");
                startActivity(forgetPwdIntent);
                break;
            case R.id.btnLogin:
                // loginType is changed only by the toggle case below. In password mode the captcha
                // runs first, while code mode calls the service directly.
                if (loginType.equals("pwdLogin")) {
                    pwdLogin();
                } else {
                    codeLogin();
                }
                break;
            case R.id.tvGetCode:
                getLoginCode();
                break;
            case R.id.tvRegister:
                Intent registerIntent = new Intent(this, RegisterActivity.class);
                registerIntent.putExtra("type", "register");
                startActivity(registerIntent);
                break;
            case R.id.viewCountryCode:
                Intent countryCodeIntent = new Intent(this, CountryCodeActivity.class);
                // The result comes back in onActivityResult under CHOOSE_COUNTRY_CODE.
                startActivityForResult(countryCodeIntent, CHOOSE_COUNTRY_CODE);
                break;
            case R.id.tvPwdCodeLogin:
                etPwdOrCode.setText("");
                // Every step below keys on the label before it is flipped. Example: the label
                // reads the password-login text, so the hint asks for a password, the label
                // becomes the code-login text, the divider and get-code button hide, input is
                // masked as text, and loginType becomes "pwdLogin". Tapping again reverses each of
                // these steps.
                tvType = String.valueOf(tvPwdCodeLogin.getText());
                etPwdOrCode.setHint(tvType.equals(pwdLogin)
                        ? R.string.please_input_pwd : R.string.please_input_code);
                tvPwdCodeLogin.setText(tvType.equals(pwdLogin)
                        ? getString(R.string.code_login) : getString(R.string.pwd_login));
                viewLine.setVisibility(tvType.equals(pwdLogin) ? View.GONE : View.VISIBLE);
                tvGetCode.setVisibility(tvType.equals(pwdLogin) ? View.GONE : View.VISIBLE);
                etPwdOrCode.setTransformationMethod(tvType.equals(pwdLogin)
                        ? PasswordTransformationMethod.getInstance()
                        : HideReturnsTransformationMethod.getInstance());
                etPwdOrCode.setInputType(tvType.equals(pwdLogin)
                        ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                        : InputType.TYPE_CLASS_NUMBER);
                loginType = tvType.equals(pwdLogin) ? "pwdLogin" : "codeLogin";
                break;
        }
    }

    private String accessToken;
    private String openid;
    private String unionid;
    /**
     * True when the click found an existing authorization. The same listener then reports a revoke
     * instead of starting a login.
     */
    private boolean isAuth;

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            loadingDialog.show();
        }

        @Override //授权完成的回调
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            loadingDialog.dismiss();
            // In revoke mode the callback data is ignored and only a message is shown.
            if (isAuth) {
                T.show("取消授权");
            } else {
                // Tokens from the authorization map are sent to the server. unionid is kept in the
                // field because the (code, msg) error overload reuses it for phone binding.
                accessToken = data.get("access_token");
                openid = data.get("openid");
                unionid = data.get("unionid");
                userInfoService.wxAuth(accessToken, openid, unionid);
            }
        }

        @Override //授权失败的回调
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            loadingDialog.dismiss();
        }

        @Override //授权取消的回调
        public void onCancel(SHARE_MEDIA platform, int action) {
            loadingDialog.dismiss();
        }
    };

    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;

    public void geetest() {
        // A new config and listener are built on every call, so each captcha run starts from clean
        // state. gt3ConfigBean must be set here before onGeetestInfoSuccess uses it.
        gt3ConfigBean = new GT3ConfigBean();
        // 设置验证模式
        gt3ConfigBean.setPattern(1);
        // 设置点击灰色区域是否消失
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        // 设置debug模式
        gt3ConfigBean.setDebug(false);
        // 设置语言
        gt3ConfigBean.setLang(null);
        // 设置加载超时时间，单位毫秒
        gt3ConfigBean.setTimeout(10000);
        // 设置webview请求超时，单位毫秒
        gt3ConfigBean.setWebviewTimeout(10000);
        // 设置监听
        gt3ConfigBean.setListener(new GT3Listener() {
            /**
             * 验证结果回调
             *
             * @param result json数据，含 geetest_challenge、geetest_validate、geetest_seccode
             */
            @Override
            public void onDialogResult(String result) {
                L.e("GT3BaseListener-->onDialogResult-->" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Each captcha field is URL-encoded before it is passed to the service. If the
                    // JSON fails to parse or a key is missing, the exception is caught and
                    // printed, and no request is sent.
                    String challenge = URLEncodedUtil.URLEncoded(jsonObject.getString(
                            "geetest_challenge"));
                    String validate = URLEncodedUtil.URLEncoded(jsonObject.getString(
                            "geetest_validate"));
                    String seccode = URLEncodedUtil.URLEncoded(jsonObject.getString(
                            "geetest_seccode"));
                    L.e("seccode :" + seccode +
                            "\nchallenge:" + challenge +
                            "\nvalidate:" + validate);
                    // In code mode the captcha gates the SMS-code request. Otherwise it gates the
                    // password login, which also sends the saved password.
                    if(loginType.equals("codeLogin")){
                        userInfoService.loginCode(countryCode, account,seccode, challenge, validate);
                    } else {
                        userInfoService.loginPwd(countryCode, account, codeOrPwd, seccode, challenge, validate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStatistics(String result) {
                L.e("GT3BaseListener-->onStatistics-->" + result);
            }

            /**
             * 关闭验证回调
             * @param i 关闭原因
             */
            @Override
            public void onClosed(int i) {
                L.e("GT3BaseListener-->onClosed-->" + i);
            }

            /**
             * 验证成功回调
             * @param result json数据
             */
            @Override
            public void onSuccess(String result) {
                L.e("GT3BaseListener-->onSuccess-->" + result);
            }

            /**
             * 验证错误回调
             * @param errorBean 错误码实体类
             */
            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                L.e("GT3BaseListener-->onFailed-->" + errorBean.toString());
            }

            /**
             * 向服务器申请本次验证所需的challenge
             */
            @Override
            public void onButtonClick() {
                // The service answers in onGeetestInfoSuccess, which supplies the challenge the
                // SDK waits for.
                userInfoService.getGeetestInfo();
            }

            @Override
            public void onDialogReady(String s) {
                L.e("GT3BaseListener-->onDialogReady-->" + s);
            }

            @Override
            public void onApi1Result(String s) {
                L.e("GT3BaseListener-->onApi1Result-->" + s);
            }

            @Override
            public void onApi2Result(String s) {
                L.e("GT3BaseListener-->onApi2Result-->" + s);
            }
        });
        // init must run before startCustomFlow so the flow uses this run's listener and timeouts.
        gt3GeetestUtils.init(gt3ConfigBean);
        // 开启验证
        gt3GeetestUtils.startCustomFlow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses any loading dialog shown by the authorization listener's onStart that is still
        // visible when the activity returns to the foreground.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the auth SDK, including ones with null data, before the
        // local null check runs.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case CHOOSE_COUNTRY_CODE:
                    // Example: a picked extra of "44" shows as "+44", and later requests send "44"
                    // with no 11-character check.
                    countryCode = data.getStringExtra("countryCode");
                    tvCountryCode.setText(String.valueOf("+" + countryCode));
                    break;
            }
        }
    }

    @Subscribe
    public void bindWxSuccess(BindWxSuccessEvent bindWxSuccessEvent) {
        // Takes the same post-login steps as onLoginSuccess: notify user-info listeners, start the
        // IM socket, then close this screen.
        EventBus.getDefault().post(new UserInfoEvent());
        IMWebSocket.getImWebSocket().init();
        finish();
    }

    public void pwdLogin() {
        account = etAccount.getText().toString().trim();
        codeOrPwd = String.valueOf(etPwdOrCode.getText());
        // With country code 86 only an account of exactly 11 characters after trimming is
        // accepted.
        if ("86".equals(countryCode) && account.length() != 11) {
            T.show(R.string.please_input_right_phone);
        } else if (!ValidateUtils.loginPwdReg(codeOrPwd)) {
            T.show(R.string.please_input_right_pwd);
        } else {
            // Password login continues only through the captcha. onDialogResult makes the actual
            // loginPwd call.
            geetest();
        }
    }

    public void getLoginCode() {
        account = etAccount.getText().toString().trim();
        if (isEmpty(account)) {
            T.show(R.string.please_input_account);
        } else if ("86".equals(countryCode) && account.length() != 11) {
            T.show(R.string.please_input_right_phone);
        } else {
            // Counts down 90000 ms in 1000 ms steps on tvGetCode. It is only created here and
            // started in onCodeSuccess after the server confirms the code was sent.
            countDownUtil = new CountDownUtil(90000L, 1000L, tvGetCode, "s",
                    getString(R.string.get_sms_code));
            geetest();
        }
    }

    public void codeLogin() {
        account = etAccount.getText().toString().trim();
        codeOrPwd = String.valueOf(etPwdOrCode.getText());
        if ("86".equals(countryCode) && account.length() != 11) {
            T.show(R.string.please_input_right_phone);
        } else if (isEmpty(codeOrPwd)) {
            T.show(R.string.please_input_code);
        } else {
            // Sends the typed code directly. Results arrive in onLoginSuccess or the (msg, code)
            // error overload.
            userInfoService.goCodeLogin(countryCode, account, codeOrPwd);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownUtil != null) {
            // Runs only if a code was requested during this activity's life.
            countDownUtil.onFinish();
        }
    }

    @Override
    public void loading() {
        showContentAndLoading();
    }

    @Override
    public void onLoginSuccess(String msg,LoginResult data) {
        T.show(msg);
        // onWxAuthSuccess stores the same preference, so both login paths leave it false.
        SP.put("isRecommendCmy",false);
        EventBus.getDefault().post(new UserInfoEvent());
        IMWebSocket.getImWebSocket().init();
        finish();
    }

    @Override
    public void error(String msg, int code) {
        // Login and code-request failures both arrive here after a captcha run, so the captcha UI
        // is given its success state before the error is shown.
        gt3GeetestUtils.showSuccessDialog();
        // For 5004 the user gets a dialog offering registration, and the typed account is
        // prefilled as "phone". Any other code just shows the server message.
        if (code == 5004) {
            ShowDialog.showMsgDialog(this, getString(R.string.no_register),
                    getString(R.string.cancel), getString(R.string.go_register), new ShowDialog.OnPositiveCallback() {
                        @Override
                        public void onPositiveSuccess() {
                            Intent intentRegister = new Intent(LoginActivity.this, RegisterActivity.class);
                            intentRegister.putExtra("phone", etAccount.getText().toString());
                            intentRegister.putExtra("type", "register");
                            startActivity(intentRegister);
                        }
                    });
        } else {
            T.show(msg);
        }
    }

    @Override
    public void complete() {
        showContent();
    }

    @Override
    public void onCodeSuccess(String msg) {
        // The countdown started here is the one built in getLoginCode just before the captcha ran.
        gt3GeetestUtils.showSuccessDialog();
        T.show(msg);
        countDownUtil.start();
    }

    @Override
    public void onCodeError(String msg,int code) {
        gt3GeetestUtils.showSuccessDialog();
        if (code == 5004) {
            ShowDialog.showMsgDialog(this, getString(R.string.no_register),
                    getString(R.string.cancel), getString(R.string.go_register), new ShowDialog.OnPositiveCallback() {
                        @Override
                        public void onPositiveSuccess() {
                            Intent intentRegister = new Intent(LoginActivity.this, RegisterActivity.class);
                            intentRegister.putExtra("type", "register");
                            intentRegister.putExtra("phone", etAccount.getText().toString());
                            startActivity(intentRegister);
                        }
                    });
        } else {
            T.show(msg);
        }
    }

    @Override
    public void onWxAuthSuccess(LoginResult data, String msg) {
        T.show(msg);
        SP.put("isRecommendCmy",false);
        EventBus.getDefault().post(new UserInfoEvent());
        IMWebSocket.getImWebSocket().init();
        finish();
    }

    @Override
    public void error(int code, String msg) {
        T.show(msg);
        // For 5013 the message is shown and registration opens in "bindPhone" mode with the
        // unionid from the last authorization. If no authorization completed in this instance,
        // unionid is null.
        if (code == 5013) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("type", "bindPhone");
            intent.putExtra("unionid", unionid);
            startActivity(intent);
        }
    }

    @Override
    public void onGeetestInfoSuccess(GeetestInfoResult geetestInfoResult) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("challenge", geetestInfoResult.getChallenge());
            jsonObject.put("gt", geetestInfoResult.getGt());
            jsonObject.put("new_captcha", true);
            // The SDK receives success as 1 or 0 rather than a boolean. Example: isSuccess() false
            // gives 0.
            jsonObject.put("success", !geetestInfoResult.isSuccess() ? 0 : 1);
            gt3ConfigBean.setApi1Json(jsonObject);
            // Resumes the captcha flow that startCustomFlow left waiting in onButtonClick, using
            // the JSON set just above.
            gt3GeetestUtils.getGeetest();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
