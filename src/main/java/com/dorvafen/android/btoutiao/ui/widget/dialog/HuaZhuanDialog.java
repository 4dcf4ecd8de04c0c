/*
 * Runs an in-app transfer of a chosen coin amount to another account entered by phone number and
 * country code. Pressing the confirm button starts a chain of callbacks: checkPhone asks
 * ZiChanService to verify the account, onCheckMobileSuccess then calls huaZhuan to check the
 * inputs, and the PayPasswordDialog collects a password. onPayPasswordSuccess then calls
 * transerCoin, and onTranserCoinSuccess closes both dialogs. The fields account, countryCode,
 * coinId, amount and coinCount carry state between these steps, while isCanUse and isCanSure
 * record the last verification result and gate the confirm button.
 */
package com.dorvafen.android.btoutiao.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.BtwSupportCoinResult;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.model.WalletListBean;
import com.dorvafen.android.btoutiao.service.ZiChanService;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.btoutiao.utils.EtInputNumberBit;
import com.dorvafen.android.commonlib.utils.BigDecimalUtils;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.List;

public class HuaZhuanDialog extends Dialog implements View.OnClickListener, ZiChanService.OnCheckMobileCallback, ZiChanService.OnListBtwCoinCallback, PayPasswordDialog.OnPayPasswordCallback, ZiChanService.OnTranserCoinCallback, PayPasswordDialog.OnPayDialogBackCallback {
    private Context context;
    private LinearLayout viewCountryCode;
    private TextView tvCountryCode;
    private EditText etAccount;
    private ImageView ivAccountIsUse;
    private EditText etCoinCount;
    private TextView tvChooseCoin;
    private TextView tvAccountUse;
    private TextView tvCanUseCoin;
    private TextView tvAllCoin;
    private TextView tvNoAccount;
    private TextView tvCancel;
    private TextView tvSure;
    private String account;
    private String coinId;
    /**
     * Balance of the selected coin; it is the upper bound that huaZhuan checks the typed count
     * against.
     */
    private String amount;//可用数量
    private String coinCount;
    private String countryCode;
    private boolean isCanUse;
    private ArrayList<String> coinNames = new ArrayList<>();

    public OnCountryCodeCallback onCountryCodeCallback;
    private ZiChanService ziChanService;
    private WalletListBean data;
    private LoadingDialog loadingDialog;
    private PayPasswordDialog payPasswordDialog;
    private UserInfo userInfo;
    private String btwAppUrl;
    /**
     * Goes false after a failed account check so confirm does nothing, and turns true again once
     * the account text differs from the last checked account.
     */
    private boolean isCanSure = true;

    public HuaZhuanDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public HuaZhuanDialog(@NonNull Context context, String btwAppUrl,WalletListBean data,  int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.btwAppUrl = btwAppUrl;
        this.data = data;
    }

    protected HuaZhuanDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_hua_zhuan);
        initView();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(context);
        // The stored user is read here; onPayPasswordSuccess later takes its id as the sender.
        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);
        viewCountryCode = findViewById(R.id.viewCountryCode);
        tvCountryCode = findViewById(R.id.tvCountryCode);
        etAccount = findViewById(R.id.etAccount);
        ivAccountIsUse = findViewById(R.id.ivAccountIsUse);
        etCoinCount = findViewById(R.id.etCoinCount);
        tvChooseCoin = findViewById(R.id.tvChooseCoin);
        tvAccountUse = findViewById(R.id.tvAccountUse);
        tvCanUseCoin = findViewById(R.id.tvCanUseCoin);
        tvAllCoin = findViewById(R.id.tvAllCoin);
        tvNoAccount = findViewById(R.id.tvNoAccount);
        tvCancel = findViewById(R.id.tvCancel);
        tvSure = findViewById(R.id.tvSure);

        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                // account holds the value last sent for checking, so retyping that same value
                // keeps the current result. Any other text clears the result and enables confirm
                // again. Before the first check account is null, so every edit resets.
                if (!trim.equals(account)) {
                    tvAccountUse.setText("");
                    ivAccountIsUse.setVisibility(View.GONE);
                    tvSure.setBackground(context.getResources().getDrawable(R.drawable.shape_hua_zhuan_sure));
                    isCanSure = true;
                }
            }
        };

        etAccount.addTextChangedListener(onTextChangeListener);

        EtInputNumberBit etInputNumberBit = new EtInputNumberBit(etCoinCount);
        etInputNumberBit.setOnGetInputValueCallback(new EtInputNumberBit.OnGetInputValueCallback() {
            @Override
            public void onGetInputValueSuccess(String value) {
                coinCount = value;
            }
        });
        //        设置小数点后8位
        etInputNumberBit.setDigits(8);
        // The count field is limited to 8 decimal places, and coinCount is updated on each input;
        // huaZhuan still reads the field again before it validates.
        etCoinCount.addTextChangedListener(etInputNumberBit);


        // When the dialog is opened with a wallet entry, that coin is preselected; without one,
        // coinId stays null and huaZhuan asks for a coin.
        if (data != null) {
            tvChooseCoin.setText(data.getEnName());
            amount = data.getAmount();
            tvCanUseCoin.setText(String.format(context.getString(R.string.coin_count), amount));
            coinId = String.valueOf(data.getCoinId());
        }

        tvChooseCoin.setOnClickListener(this);
        tvAllCoin.setOnClickListener(this);
        tvNoAccount.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        viewCountryCode.setOnClickListener(this);
        ivAccountIsUse.setOnClickListener(this);

        ziChanService = new ZiChanService();
        ziChanService.setOnCheckMobileCallback(this);
        ziChanService.setOnListBtwCoinCallback(this);
        ziChanService.setOnTranserCoinCallback(this);

        payPasswordDialog = new PayPasswordDialog(context);
        payPasswordDialog.setOnPayPasswordCallback(this);
        payPasswordDialog.setOnPayDialogBackCallback(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAccountIsUse://重新输入,清空账号,隐藏对勾
                // After a failed check this resets the icon and empties the account. The text
                // listener then sees "" differ from account and turns confirm back on. In both
                // cases the icon ends hidden.
                if (!isCanUse){
                    setAccountIsUse(isCanUse);
                    etAccount.setText("");
                }
                ivAccountIsUse.setVisibility(View.GONE);
                break;
            case R.id.viewCountryCode:
                if (onCountryCodeCallback != null) {
                    // The caller chooses the country code and writes it into tvCountryCode.
                    // countryCode is only read from it when checkPhone runs.
                    onCountryCodeCallback.onCountryCodeSuccess(tvCountryCode, etAccount);
                }
                break;
            case R.id.tvChooseCoin:
                ziChanService.getListBtwCoin();
                break;
            case R.id.tvAllCoin:
                etCoinCount.setText(amount);
                // The cursor is moved to the end of the filled-in balance so further typing
                // appends to it.
                etCoinCount.setSelection(etCoinCount.getText().length());
                break;
            case R.id.tvNoAccount:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(btwAppUrl));
                context.startActivity(intent);
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSure:
                if (isCanSure) {
                checkPhone();
            }
                break;
            default:
                break;
        }
    }

    @Override
    public void loading() {
        loadingDialog.show();
    }

    @Override
    public void complete() {
        loadingDialog.dismiss();
    }

    public void setOnCountryCodeCallback(OnCountryCodeCallback onCountryCodeCallback) {
        this.onCountryCodeCallback = onCountryCodeCallback;
    }

    /**
     * account and countryCode are captured here, before the network check. The "+" is stripped, so
     * "+86" is sent as "86", and these same values are used later for the transfer.
     */
    public void checkPhone() {
        if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
            T.show(R.string.please_input_account);
        } else {
            account = etAccount.getText().toString().trim();
            countryCode = String.valueOf(tvCountryCode.getText());
            countryCode = countryCode.replace("+","");
            ziChanService.checkPhone(countryCode, account);
        }
    }

    /**
     * Checks run in order and only the first failure is shown. For example, "0.00" fails the zero
     * check, and "5" against a balance of "3" gives compareTo 1, so the user sees not enough coin.
     * The password dialog opens only when every check passes.
     */
    public void huaZhuan() {
        account = etAccount.getText().toString().trim();
        coinCount = etCoinCount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            T.show(R.string.please_input_account);
        } else if (TextUtils.isEmpty(coinId)) {
            T.show(R.string.please_choose_coin);
        } else if (TextUtils.isEmpty(coinCount)) {
            T.show(R.string.please_input_coin_count);
        } else if (BigDecimalUtils.compareTo(coinCount, "0") == 0) {
            T.show(R.string.please_input_more_zero);
        } else if (BigDecimalUtils.compareTo(coinCount, amount) == 1) {
            T.show(R.string.coin_not_enough);
        } else {
            payPasswordDialog.paymentDialog();
        }
    }

    /**
     * setAccountIsUse clears tvAccountUse, so the success text has to be set after it. The
     * transfer flow then continues straight into huaZhuan.
     */
    @Override
    public void onCheckMobileSuccess(String msg) {
        isCanUse = true;
        isCanSure = true;
        setAccountIsUse(true);
        tvAccountUse.setText(context.getString(R.string.account_right));
        tvSure.setBackground(context.getResources().getDrawable(R.drawable.shape_hua_zhuan_sure));
        huaZhuan();
    }

    @Override
    public void onError(String msg, int code) {
        // After a failed check, confirm is greyed out and disabled until the account text changes.
        isCanUse = false;
        isCanSure = false;
        setAccountIsUse(false);
        tvSure.setBackground(context.getResources().getDrawable(R.drawable.shape_hua_zhuan_gray));
        tvAccountUse.setText(context.getString(R.string.account_error));
    }

    /**
     * Shows the result icon (right or error) and colours the message, then empties the text.
     * Callers set the message afterwards.
     */
    public void setAccountIsUse(boolean isShow) {
        if (isShow) {
           ivAccountIsUse.setImageResource(R.drawable.ic_btw_right);
           tvAccountUse.setTextColor(context.getResources().getColor(R.color.colorGreen));

        }else {
            ivAccountIsUse.setImageResource(R.drawable.ic_btw_error);
            tvAccountUse.setTextColor(context.getResources().getColor(R.color.colorRed));
        }
        ivAccountIsUse.setVisibility(View.VISIBLE);
        tvAccountUse.setText("");
    }

    @Override
    public void onListBtwCoinSuccess(BtwSupportCoinResult btwSupportCoinResult) {
        if (btwSupportCoinResult != null) {
            // coinNames is rebuilt in the same order as walletVOList, so the index of a picked
            // list item maps straight back to its CoinResult.
            coinNames = new ArrayList<>();
            List<CoinResult> walletVOList = btwSupportCoinResult.getWalletVOList();
            for (CoinResult coinResult : walletVOList) {
                coinNames.add(coinResult.getEnName());
            }

            ShowDialog.showListDialog(context, coinNames.toArray(new String[coinNames.size()]), new ShowDialog.OnItemClickListener() {
                @Override
                public void onItemClickSuccess(int which) {
                    // Picking a different coin clears the typed count, because that count was
                    // checked against the old balance. Picking the same coin keeps it.
                    if (!String.valueOf(walletVOList.get(which).getId()).equals(coinId)) {
                        etCoinCount.setText("");
                    }
                    coinId = String.valueOf(walletVOList.get(which).getId());
                    tvChooseCoin.setText(coinNames.get(which));
                    // toPlainString gives the balance as a plain decimal with no exponent, which
                    // the count field and compareTo then use.
                    amount = walletVOList.get(which).getAmount().toPlainString().trim();
                    tvCanUseCoin.setText(String.format(context.getString(R.string.coin_count), amount));
                }
            });
        }
    }

    @Override
    public void onPayPasswordSuccess(String password) {
        // Uses the coinId, coinCount, countryCode and account fixed by the earlier check and
        // validation steps.
        ziChanService.transerCoin(String.valueOf(userInfo.getId()), coinId, "3", coinCount, password, countryCode, account);
    }

    @Override
    public void onPayDialogBackSuccess() {

    }

    @Override
    public void onTranserCoinSuccess(String data) {
        T.show(R.string.hua_zhuan_success);
        // Both this dialog and the password dialog are closed before the caller is told the
        // transfer succeeded.
        dismiss();
        payPasswordDialog.payPassDialogDismiss();
        if (onHuaZhuanCallback != null) {
            onHuaZhuanCallback.onHuaZhuanSuccess();
        }
    }

    public OnHuaZhuanCallback onHuaZhuanCallback;

    public void setOnHuaZhuanCallback(OnHuaZhuanCallback onHuaZhuanCallback) {
        this.onHuaZhuanCallback = onHuaZhuanCallback;
    }

    public interface OnCountryCodeCallback {
        void onCountryCodeSuccess(View view, EditText etAccount);
    }

    public interface OnHuaZhuanCallback {
        void onHuaZhuanSuccess();
    }
}
