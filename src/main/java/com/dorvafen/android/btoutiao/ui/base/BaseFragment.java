/*
 * Base fragment that inflates its layout once, binds views and then runs initDataAndView, caching
 * the root view so recreated views reuse it. It mirrors the activity base class, with opt-in
 * EventBus registration, login and account loading from SP, login and payment-password prompts,
 * and tab text styling. It also has a more-operations dialog whose item listener fills the share
 * fields that setShare reads. The stored context comes from onAttach and is used for dialogs and
 * intents, and share calls cast the host context to an Activity. Success from the share listener
 * goes to an optional callback.
 */
package com.dorvafen.android.btoutiao.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.ui.activity.LoginActivity;
import com.dorvafen.android.btoutiao.ui.activity.SetPaymentPwdActivity;
import com.dorvafen.android.btoutiao.ui.activity.ZhuanFaActivity;
import com.dorvafen.android.btoutiao.ui.widget.dialog.LoadingDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.MoreOperationDialog;
import com.dorvafen.android.btoutiao.utils.UMUtils;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
* @desc 基础Fragment
*/

public abstract class BaseFragment extends Fragment {
    /**
     * Kept across onCreateView calls, so the layout is inflated and initDataAndView runs only once
     * per fragment instance.
     */
    protected View rootView;
    protected UserInfo userInfo;
    /**
     * False, and userInfo null, until getUserInfo is called.
     */
    protected boolean isLogin;
    /**
     * Set in onAttach, which runs before onCreateView, so it is available when the loading dialog
     * is built.
     */
    protected Context context;
    protected LoadingDialog loadingDialog;
    private MoreOperationDialog moreOperationDialog;//更多操作弹框
    /**
     * Filled by the more-operations item listener right before setShare reads them; values persist
     * between clicks.
     */
    private String shareTitle, shareDescribe, coverPic, shareUrl;
    /**
     * Null until getAccount runs; the goSetPayPass button reads it at click time.
     */
    protected UserAccount userAccount;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a second call, for example after the view was destroyed but the fragment kept, the
        // cached view returns as is without rebinding or repeating setup.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            // Created before initDataAndView so subclass setup can use it.
            loadingDialog = new LoadingDialog(context);
            initDataAndView();
        }
        return rootView;
    }

    protected void startActivity(Class cls) {
        // Uses the stored context and starts the target with no extras.
        startActivity(new Intent(context, cls));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers in onResume but unregisters only in onDestroy, so a paused or stopped fragment
        // still receives events.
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
        // onResume can run many times; the isRegistered guard avoids the exception EventBus raises
        // when a subscriber registers twice.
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arrive at this fragment and are passed unchanged to each child fragment; a null
        // or empty child list skips forwarding.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment f : fragmentList) {
                L.e("onActivityResult_MainActivity");
                f.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A no-op when the fragment never registered.
        unRegisterEventBus();
    }


    //绑定Activity布局
    protected abstract int getLayoutId();

    //初始化相关数据和视图
    protected abstract void initDataAndView();

    /**
     * 去登录
     */
    public void goLoginDialog() {
        // Built on getContext, so this needs the fragment to be attached when called.
        new AlertDialog.Builder(getContext()).setMessage(R.string.need_login)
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
                        startActivity(LoginActivity.class);
                    }
                }).show();
    }

    /**
     * 去设置支付密码
     */
    public void goSetPayPass() {
        new AlertDialog.Builder(getContext()).setMessage(R.string.no_pay_pass)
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
                        // userAccount must have been loaded with getAccount before the button is
                        // clicked, since its pay-password flag becomes an extra.
                        Intent intent = new Intent(getContext(), SetPaymentPwdActivity.class);
                        intent.putExtra("type", "setPwd");
                        intent.putExtra("isSetPayPwd", userAccount.isSetPayPass());
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * 获取用户信息
     */
    protected void getUserInfo() {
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
            tab.setCustomView(R.layout.tab_item);
        }

        // If the tab had no custom view, tab_item was just set, and it must hold a TextView with
        // id android.R.id.text1.
        TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
        if (isSelect) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(context.getResources().getColor(selectColor));
            // The size comes back in pixels from getDimension, hence the PX unit.
            float size = getResources().getDimension(R.dimen.toolbarTitleSize);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        } else {
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextColor(context.getResources().getColor(unSelectColor));
            float size = getResources().getDimension(R.dimen.contentSize);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public interface OnShareSuccessCallBack {
        void onShareSuccess();
    }

    /**
     * Holds at most one callback; the setter overwrites it, and a null value makes share success
     * silent.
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
    protected MoreOperationDialog initMoreOperationDialog(List<TieZiResult> datas, final TieZiResult shareTiezi, int[] operationIcon, String[] operationName) {
        //底部弹框，更多操作
        if (datas == null || datas.size() == 0) {
            // Returns null and builds nothing for a null or empty list; callers must check before
            // showing.
            return null;
        }
        moreOperationDialog = new MoreOperationDialog(getContext(), operationIcon, operationName, false);
        moreOperationDialog.setOnItemClickListener(new MoreOperationDialog.OnItemClickListener() {
            @Override
            public void itemClickListener(String data, int position) {
                // An empty share URL falls back to a fixed default page. Otherwise id and type are
                // appended, so id 7 with type 2 gives "?topicId=7&postsType=2" after the URL.
                if (TextUtils.isEmpty(shareTiezi.getShareUrl()) || shareTiezi.getShareUrl() == null) {
                    shareUrl = "http://www.baidu.com";
                } else {
                    shareUrl = shareTiezi.getShareUrl() + "?topicId=" + shareTiezi.getId()
                            + "&postsType" + "=" + shareTiezi.getPostsType();
                }
                int postsType = shareTiezi.getPostsType();
                // Type 1 titles are the content, trimmed to 20 chars when longer: 30 chars become
                // the first 20, and empty content uses the share_pic string.
                if (postsType == 1) {// 资讯图文
                    shareDescribe = getString(R.string.come_yi_deng);
                    String content = shareTiezi.getContent();
                    if (TextUtils.isEmpty(content)) {
                        shareTitle = getString(R.string.share_pic);
                    } else if (content.length() > 20) {
                        shareTitle = content.substring(0, 20);
                    } else {
                        shareTitle = content;
                    }
                } else {//新闻
                    shareTitle = shareTiezi.getTitle();
                    shareDescribe = getString(R.string.come_yi_deng_text);
                    // The cover URL is set only for non-type-1 posts, which are the only ones
                    // whose share uses it.
                    coverPic = "https://data.sample-app.example/" + shareTiezi.getImageUrl();
                }
                // Labels are compared with string resources, so renaming a resource changes which
                // branch runs; any other label falls through to the subclass hook.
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
        if (postsType == 1) {// 图文
            // The cast needs the host context to be an Activity. Type 1 shares a bundled logo;
            // other types share the built cover URL.
            UMUtils.share((Activity) getContext(), share, shareUrl, shareTitle, R.mipmap.ic_right_angle_logo, shareDescribe, shareListener);
        } else {// 新闻
            UMUtils.share((Activity) getContext(), share, shareUrl, shareTitle, coverPic, shareDescribe, shareListener);
        }
    }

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
            // Only a set callback hears about success; start, error and cancel show toasts
            // instead.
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
}
