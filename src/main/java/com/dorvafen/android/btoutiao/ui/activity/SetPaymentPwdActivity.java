/*
 * Collects a six-digit payment password in an IdentifyingCodeView and runs one of three flows,
 * chosen by the "type" extra and "isSetPayPwd". For "forgetPwd", one entry is sent as a reset. For
 * a change, the first entry goes to UserInfoService.checkPayPwd; on success onCheckPayPwdSuccess
 * keeps it in onePwd and raises inputCount, so the next entry calls updatePayPwd. For a first
 * setting, two entries must match before setPayPwd. Each password passes through encryptPwd before
 * reaching the service, and a null result stops the request quietly. Results come back through the
 * service callbacks registered at the end of initDataAndView.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.PayPwdEvent;
import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.widget.IdentifyingCodeView;
import com.dorvafen.android.btoutiao.utils.KeyboardUtils;
import com.dorvafen.android.btoutiao.utils.RSAUtils;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import org.bouncycastle.util.encoders.Base64;
import org.greenrobot.eventbus.EventBus;

public class SetPaymentPwdActivity extends BaseUiActivity implements UserInfoService.OnPayPwdCallBack, UserInfoService.OnCheckPayPwdCallBack {

    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.codeView)
    IdentifyingCodeView codeView;

    @BindView(R.id.tvInputNumber)
    TextView tvInputNumber;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;  //忘记密码

    /**
     * Any value other than "setPwd" takes the forgot-password branch in initDataAndView.
     */
    private String type;//设置密码的类型 setPwd-设置，forgetPwd-忘记
    private boolean isSetPayPwd;//是否设置过支付密码
    /**
     * 0 means the first entry is awaited. 1 means the first set-flow entry was accepted or the old
     * password was verified.
     */
    private int inputCount = 0; //输入次数
    /**
     * Holds the plain first entry in the set flow, or the verified old password in the change
     * flow.
     */
    private String onePwd;
    private String twoPwd;
    private UserInfoService userInfoService; //业务逻辑

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_payment_pwd;
    }

    @Override
    protected void initDataAndView() {
        type = getIntent().getStringExtra("type");
        if (type.equals("setPwd")) {
            isSetPayPwd = getIntent().getBooleanExtra("isSetPayPwd", false);
            toolbar.setTitle(isSetPayPwd ? R.string.change_pay_pwd : R.string.set_pay_pwd);
            if (isSetPayPwd) { //如果已经设置过支付密码
                tvTips.setText(getString(R.string.change_pay_pwd));
                tvForgetPwd.setVisibility(View.VISIBLE); //显示忘记密码
                tvTips.setText(getString(R.string.input_old_pwd));
            } else {
                tvTips.setText(getString(R.string.set_pay_pwd));
            }
        } else { //忘记密码
            tvTips.setText(getString(R.string.set_pay_pwd));
            toolbar.setTitle(R.string.set_new_pay_pwd);
        }
        codeView.setInputCompleteListener(new IdentifyingCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Nothing happens until at least six characters are entered.
                if (codeView.getTextContent().length() >= 6) {
                    if (type.equals("forgetPwd")) { //忘记密码
                        resetPayPwd(codeView.getTextContent());
                    } else {
                        if (isSetPayPwd) {  //如果已经设置过密码
                            if (inputCount == 0) {
                                checkOldPayPwd(codeView.getTextContent()); //验证原密码
                            } else {
                                updatePayPwd(onePwd, codeView.getTextContent()); //修改为新密码
                            }
                        } else { //第一次设置密码
                            if (inputCount == 0) {
                                inputCount++;
                                onePwd = codeView.getTextContent();
                                tvTips.setText(getString(R.string.sure_pay_pwd));
                                codeView.clearAllText();
                            } else {
                                twoPwd = codeView.getTextContent();
                                // For example, "123456" then "654321" clears both entries,
                                // restores the first prompt and resets inputCount to 0.
                                if (!onePwd.equals(twoPwd)) {
                                    codeView.clearAllText();
                                    onePwd = "";
                                    twoPwd = "";
                                    tvTips.setText(getString(R.string.set_pay_pwd));
                                    inputCount = 0;
                                    T.show(R.string.set_pay_pwd_two_error);
                                } else {
                                    setPayPwd(twoPwd);
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void deleteContent() {

            }
        });
        userInfoService = new UserInfoService();
        userInfoService.setOnPayPwdCallBack(this);
        userInfoService.setOnCheckPayPwdCallBack(this);
    }

    /**
     * 设置支付密码
     *
     * @param payPwd
     */
    private void setPayPwd(String payPwd) {
        // encryptPwd returns null if encryption throws, which ends the request here.
        payPwd = encryptPwd(payPwd);
        if (payPwd == null) {
            return;
        }
        // isSetPayPwd is false whenever this is reached from the first-setting branch, so the call
        // goes through.
        if (!isSetPayPwd) { //没有设置过
            userInfoService.setPayPwd( payPwd);
        }
    }

    /**
     * 检验原密码
     */
    private void checkOldPayPwd(String oldPwd) {
        oldPwd = encryptPwd(oldPwd);
        if (oldPwd == null) {
            return;
        }
        userInfoService.checkPayPwd(oldPwd);
    }

    /**
     * 修改支付密码
     */
    private void updatePayPwd(String oldPwd, String payPwd) {
        // Both values are encrypted separately; if either fails, nothing is sent.
        oldPwd = encryptPwd(oldPwd);
        payPwd = encryptPwd(payPwd);
        if (oldPwd == null || payPwd == null) {
            return;
        }
        userInfoService.updatePayPwd(oldPwd,payPwd);
    }

    /**
     * 重置支付密码
     */
    private void resetPayPwd(String payPwd) {
        payPwd = encryptPwd(payPwd);
        if (payPwd == null) {
            return;
        }
        userInfoService.resetPayPwd(payPwd);
    }

    public String encryptPwd(String pwd) {
        try {
            // The UTF bytes of the platform default charset are RSA-encrypted with the key built
            // from RSAUtils.PUBLICKEY, then Base64-encoded for sending.
            byte[] encrypt1 = RSAUtils.encrypt(pwd.getBytes(), RSAUtils.getPublicKey(RSAUtils.PUBLICKEY));
            pwd = Base64.toBase64String(encrypt1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return pwd;
    }

    @OnClick(R.id.tvForgetPwd)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvForgetPwd://忘记密码
                startActivity(ForgetPayPwdActivity.class);
                // Finishing here means returning from the forgot-password screen does not reopen
                // this one.
                finish(); //销毁
                break;
        }
    }

    @Override
    public void loading() {
        containerLayout.show(2, 3);
    }

    @Override
    public void complete() {
        containerLayout.show(2);
    }

    @Override
    public void onPayPwdSuccess(String msg) {
        // The reset flow never reads isSetPayPwd, so it is false there and shows the set-success
        // message.
        T.show(isSetPayPwd ? R.string.change_pay_pwd_success : R.string.set_pay_pwd_success);
        // Marks the stored "userAccount" as having a payment password, writes it back, and posts
        // it in a PayPwdEvent so EventBus subscribers see the new flag.
        UserAccount userAccount = (UserAccount) SP.getObj("userAccount", UserAccount.class);
        userAccount.setSetPayPass(true); //设置为已设定支付密码
        SP.putObj("userAccount", userAccount);//更新本地存储
        PayPwdEvent payPwdEvent = new PayPwdEvent();
        payPwdEvent.setUserAccount(userAccount);
        EventBus.getDefault().post(payPwdEvent);
        finish(); //销毁
    }

    @Override
    public void onError(int code, String msg) {
        // Clearing the input lets the user retry; inputCount is left as it was.
        codeView.clearAllText();
        T.show(msg);
    }

    @Override
    public void onCheckPayPwdSuccess(String msg) { //验证原密码成功
        T.show(msg);
        inputCount++;
        // Reads the code view again, which works because checkOldPayPwd does not clear the input
        // before this callback.
        onePwd = codeView.getTextContent(); //原密码
        codeView.clearAllText();
        tvTips.setText(getString(R.string.set_new_pay_pwd));
        tvInputNumber.setVisibility(View.GONE);
        tvForgetPwd.setVisibility(View.GONE);
    }

    @Override
    public void onError(String msg, int code, String data) { //返回码和输入次数
        codeView.clearAllText();
        // data carries the day's input count. It is parsed for the threshold and also inserted as
        // text into today_have_input_number.
        int number = Integer.valueOf(data);
        String numberText = String.format(getString(R.string.today_have_input_number),data);
        tvInputNumber.setVisibility(View.VISIBLE);
        tvInputNumber.setText(numberText);
        // On a wrong password (5018), the message is shown only while the count is under 4, e.g. 3
        // shows it and 4 does not. Any other code hides the keyboard, opens FrozenPayPwdActivity
        // with the message and closes this screen.
        if(code == 5018){//密码错误
            if(number<4){
                T.show(msg);
            }
        }else{
            KeyboardUtils.hideSoftKeyboard(this);
            Intent intent = new Intent(this,FrozenPayPwdActivity.class);
            intent.putExtra("systemMsg",msg);
            startActivity(intent);
            finish();
        }

    }
}
