/*
 * Base screen that each activity extends: onCreate applies the day/night theme and a layout that
 * draws under a transparent status bar, inflates the subclass layout, binds views and then hands
 * off to initDataAndView. Subclasses opt into EventBus delivery, choose a view exempt from
 * keyboard hiding, and load login and account data from SP on demand. The file also holds shared
 * dialogs for login and payment-password prompts, and a "more operations" dialog. Its item
 * listener fills the share fields that setShare later reads. Share results come back through one
 * listener, which forwards success to an optional callback.
 */
package com.dorvafen.android.btoutiao.ui.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import thinkfreely.changemodelibrary.ChangeModeController;

/**
 * activity 基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Stays false, and userInfo null, until a subclass calls getUserInfo; nothing in this class
     * loads them on its own.
     */
    protected boolean isLogin;//是否登录
    protected UserInfo userInfo;//登录信息
    /**
     * Created in onCreate before initDataAndView, so subclasses can show it from their own setup;
     * onDestroy dismisses it only if it is still showing.
     */
    protected LoadingDialog loadingDialog;//加载进度弹框
    /**
     * Holds the last dialog built by initMoreOperationDialog, so onDestroy can close it.
     */
    private MoreOperationDialog moreOperationDialog;//更多操作弹框
    /**
     * Written by the more-operations item listener just before setShare is called. Calling
     * setShare without a prior item click shares whatever values, possibly null, are left over.
     */
    private String shareTitle, shareDescribe, coverPic, shareUrl;
    /**
     * Null until getAccount runs; the positive button of goSetPayPass reads it when clicked.
     */
    protected UserAccount userAccount;

    /**
     * 是否设置主题
     *
     * @return
     */
    protected boolean isSetTheme() {
        // Subclasses return false to skip the day/night theme setup in onCreate.
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //程序切换主题时，保存各个Activity的状态，所以在此进行恢复操作
        //程序因为内存不足等原因被回收，重新启动时，恢复以前的主题
        if (isSetTheme()) {
            // Theme and window setup run before super.onCreate and setContentView, so the theme
            // and flags are in place when the layout is inflated.
            ChangeModeController.getInstance().init(this, R.attr.class);
            ChangeModeController.setTheme(this, R.style.DayTheme, R.style.NightTheme);
        }
        fullLayout();
        super.onCreate(savedInstanceState);
        //绑定Activity布局
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the annotated views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        // Paired with removeActivity in onDestroy.
        MyApp.instance.addActivity(this);
        loadingDialog = new LoadingDialog(this);
        setStatusBar(this, true);
        // Runs last, after views are bound and loadingDialog exists, so subclass setup may use
        // both.
        initDataAndView();
    }


    /**
     * 控制全屏
     */
    protected void fullLayout() {
        //4.4 全透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // On API 19 and 20 only the translucent flag is available, so the status bar stays
            // tinted by the system rather than fully clear.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
            /** 5.0 全透明实现 */
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, layout flags plus a transparent status bar colour let content draw
            // under a fully clear bar.
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色透明
        }
    }

    /**
     * 设置状态栏图标及文字风格
     *
     * @param window 需要设置的Activity
     * @param dark   是否把状态栏文字及图标颜色设置为深色
     */
    protected void setStatusBar(Activity window, boolean dark) {
        // Called from onCreate with dark set to true, so status-bar icons and text are dark unless
        // a subclass overrides this method.
        StatusBarUtil.setAndroidNativeLightStatusBar(window, dark);
    }

    /**
     * 获取用户信息
     */
    protected void getUserInfo() {
        // Reads the persisted login flag and user object; call again after login or logout to
        // refresh the cached fields.
        isLogin = SP.getboolean("isLogin");
        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);
    }

    /**
     * 获取账户信息
     */
    protected void getAccount() {
        userAccount = (UserAccount) SP.getObj("userAccount", UserAccount.class);
    }


    /**
     * Shorthand for starting an activity by class, with no extras.
     */
    protected void startActivity(Class cls) {
        startActivity(new Intent(this, cls));
    }

    protected boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 绑定当前Activity的视图
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化相关数据和视图
     */
    protected abstract void initDataAndView();

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens on every start, but unregistration happens only in onDestroy, so a
        // stopped activity still receives events.
        if (canReceiveEvent()) {
            registerEventBus();
        }
    }

    /**
     * 是否可以接收事件
     *
     * @return false 不可以接收
     */
    protected boolean canReceiveEvent() {
        return false;
    }

    public void registerEventBus() {
        // The guard matters because onStart runs each time the activity becomes visible, and
        // EventBus throws if the same subscriber registers twice.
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
        // Results reach the activity first, then every fragment in the support manager gets the
        // same request code, result code and data. A null or empty list skips forwarding.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        if (fragmentList != null && fragmentList.size() > 0) {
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
        // Safe to call even if the activity never registered, since the isRegistered check makes
        // it a no-op.
        unRegisterEventBus();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (moreOperationDialog != null) {
            moreOperationDialog.moreOperationDialogDismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers the keyboard check. The event is still passed to super, so
        // touches reach the views as usual.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View v = getCurrentFocus();
                /** 隐藏软键盘 */
                KeyboardUtils.hideKeyboard(ev, v, getDontGoneView(), this);
                // The focused view and the view from getDontGoneView go to the keyboard helper
                // along with the event.
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 不隐藏键盘的View
     *
     * @return
     */
    protected View getDontGoneView() {
        // Null means no view is exempt; subclasses return a view that should keep the keyboard
        // open when touched.
        return null;
    }

    /**
     * 去登录
     */
    public void goLoginDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.need_login)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(R.string.go_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Goes through the Class overload, so LoginActivity starts with no extras.
                        startActivity(LoginActivity.class);
                    }
                }).show();
    }

    /**
     * 去设置支付密码
     */
    public void goSetPayPass() {
        new AlertDialog.Builder(this).setMessage(R.string.no_pay_pass)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The extras tell SetPaymentPwdActivity what to do. userAccount is read
                        // only when the button is clicked, so getAccount must have filled it by
                        // then.
                        Intent intent = new Intent(MyApp.instance, SetPaymentPwdActivity.class);
                        intent.putExtra("type", "setPwd");
                        intent.putExtra("isSetPayPwd", userAccount.isSetPayPass());
                        startActivity(intent);
                    }
                }).show();
    }

    public interface OnShareSuccessCallBack {
        void onShareSuccess();
    }

    /**
     * Only one callback is held; each call to the setter replaces the previous one.
     */
    public OnShareSuccessCallBack onShareSuccessCallBack;

    /**
     * 分享成功事件
     *
     * @param mOnShareSuccessCallBack
     */
    public void setOnShareSuccessCallBack(OnShareSuccessCallBack mOnShareSuccessCallBack) {
        onShareSuccessCallBack = mOnShareSuccessCallBack;

    }

    /**
     * 更多操作点击事件
     *
     * @param data
     * @param position
     */
    protected void moreOperationDialogItemClick(String data, int position) {

    }

    /**
     * 初始化更多操作弹框
     *
     * @param datas
     * @param shareTiezi
     * @param operationIcon
     * @param operationName
     * @return
     */
    protected MoreOperationDialog initMoreOperationDialog(Activity activity, List<TieZiResult> datas, final TieZiResult shareTiezi, int[] operationIcon, String[] operationName) {
        //底部弹框，更多操作
        if (datas == null || datas.size() == 0) {
            // A null or empty list returns null without building a dialog, so callers must check
            // the result; the moreOperationDialog field keeps any earlier dialog.
            return null;
        }
        moreOperationDialog = new MoreOperationDialog(this, operationIcon, operationName, false);
        moreOperationDialog.setOnItemClickListener(new MoreOperationDialog.OnItemClickListener() {
            @Override
            public void itemClickListener(String data, int position) {
                // With a share URL "u", id 7 and postsType 2, the result is
                // "u?topicId=7&postsType=2"; an empty URL falls back to a fixed default page.
                if (isEmpty(shareTiezi.getShareUrl()) || shareTiezi.getShareUrl() == null) {
                    shareUrl = "http://www.baidu.com";
                } else {
                    shareUrl = shareTiezi.getShareUrl() + "?topicId=" + shareTiezi.getId()
                            + "&postsType" + "=" + shareTiezi.getPostsType();
                }
                int postsType = shareTiezi.getPostsType();
                // Type 1 posts use their content as the title, cut to the first 20 chars: 35 chars
                // of content give a 20-char title, 12 chars are used whole, and empty content uses
                // the share_pic string.
                if (postsType == 1) {// 资讯图文
                    shareDescribe = getString(R.string.come_yi_deng);
                    String content = shareTiezi.getContent();
                    if (isEmpty(content)) {
                        shareTitle = getString(R.string.share_pic);
                    } else if (content.length() > 20) {
                        shareTitle = content.substring(0, 20);
                    } else {
                        shareTitle = content;
                    }
                } else {//新闻
                    shareTitle = shareTiezi.getTitle();
                    shareDescribe = getString(R.string.come_yi_deng_text);
                    // Only non-type-1 posts set coverPic. Type 1 shares use the app logo instead,
                    // so a stale coverPic there is harmless.
                    coverPic = "https://data.sample-app.example/" + shareTiezi.getImageUrl();
                }
                // Items are matched by their displayed label against string resources. A label
                // that matches none of the four goes to moreOperationDialogItemClick with its
                // position.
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
     * 分享
     *
     * @param postsType
     * @param share
     */
    public void setShare(int postsType, SHARE_MEDIA share) {
        // The two branches differ only in the image: a bundled logo resource for type 1, the built
        // coverPic URL otherwise.
        if (postsType == 1) {// 图文
            UMUtils.share(this, share, shareUrl, shareTitle, R.mipmap.ic_right_angle_logo, shareDescribe, shareListener);
        } else {// 新闻
            UMUtils.share(this, share, shareUrl, shareTitle, coverPic, shareDescribe, shareListener);
        }
    }

    /**
     * One listener instance serves every share started from this activity.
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
            // Success is forwarded only when a callback has been set; otherwise it is ignored.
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

    /**
     * 更新Tab使用自定义textview ，需要修改的在此处修改
     *
     * @param tab        需要修改的Tab
     * @param isSelect   是否选中
     * @param selectColor     选中的颜色id
     * @param unSelectColor   没选中的颜色ID
     */
    public void updateTabTextView(TabLayout.Tab tab, boolean isSelect, int selectColor, int unSelectColor) {
        View view = tab.getCustomView();
        if (view == null) {
            // A tab with no custom view gets tab_item inflated first, which must contain a
            // TextView with id android.R.id.text1 for the lookup below.
            tab.setCustomView(R.layout.tab_item);
        }

        TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
        if (isSelect) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(getResources().getColor(selectColor));
            // getDimension already returns pixels, so the size is applied in PX units to avoid
            // scaling it a second time.
            float size = getResources().getDimension(R.dimen.toolbarTitleSize);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        } else {
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextColor(getResources().getColor(unSelectColor));
            float size = getResources().getDimension(R.dimen.contentSize);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }


}
