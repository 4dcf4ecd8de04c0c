/*
 * Resets a forgotten payment password in two server steps: send an SMS code to the signed-in
 * account, then verify the code the user typed. Both steps answer through the same OnCodeCallback,
 * so codeType, set just before each request, tells onCodeSuccess which step replied. A successful
 * send starts a 90-second countdown on the get-code label. A successful check opens
 * SetPaymentPwdActivity and closes this screen, and requestPending stops confirm taps while a send
 * is still waiting.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.commonlib.utils.CountDownUtil;
import com.dorvafen.android.commonlib.utils.T;

public class ForgetPayPwdActivity extends BaseUiActivity implements UserInfoService.OnCodeCallback {
    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;

    @BindView(R.id.etAccount)
    EditText etAccount;

    @BindView(R.id.etCode)
    EditText etCode;

    @BindView(R.id.tvGetCode)
    TextView tvGetCode;

    @BindView(R.id.btnSure)
    AppCompatButton btnSure;

    /**
     * Created only after a successful code send, so it stays null until then; onDestroy checks for
     * that.
     */
    private CountDownUtil countDownUtil;
    /**
     * This value is sent with both requests: the account's own country code, the one tvCountryCode
     * shows.
     */
    private String countryCode = "86";
    private UserInfoService userInfoService;
    // 1 = request sms code, 2 = verify code
    private int codeType;
    // True while a send-code request is waiting for its reply.
    private boolean requestPending;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pay_pwd;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.forget_pay_pwd);
        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit in either field, including the programmatic setText below,
                // so the button state always follows both fields.
                btnSure.setEnabled(!isEmpty(String.valueOf(etAccount.getText())) && !isEmpty(String.valueOf(etCode.getText())));
            }
        };
        // One watcher instance serves both fields, since its check reads both anyway.
        etAccount.addTextChangedListener(onTextChangeListener);
        etCode.addTextChangedListener(onTextChangeListener);
        // Runs before userAccount is read on the lines below.
        getAccount();
        countryCode = userAccount.getCountryCode();
        tvCountryCode.setText(String.valueOf("+" + userAccount.getCountryCode()));
        // This fires the watcher registered above; with the code field still empty, btnSure stays
        // disabled.
        etAccount.setText(userAccount.getAccount());

        userInfoService = new UserInfoService();
        // This screen receives the replies to both sendPayPwdSms and checkCode.
        userInfoService.setOnCodeCallback(this);
    }

    @OnClick({R.id.tvGetCode, R.id.btnSure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                // codeType must be set before the request goes out, because the callback only
                // reads it once the reply arrives.
                codeType = 1;
                requestPending = true;
                getCode();
                break;
            case R.id.btnSure:
                // While a send is outstanding, a confirm tap is dropped without touching codeType,
                // so the pending reply is still handled as a send.
                if (requestPending) {
                    break;
                }
                codeType = 2;
                checkCode();
                break;
            default:
                break;
        }
    }

    private void getCode() {
        // Uses the country code taken from the account in initDataAndView, not one the user
        // picked.
        userInfoService.sendPayPwdSms(countryCode, String.valueOf(etAccount.getText()).trim());
    }

    private void checkCode() {
        userInfoService.checkCode(countryCode, String.valueOf(etAccount.getText()), etCode.getText().toString().trim(), "2");
    }


    @Override
    public void onCodeSuccess(String msg) {
        // Cleared on every successful reply so confirm taps work again.
        requestPending = false;
        T.show(msg);
        if (codeType == 1){
            // 90000 ms in 1000 ms steps gives 90 one-second ticks on tvGetCode with an "s" suffix,
            // and the get_sms_code text is passed along for the label.
            countDownUtil = new CountDownUtil(90000L, 1000L, tvGetCode, "s", getString(R.string.get_sms_code));
            countDownUtil.start();
        }else {
            Intent intent = new Intent(this, SetPaymentPwdActivity.class);
            // Passes type "forgetPwd" to the next screen; finish() then removes this screen from
            // the back stack.
            intent.putExtra("type", "forgetPwd");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCodeError(String msg, int code) {
        // Errors from either step clear the pending flag and only show the server message;
        // codeType keeps its value.
        requestPending = false;
        T.show(msg);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no send has succeeded, so onFinish is only called on a countdown that exists.
        if (countDownUtil != null) {
            countDownUtil.onFinish();
        }
    }

}
