/*
 * Shows the user's wallet as a vertical list of WalletListBean rows and routes each row's actions
 * to follow-on screens and dialogs. initDataAndView wires the adapter's two row callbacks, creates
 * both services and asks ZiChanService for the btw app URL, which onGetBtwAppUrlSuccess stores for
 * the dialogs. onResume asks UserInfoService for the wallet, and onMyWalletSuccess replaces the
 * list and records the certification level that gates the TiBi action. Results from
 * CountryCodeActivity and from request code 39 return through onActivityResult, which fills views
 * captured from the HuaZhuanDialog or reports the recharge outcome. Toolbar menu items open the
 * ShouZhi and TiBi record screens.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.MyWalletAdapter;
import com.dorvafen.android.btoutiao.model.MyWalletResult;
import com.dorvafen.android.btoutiao.model.WalletListBean;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.service.ZiChanService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.widget.dialog.BtwRechargeDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.HuaZhuanDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ShowDialog;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;

public class MyWalletActivity extends BaseUiActivity implements UserInfoService.OnMyWalletCallback
        , Toolbar.OnMenuItemClickListener, ZiChanService.OnGetBtwAppUrlCallback
{
    @BindView(R.id.rvMyWallet)
    RecyclerView rvMyWallet;

    private MyWalletAdapter myWalletAdapter;

    /**
     * Backing list first handed to the adapter; onMyWalletSuccess reassigns it to the list from
     * each response and passes that new list to the adapter with setDatas.
     */
    private ArrayList<WalletListBean> dataList = new ArrayList<>();

    private UserInfoService userInfoService;
    private ZiChanService ziChanService;

    private String[] items;
    /**
     * tvCountryCode and etAccount are set only when a HuaZhuanDialog asks for a country code, so
     * onActivityResult can write the chosen code into that dialog's views; they are null until
     * then.
     */
    private TextView tvCountryCode;
    private EditText etAccount;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.viewNoCoin)
    ConstraintLayout viewNoCoin;

    /**
     * Certification level from the last wallet response; it starts at 0, so the TiBi action shows
     * the real-name prompt until a response sets a non-zero level.
     */
    private int certificationLevel;

    private static final int CHOOSE_COUNTRY_CODE = 40;//选择国家代码
    public String countryCode = "86";//当前默认选择的国籍代码
    private HuaZhuanDialog huaZhuanDialog;
    private BtwRechargeDialog btwRechargeDialog;
    /**
     * Null until getBtwAppUrl answers, so a dialog opened before then is built with a null URL.
     */
    private String btwAppUrl;

    @Override
    protected boolean isSetTheme() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(getString(R.string.my_wallet));
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_three_point_gray));
        setSupportActionBar(toolbar);

        // The order matters: onItemClickSuccess treats index 0 as the HuaZhuan entry and any other
        // index as the recharge entry.
        items = new String[]{getString(R.string.hua_zhuan), getString(R.string.recharge)};

        rvMyWallet.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myWalletAdapter = new MyWalletAdapter(MyWalletActivity.this, dataList, R.layout.item_my_wallet);

        myWalletAdapter.setOnItemTiBiCallback(new MyWalletAdapter.OnItemTiBiCallback()
        {
            @Override
            public void onTiBiClick(final WalletListBean data, int position)
            {
                // A level of 0 offers a dialog whose positive button opens ShiMingRenZhengActivity
                // instead of TiBiActivity; with a non-zero level, a row whose getOpenedCoinOut is
                // false does nothing on click.
                if (certificationLevel != 0)
                {
                    if (data.getOpenedCoinOut())
                    {
                        Intent intent = new Intent(MyWalletActivity.this, TiBiActivity.class);
                        intent.putExtra("walletlistbean", data);
                        startActivity(intent);
                    }
                } else
                {
                    ShowDialog.showMsgDialog(MyWalletActivity.this, getString(R.string.no_shi_ming), getString(R.string.cancel), getString(R.string.go_ren_zheng), new ShowDialog.OnPositiveCallback()
                    {
                        @Override
                        public void onPositiveSuccess()
                        {
                            startActivity(ShiMingRenZhengActivity.class);
                        }
                    });
                }
            }
        });
        myWalletAdapter.setOnItemHuaZhuanCallback(new MyWalletAdapter.OnItemHuaZhuanCallback()
        {
            @Override
            public void onHuaZhuanClick(final WalletListBean data, int position)
            {
                // Rows whose getAshingStatus is false ignore the click entirely.
                if (data.getAshingStatus())
                {
                    getAccount();
                    // userAccount is read right after getAccount(); without a pay password set,
                    // goSetPayPass is called instead of showing the action list.
                    if (userAccount.isSetPayPass())
                    {
                        ShowDialog.showListDialog(MyWalletActivity.this, items, new ShowDialog.OnItemClickListener()
                        {
                            @Override
                            public void onItemClickSuccess(int which)
                            {
                                if(which==0)
                                {
                                    // A new dialog is built on each pick with the current
                                    // btwAppUrl and the clicked row, and only the latest one is
                                    // kept in huaZhuanDialog.
                                    huaZhuanDialog = new HuaZhuanDialog(MyWalletActivity.this, btwAppUrl, data, R.style.DialogStyle);
                                    huaZhuanDialog.setOnCountryCodeCallback(new HuaZhuanDialog.OnCountryCodeCallback()
                                    {
                                        @Override
                                        public void onCountryCodeSuccess(View view, EditText editText)
                                        {

                                            // The view and field are stored because the chosen
                                            // code arrives later in onActivityResult, not in this
                                            // callback.
                                            tvCountryCode = (TextView) view;
                                            etAccount = editText;
                                            Intent intent = new Intent(MyWalletActivity.this, CountryCodeActivity.class);
                                            startActivityForResult(intent, CHOOSE_COUNTRY_CODE);

                                        }

                                    });

                                    huaZhuanDialog.setOnHuaZhuanCallback(new HuaZhuanDialog.OnHuaZhuanCallback()
                                    {
                                        @Override
                                        public void onHuaZhuanSuccess()
                                        {
                                            // After a successful HuaZhuan the wallet is fetched
                                            // again, so onMyWalletSuccess redraws the list.
                                            userInfoService.myWallet();
                                        }
                                    });

                                    huaZhuanDialog.show();
                                }else
                                {
                                    // The 39 passed here is the same request code that
                                    // onActivityResult's case 39 handles.
                                    btwRechargeDialog = new BtwRechargeDialog(MyWalletActivity.this,btwAppUrl,data,39);
                                    btwRechargeDialog.show();
                                }
                            }
                        });
                    } else
                    {
                        goSetPayPass();
                    }
                }
            }
        });
        rvMyWallet.setAdapter(myWalletAdapter);

        // onResume calls userInfoService.myWallet(), so this assignment must happen before the
        // first onResume.
        userInfoService = new UserInfoService();
        userInfoService.setOnMyWalletCallback(this);
        ziChanService = new ZiChanService();
        ziChanService.setOnGetBtwAppUrlCallback(this);
        ziChanService.getBtwAppUrl();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refetches on every resume, so coming back from TiBiActivity, the certification screen or
        // the record screens shows a fresh list.
        userInfoService.myWallet();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored for both request codes, even when resultCode is
        // RESULT_OK.
        if (data != null)
        {
            switch (requestCode)
            {
                // This case does not check resultCode: any non-null Intent updates countryCode,
                // and the dialog's views change only if they were captured. The account field is
                // cleared so it is typed again for the new code.
                case CHOOSE_COUNTRY_CODE:
                    countryCode = data.getStringExtra("countryCode");
                    if (tvCountryCode != null && etAccount != null)
                    {
                        tvCountryCode.setText(String.valueOf("+" + countryCode));
                        etAccount.setText("");
                    }
                    break;
                case 39:
                    if (resultCode == RESULT_OK)
                    {
                        String state = data.getStringExtra("state");
                        String msg = data.getStringExtra("message");
                        // Only the exact string "SUCCESS" counts as success; any other state shows
                        // the message returned with it.
                        switch (state)
                        {
                            case "SUCCESS":
                                T.show(R.string.recharge_success);
                                break;
                            default:
                                T.show(msg);
                                break;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_my_wallet, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handles the same two items as onMenuItemClick, plus home, which closes the activity; the
        // return value still comes from the superclass.
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
            case R.id.itemShouZhi:
                startActivity(ShouZhiMingXiActivity.class);
                break;
            case R.id.itemTiBiRecord:
                startActivity(TiBiJiLuActivity.class);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {

            case R.id.itemShouZhi:
                startActivity(ShouZhiMingXiActivity.class);
                break;
            case R.id.itemTiBiRecord:
                startActivity(TiBiJiLuActivity.class);
                break;
        }
        // Returning false leaves the click reported as not consumed.
        return false;
    }

    @Override
    public void loading()
    {
        showContentAndLoading();
    }

    @Override
    public void complete()
    {
        showContent();
    }

    @Override
    public void onMyWalletSuccess(String msg, MyWalletResult data)
    {
        // A null result or null list shows the empty view but keeps the old list, certification
        // level and hint; an empty list shows the empty view and also empties the adapter.
        if (data != null && data.getWalletVOList() != null)
        {
            certificationLevel = data.getCertificationLevel();
            tvHint.setText(data.getMessage());
            dataList = (ArrayList<WalletListBean>) data.getWalletVOList();
            if (dataList.size() == 0)
            {
                viewNoCoin.setVisibility(View.VISIBLE);
            } else
            {
                viewNoCoin.setVisibility(View.GONE);
            }
            myWalletAdapter.setDatas(dataList);
        }else
        {
            viewNoCoin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetBtwAppUrlSuccess(String data)
    {
        // Only stored here; dialogs created after this point receive it.
        btwAppUrl = data;
    }
}
