/*
 * Changes the login password in one of two modes, chosen by the cached UserAccount. If a password
 * is already set, the user types the old one and can jump to ForgetPwdActivity; otherwise the user
 * requests an SMS code and types that instead. A shared text watcher copies every field into the
 * string fields on each change and toggles the confirm button. On confirm, the two new entries are
 * compared and validated before UserInfoService.updateLoginPass is called. Its success posts
 * UpDateUserInfoEvent and closes the screen.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.UpDateUserInfoEvent;
import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.commonlib.utils.CountDownUtil;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.utils.ValidateUtils;

import org.greenrobot.eventbus.EventBus;

public class SetPwdActivity extends BaseUiActivity implements UserInfoService.UpdateLoginPassCallback, UserInfoService.OnCodeCallback {

    @BindView(R.id.etOldPwd)
    EditText etOldPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etNewPwd2)
    EditText etNewPwd2;
    @BindView(R.id.acbSure)
    AppCompatButton acbSure;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.groupOldPwd)
    Group groupOldPwd;
    @BindView(R.id.groupCode)
    Group groupCode;
    @BindView(R.id.etCode)
    EditText etCode;
    private String oldPwd, newPwd, newPwd2, smsCode;
    private boolean isSetLoginPass;
    private UserInfoService userInfoService;
    private UserAccount userAccount;
    private CountDownUtil countDownUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initDataAndView() {
        //设置页面标题
        toolbar.setTitle(R.string.set_pwd);

        userAccount = (UserAccount) SP.getObj("userAccount", UserAccount.class);

        // This flag picks which input group is shown. It also decides which field the button check
        // requires.
        isSetLoginPass = userAccount.isSetLoginPass();

        if (isSetLoginPass) {
            groupOldPwd.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.VISIBLE);
        } else {
            groupCode.setVisibility(View.VISIBLE);
        }
        etOldPwd.addTextChangedListener(onTextChangeListener);
        etNewPwd.addTextChangedListener(onTextChangeListener);
        etNewPwd2.addTextChangedListener(onTextChangeListener);
        etCode.addTextChangedListener(onTextChangeListener);
        userInfoService = new UserInfoService();
        userInfoService.setOnCodeCallback(this);
    }


    /**
     * Every field is re-read on any keystroke, so the string fields hold the latest text when
     * confirm is pressed.
     */
    OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            oldPwd = etOldPwd.getText().toString();
            newPwd = etNewPwd.getText().toString();
            newPwd2 = etNewPwd2.getText().toString();
            smsCode = etCode.getText().toString();

            // Java binds the && chain inside the else branch. With a password set, only a
            // non-empty old password enables the button; in SMS mode, code and both new passwords
            // must all be non-empty.
            if (isSetLoginPass ? !TextUtils.isEmpty(oldPwd) : !TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty
                    (newPwd) && !TextUtils.isEmpty(newPwd2)) {
                acbSure.setEnabled(true);
            } else {
                acbSure.setEnabled(false);
            }

        }
    };

    @OnClick({R.id.tvForgetPwd, R.id.tvGetCode, R.id.acbSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acbSure:
                //提交
                if (!newPwd.equals(newPwd2)) {
                    //两次密码不一致
                    T.show(R.string.pwd_diffeer);
                    return;
                }

                // Runs only after the two new entries match, so the toast names the first problem
                // found.
                if (!ValidateUtils.loginPwdReg(newPwd)) {
                    T.show(R.string.please_input_right_pwd);
                    return;
                }
                // Both oldPwd and smsCode are sent. The field for the other mode is hidden and so
                // stays empty.
                userInfoService.updateLoginPass(oldPwd, newPwd, smsCode, this);
                break;
            case R.id.tvForgetPwd:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                // The extra tells ForgetPwdActivity which screen opened it.
                intent.putExtra("from", "setPwd");
                startActivity(intent);
                break;
            case R.id.tvGetCode:
                //获取验证码
                userInfoService.forgetPwdCode(userAccount.getCountryCode(), userAccount.getMobile());
                break;
        }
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
    public void updateLoginPassSuccess() {
        T.show(R.string.update_loginpass_success);
        EventBus.getDefault().post(new UpDateUserInfoEvent());
        finish();
    }

    @Override
    public void onCodeSuccess(String msg) {
        //再次启动一次倒计时
        if (countDownUtil != null) {
            // Cancelling the earlier timer stops two countdowns from writing to tvGetCode at once.
            countDownUtil.cancel();
        }
        // 90000 ms in 1000 ms ticks gives 90 one-second steps shown on tvGetCode. After that, the
        // view shows the get-code text again.
        countDownUtil = new CountDownUtil(90000, 1000, tvGetCode, "s", getString(R.string.get_sms_code));
        countDownUtil.start();
        T.show(msg);
    }

    @Override
    public void onCodeError(String msg, int code) {
        T.show(msg);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep updating tvGetCode after the activity is
        // destroyed.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        super.onDestroy();
    }
}
