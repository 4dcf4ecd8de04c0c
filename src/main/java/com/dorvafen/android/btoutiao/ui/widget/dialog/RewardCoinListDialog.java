/*
 * Runs a chained reward flow through UserInfoService callbacks. showRewardCoinList checks pay
 * status, then loads the user's coins and shows them as a picker. Picking a coin fetches its
 * reward options and opens a dialog where the user taps a preset amount or types one. A valid
 * amount is handed to PaymentAboutDialog. Every step stores its results in fields (coin, limits,
 * chosen value) that the later steps read, so showRewardCoinList must be called first: it sets the
 * context and creates the service that every later step uses.
 */
package com.dorvafen.android.btoutiao.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.RewardListAdapter;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.model.RewardResult;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.utils.EtInputNumberBit;
import com.dorvafen.android.commonlib.utils.BigDecimalUtils;
import com.dorvafen.android.commonlib.utils.T;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取当前币种列表
 */

public class RewardCoinListDialog implements UserInfoService.OnUserCoinListCallback, UserInfoService.OnListUsableRewardCallback, UserInfoService.OnCheckPayStatusCallBack {
    private Context context;
    private UserInfoService userInfoService;
    private RewardListAdapter rewardListAdapter;
    private List<CoinResult> coinList = new ArrayList<>();
    private List<String> enNames = new ArrayList<>();
    /**
     * This listener is set through setOnRewardCallback and is only called when PaymentAboutDialog
     * reports success.
     */
    public OnRewardCallback onRewardCallback;
    private PaymentAboutDialog pad;
    private String[] items;
    private AlertDialog coinDialog, alertDialog;
    private int tieZiId, userId;
    private int coinId;
    /**
     * Limits and values stay as server strings. They are compared with BigDecimalUtils and
     * formatted into the hints and toasts.
     */
    private String coinName, minReward, usableReward;//币种名字// 最小打赏值 可用打赏值
    private String coinValue;//币种打赏值
    private Boolean isSupportBtw;//是否支持BTW打赏
    private int position;
    private int requestCode;
    private String amount;
    private EditText etRewardValue;
    private String format;

    /**
     * This is the entry point. The pay status check has to succeed before the coin list is
     * requested, because the coin list is only requested from its success callback.
     */
    public void showRewardCoinList(Context context, int tieZiId, int userId, int requestCode) {
        this.context = context;
        this.tieZiId = tieZiId;
        this.userId = userId;
        this.requestCode = requestCode;
        userInfoService = new UserInfoService();
        checkPayStatus();
    }

    public void checkPayStatus() {
        userInfoService.setOnCheckPayStatusCallBack(this);
        userInfoService.checkPayStatus();
    }

    /**
     * Both callbacks are registered here so that the later usable-reward response also reaches
     * this object.
     */
    private void getCoinList() {
        userInfoService.setOnUserCoinListCallback(this);
        userInfoService.setOnListUsableRewardCallback(this);
        userInfoService.getUserCoinList();
    }

    @Override
    public void loading() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onCheckPayStatusSuccess(String msg, String extraMsg) {
        getCoinList();
    }

    @Override
    public void onUserCoinListSuccess(String msg, List<CoinResult> data) {
        // A null list ends the flow silently. An empty list shows a toast and opens no picker.
        if (data == null)
            return;
        if (data.size() == 0) {
            T.show(R.string.no_have_nothing);//当前币种为空
        } else {
            coinList = new ArrayList<>();
            enNames = new ArrayList<>();
            coinList = data;
            for (CoinResult coinResult : coinList) {
                enNames.add(coinResult.getEnName());
            }
            items = new String[0];
            // items matches coinList index for index, so the picker's which value selects both the
            // name and the coin record.
            items = enNames.toArray(new String[0]);
            showDialog();
        }
    }

    public void showDialog() {
        // coinDialog is kept so that Cancel in the amount dialog can show the coin picker again.
        coinDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.choose_reward_coin)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //拿id
                        coinId = coinList.get(which).getId();
                        //拿coinName
                        coinName = items[which];
                        //拿btw状态
                        isSupportBtw = coinList.get(which).getAshingStatus();
                        getRewardList();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 列出可用额度和币种名字最小值
     */
    public void getRewardList() {
        // The result arrives in onListUsableRewardSuccess, which builds the amount dialog only
        // when the item list is present.
        userInfoService.listUsableReward(String.valueOf(coinId), String.valueOf(userId));
    }

    @Override
    public void onListUsableRewardSuccess(String msg, RewardResult data) {
        if (data == null || data.getItemList() == null)
            return;
        rewardDialog(data);
    }

    public void rewardDialog(RewardResult data) {
        //拿数据
        final ArrayList<String> itemList = (ArrayList<String>) data.getItemList();
        amount = data.getAmount();
        usableReward = data.getUsableReward();//最大值
        minReward = data.getMinReward();//最小值
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reward_list, null);
        RecyclerView rvRewardList = view.findViewById(R.id.rvRewardList);
        etRewardValue = view.findViewById(R.id.etRewardValue);
        // Only the exact string "0" counts as no quota left. The hint then says to try tomorrow;
        // otherwise it shows the min and usable range.
        if (usableReward.equals("0")) {//可用额度为0
            format = context.getString(R.string.reward_tomorrow);
        } else {//可用额度不为0
            format = String.format(context.getString(R.string.reward_range), data.getMinReward(), data.getUsableReward());
        }
        etRewardValue.setHint(format);
        rvRewardList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rewardListAdapter = new RewardListAdapter(context, itemList, R.layout.item_reward_list);
        // The adapter gets the usable quota along with the preset amounts.
        rewardListAdapter.setUsableReward(usableReward);
        rewardListAdapter.setOnItemClickCallback(new RewardListAdapter.OnItemClickCallback() {
            @Override
            public void onItemClickSuccess(int position) {
                RewardCoinListDialog.this.position = position;
                // The input is cleared before coinValue is set, so the tapped preset is the value
                // that remains even if clearing the field reports an empty input.
                etRewardValue.setText("");
                coinValue = itemList.get(RewardCoinListDialog.this.position);//每个打赏值
            }
        });
        rvRewardList.setAdapter(rewardListAdapter);
        //限制输入的小数位数
        EtInputNumberBit etInputNumberBit = new EtInputNumberBit(etRewardValue);
        etInputNumberBit.setOnGetInputValueCallback(new EtInputNumberBit.OnGetInputValueCallback() {
            @Override
            public void onGetInputValueSuccess(String s) {
                coinValue = s;//每个打赏值
                // A non-empty typed value unchecks the presets, so typing replaces the list
                // choice. Typed and tapped values share coinValue, and the most recent one wins.
                if (!TextUtils.isEmpty(s)) {
                    rewardListAdapter.setUnChecks();
                }
            }
        });
        // The input helper is limited to 8 decimal places.
        etInputNumberBit.setDigits(8);
        etRewardValue.addTextChangedListener(etInputNumberBit);
        alertDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.choose_reward_value)
                .setView(view)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // coinValue is cleared so that an amount chosen for this coin is not
                        // carried over when another coin is picked.
                        coinValue = "";
                        coinDialog.show();
                    }
                })
                .setPositiveButton(R.string.sure, null).show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (usableReward.equals("0")) {//可用额度为0
                    T.show(R.string.reward_tomorrow);
                } else {//可用额度不为0
                    if (!TextUtils.isEmpty(coinValue)) {//输入不为空
                        // The amount is accepted unless compareTo reports it above usableReward
                        // (1) or below minReward (-1), so amounts equal to either bound pass.
                        if (BigDecimalUtils.compareTo(coinValue, usableReward) != 1//不大于最大值
                                && BigDecimalUtils.compareTo(coinValue, minReward) != -1) {//不小于最小值
                            // PaymentAboutDialog receives every value gathered so far, and its
                            // success is forwarded to onRewardCallback if one is set.
                            pad = new PaymentAboutDialog(context, userId, tieZiId, coinName,
                                    coinId, coinValue, amount, isSupportBtw, requestCode);
                            pad.setOnRewardCallback(new PaymentAboutDialog.OnRewardCallback() {
                                @Override
                                public void onRewardSuccess(String msg) {
                                    if (onRewardCallback != null)
                                        onRewardCallback.onRewardSuccess(msg);
                                }
                            });
                            pad.sureRewardDialog();
                            alertDialog.dismiss();
                            // coinValue is cleared after the handoff so that reopening starts with
                            // no amount.
                            coinValue = "";
                        } else {//不在范围内提示
                            String canReward = String.format(context.getString(R.string.can_reward_value), minReward, usableReward);
                            T.show(canReward);
                        }
                    } else {//输入为空
                        // With no amount, preventDismissDialog runs before the toast.
                        preventDismissDialog();
                        T.show(R.string.please_choose_input_reward_value);
                    }
                }
            }
        });

    }

    /**
     * 关闭确定打赏弹框
     */
    public void dismissSureRewardDialog() {
        // pad is null until a valid amount has been submitted at least once, so the call is
        // skipped before that.
        if (pad != null)
            pad.dismissSureRewardDialog();
    }

    @Override
    public void onError(int errCode, String msg) {
        // This one handler serves all three service callback interfaces and shows the server
        // message as a toast.
        T.show(msg);
    }

    public interface OnRewardCallback {
        void onRewardSuccess(String msg);
    }

    public void setOnRewardCallback(OnRewardCallback onRewardCallback) {
        this.onRewardCallback = onRewardCallback;
    }

    /**
     * 通过反射将弹框标记为未显示，阻止其被关闭
     */
    private void preventDismissDialog() {
        try {
            // The field is looked up on the direct superclass of the dialog's runtime class and
            // set to false. Any lookup or access exception is printed and ignored.
            Field field = alertDialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(alertDialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
