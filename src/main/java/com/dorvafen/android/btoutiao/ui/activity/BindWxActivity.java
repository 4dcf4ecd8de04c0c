/*
 * Lets the signed-in user link or unlink a WeChat account for the phone number stored under
 * "userAccount", confirmed by an SMS code. The "isBind" extra picks the mode: false sends
 * bindPhone with the "unionid" extra, and true sends unBindPhone. UserInfoService answers through
 * the callbacks this activity registers on it. A bind ends in onLoginSuccess. An unbind first
 * calls UMUtils.wxDeleteAuth and ends in authListener.onComplete. Each finished flow posts
 * UpDateUserInfoEvent and closes the screen.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.UpDateUserInfoEvent;
import com.dorvafen.android.btoutiao.model.LoginResult;
import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.btoutiao.utils.UMUtils;
import com.dorvafen.android.commonlib.utils.CountDownUtil;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindWxActivity extends BaseUiActivity implements UserInfoService.OnCodeCallback, UserInfoService.OnLoginCallback, UserInfoService.OnUnBindPhoneCallback {

    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.btnBind)
    AppCompatButton btnBind;
    @BindView(R.id.etCode)
    EditText etCode;

    private UserInfoService userInfoService;
    private UserAccount userAccount;
    /**
     * Set only in bind mode; it stays null when isBind is true, and only the bind call reads it.
     */
    private String unionid;
    /**
     * Trimmed text of etCode, kept current by the text watcher and sent as-is with either request.
     */
    private String code;
    private CountDownUtil countDownUtil;
    private boolean isBind;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_wx;
    }

    @Override
    protected void initDataAndView() {
        // True means the screen runs in unbind mode; a missing extra falls back to bind mode.
        isBind = getIntent().getBooleanExtra("isBind", false);
        toolbar.setTitle(isBind ? getString(R.string.wx_unbind) : getString(R.string.wx_bind));
        // The saved account supplies the mobile and country code for both the code request and the
        // bind call, so the SMS always goes to this stored number.
        userAccount = (UserAccount) SP.getObj("userAccount", UserAccount.class);
        tvAccount.setText(userAccount.getMobile());
        btnBind.setText(isBind ? getString(R.string.unbind) : getString(R.string.bind));
        if (!isBind) {
            unionid = getIntent().getStringExtra("unionid");
        }
        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString().trim();
                // The button is enabled only while the trimmed code is non-empty; for example,
                // typing "  " leaves it disabled.
                btnBind.setEnabled(!isEmpty(code));
            }
        };
        etCode.addTextChangedListener(onTextChangeListener);

        // Callbacks are registered right after creation, before any click can start a request.
        userInfoService = new UserInfoService();
        userInfoService.setOnCodeCallback(this);
        userInfoService.setOnLoginCallback(this);
        userInfoService.setOnUnBindPhoneCallback(this);
    }

    @OnClick({R.id.btnBind, R.id.tvGetCode})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btnBind://绑定
                if (isBind) {
                    // Only the code is sent; the result comes back in onUnBindPhoneSuccess.
                    userInfoService.unBindPhone(code);
                } else {
                    // Success arrives through onLoginSuccess, the OnLoginCallback method. The two
                    // empty strings are passed through unchanged.
                    userInfoService.bindPhone(userAccount.getCountryCode(), userAccount.getMobile(), code, "", "", unionid);
                }
                break;
            case R.id.tvGetCode://获取验证码
                // The countdown is built here but started only in onCodeSuccess, so the timer on
                // tvGetCode runs only after the code is reported as sent.
                countDownUtil = new CountDownUtil(90000, 1000, tvGetCode, "s",
                        getString(R.string.get_sms_code));
                userInfoService.getBindWxCode(userAccount.getCountryCode(), userAccount.getMobile());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI, so the Umeng SDK can complete flows it
        // launched from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // countDownUtil stays null until the first code request, so the check is needed.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCodeSuccess(String msg) {
        T.show(R.string.code_send_success);
        // Relies on click having created countDownUtil before it sent the request.
        countDownUtil.start();
    }

    @Override
    public void onCodeError(String msg, int code) {

    }

    @Override
    public void loading() {
        showContentAndLoading();
    }

    @Override
    public void complete() {
        showContent();
    }

    @Override
    public void onLoginSuccess(String msg, LoginResult data) {
        T.show(R.string.bind_success);
        //更新绑定微信状态
        EventBus.getDefault().post(new UpDateUserInfoEvent());
        finish();
    }

    @Override
    public void error(String msg, int code) {

    }

    @Override
    public void onUnBindPhoneSuccess(String msg) {
        // The server-side unbind has succeeded. Success is shown and the screen closes only when
        // authListener.onComplete runs.
        UMUtils.wxDeleteAuth(this, authListener);
    }

    /**
     * Only onComplete acts. On start, error or cancel, the screen stays open and shows no message.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            T.show(R.string.unbind_success);
            //更新绑定微信状态
            EventBus.getDefault().post(new UpDateUserInfoEvent());
            finish();
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };
}
