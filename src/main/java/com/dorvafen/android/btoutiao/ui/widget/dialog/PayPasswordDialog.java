/*
 * Collects a payment password on a custom keypad, encrypts it with RSA and Base64, and asks
 * UserInfoService to check it. On success the encrypted string goes to the caller's
 * OnPayPasswordCallback. paymentDialog must be called first: it inflates the views, shows the
 * sheet and wires the keypad, input view and service listeners, and the methods that touch the
 * views depend on the fields it sets. Keypad changes feed the input view, whose completion
 * callback starts encryption and the server check. Server errors reset the input and update the
 * title and retry text.
 */
package com.dorvafen.android.btoutiao.ui.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.activity.ForgetPayPwdActivity;
import com.dorvafen.android.btoutiao.ui.activity.FrozenPayPwdActivity;
import com.dorvafen.android.btoutiao.ui.widget.PayKeyBoard;
import com.dorvafen.android.btoutiao.ui.widget.PayPasswordInputView;
import com.dorvafen.android.btoutiao.utils.RSAUtils;
import com.dorvafen.android.commonlib.utils.T;

import org.bouncycastle.util.encoders.Base64;

/**
 * 支付密码弹窗
 */

public class PayPasswordDialog implements UserInfoService.OnCheckPayPwdCallBack,
        PayKeyBoard.OnChangedListener, PayPasswordInputView.OnPasswordCompleteCallback {
    private Context context;
    private MyBottomSheetDialog payDialog;
    private PayKeyBoard payKeyBoard;
    private PayPasswordInputView passwordInputView;
    private ImageView ivBack;
    private TextView tvSureTitle;
    private TextView tvInputNumber;
    private TextView tvForgetPwd;
    private UserInfoService userInfoService;
    private String payPass;
    public OnPayDialogBackCallback onPayDialogBackCallback;
    public OnPayPasswordCallback onPayPasswordCallback;

    /**
     * Only the service is created here. clear, payPassDialogDismiss and the service callbacks need
     * paymentDialog to have run first, because the view fields and payDialog are set there.
     */
    public PayPasswordDialog(Context context) {
        this.context = context;
        userInfoService = new UserInfoService();
    }

    public void paymentDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_payment, null);
        payKeyBoard = (PayKeyBoard) view.findViewById(R.id.keyBoardView);
        passwordInputView = (PayPasswordInputView) view.findViewById(R.id.passwordInputView);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        tvSureTitle = (TextView) view.findViewById(R.id.tvSureTitle);
        tvInputNumber = (TextView) view.findViewById(R.id.tvInputNumber);
        tvForgetPwd = (TextView) view.findViewById(R.id.tvForgetPwd);

        // A new sheet is built on each call, and payDialog refers only to the latest one.
        payDialog = new MyBottomSheetDialog(context);
        payDialog.setContentView(view);
        payDialog.show();
        initPaymentView();
        // Registering this object means the check result arrives in onCheckPayPwdSuccess or
        // onError here.
        userInfoService.setOnCheckPayPwdCallBack(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is the only path that calls OnPayDialogBackCallback; it fires after the
                // sheet is dismissed.
                payDialog.dismiss();
                if (onPayDialogBackCallback != null) {
                    onPayDialogBackCallback.onPayDialogBackSuccess();
                }
            }
        });
        tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forgot-password opens the reset screen and closes the sheet without calling
                // either callback.
                context.startActivity(new Intent(context, ForgetPayPwdActivity.class));
                payDialog.dismiss();
            }
        });
    }

    /**
     * 支付密码弹窗消失
     */
    public void payPassDialogDismiss() {
        payDialog.dismiss();
    }

    public void initPaymentView() {
        payKeyBoard.setOnChangedListener(this);
        passwordInputView.setOnPasswordCompleteCallback(this);
    }

    public void clear() {
        payKeyBoard.clear();
        passwordInputView.clear();
    }

    @Override
    public void onPasswordComplete(String value) {
        checkOldPayPwd(value);
    }

    @Override
    public void onChanged(String value) {
        // Values longer than six characters are dropped, so the input view never gets more than
        // six. An empty value still passes, so deleting every digit clears the display.
        if (TextUtils.isEmpty(value) || value.length() <= 6) {
            passwordInputView.setValue(value);
        }
    }

    /**
     * 校验支付密码
     *
     * @param oldPwd
     */
    private void checkOldPayPwd(String oldPwd) {
        // A null result means encryption threw; the input is reset and no request is sent.
        payPass = encryptPwd(oldPwd);
        if (payPass == null) {
            clear();
            return;
        }
        userInfoService.checkPayPwd(payPass);
    }

    public String encryptPwd(String pwd) {
        try {
            // pwd.getBytes() uses the platform default charset. The RSA output is Base64-encoded
            // so the request can carry it as text.
            byte[] encryptedByteArray = RSAUtils.encrypt(pwd.getBytes(), RSAUtils.getPublicKey(RSAUtils.PUBLICKEY));
            pwd = Base64.toBase64String(encryptedByteArray);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a failure to build the public key, is turned into null,
            // which checkOldPayPwd treats as failure.
            return null;
        }
        return pwd;
    }

    @Override
    public void loading() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onCheckPayPwdSuccess(String msg) {
        // payPass is the encrypted string from the last check; it is passed on so the caller can
        // send it in its own request.
        if (onPayPasswordCallback != null) {
            onPayPasswordCallback.onPayPasswordSuccess(payPass);
        }
    }

    @Override
    public void onError(String msg, int code, String data) {
        clear();
        // data must be a decimal integer string, or Integer.valueOf throws NumberFormatException.
        // The same string fills the today_have_input_number text.
        Integer number = Integer.valueOf(data);
        // 5018：支付密码错误，5010：支付密码已冻结
        if (code == 5018) {
            // The toast shows only when number is below 4. For example, data "3" shows it and "5"
            // does not; the title and count text change either way.
            if (number < 4) {
                T.show(msg);
            }
            tvSureTitle.setText(context.getString(R.string.pay_pass_error_again));
            String inputNumber = String.format(context.getString(R.string.today_have_input_number), data);
            tvInputNumber.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            tvInputNumber.setText(inputNumber);
        } else if (code == 5010) {
            // The server message goes to FrozenPayPwdActivity as the systemMsg extra, and the
            // password sheet closes.
            Intent intent = new Intent(context, FrozenPayPwdActivity.class);
            intent.putExtra("systemMsg", msg);
            context.startActivity(intent);
            payDialog.dismiss();
        } else {
            T.show(msg);
        }
        clear();
    }

    /**
     * 输入密码弹窗返回回调
     */
    public interface OnPayDialogBackCallback {
        void onPayDialogBackSuccess();
    }

    public void setOnPayPasswordCallback(OnPayPasswordCallback onPayPasswordCallback) {
        this.onPayPasswordCallback = onPayPasswordCallback;
    }

    public void setOnPayDialogBackCallback(OnPayDialogBackCallback onPayDialogBackCallback) {
        this.onPayDialogBackCallback = onPayDialogBackCallback;
    }

    public interface OnPayPasswordCallback {
        void onPayPasswordSuccess(String payPass);

    }
}
