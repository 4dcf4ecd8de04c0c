/*
 * Resets a forgotten login password: the user enters an account, can pick a country code, requests
 * an SMS code, then submits the code with a new password typed twice. Input is checked locally
 * before each request, and for country code 86 the account must be exactly 11 characters.
 * UserInfoService reports the code request through OnCodeCallback and the reset through
 * OnForgetPwdCallback, both handled here. A sent code starts a 90-second countdown, and a
 * successful reset closes the screen.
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

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.commonlib.utils.CountDownUtil;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.utils.ValidateUtils;

public class ForgetPwdActivity extends BaseUiActivity implements UserInfoService.OnCodeCallback, UserInfoService.OnForgetPwdCallback {


    @BindView(R.id.etAccount)
    EditText etAccount;

    @BindView(R.id.etCode)
    EditText etCode;

    @BindView(R.id.etPwd)
    EditText etPwd;

    @BindView(R.id.etSurePwd)
    EditText etSurePwd;

    @BindView(R.id.tvGetCode)
    TextView tvGetCode;

    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;

    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;

    /**
     * Filled from the fields on each getCode or forgetPwd call, not kept in sync with typing.
     */
    private String account, code, pwd, surePwd;
    private UserInfoService userInfoService;
    private CountDownUtil countDownUtil;
    private String from;
    private UserAccount userAccount;
    /**
     * Stays 86 until a code is picked in CountryCodeActivity; both validation and requests use it.
     */
    private String countryCode = "86";
    /**
     * Tags the country picker's result so onActivityResult can recognise it.
     */
    private static final int CHOOSE_COUNTRY_CODE = 39;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.forgetPwd);
        from = getIntent().getStringExtra("from");
        // Only the "setPwd" caller gets the account prefilled from the stored UserAccount; other
        // callers start with an empty field.
        if (from.equals("setPwd")){
            userAccount = (UserAccount) SP.getObj("userAccount",UserAccount.class);
            etAccount.setText(userAccount.getMobile());
            // Puts the cursor after the prefilled mobile number. The prefill runs before the
            // watcher is added, and the button stays disabled anyway because the other three
            // fields are empty.
            etAccount.setSelection(userAccount.getMobile().length());
        }
        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only when all four fields are non-empty; this is the only
                // place an empty code is blocked, since forgetPwd does not check it.
                btnSubmit.setEnabled(!isEmpty(String.valueOf(etAccount.getText())) && !isEmpty(String.valueOf(etCode.getText())) && !isEmpty(String.valueOf(etPwd.getText())) && !isEmpty(String.valueOf(etSurePwd.getText())));
            }
        };
        etAccount.addTextChangedListener(onTextChangeListener);
        etCode.addTextChangedListener(onTextChangeListener);
        etPwd.addTextChangedListener(onTextChangeListener);
        etSurePwd.addTextChangedListener(onTextChangeListener);

        userInfoService = new UserInfoService();
        userInfoService.setOnCodeCallback(this);
        userInfoService.setOnForgetPwdCallback(this);
    }

    @OnClick({R.id.tvGetCode, R.id.btnSubmit, R.id.viewCountryCode})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                getCode();
                break;
            case R.id.btnSubmit:
                forgetPwd();
                break;
            case R.id.viewCountryCode:
                Intent intent = new Intent(this, CountryCodeActivity.class);
                startActivityForResult(intent,CHOOSE_COUNTRY_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null data Intent is checked, so any result carrying data for request 39
        // replaces countryCode and its +code label.
        if (data != null){
            switch (requestCode){
                case CHOOSE_COUNTRY_CODE:
                    countryCode = data.getStringExtra("countryCode");
                    tvCountryCode.setText(String.valueOf("+"+countryCode));
                    break;
                default:
                    break;
            }
        }
    }

    public void getCode() {
        account = etAccount.getText().toString().trim();

        if(isEmpty(account)){
            T.show(R.string.please_input_account);
        }else if ("86".equals(countryCode) && account.length() != 11){
            T.show(R.string.please_input_right_phone);
        }else {
            userInfoService.forgetPwdCode(countryCode, account);
        }
    }


    public void forgetPwd() {
        account = etAccount.getText().toString().trim();
        // The code and both passwords are taken untrimmed, unlike the account.
        code = String.valueOf(etCode.getText());
        pwd = String.valueOf(etPwd.getText());
        surePwd = String.valueOf(etSurePwd.getText());

        // Checks run in a fixed order and only the first failure is shown: account, phone length,
        // password, confirmation, match, then the loginPwdReg format.
        if (isEmpty(account)){
            T.show(R.string.please_input_account);
        }else if ("86".equals(countryCode) && account.length() != 11){
            T.show(R.string.please_input_right_phone);
        }else if (isEmpty(pwd)){
            T.show(R.string.please_input_pwd);
        }else if (isEmpty(surePwd)){
            T.show(R.string.please_sure_pwd);
        }else if (!pwd.equals(surePwd)){
            T.show(R.string.two_pwd_difference);
        }else if (!ValidateUtils.loginPwdReg(pwd)) {
            T.show(R.string.please_input_right_pwd);
        }else {
            userInfoService.forgetPwd(countryCode, account, code, pwd);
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
        // Each successful send builds a new 90-second countdown with one-second ticks on
        // tvGetCode.
        countDownUtil = new CountDownUtil(90000L, 1000L, tvGetCode, "s", getString(R.string.get_sms_code));
        countDownUtil.start();
        T.show(msg);
    }

    @Override
    public void onCodeError(String msg, int code) {
        // 5004: phone number not registered
        if(code == 5004){
            T.show(R.string.phone_no_register);
        }else {
            T.show(msg);
        }


    }

    @Override
    public void loading() {
        // Shows the loading view while a service request runs; complete restores the content.
        showContentAndLoading();
    }

    @Override
    public void complete() {
        showContent();
    }

    @Override
    public void onForgetPwdSuccess(String msg) {
        T.show(msg);
        // Closing returns to whichever screen opened this one.
        finish();
    }
}
