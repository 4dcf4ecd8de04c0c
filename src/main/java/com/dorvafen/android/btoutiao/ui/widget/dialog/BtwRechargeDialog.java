/*
 * Recharge dialog for the pay SDK. The user picks a coin and types an amount, recharge() asks
 * ZiChanService for an order, and onRechargeSuccess passes the returned order info to PayTask and
 * closes the dialog. On creation this dialog registers as both service callbacks and starts
 * loading the supported coins, which fill the picker. A coin can also come preselected from the
 * WalletListBean passed in. The context must be an Activity, because PayTask is built from it.
 */
package com.dorvafen.android.btoutiao.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.btw.btwpaysdk.PayTask;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.BtwSupportCoinResult;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.model.WalletListBean;
import com.dorvafen.android.btoutiao.service.ZiChanService;
import com.dorvafen.android.btoutiao.utils.EtInputNumberBit;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：btw 充值dialog
 */
public class BtwRechargeDialog extends MyDialog implements ZiChanService.OnListBtwCoinCallback, View.OnClickListener, ZiChanService.OnRechargeCallback {

    private TextView tvChooseCoin, tvNoAccount, tvSure;
    private EditText etCoinCount;
    private Context context;
    private String btwAppUrl;
    private UserInfo userInfo;

    private ZiChanService ziChanService;
    private LoadingDialog loadingDialog;
    /**
     * walletVOList and coinNames are filled in the same order, so one picker position indexes
     * both.
     */
    private List<CoinResult> walletVOList = new ArrayList<>();
    private ArrayList<String> coinNames = new ArrayList<>();

    /**
     * coinId comes from the preset bean or the picker. coinCount is set only by the input
     * watcher's callback, so it stays null until the user types.
     */
    private String coinId, coinCount;

    private PayTask payTask;
    private int requestCode;
    private WalletListBean data;


    /**
     * Only this constructor sets the context, app link, preset coin and request code that the rest
     * of the dialog relies on.
     */
    public BtwRechargeDialog(@NonNull Context context, String btwAppUrl, WalletListBean data, int requestCode) {
        super(context);
        this.context = context;
        this.btwAppUrl = btwAppUrl;
        this.requestCode = requestCode;
        this.data = data;
    }

    protected BtwRechargeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BtwRechargeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing this flag lets the soft keyboard open for the amount field inside the dialog.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setContentView(R.layout.dialog_btw_recharge);

        initDataAndView();
    }

    private void initDataAndView() {
        loadingDialog = new LoadingDialog(context);
        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);
        tvChooseCoin = (TextView) findViewById(R.id.tvChooseCoin);
        etCoinCount = (EditText) findViewById(R.id.etCoinCount);
        tvNoAccount = (TextView) findViewById(R.id.tvNoAccount);
        tvSure = (TextView) findViewById(R.id.tvSure);

        // The watcher reports each accepted value through its callback, which is the only place
        // coinCount is updated. It is given 8 as its digit setting.
        EtInputNumberBit etInputNumberBit = new EtInputNumberBit(etCoinCount);
        etInputNumberBit.setOnGetInputValueCallback(new EtInputNumberBit.OnGetInputValueCallback() {
            @Override
            public void onGetInputValueSuccess(String value) {
                coinCount = value;
            }
        });
        etInputNumberBit.setDigits(8);
        etCoinCount.addTextChangedListener(etInputNumberBit);

        // Without a preset bean, the coin stays unset until the user picks one from the list.
        if(data != null){
            tvChooseCoin.setText(data.getEnName());
            coinId = String.valueOf(data.getCoinId());
        }

        tvChooseCoin.setOnClickListener(this);
        tvNoAccount.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        ziChanService = new ZiChanService();
        ziChanService.setOnListBtwCoinCallback(this);
        ziChanService.setOnRechargeCallback(this);
        // The coin list arrives through onListBtwCoinSuccess; until then the picker has no
        // entries.
        ziChanService.getListBtwCoin();

        //付款
        payTask = new PayTask((Activity)context);

    }

    public void dismissRechargeDialog(){
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvChooseCoin:
                // Shows coinNames and maps the chosen position to the same index in walletVOList
                // to get the coin id.
                ShowDialog.showListDialog(context, coinNames.toArray(new String[]{}), new ShowDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickSuccess(int position) {
                        coinId = String.valueOf(walletVOList.get(position).getId());
                        tvChooseCoin.setText(coinNames.get(position));
                    }
                });
                break;
            case R.id.tvNoAccount:
                // Opens the configured link in whatever app handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(btwAppUrl));
                context.startActivity(intent);
                break;
            case R.id.tvSure:       //确定
                recharge();
                break;
        }
    }

    private void recharge() {
        // Checks the coin first, then the amount. Each missing value shows its own prompt, and
        // nothing is sent until both are set.
        if(TextUtils.isEmpty(coinId)){
            T.show(R.string.please_recharge_choose_coin);
        } else if(TextUtils.isEmpty(coinCount)){
            T.show(R.string.please_input_recharge_coin);
        } else {        //充值
            // Sends the user id, coin id, the fixed "2" and the amount as strings; the order comes
            // back in onRechargeSuccess.
            ziChanService.recharge(String.valueOf(userInfo.getId()), coinId, "2", coinCount);
        }
    }

    @Override
    public void onListBtwCoinSuccess(BtwSupportCoinResult btwSupportCoinResult) {
        if(btwSupportCoinResult != null){
            walletVOList = btwSupportCoinResult.getWalletVOList();
            for (CoinResult coinResult : walletVOList) {
                coinNames.add(coinResult.getEnName());
            }
        }
    }

    @Override
    public void loading() {
        // The service calls loading and complete around its requests, which show and hide the
        // spinner.
        loadingDialog.show();
    }

    @Override
    public void complete() {
        loadingDialog.dismiss();
    }

    @Override
    public void onRechargeSuccess(String orderInfo) {
        // Empty order info does nothing and leaves the dialog open. Otherwise the SDK receives the
        // order together with the caller's requestCode, and the dialog closes.
        if(!TextUtils.isEmpty(orderInfo)){
            payTask.payV1(orderInfo, requestCode);
            dismiss();
        }
    }
}
