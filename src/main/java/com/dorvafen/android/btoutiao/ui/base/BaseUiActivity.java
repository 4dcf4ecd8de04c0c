/*
 * Serves as the shared base for the app's screens. onCreate applies the day/night theme, inflates
 * a common shell (status strip, toolbar, ContainerLayout) and places the subclass layout from
 * getLayoutId inside the container. It then binds views with ButterKnife and calls
 * initDataAndView. Subclasses switch the container between states through the show helpers, opt
 * into EventBus delivery via canReceiveEvent, and load the user and account from SP on demand. The
 * more-operations dialog writes share URL, title, description and cover into fields on each tap;
 * setShare reads those fields, and shareListener reports success through onShareSuccessCallBack.
 */
package com.dorvafen.android.btoutiao.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorvafen.android.btoutiao.MyApp;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.ui.activity.LoginActivity;
import com.dorvafen.android.btoutiao.ui.activity.SetPaymentPwdActivity;
import com.dorvafen.android.btoutiao.ui.activity.ZhuanFaActivity;
import com.dorvafen.android.btoutiao.ui.widget.dialog.LoadingDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.MoreOperationDialog;
import com.dorvafen.android.btoutiao.utils.KeyboardUtils;
import com.dorvafen.android.btoutiao.utils.UMUtils;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.StatusBarUtil;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import thinkfreely.changemodelibrary.ChangeModeController;

/**
 * Subclasses must supply getLayoutId and initDataAndView; onCreate calls both, so the toolbar,
 * container and bound views already exist when initDataAndView runs.
 */
public abstract class BaseUiActivity extends AppCompatActivity {
    protected View viewStatus;
    protected Toolbar toolbar;
    protected TextView tvToolBarTitle, tvToolbarRight;
    protected ImageView ivToolBarRight, ivFinish;
    protected LinearLayout viewToolbarIconRight;
    /**
     * Holds the subclass layout; showLoading and showContent fall back to loadingDialog when this
     * is null.
     */
    protected ContainerLayout containerLayout;
    protected LoadingDialog loadingDialog;

    /**
     * Stays null until getAccount runs; the positive button of goSetPayPass reads it.
     */
    protected UserAccount userAccount;
    protected UserInfo userInfo;
    /**
     * Set only by getUserInfo, so it keeps its default false until a subclass calls that method.
     */
    protected boolean isLogin;
    private MoreOperationDialog moreOperationDialog;
    /**
     * Invoked from shareListener.onResult only, so failed or cancelled shares never reach it.
     */
    public OnShareSuccessCallBack onShareSuccessCallBack;
    /**
     * These four share fields are rewritten by the more-operations item listener on each tap and
     * read later by setShare; coverPic is updated only for posts whose type is not 1.
     */
    private String shareUrl;
    private String shareTitle;
    private String coverPic;
    private String shareDescribe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Theme and window flags are set before super.onCreate so they take effect when the window
        // decor is built; a subclass returning false from isSetTheme skips both.
        if (isSetTheme()) {
            ChangeModeController.setTheme(this, R.style.DayTheme, R.style.NightTheme);
            fullLayout();
        }

        super.onCreate(savedInstanceState);
        // The base shell supplies every id looked up below; the subclass layout is added inside it
        // rather than replacing it.
        setContentView(R.layout.activity_base);

        // Pairs with removeActivity in onDestroy so the app-wide activity list drops this screen
        // when it is destroyed.
        MyApp.instance.addActivity(this);

        viewStatus = findViewById(R.id.viewStatus);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        tvToolbarRight = (TextView) findViewById(R.id.tvToolbarRight);
        ivToolBarRight = (ImageView) findViewById(R.id.ivToolBarRight);
        viewToolbarIconRight = (LinearLayout) findViewById(R.id.viewToolbarIconRight);
        containerLayout = (ContainerLayout) findViewById(R.id.containerLayout);
        ivFinish = (ImageView) findViewById(R.id.ivFinish);
        loadingDialog = new LoadingDialog(this);

        // A layout id of zero or less skips inflation and leaves the container without subclass
        // content.
        if (getLayoutId() > 0) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent discards the root's XML layout params, which is why
            // MATCH_PARENT params are set explicitly before adding the view.
            View contentView = inflater.inflate(getLayoutId(), null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT);
            contentView.setLayoutParams(layoutParams);
            containerLayout.addView(contentView);
        }

        // Binding happens after the subclass layout is added, so annotated fields in subclasses
        // resolve against the inflated content.
        ButterKnife.bind(this);

        // The navigation icon calls back(), which finishes by default and can be overridden to
        // intercept the toolbar arrow.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Passes true here; setCmyViewStatusOrToolbar passes false after painting the bars red.
        setStatusBar(this, true);
        initDataAndView();
    }

    protected boolean isSetTheme() {
        return true;
    }

    public void init() {
    }

    /**
     * On API 19 and 20 only the translucent-status flag is available; from API 21 content is laid
     * out under the status bar and the bar is made transparent; below 19 nothing changes.
     */
    public void fullLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build
                .VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    protected void setStatusBar(Activity activity, boolean status) {
        StatusBarUtil.setAndroidNativeLightStatusBar(activity, status);
    }

    protected abstract int getLayoutId();

    protected abstract void initDataAndView();

    protected void back() {
        finish();
    }

    protected void startActivity(Class cls) {
        startActivity(new Intent(this, cls));
    }

    protected boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * With no container the dialog is shown instead; showContent dismisses that same dialog in the
     * matching case.
     */
    protected void showLoading() {
        if (containerLayout != null)
            containerLayout.show(3);
        else
            loadingDialog.show();
    }

    protected void showEmpty() {
        containerLayout.show(0);
    }

    protected void showError() {
        containerLayout.show(1);
    }

    /**
     * Dismisses the loading dialog instead when the activity is finishing or has no container, so
     * the container is not updated on a closing screen.
     */
    protected void showContent() {
        if (!isFinishing() && containerLayout != null) {
            containerLayout.show(2);
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Passes two state codes to the container at once and does nothing once the activity is
     * finishing.
     */
    protected void showContentAndLoading() {
        if (!isFinishing()) {
            containerLayout.show(2, 3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration runs on every resume, but unregistration happens only in onDestroy; the
        // isRegistered guard in registerEventBus keeps repeated resumes from registering twice.
        if (canReceiveEvent()) {
            registerEventBus();
        }
    }

    /**
     * EventBus rejects registering a class that has no subscriber methods, so only override this
     * to true where such methods exist.
     */
    protected boolean canReceiveEvent() {
        return false;
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Fragment
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // Each result is passed to every fragment in the support manager, whichever one made the
        // request, so each fragment must check requestCode itself; the null check covers a manager
        // with no fragment list.
        if(fragmentList != null && fragmentList.size() > 0) {
            for (Fragment f : fragmentList) {
                L.e("onActivityResult_MainActivity");
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.instance.removeActivity(this);
        // Undoes registerEventBus; the isRegistered check makes this harmless for screens that
        // never registered.
        unRegisterEventBus();
        if (loadingDialog != null)
            loadingDialog.dismiss();
        if (moreOperationDialog != null)
            moreOperationDialog.moreOperationDialogDismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers keyboard handling, and the event always continues to super, so
        // touches are never consumed here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View v = getCurrentFocus();
                KeyboardUtils.hideKeyboard(ev, v, getDontGoneView(), BaseUiActivity.this);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Passed to KeyboardUtils.hideKeyboard on each touch-down; the default null supplies no view.
     */
    protected View getDontGoneView() {
        return null;
    }

    /**
     * Cancel only dismisses; the positive button opens LoginActivity through the Class overload of
     * startActivity.
     */
    public void goLoginDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.need_login)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(R.string.go_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        startActivity(LoginActivity.class);
                    }
                })
                .show();
    }

    /**
     * Reads the "isLogin" flag and the cached UserInfo object from SP; nothing in this class calls
     * it, so subclasses must do so before using either field.
     */
    protected void getUserInfo() {
        isLogin = SP.getboolean("isLogin");
        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);
    }

    /**
     * getAccount must run first, because the positive button reads userAccount.isSetPayPass() when
     * building the intent.
     */
    public void goSetPayPass() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.no_pay_pass)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent(MyApp.instance, SetPaymentPwdActivity.class);
                        intent.putExtra("type", "setPwd");
                        intent.putExtra("isSetPayPwd", userAccount.isSetPayPass());
                        startActivity(intent);
                    }
                })
                .show();
    }

    protected void getAccount() {
        userAccount = (UserAccount) SP.getObj("userAccount", UserAccount.class);
    }

    /**
     * Turns the status strip and toolbar red with a white title and back icon, then passes false
     * to setStatusBar for these darker bars.
     */
    public void setCmyViewStatusOrToolbar() {
        viewStatus.setBackgroundColor(getResources().getColor(R.color.colorCmyRed));
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorCmyRed));
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        setStatusBar(this, false);
    }

    public interface OnShareSuccessCallBack {
        void onShareSuccess();
    }

    public void setOnShareSuccessCallBack(OnShareSuccessCallBack onShareSuccessCallBack) {
        this.onShareSuccessCallBack = onShareSuccessCallBack;
    }

    /**
     * 更多操作弹窗中非转发、非分享项的点击回调，由子类处理
     */
    protected void moreOperationDialogItemClick(String data, int position) {

    }

    /**
     * 创建帖子的更多操作弹窗，列表为空时返回 null
     */
    protected MoreOperationDialog initMoreOperationDialog(final Activity activity,
                                                          List<TieZiResult> datas,
                                                          final TieZiResult shareTiezi,
                                                          int[] operationIcon,
                                                          String[] operationName) {
        // Returns null for a null or empty list; the list is checked only for emptiness and not
        // otherwise used.
        if (datas == null || datas.size() == 0) {
            return null;
        }
        // Replaces any earlier dialog reference, so onDestroy dismisses only the most recently
        // created dialog.
        moreOperationDialog = new MoreOperationDialog(this,
                operationIcon,
                operationName, false);

        moreOperationDialog.setOnItemClickListener(new MoreOperationDialog.OnItemClickListener() {

            @Override
            public void itemClickListener(String data, int position) {
                // The share fields are rebuilt on every tap, including forward and subclass items;
                // for example a share URL U, id 42 and type 1 give U?topicId=42&postsType=1.
                if (isEmpty(shareTiezi.getShareUrl())
                        || shareTiezi.getShareUrl() == null) {
                    shareUrl = "http://www.baidu.com";
                } else {
                    shareUrl =
                            shareTiezi.getShareUrl() + "?topicId=" + shareTiezi.getId() + "&postsType=" + shareTiezi
                                   .getPostsType();
                }

                final int postsType = shareTiezi.getPostsType();
                // Type 1 posts use their content as the title, cut to 20 characters: a
                // 35-character text yields its first 20, while empty content falls back to the
                // share_pic string.
                if (postsType == 1) {
                    shareDescribe = getString(R.string.come_yi_deng);
                    String content = shareTiezi.getContent();
                    if (isEmpty(content)) {
                        shareTitle = getString(R.string.share_pic);
                    } else if (content.length() > 20) {
                        shareTitle = content.substring(0, 20);
                    } else {
                        shareTitle = content;
                    }
                } else {
                    // Other post types use the post title and build coverPic by appending the
                    // image path to a fixed prefix.
                    shareTitle = shareTiezi.getTitle();
                    shareDescribe = getString(R.string.come_yi_deng_text);
                    coverPic = "https://cdn.example/" + shareTiezi.getImageUrl();
                }

                // The tapped label is compared with localized strings; any label other than
                // forward or the three share targets goes to moreOperationDialogItemClick.
                if (data.equals(getString(R.string.zhuan_fa))) {
                    startActivity(ZhuanFaActivity.class);
                } else if (data.equals(getString(R.string.wx_friend))) {
                    setShare(postsType, SHARE_MEDIA.WEIXIN);
                } else if (data.equals(getString(R.string.peng_you_quan))) {
                    setShare(postsType, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (data.equals(getString(R.string.wei_bo))) {
                    setShare(postsType, SHARE_MEDIA.SINA);
                } else {
                    moreOperationDialogItemClick(data, position);
                }
            }
        });
        return moreOperationDialog;
    }

    /**
     * Type 1 shares attach the app logo drawable as the image and others use coverPic; this reads
     * the fields set by the item listener, so calling it before any tap sends null values.
     */
    public void setShare(int postsType, SHARE_MEDIA share) {
        if (postsType == 1) {
            UMUtils.share(this, share, shareUrl, shareTitle, R.mipmap.ic_right_angle_logo,
                    shareDescribe,
                    shareListener);
        } else {
            UMUtils.share(this, share, shareUrl, shareTitle, coverPic,
                    shareDescribe, shareListener);
        }
    }

    /**
     * One listener serves every share from this activity; its callbacks show toasts and only
     * onResult reaches onShareSuccessCallBack.
     */
    UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            T.show(R.string.share_loading);
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (onShareSuccessCallBack != null) {
                onShareSuccessCallBack.onShareSuccess();
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            T.show(R.string.share_fail);
            // The failure is toasted to the user and the throwable's message is logged for
            // diagnosis.
            L.e("失败" + t.getMessage());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            T.show(R.string.cancel_share);
        }
    };

}
