/*
 * Runs a reward payment as a chain of bottom sheets: a confirm sheet, an optional pay-type
 * chooser, and a password sheet, which share payType and the shown views through fields. The
 * constructor reads the stored account and user from SP. sureRewardDialog must run next, because
 * it creates the UserInfoService and PayTask that later steps use. With payType 1 the password is
 * encrypted and checked, and a passed check sends the reward with the encrypted password. With
 * payType 2 the confirm button sends the reward request directly, and the returned data goes to
 * PayTask.payV1 with requestCode. The service's loading and complete calls show and hide a
 * LoadingDialog.
 */
package com.dorvafen.android.btoutiao.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btw.btwpaysdk.PayTask;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.activity.ForgetPayPwdActivity;
import com.dorvafen.android.btoutiao.ui.activity.FrozenPayPwdActivity;
import com.dorvafen.android.btoutiao.ui.widget.PayKeyBoard;
import com.dorvafen.android.btoutiao.ui.widget.PayPasswordInputView;
import com.dorvafen.android.btoutiao.utils.RSAUtils;
import com.dorvafen.android.commonlib.utils.BigDecimalUtils;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import org.bouncycastle.util.encoders.Base64;

public class PaymentAboutDialog implements PayPasswordInputView.OnPasswordCompleteCallback, PayKeyBoard.OnChangedListener, UserInfoService.OnCheckPayPwdCallBack, UserInfoService.OnRewardCallback {
    public Context context;
    private MyBottomSheetDialog sureRewardDialog;
    private MyBottomSheetDialog choosePayType;
    private MyBottomSheetDialog payDialog;
    private TextView tvPayType;
    /**
     * -1 means no method is chosen; the reward button then only shows a prompt.
     */
    private int payType = -1;      // 1、益登钱包支付 2、BTW支付
    private UserAccount userAccount;
    private UserInfo userInfo;
    private TextView tvAccount;
    private String coinName;
    private String coinValue;
    private int toUserId;
    private int tieZiId;
    private String amount;
    private ImageView ivMyWallet;
    private ImageView ivChooseBtw;
    private TextView tvWalletMoney;
    private TextView tvBtw;
    private Boolean isSupportBtw;
    private int requestCode;
    private TextView tvSureTitle;
    private TextView tvInputNumber;
    private TextView tvForgetPwd;
    private int upPayType;
    private int coinId;
    private PayPasswordInputView passwordInputView;
    private PayKeyBoard payKeyBoard;
    private ImageView ivBack;
    public OnRewardCallback onRewardCallback;
    private String payPass;
    private LoadingDialog loadingDialog;
    private PayTask payTask;
    private UserInfoService userInfoService;
    /**
     * This constructor leaves context and every other field unset, so the dialog methods cannot
     * run on an instance made this way.
     */
    public PaymentAboutDialog() {
    }

    public PaymentAboutDialog(Context context,
                              int toUserId,
                              int tieZiId,
                              String coinName,
                              int coinId,
                              String coinValue,
                              String amount,
                              Boolean isSupportBtw,
                              int requestCode) {
        this.context = context;
        this.coinName = coinName;
        this.coinValue = coinValue;
        this.amount = amount;
        this.toUserId = toUserId;
        this.tieZiId = tieZiId;
        this.coinId = coinId;
        this.isSupportBtw = isSupportBtw;
        this.requestCode = requestCode;
        // Both objects are read from SP once, here. sureRewardDialog and the reward calls
        // dereference them, so they must already be stored when this dialog is built.
        userAccount = (UserAccount) SP.getObj("userAccount", UserAccount.class);
        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);
        // Created up front so loading and complete can show and hide it for any service request.
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * 确定打赏弹窗
     */
    public void sureRewardDialog() {
        // A new service is made for each confirm sheet. paymentDialog reuses it and adds the
        // password-check listener, so paymentDialog must come after this method.
        userInfoService = new UserInfoService();
        userInfoService.setOnRewardCallback(this);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sure_reward, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        TextView tvRewardValue = (TextView) view.findViewById(R.id.tvRewardValue);
        tvPayType = (TextView) view.findViewById(R.id.tvPayType);
        tvAccount = (TextView) view.findViewById(R.id.tvAccount);
        ConstraintLayout viewChoosePayType = (ConstraintLayout) view.findViewById(R.id.viewChoosePayType);
        AppCompatButton btnReward = (AppCompatButton) view.findViewById(R.id.btnReward);
        tvAccount.setText(userAccount.getAccount());
        tvRewardValue.setText(String.valueOf(coinName + " " + coinValue));
        // 判断默认支付方式
        if (BigDecimalUtils.compareTo(amount, coinValue) == -1) {
            // BTW支付
            tvPayType.setText(isSupportBtw ? "" : context.getString(R.string.btw_wallet));
            // This branch runs when compareTo(amount, coinValue) returns -1. A true isSupportBtw
            // then leaves payType at -1 with a blank label, and a false one selects 2.
            payType = isSupportBtw ? -1 : 2;
        } else {
            // 益登钱包支付
            payType = 1;
            // Any compareTo result other than -1 selects payType 1 and the wallet label.
            tvPayType.setText(context.getString(R.string.yi_deng_wallet));
        }
        // This sheet is kept in a field and shown again by the chooser and password sheets instead
        // of being rebuilt, so its labels stay as set.
        sureRewardDialog = new MyBottomSheetDialog(context);
        sureRewardDialog.setContentView(view);
        sureRewardDialog.show();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureRewardDialog.dismiss();
            }
        });
        // 选择支付方式
        viewChoosePayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureRewardDialog.dismiss();
                // The confirm sheet is only dismissed here. The chooser's back button and
                // setChoosePayType show it again.
                choosePayTypeDialog();
            }
        });
        // 打赏
        btnReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType == 1) {
                    sureRewardDialog.dismiss();
                    paymentDialog();
                } else if (payType == 2) {
                    // For pay type 2, upPayType 1 and the literal "2" in the password slot are
                    // sent, and no password sheet opens. The reply arrives in onRewardSuccess,
                    // which hands its data to PayTask.
                    upPayType = 1;
                    userInfoService.reward(String.valueOf(userInfo.getId()),
                            String.valueOf(toUserId), String.valueOf(coinId), String.valueOf(upPayType), coinValue, String.valueOf(tieZiId), "2");
                } else {
                    T.show(R.string.please_choose_pay_type);
                }
            }
        });
        // PayTask needs an Activity, so context must be one; otherwise the cast throws
        // ClassCastException. It is created before any click can reach onRewardSuccess.
        payTask = new PayTask((Activity) context);
    }

    /**
     * 关闭确定打赏弹窗
     */
    public void dismissSureRewardDialog() {
        // The null check covers calls made before sureRewardDialog has ever run.
        if (sureRewardDialog != null) {
            sureRewardDialog.dismiss();
        }
    }

    /**
     * 选择支付方式
     */
    public void choosePayTypeDialog() {
        // The chooser is rebuilt each time it opens, so its check marks follow the current
        // payType.
        choosePayType = new MyBottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_pay_type, null);
        LinearLayout viewMyWallet = (LinearLayout) view.findViewById(R.id.viewMyWallet);
        LinearLayout viewBtw = (LinearLayout) view.findViewById(R.id.viewBtw);
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivMyWallet = (ImageView) view.findViewById(R.id.ivMyWallet);
        ivChooseBtw = (ImageView) view.findViewById(R.id.ivChooseBtw);
        tvWalletMoney = (TextView) view.findViewById(R.id.tvWalletMoney);
        tvBtw = (TextView) view.findViewById(R.id.tvBtw);

        String yuE = String.format(context.getString(R.string.wallet_yu_e), coinName, amount);
        tvWalletMoney.setText(yuE);

        if (payType == 1) {
            ivMyWallet.setVisibility(View.VISIBLE);
            ivChooseBtw.setVisibility(View.GONE);
        } else if (payType == 2) {
            ivMyWallet.setVisibility(View.GONE);
            ivChooseBtw.setVisibility(View.VISIBLE);
        } else {
            ivMyWallet.setVisibility(View.GONE);
            ivChooseBtw.setVisibility(View.GONE);
        }

        // The wallet row is greyed by the same -1 comparison that blocks choosing it below.
        tvWalletMoney.setTextColor(BigDecimalUtils.compareTo(amount, coinValue) == -1 ? context.getResources().getColor(R.color.colorDisableTextBlack) : context.getResources().getColor(R.color.colorSecondTextBlack));
        // The second row is greyed when isSupportBtw is true, which matches the click guard that
        // ignores it in that case.
        tvBtw.setTextColor(isSupportBtw ? context.getResources().getColor(R.color.colorDisableTextBlack) : context.getResources().getColor(R.color.colorSecondTextBlack));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePayType.dismiss();
                // Back returns to the same confirm sheet and leaves payType unchanged.
                sureRewardDialog.show();
            }
        });

        viewMyWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while compareTo(amount, coinValue) returns -1, so payType
                // cannot become 1 then.
                if (BigDecimalUtils.compareTo(amount, coinValue) != -1) {
                    payType = 1;
                    ivMyWallet.setVisibility(View.VISIBLE);
                    ivChooseBtw.setVisibility(View.GONE);
                    setChoosePayType(context.getString(R.string.yi_deng_wallet));
                }
            }
        });
        viewBtw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay type 2 can be chosen only while isSupportBtw is false.
                if (!isSupportBtw) {
                    payType = 2;
                    ivMyWallet.setVisibility(View.GONE);
                    ivChooseBtw.setVisibility(View.VISIBLE);
                    setChoosePayType(context.getString(R.string.btw_wallet));
                }
            }
        });

        choosePayType.setContentView(view);
        choosePayType.show();
    }

    /**
     * 选择支付方式
     */
    public void setChoosePayType(String payType) {
        // The parameter is only label text and hides the payType field. Callers must set the field
        // themselves before calling, as both chooser rows do.
        tvPayType.setText(payType);
        sureRewardDialog.show();
        choosePayType.dismiss();
    }

    /**
     * 输入密码弹窗
     */
    public void paymentDialog() {
        // userInfoService comes from sureRewardDialog, so that method must have run before this
        // one.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_payment, null);
        payKeyBoard = (PayKeyBoard) view.findViewById(R.id.keyBoardView);
        passwordInputView = (PayPasswordInputView) view.findViewById(R.id.passwordInputView);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        tvSureTitle = (TextView) view.findViewById(R.id.tvSureTitle);
        tvInputNumber = (TextView) view.findViewById(R.id.tvInputNumber);
        tvForgetPwd = (TextView) view.findViewById(R.id.tvForgetPwd);

        payDialog = new MyBottomSheetDialog(context);
        payDialog.setContentView(view);
        payDialog.show();
        initPaymentView();
        // The same service already carries the reward listener, so one object receives both the
        // check result and the reward result.
        userInfoService.setOnCheckPayPwdCallBack(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
                // Back reopens the confirm sheet instead of notifying a caller, so the user can
                // change the pay type and try again.
                sureRewardDialog.show();
            }
        });
        tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ForgetPayPwdActivity.class));
                payDialog.dismiss();
            }
        });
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
        // Input longer than six characters is dropped; an empty value passes so the display can be
        // cleared.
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
        // If encryption fails, the input is reset and nothing is sent.
        payPass = encryptPwd(oldPwd);
        if (payPass == null) {
            clear();
            return;
        }
        userInfoService.checkPayPwd(payPass);
    }

    public String encryptPwd(String pwd) {
        try {
            byte[] encryptedByteArray = RSAUtils.encrypt(pwd.getBytes(), RSAUtils.getPublicKey(RSAUtils.PUBLICKEY));
            pwd = Base64.toBase64String(encryptedByteArray);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return pwd;
    }

    @Override
    public void loading() {
        loadingDialog.show();
    }

    @Override
    public void complete() {
        loadingDialog.dismiss();
    }

    @Override
    public void onCheckPayPwdSuccess(String msg) {
        // After a passed check, payType 1 sends upPayType 4 and any other value sends 1. btnReward
        // opens the password sheet only for payType 1. The encrypted password goes into the
        // request.
        if (payType==1){
            upPayType = 4;
        }else {
            upPayType = 1;
        }
        userInfoService.reward(String.valueOf(userInfo.getId()),
                String.valueOf(toUserId), String.valueOf(coinId), String.valueOf(upPayType), coinValue, String.valueOf(tieZiId), payPass);
    }

    @Override
    public void onError(String msg, int code, String data) {
        clear();
        // data must parse as an integer, or Integer.valueOf throws. The same text fills the
        // attempts message below.
        Integer number = Integer.valueOf(data);
        // 5018：支付密码错误，5010：支付密码已冻结
        if (code == 5018) {
            // For example, data "2" shows the server toast and "4" does not; the title and
            // attempts text change in both cases.
            if (number < 4) {
                T.show(msg);
            }
            tvSureTitle.setText(context.getString(R.string.pay_pass_error_again));
            String inputNumber = String.format(context.getString(R.string.today_have_input_number), data);
            tvInputNumber.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            tvInputNumber.setText(inputNumber);
        } else if (code == 5010) {
            Intent intent = new Intent(context, FrozenPayPwdActivity.class);
            intent.putExtra("systemMsg", msg);
            context.startActivity(intent);
            // The password sheet closes after FrozenPayPwdActivity starts with the server message
            // as the systemMsg extra.
            payDialog.dismiss();
        } else {
            T.show(msg);
        }
        clear();
    }

    @Override
    public void onRewardSuccess(String msg, String data) {
        // For payType 1 the payment is already done, so the sheet closes and msg, not data, goes
        // to the caller. For any other type, data is passed to PayTask.payV1 with requestCode, and
        // the caller's callback is not called here.
        if (payType == 1) {
            T.show(R.string.reward_success);
            payDialog.dismiss();
            if (onRewardCallback != null) {
                onRewardCallback.onRewardSuccess(msg);
            }
        } else {
            payTask.payV1(data, requestCode);
        }
    }

    /**
     * 打赏回调
     */
    public interface OnRewardCallback {
        void onRewardSuccess(String data);

    }

    public void setOnRewardCallback(OnRewardCallback onRewardCallback) {
        this.onRewardCallback = onRewardCallback;
    }
}
