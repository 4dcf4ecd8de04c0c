/*
 * Shows a community's management screen: it reads the community id and the caller's identity from
 * the launching intent, then sends three service requests whose callbacks fill the header (icon,
 * name, intro, counts), the monthly assessment line and the duty-page path. Click handlers and
 * menu items read that cached state (communityResult, kaoHeResult, banZhuZeRen) to decide what to
 * launch, so each of them does nothing useful until its callback has arrived. Several actions
 * require identity value 3, which also decides whether the assessment row is shown. Each
 * UpdateCmyInfoEvent from the event bus re-requests the detail, which redraws the header.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.UpdateCmyInfoEvent;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.btoutiao.model.KaoHeResult;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.Subscribe;

public class CommunityManageDetailActivity extends BaseUiActivity implements Toolbar.OnMenuItemClickListener, CommunityService.OnCommunityDetailCallback, CommunityService.OnCiZhiCallback, CommunityService.OnKaoHeCallback, UserInfoService.OnH5Callback {
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;
    @BindView(R.id.tvYueDuNumber)
    TextView tvYueDuNumber;
    @BindView(R.id.tvTieZiNumber)
    TextView tvTieZiNumber;
    @BindView(R.id.tvLikeNumber)
    TextView tvLikeNumber;
    @BindView(R.id.viewKaoHe)
    LinearLayout viewKaoHe;
    @BindView(R.id.tvKaoHe)
    TextView tvKaoHe;
    @BindView(R.id.ivZhiZe)
    ImageView ivZhiZe;
    /**
     * Community id from the "id" extra, 0 when absent; it is sent as a string to every service
     * call and forwarded as "cmyId" or "id" depending on the target screen.
     */
    private int cmyId;
    private CommunityService communityService;
    /**
     * Caller's identity from the "cmyIdentity" extra, 0 when absent; only the value 3 unlocks icon
     * editing, banner management, sending news and the assessment row.
     */
    private int cmyIdentity;
    /**
     * Null until onCommunityDetailSuccess runs; the icon-edit and resign paths do nothing while it
     * is null.
     */
    private CommunityResult communityResult;
    /**
     * Set by onKaoHeSuccess and passed as the assessment screen's "data" extra, so it is still
     * null if that row is tapped before the reply.
     */
    private KaoHeResult kaoHeResult;
    private UserInfo userInfo;
    private UserInfoService userInfoService;
    /**
     * Path returned by getH5(3); while it is null, tapping the duty image re-requests it instead
     * of opening a page.
     */
    private String banZhuZeRen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_manage_detial;
    }

    @Override
    protected void initDataAndView() {
        setCmyViewStatusOrToolbar();
        toolbar.setTitle(R.string.community_manage);
        toolbar.setOnMenuItemClickListener(this);
        setSupportActionBar(toolbar);
        // The extras must be read before the requests below, because those requests send cmyId.
        cmyId = getIntent().getIntExtra("id", 0);
        cmyIdentity = getIntent().getIntExtra("cmyIdentity", 0);
        viewKaoHe.setVisibility(cmyIdentity == 3 ? View.VISIBLE : View.GONE);
        userInfo = SP.getObj("userInfo", UserInfo.class);
        communityService = new CommunityService();
        // The detail callback is set before its request; the resign callback is registered now so
        // it is in place for the later ciZhi call from the menu.
        communityService.setOnCommunityDetailCallback(this);
        communityService.communityDetail(String.valueOf(cmyId));
        communityService.setOnCiZhiCallback(this);
        communityService.setOnKaoHeCallback(this);
        communityService.kaoHe(String.valueOf(cmyId));
        userInfoService = new UserInfoService();
        userInfoService.setOnH5Callback(this);
        userInfoService.getH5(3);
    }

    @OnClick({R.id.viewBanWuTeam, R.id.viewChengYuan, R.id.viewHistory, R.id.viewTieZi, R.id.viewLikeList, R.id.viewKaoHe, R.id.ivIcon, R.id.ivZhiZe})
    public void click(View view) {
        // Stays null for branches that only show a toast or are still waiting for data, so the
        // final check skips startActivity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.viewBanWuTeam:
                intent = new Intent(this, BanWuTeamActivity.class);
                intent.putExtra("cmyId", cmyId);
                break;
            case R.id.viewChengYuan:
                intent = new Intent(this, ChengYuanManageActivity.class);
                intent.putExtra("cmyId", cmyId);
                intent.putExtra("cmyIdentity", cmyIdentity);
                break;
            case R.id.viewHistory:
                intent = new Intent(this, HistoryActivity.class);
                intent.putExtra("cmyId", cmyId);
                intent.putExtra("cmyIdentity", cmyIdentity);
                break;
            case R.id.viewTieZi:
                intent = new Intent(this, TieZiManageActivity.class);
                intent.putExtra("cmyId", cmyId);
                break;
            case R.id.viewLikeList:
                intent = new Intent(this, CmyLikeListActivity.class);
                intent.putExtra("id", cmyId);
                break;
            case R.id.viewKaoHe:
                intent = new Intent(this, KaoHeActivity.class);
                intent.putExtra("data", kaoHeResult);
                break;
            case R.id.ivZhiZe:
                // Until the duty path has arrived, a tap re-requests it and opens nothing; the
                // first tap after onH5Success opens the web page.
                if (banZhuZeRen == null) {
                    userInfoService.getH5(3);
                    break;
                }
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webtitle", getString(R.string.ban_zhu_zhi_ze));
                // The page address is a fixed host prefix followed by the path from onH5Success.
                intent.putExtra("weburl", "https://data.example/" + banZhuZeRen);
                break;
            case R.id.ivIcon:
                // Only identity 3 may edit; the current icon path, name and intro are carried to
                // the edit screen, and a tap before the detail loads is ignored.
                if (cmyIdentity == 3) {
                    if (communityResult == null) {
                        break;
                    }
                    intent = new Intent(this, CommunityEditActivity.class);
                    intent.putExtra("id", cmyId);
                    intent.putExtra("bttPicPath", communityResult.getSectionIcon());
                    intent.putExtra("name", communityResult.getSectionName());
                    intent.putExtra("intro", communityResult.getSectionIntro());
                } else {
                    T.show(R.string.no_right);
                }
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    /**
     * Runs for each posted UpdateCmyInfoEvent; the detail callback then overwrites communityResult
     * and every header view.
     */
    @Subscribe
    public void updateCmyInfo(UpdateCmyInfoEvent updateCmyInfoEvent) {
        communityService.communityDetail(String.valueOf(cmyId));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_community_manage, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Make icons visible in the overflow menu
        if (menu != null) {
            // Only a menu whose class is named MenuBuilder is changed; other menu types are left
            // as they are.
            if (menu.getClass().getSimpleName().equalsIgnoreCase("MenuBuilder")) {
                try {
                    // setOptionalIconsVisible is not public, so it is looked up and made
                    // accessible by reflection; any failure only prints a stack trace and the menu
                    // still opens through super.
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.itemBanner:
                if (cmyIdentity == 3) {
                    Intent intent = new Intent(this, BannerManageActivity.class);
                    intent.putExtra("id", cmyId);
                    startActivity(intent);
                } else {
                    T.show(R.string.no_right);
                }
                break;
            case R.id.itemCiZhi:
                // The confirmation text needs the community name, so resigning does nothing until
                // the detail has loaded.
                if (communityResult == null) {
                    break;
                }
                String ciZhi = getString(R.string.sure_ci_zhi);
                new AlertDialog.Builder(this).setTitle(R.string.ci_zhi)
                        .setMessage(String.format(ciZhi, communityResult.getSectionName()))
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The request is sent only after the positive button is pressed;
                                // its result message is shown as a toast by onCiZhiSuccess.
                                communityService.ciZhi(String.valueOf(cmyId));
                            }
                        })
                        .show();
                break;
            case R.id.itemSendKuaiXun:
                // Sending news needs both identity 3 and certification level 3 on the user cached
                // under "userInfo"; each failed check shows its own toast.
                if (cmyIdentity == 3
                ) {
                    if (userInfo.getCertificationLevel() == 3) {
                        startActivity(SendKuaiXunActivity.class);
                    } else {
                        T.show(R.string.please_official_certification);
                    }
                } else {
                    T.show(R.string.no_right);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returns false, so toolbar clicks are not handled here; because the toolbar is installed
        // as the support action bar, its items reach onOptionsItemSelected.
        return false;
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
    public void onCommunityDetailSuccess(String msg, CommunityResult data) {
        communityResult = data;
        // The icon path from the response is appended to a fixed host prefix and loaded as a
        // rounded image.
        DCImageLoader.loadRound(this, "https://data.example/" + data.getSectionIcon(), ivIcon);
        tvName.setText(data.getSectionName());
        tvIntroduce.setText(data.getSectionIntro());
        tvYueDuNumber.setText(String.valueOf(data.getReadCount()));
        tvTieZiNumber.setText(String.valueOf(data.getTopicCount()));
        // The third counter is filled from joinCount.
        tvLikeNumber.setText(String.valueOf(data.getJoinCount()));
    }

    @Override
    public void onCiZhiSuccess(String msg) {
        T.show(msg);
    }

    @Override
    public void onKaoHeSuccess(KaoHeResult data, String msg) {
        L.e("本月考核 == " + data.getSignIn());
        kaoHeResult = data;
        boolean thisPass = data.isThisPass();
        // The kao_he template receives either the finish or the no_finish string, chosen by
        // isThisPass.
        tvKaoHe.setText(thisPass ? String.format(getString(R.string.kao_he), getString(R.string.finish)) : String.format(getString(R.string.kao_he), getString(R.string.no_finish)));
    }

    @Override
    public void onH5Success(String data) {
        // The path is only stored here; the duty image reads it on its next tap.
        banZhuZeRen = data;
    }
}
