/*
 * Runs phone registration and, for any type other than "register", the bind flow for the account
 * given by the "unionid" extra. A shared text watcher on the four required fields, plus clicks on
 * the protocol checkbox, keep the register button enabled only while all four are filled and the
 * checkbox is ticked. The get-code button checks the number and requests a code for the current
 * mode. The countdown it prepares starts only when onCodeSuccess arrives. register() checks the
 * inputs and calls register or bindPhone, and the outcome comes back through onRegisterSuccess or
 * onLoginSuccess. On start it also loads app info for the protocol link, and the country code
 * comes back from CountryCodeActivity.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.BindWxSuccessEvent;
import com.dorvafen.android.btoutiao.model.AppAboutResult;
import com.dorvafen.android.btoutiao.model.LoginResult;
import com.dorvafen.android.btoutiao.model.RegisterResult;
import com.dorvafen.android.btoutiao.service.AppService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.commonlib.utils.CountDownUtil;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.utils.ValidateUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 注册
 */
public class RegisterActivity extends BaseUiActivity implements UserInfoService.OnCodeCallback, UserInfoService.OnRegisterCallback, UserInfoService.OnLoginCallback, AppService.AboutAppCallback {

    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etSurePwd)
    EditText etAgainPwd;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.btnRegister)
    AppCompatButton btnRegister;
    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;

    @BindView(R.id.etRecommend)
    EditText etRecommend;
    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;

    private UserInfoService userInfoService;
    private CountDownUtil countDownUtil;
    private String account;
    private String code;
    private String pwd;
    private String againPwd;
    /**
     * Read from the intent: "register" selects the registration calls, and any other value selects
     * the bind calls.
     */
    private String type;
    private String unionid;
    private static final int CHOOSE_COUNTRY_CODE = 39;
    /**
     * Defaults to "86", and only for "86" is the 11-character number check applied.
     */
    private String countryCode = "86";
    private String phone;
    /**
     * Optional and not part of the button check; register() overwrites it from etRecommend and
     * sends it even when empty.
     */
    private String recommendId = "";

    private AppAboutResult appAboutResult;
    private AppService appService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initDataAndView() {
        type = getIntent().getStringExtra("type");
        if ("bindPhone".equals(type)) {
            unionid = getIntent().getStringExtra("unionid");
        } else if ("register".equals(type)) {
            phone = getIntent().getStringExtra("phone");
            // A passed-in phone is pre-filled with the cursor placed at its end.
            if (!TextUtils.isEmpty(phone)) {
                etAccount.setText(phone);
                etAccount.setSelection(phone.length());
            }

        }
        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                btnStatus();
            }
        };
        etAccount.addTextChangedListener(onTextChangeListener);
        etCode.addTextChangedListener(onTextChangeListener);
        etPwd.addTextChangedListener(onTextChangeListener);
        etAgainPwd.addTextChangedListener(onTextChangeListener);
        userInfoService = new UserInfoService();
        userInfoService.setOnCodeCallback(this);
        userInfoService.setOnRegisterCallback(this);
        userInfoService.setOnLoginCallback(this);
        appService = new AppService();
        appService.setAboutAppCallback(this);
        appService.aboutApp();
    }

    /**
     * 检查注册按钮是否可点击
     */
    public void btnStatus() {
        // The recommend field is not checked here, so it never blocks the button; the checkbox is
        // required in addition to the four fields.
        btnRegister.setEnabled(!(isEmpty(String.valueOf(etAccount.getText()))
                || isEmpty(String.valueOf(etCode.getText())) || isEmpty(String.valueOf(etPwd.getText()))
                || isEmpty(String.valueOf(etAgainPwd.getText()))) && cbProtocol.isChecked());
    }

    @OnClick({R.id.tvGetCode, R.id.btnRegister, R.id.tvProtocol, R.id.viewCountryCode, R.id.cbProtocol})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                if (isEmpty(String.valueOf(etAccount.getText()))) {
                    T.show(R.string.please_input_account);
                } else if ("86".equals(countryCode) && etAccount.getText().toString().trim().length() != 11) {
                    T.show(R.string.please_input_right_phone);
                } else {
                    // A 90-second countdown in 1-second steps is prepared but not started here;
                    // onCodeSuccess starts it, so a failed request leaves the button usable.
                    countDownUtil = new CountDownUtil(90000L, 1000L, tvGetCode, "s", getString(R.string.get_sms_code));
                    if (type.equals("register")) {
                        userInfoService.getRegisterCode(countryCode, String.valueOf(etAccount.getText()));
                    } else {
                        userInfoService.getBindWxCode(countryCode, String.valueOf(etAccount.getText()));
                    }
                }
                break;
            case R.id.btnRegister:
                register();
                break;
            case R.id.tvProtocol:
                // The protocol page can open only after aboutApp has delivered a non-empty URL;
                // until then a toast is shown.
                if (appAboutResult == null || isEmpty(appAboutResult.getProtocolUrl())) {
                    T.show(R.string.get_user_info);
                } else {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("webtitle", getString(R.string.user_protocol));
                    intent.putExtra("weburl", appAboutResult.getProtocolUrl());
                    startActivity(intent);
                }
                break;
            case R.id.viewCountryCode:
                Intent intent = new Intent(this, CountryCodeActivity.class);
                startActivityForResult(intent, CHOOSE_COUNTRY_CODE);
                break;
            case R.id.cbProtocol:
                // Ticking the checkbox changes no text, so the button state must be re-checked
                // here.
                btnStatus();
                break;
        }
    }

    public void register() {
        // Only the account is trimmed; the password fields keep spaces, so both must match
        // exactly.
        account = etAccount.getText().toString().trim();
        code = String.valueOf(etCode.getText());
        pwd = String.valueOf(etPwd.getText());
        againPwd = String.valueOf(etAgainPwd.getText());
        recommendId = String.valueOf(etRecommend.getText());
        // Checks run in order (number length, password match, password format) and only the first
        // failure is shown; the code is checked only for being non-empty, through the button
        // state.
        if ("86".equals(countryCode) && account.length() != 11) {
            T.show(R.string.please_input_right_phone);
        } else if (!pwd.equals(againPwd)) {
            T.show(R.string.two_pwd_difference);
        } else if (!ValidateUtils.loginPwdReg(pwd)) {
            T.show(R.string.please_input_right_pwd);
        } else {
            if (type.equals("register")) {
                userInfoService.register(countryCode, account, code, pwd, recommendId);
            } else {
                userInfoService.bindPhone(countryCode, account, code, pwd, recommendId, unionid);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker is left without a choice, and the previous country code is
        // kept.
        if (data != null) {
            switch (requestCode) {
                case CHOOSE_COUNTRY_CODE:
                    countryCode = data.getStringExtra("countryCode");
                    tvCountryCode.setText(String.valueOf("+" + countryCode));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownUtil != null) {
            countDownUtil.onFinish();
        }
    }

    @Override
    public void onCodeSuccess(String msg) {
        T.show(msg);
        // countDownUtil is non-null here because it is created just before every code request.
        countDownUtil.start();
    }

    @Override
    public void onCodeError(String msg, int code) {

    }

    @Override
    public void loading() {
        // Unlike the other screens, loading keeps the form visible under the loading state.
        showContentAndLoading();
    }

    @Override
    public void onRegisterSuccess(String msg, RegisterResult registerResult) {
        T.show(msg);
        finish();
    }

    @Override
    public void complete() {
        showContent();
    }

    /**
     * Arrives through the login callback registered on userInfoService; it posts
     * BindWxSuccessEvent so subscribers learn of the bind, then closes.
     */
    @Override
    public void onLoginSuccess(String msg, LoginResult data) {
        T.show(msg);
        EventBus.getDefault().post(new BindWxSuccessEvent());
        finish();
    }

    @Override
    public void error(String msg, int code) {

    }

    @Override
    public void aboutApp(AppAboutResult appAboutResult) {
        // Kept for the protocol link in click.
        this.appAboutResult = appAboutResult;
    }
}
