/*
 * Shows the withdrawal form for one wallet coin, checks the typed amount and live-computes the
 * amount left after the fee. The coin comes from the launching intent, and the user id comes from
 * stored preferences. The fee rules arrive asynchronously through getTibiPage and are kept in
 * fields. Every keystroke in the amount, address or code field then re-runs the enable check, the
 * decimal cleanup and the fee calculation. Submitting needs an SMS code fetched first, and success
 * opens the withdrawal record screen and closes this one.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.TIbiPageResult;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.model.WalletListBean;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.commonlib.utils.CountDownUtil;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.math.BigDecimal;

/**
 * 提币
 */
public class TiBiActivity extends BaseUiActivity implements TextWatcher, UserInfoService.OnTibiPageCallback {

    @BindView(R.id.ivCoinLogo)
    ImageView ivCoinLogo;
    @BindView(R.id.tvCoinName)
    TextView tvCoinName;
    @BindView(R.id.etCount)
    EditText etCount;
    @BindView(R.id.tvShijidaozhang)
    TextView tvShijidaozhang;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etSmsCode)
    EditText etSmsCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvCommit)
    AppCompatButton tvCommit;
    @BindView(R.id.flZhuyishixiang)
    FrameLayout flZhuyishixiang;
    @BindView(R.id.rlMemo)
    RelativeLayout rlMemo;
    @BindView(R.id.etMemo)
    EditText etMemo;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.tvMaxMoney)
    TextView tvMaxMoney;
    @BindView(R.id.tvMinMoney)
    TextView tvMinMoney;
    @BindView(R.id.tvHint)
    TextView tvHint;
    /**
     * Wallet entry passed in by the caller; it supplies the logo, name, coin id and the balance
     * used in the commit check.
     */
    private WalletListBean walletListBean;
    /**
     * Stays -1 when no wallet entry was passed. The page request and the withdrawal are still sent
     * with "-1" in that case.
     */
    private int coinId = -1;
    private int userId = -1;
    private String count;
    private String address;
    private String memo;
    private String smsCode;
    private CountDownUtil countDownUtil;
    private UserInfo userInfo;
    private String mobile;
    private boolean isReauestCode = false;
    private boolean isReauestCommit = false;
    private UserInfoService userInfoService;
    private int chargeType;
    /**
     * Fee rule values from getTibiPage, kept as strings. Each fee method returns early while the
     * value it needs is still empty, so the result text keeps its old value until the page data
     * arrives.
     */
    private String coinOutRate;
    private String chargeAmount;
    private String insufficientChargeAmount;
    /**
     * Per-withdrawal limits from getTibiPage. An empty value skips that check on commit.
     */
    private String everyMaxOutNum;
    private String everyMinOutNum;
    /**
     * Wallet balance string. Commit rejects any amount greater than it.
     */
    private String amount;
    /**
     * Maximum number of decimal places allowed in the amount field. A value of 0 would switch the
     * field to whole numbers only.
     */
    private int amountnum = 8;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawcoin;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle("提币");

        userInfoService = new UserInfoService();

        // Read before the memo row is toggled and before the page request, so coinId is set when
        // tibiPage is called.
        walletListBean = (WalletListBean) getIntent().getSerializableExtra("walletlistbean");
        if (walletListBean != null) {
            DCImageLoader.load(this, walletListBean.getLogoUrl(), ivCoinLogo);
            tvCoinName.setText(walletListBean.getEnName());
            coinId = walletListBean.getCoinId();
            amount = walletListBean.getAmount();
            //对EOS币种特殊处理，针对EOS需要备注
            if ("EOS".equals(walletListBean.getEnName().toUpperCase())) {
                rlMemo.setVisibility(View.VISIBLE);
            } else {
                rlMemo.setVisibility(View.GONE);
            }
        }

        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);
        if (userInfo != null) {
            userId = userInfo.getId();
        }

        // All three fields share one watcher. Any edit re-evaluates the button state and the
        // result amount.
        etCount.addTextChangedListener(this);
        etAddress.addTextChangedListener(this);
        etSmsCode.addTextChangedListener(this);

        // Loads the fee rules and limits for this coin. The result comes back in getTibiPage.
        userInfoService.tibiPage(coinId + "", this);
    }

    @OnClick({R.id.tvCommit, R.id.tvGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCommit:
                String count = etCount.getText().toString();
                // The checks run in a fixed order: balance first, then the minimum, then the
                // maximum. The first failure shows a toast and stops. For example, with amount
                // "5", min "10" and max "100", typing 20 fails only if the balance is below 20,
                // while typing 8 fails the minimum check.
                if (!TextUtils.isEmpty(amount) && new BigDecimal(count).compareTo(new BigDecimal(amount)) > 0) {
                    T.show("余额不足");
                    return;
                } else if (!TextUtils.isEmpty(everyMinOutNum) && new BigDecimal(count).compareTo(new BigDecimal(everyMinOutNum)) < 0) {
                    T.show("最少提币" + everyMinOutNum);
                    return;
                } else if (!TextUtils.isEmpty(everyMaxOutNum) && new BigDecimal(count).compareTo(new BigDecimal(everyMaxOutNum)) > 0) {
                    T.show("最多提币" + everyMaxOutNum);
                    return;
                }
                //如果有备注，需要获取备注
                if (rlMemo.getVisibility() == View.VISIBLE) {
                    memo = etMemo.getText().toString();
                    if (TextUtils.isEmpty(memo)) {
                        T.show("当前币种提币需输入备注信息");
                        return;
                    }
                }
                // The server result comes back through the tibi() callback.
                userInfoService.tibi(coinId + "", etAddress.getText().toString(), etCount.getText().toString(), memo, etSmsCode.getText().toString(), this);
                break;
            case R.id.tvGetCode:
                // Amount and address are required before an SMS code can be requested. The code
                // itself is not needed here.
                if (TextUtils.isEmpty(etCount.getText().toString())) {
                    T.show("请输入提币数量");
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    T.show("请输入提币地址");
                    return;
                }
                // On success, getTibiSmsCode starts the countdown on the button.
                userInfoService.coinOutSmsCode(this);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Order matters only for display: checkDecimal may rewrite the text, and culateReal then
        // reads the corrected value.
        checkCommit();
        checkDecimal();
        culateReal();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    private void checkCommit() {
        String count = etCount.getText().toString();
        String address = etAddress.getText().toString();
        String smscode = etSmsCode.getText().toString();

        // Enables submit only when amount, address and SMS code are all non-empty. The memo is
        // checked later, at click time.
        if (TextUtils.isEmpty(count) || TextUtils.isEmpty(address) || TextUtils.isEmpty(smscode)) {
            tvCommit.setEnabled(false);
        } else {
            tvCommit.setEnabled(true);
        }
    }

    /**
     * Normalizes the amount text in place. Each setText call fires this watcher again, and the
     * repeat pass finds the text already corrected and changes nothing.
     */
    private void checkDecimal() {
        CharSequence charSequence = etCount.getText();
        if (charSequence == null || charSequence.toString().length() == 0) {
            return;
        }
        if (amountnum < 0) {
            amountnum = 0;
        }
        // Drops a leading zero unless a decimal point follows it. For example, "05" becomes "5"
        // and the cursor moves to 1, while "0.5" is left alone.
        if ((charSequence.toString().startsWith("0") &&
                charSequence.toString().trim().length() > 1) && !charSequence.toString()
                .substring(1, 2).equals(".")) {
            etCount.setText(charSequence.toString().substring(1));
            etCount.setSelection(1);
        }
        if (amountnum > 0) {
            etCount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // A lone "." becomes "0." with the cursor at the end.
            if (charSequence.toString().trim().substring(0).equals(".")) {
                charSequence = "0" + charSequence;
                etCount.setText(charSequence);
                etCount.setSelection(charSequence.length());
            }
            if (charSequence.toString().contains(".")) {
                // Cuts extra decimals. For "1.123456789", the point is at index 1 and 11 - 1 - 1 =
                // 9 is more than 8, so the text is cut to subSequence(0, 10), which is
                // "1.12345678".
                if (charSequence.toString().length() - 1 - charSequence.toString()
                        .indexOf(".") > amountnum) {
                    charSequence = charSequence.toString()
                            .subSequence(0,
                                    charSequence.toString().indexOf(".") + amountnum + 1);
                    etCount.setText(charSequence);
                    etCount.setSelection(charSequence.toString().length());
                }
            }
        } else {
            etCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * Picks the fee rule by chargeType. Any unknown value, including the initial 0 before the page
     * loads, uses the percentage rule.
     */
    private void culateReal() {
        String count = etCount.getText().toString();
        if (TextUtils.isEmpty(count)) {
            tvShijidaozhang.setText("0");
        } else {
            switch (chargeType) {
                //提币手续费为: 交易币的百分之几
                case 1:
                    chargeType1(count);
                    break;
                // 每笔提交币固定手续费，
                case 2:
                    chargeType2(count);
                    break;
                // 提币数量减去coinOutRate，向下取整
                case 3:
                    chargeType3(count);
                    break;
                // 每笔提交币百分比手续费，最小数量为不足币数。
                case 4:
                    chargeType4(count);
                    break;
                default:
                    chargeType1(count);
                    break;
            }
        }
    }

    /**
     * 每笔提交币百分比手续费，最小数量为不足币数。
     *
     * @param count
     */
    private void chargeType4(String count) {
        if (TextUtils.isEmpty(coinOutRate) || TextUtils.isEmpty(insufficientChargeAmount)) {
            return;
        }

        BigDecimal insufficientChargeAmountBd = new BigDecimal(insufficientChargeAmount);
        BigDecimal coinOutRateBd = new BigDecimal(coinOutRate);
        BigDecimal countBd = new BigDecimal(count);

        // Percentage fee with a floor. With a rate of 0.002 and a floor of 1: for 100, the fee is
        // 0.2, so 1 is used and 99 remains; for 1000, the fee is 2 and 998 remains.
        BigDecimal rateFree = countBd.multiply(coinOutRateBd);
        //如果手续费小于不足币数，就用不足币数，如果大于不足币数，则用手续费，然后 用提币数量 - 手续费
        BigDecimal needFree = null;
        if (rateFree.compareTo(insufficientChargeAmountBd) < 0) {
            needFree = insufficientChargeAmountBd;
        } else {
            needFree = rateFree;
        }
        BigDecimal readyCount = countBd.subtract(needFree);
        setShijidaozhang(readyCount);
    }


    /**
     * 提币数量减去coinOutRate，向下取整
     */
    private void chargeType3(String count) {
        if (TextUtils.isEmpty(coinOutRate)) {
            return;
        }

        // Subtracts a flat coinOutRate and rounds toward zero to a whole number. For example, 10.7
        // - 1 gives 9. Multiplying by 1 does not change the value.
        BigDecimal realyCount = new BigDecimal(count).multiply(new BigDecimal("1")).subtract(new BigDecimal(coinOutRate)).setScale(0, BigDecimal.ROUND_DOWN);
        setShijidaozhang(realyCount);
    }

    /**
     * 每笔提交币固定手续费，
     *
     * @param count
     */
    private void chargeType2(String count) {
        if (TextUtils.isEmpty(chargeAmount)) {
            return;
        }
        // Fixed fee cut to 8 decimals. For example, a fee of 0.5 on 3 leaves 2.5.
        BigDecimal chargeAmountBd = new BigDecimal(chargeAmount).setScale(8, BigDecimal.ROUND_DOWN);
        BigDecimal countBd = new BigDecimal(count);
        BigDecimal rate = chargeAmountBd.setScale(8, BigDecimal.ROUND_DOWN);
        //提币减去手续费
        BigDecimal readyCount = countBd.subtract(rate);
        setShijidaozhang(readyCount);
    }

    /**
     * 提币手续费为: 交易币的百分之几
     *
     * @param count
     */
    private void chargeType1(String count) {
        if (TextUtils.isEmpty(coinOutRate)) {
            return;
        }
        // Fee = count × rate, cut down to 8 decimals. For example, 10 × 0.001 = 0.01000000, so
        // 9.99 remains.
        BigDecimal rate = new BigDecimal(count).multiply(new BigDecimal(coinOutRate)).setScale(8, BigDecimal.ROUND_DOWN);
        BigDecimal realyCount = new BigDecimal(count).subtract(rate);
        setShijidaozhang(realyCount);
    }

    private void setShijidaozhang(BigDecimal realyCount) {
        // A fee larger than the amount shows 0 rather than a negative number.
        if (realyCount.compareTo(new BigDecimal("0")) < 0) {
            realyCount = new BigDecimal("0");
        }
        // Trailing zeros are stripped, and toPlainString keeps the text out of exponent form. For
        // example, 10.00000000 becomes 1E+1 after stripping, and it is shown as "10".
        tvShijidaozhang.setText(realyCount.stripTrailingZeros().toPlainString());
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
    public void getTibiSmsCode() {
        // Starts a countdown built with 90000 ms, 1000 ms ticks and the code button. onDestroy
        // cancels it.
        countDownUtil = new CountDownUtil(90000L, 1000L, tvGetCode, "s", getString(R.string.get_sms_code));
        countDownUtil.start();
        T.show("短信验证码发送成功");
    }

    @Override
    public void getTibiPage(TIbiPageResult data) {
        // Stores the rule fields first so that the next keystroke computes with them. The result
        // text is not recalculated here.
        chargeType = data.getChargeType();
        coinOutRate = data.getCoinOutRate();
        chargeAmount = data.getChargeAmount();
        insufficientChargeAmount = data.getInsufficientChargeAmount();
        everyMaxOutNum = data.getEveryMaxOutNum();
        everyMinOutNum = data.getEveryMinOutNum();

        // Shows the rate as a percentage. For example, "0.001" × 100 gives "0.1%".
        tvCost.setText(String.format(getString(R.string.cost), Double.valueOf(coinOutRate) * 100 + "%"));
        tvMaxMoney.setText(String.format(getString(R.string.max_money), everyMaxOutNum));
        tvMinMoney.setText(String.format(getString(R.string.min_money), everyMinOutNum));

        tvHint.setText(data.getMessage());
    }

    @Override
    public void tibi() {
        T.show("提币成功");
        //跳转至提币记录
        Intent intent = new Intent(this, TiBiJiLuActivity.class);
        // Passes the coin id as a string extra. The record screen is opened and this form is
        // finished, so back does not return to it.
        intent.putExtra("coinId", coinId + "");
        startActivity(intent);

        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep updating the button after the screen is gone.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        super.onDestroy();
    }
}
