/*
 * Hosts the four-tab main screen and ties it to login state, the IM socket, unread counts, app
 * updates and scheduled activity pop-ups. initDataAndView first handles a notification link, then
 * builds the tabs and creates the services, registering this class as their callback, and starts
 * the update, unread-count and activity requests. Results return through the callback methods, and
 * EventBus subscribers react to login, logout, socket messages and tab-jump requests. The field
 * message holds the last socket payload so the forced-logout callback can show its text, and
 * unReadCount is rebuilt from zero on every unread-count reply.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.vector.update_app.UpdateAppBean;
import com.dorvafen.android.btoutiao.MyApp;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.broadcastreceiver.NotificationClickReceiver;
import com.dorvafen.android.btoutiao.event.ActivityEvent;
import com.dorvafen.android.btoutiao.event.ExitLoginEvent;
import com.dorvafen.android.btoutiao.event.LikeOrFollowEvent;
import com.dorvafen.android.btoutiao.event.LoginOutEvent;
import com.dorvafen.android.btoutiao.event.MessageEvent;
import com.dorvafen.android.btoutiao.event.SetNoReadMsgEvent;
import com.dorvafen.android.btoutiao.event.UpdateMsgEvent;
import com.dorvafen.android.btoutiao.event.UserInfoEvent;
import com.dorvafen.android.btoutiao.im.IMWebSocket;
import com.dorvafen.android.btoutiao.model.ActivityResult;
import com.dorvafen.android.btoutiao.model.MessageBean;
import com.dorvafen.android.btoutiao.model.MessageResult;
import com.dorvafen.android.btoutiao.model.UpdateAppResult;
import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.ActivityService;
import com.dorvafen.android.btoutiao.service.AppService;
import com.dorvafen.android.btoutiao.service.MessageService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.ui.fragment.CommunityFragment;
import com.dorvafen.android.btoutiao.ui.fragment.HomeKuaiXunFragment;
import com.dorvafen.android.btoutiao.ui.fragment.MineFragment;
import com.dorvafen.android.btoutiao.ui.fragment.ViewPointFragment;
import com.dorvafen.android.btoutiao.ui.widget.MyFragmentTabHost;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ActivityDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ShowDialog;
import com.dorvafen.android.btoutiao.utils.AlarmManagerUtils;
import com.dorvafen.android.btoutiao.utils.AppUtils;
import com.dorvafen.android.btoutiao.utils.DbFlowUtils;
import com.dorvafen.android.btoutiao.utils.NotificationUtils;
import com.dorvafen.android.commonlib.utils.DensityUtils;
import com.dorvafen.android.commonlib.utils.JsonParser;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;
import com.zzhoujay.richtext.RichText;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements AppService.UpdateAppCallback, MessageService.OnNoReadMsgCallback, UserInfoService.OnUserInfoCallback, UserInfoService.OnLoginOutCallback, ActivityService.OnActivitysCallback {

    @BindView(R.id.myTabHost)
    MyFragmentTabHost myTabHost;
    @BindView(R.id.viewStatus)
    View viewStatus;
    /**
     * iconS, fragments and titleS are parallel arrays: index i gives one tab's icon, fragment
     * class and title, so all three must keep the same length and order.
     */
    private int[] iconS = {R.drawable.selector_viewpoint, R.drawable.selector_community,
            R.drawable.selector_market,
            R.drawable.selector_mine};
    private Class[] fragments = {ViewPointFragment.class, CommunityFragment.class,
            HomeKuaiXunFragment.class,
            MineFragment.class};
    /**
     * Time of the last back press that only showed the exit hint; starts at 0, so the first press
     * always just shows the hint.
     */
    private long firstTime;
    private String[] titleS;
    private String apkUrl;
    private UpdateAppResult myUpdateAppBean;
    //更新app
    private AppService appService;
    //新版本弹出
    private UpdateAppBean updateAppBean;
    //用户信息
    private UserInfoService userInfoService;
    //消息
    private MessageService messageService;
    //从外部进入
    private String from;
    /**
     * Set from the launch intent only when "from" is present; read by jump to choose the target
     * screen.
     */
    private int linkType;
    private String linkUrl;
    private NotificationUtils notificationUtils;
    private AlarmManagerUtils alarmManagerUtils;
    private ActivityDialog activityDialog;
    private ActivityService activityService;
    /**
     * Running total built by onNoReadMsgSuccess through setNoReadCount and then posted in a
     * SetNoReadMsgEvent.
     */
    public int unReadCount = 0;
    /**
     * Raw payload of the latest socket message, read again by onLoginOutSuccess after a kick (type
     * -1) to build its dialog text.
     */
    private String message;

    @Override
    protected boolean isSetTheme() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initDataAndView() {
        // Only intents carrying "from" lead to jump, and jump runs before the tabs exist, so the
        // target screen opens over this one.
        from = getIntent().getStringExtra("from");
        if (from != null) {//点击通知跳转
            linkType = getIntent().getIntExtra("type", 0);
            linkUrl = getIntent().getStringExtra("url");
            jump();
        }
        // Must be filled before initTabHost, because setTab and newTabSpec read titleS[i] for each
        // tab.
        titleS = new String[]{getResources().getString(R.string.viewPoint),
                getResources().getString(R.string.community),
                getResources().getString(R.string.news_flash),
                getResources().getString(R.string.home_mine)};
        initTabHost();
        appService = new AppService(this);
        userInfoService = new UserInfoService();
        userInfoService.setOnUserInfoCallback(this);
        userInfoService.setOnLoginOutCallback(this);
        // When logged in, fetch the profile and open the IM socket unless it is already OPENED, so
        // a second init is not started.
        isLogin = SP.getboolean("isLogin");

        if (isLogin) {
            getUserInfo();
            if (IMWebSocket.state != IMWebSocket.STATE.OPENED) {
                IMWebSocket.getImWebSocket().init();
            }
        }
        notificationUtils = new NotificationUtils(this);
        appService.updateApp();
        messageService = new MessageService();
        messageService.setOnNoReadMsgCallback(this);
        getNoReadMsgCount();
        alarmManagerUtils = new AlarmManagerUtils(this);
        activityService = new ActivityService();
        activityService.setOnActivitysCallback(this);
        activityService.activitys();
    }

    //点击通知栏跳转页面
    public void jump() {
        // Stays null for an unknown type or an unparsable article id, and then nothing is started.
        Intent intent = null;
        switch (linkType) {
            case 1://文章详情
                try {
                    // The url extra carries the article id for type 1; for example "42" opens
                    // TieZiDetailActivity with id 42, while "abc" throws and is swallowed.
                    int id = Integer.parseInt(linkUrl);
                    intent = new Intent(this, TieZiDetailActivity.class);
                    intent.putExtra("id", id);
                } catch (Exception e) {
                    //id 无效时不跳转
                }
                break;
            case 2://网页
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("weburl", linkUrl);
                break;
            case 3://快讯
                intent = new Intent(this, OkamiHotListActivity.class);
                intent.putExtra("weburl", linkUrl);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    //初始化
    public void initTabHost() {
        myTabHost.setup(this, getSupportFragmentManager(), R.id.parentContent);
        myTabHost.getTabWidget().setMinimumHeight(DensityUtils.dp2px(this, 48));
        for (int i = 0; i < iconS.length; i++) {
            // Each tab's tag is its localized title, and onTabChanged compares tags against the
            // same strings to pick the status bar style.
            TabHost.TabSpec spec = myTabHost.newTabSpec(titleS[i]);
            spec.setIndicator(setTab(i));
            myTabHost.addTab(spec, fragments[i], null);
        }
        myTabHost.getTabWidget().setDividerDrawable(null);
        myTabHost.setEnabled(false);
        myTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The community and mine tabs get the red status strip with setStatusBar(...,
                // false); the other two get white with setStatusBar(..., true).
                if (tabId.equals(getString(R.string.community)) || tabId.equals(getString(R.string.home_mine))) {
                    viewStatus.setBackgroundColor(getResources().getColor(R.color.colorCmyRed));
                    setStatusBar(MainActivity.this, false);
                } else {
                    viewStatus.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    setStatusBar(MainActivity.this, true);
                }
            }
        });
    }

    /**
     * Builds the indicator view for tab i from layout_tab, using titleS[i] and iconS[i].
     */
    public View setTab(int i) {
        View inflate = View.inflate(this, R.layout.layout_tab, null);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tvTitle);
        ImageView ivIcon = (ImageView) inflate.findViewById(R.id.ivIcon);
        tvTitle.setText(titleS[i]);
        ivIcon.setImageResource(iconS[i]);
        return inflate;
    }

    //获取用户信息
    @Override
    public void getUserInfo() {
        userInfoService.getUserInfo();
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    //登录成功
    @Subscribe
    public void loginSuccess(UserInfoEvent loginSuccessEvent) {
        getUserInfo();
        getNoReadMsgCount();
    }

    //消息更新
    @Subscribe
    public void upNoReadMsgCount(MessageEvent messageEvent) {
        getNoReadMsgCount();
    }

    /*
     * 获取未读的消息个数
     * */
    public void getNoReadMsgCount() {
        messageService.noReadMsg();
    }

    /*
     * 收到消息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageBean messageBean) {
        // Runs on the main thread, as the subscription asks, so it can touch the UI and start
        // requests directly.
        L.e("main message == " + JsonParser.toJson(messageBean));
        if (messageBean != null) {
            // Saved before the switch so that case -1 leaves the payload in place for
            // onLoginOutSuccess.
            message = messageBean.getMessage();
            Integer messageType = messageBean.getMessageType();
            //-1 异地登陆
            //0 心跳
            //20 系统公告//
            //21 一度联系人的动态
            //22 　关注的用户的更新的二道段位//
            //23 关注的用户更新的五道段位//
            //30 帖子评论
            //31 评论回复
            //32 帖子被楼主修改
            //33　评论点赞
            switch (messageType) {
                case 20://系统公告
                case 21://一度联系人的动态
                case 22://关注的用户的更新的二道段位//
                case 23://关注的用户更新的五道段位//
                case 30://帖子评论
                case 31://评论回复
                case 32://帖子被楼主修改
                case 33://评论点赞
                    // Every listed content type both raises a notification, or a refresh when
                    // MessageActivity is on top, and asks the server for a new unread total.
                    initNotify(messageBean);
                    getNoReadMsgCount();
                    break;
                case 0://心跳
                    // The heartbeat bean is turned back into JSON and sent out through the socket
                    // as the reply.
                    messageBean.setMessageType(0);
                    String heart = JsonParser.toJson(messageBean);
                    IMWebSocket.send(heart);
                    break;
                case 46://活动通知
                    activityService.activitys();

                    break;
                case -1://异地登陆被踢
                    // A kick triggers a server logout; its success callback, onLoginOutSuccess,
                    // clears local login state.
                    userInfoService.loginOut();
                    break;
            }
        }
    }

    /**
     * Refreshes the unread count only while logged in, for example after initNotify posts
     * UpdateMsgEvent.
     */
    @Subscribe
    public void messageEvent(UpdateMsgEvent messageEvent) {
        if (isLogin) {
            getNoReadMsgCount();
        }
    }

    //推送通知,用户在消息页面就不推送通知了。
    public void initNotify(MessageBean messageBean) {
        if (messageBean != null) {
            // The last entry in MyApp's activity list is taken as the foreground screen; if it is
            // MessageActivity, an UpdateMsgEvent replaces the system notification.
            if (MyApp.instance.activies != null && MyApp.instance.activies.size() > 0) {
                Activity activity = MyApp.instance.activies.get(MyApp.instance.activies.size() - 1);
                if (activity instanceof MessageActivity) {
                    EventBus.getDefault().post(new UpdateMsgEvent());
                    return;
                }
            }
            MessageResult message = getMessage(messageBean.getMessage());
            Intent clickIntent = new Intent(this, NotificationClickReceiver.class);
            clickIntent.putExtra("type", messageBean.getMessageType());
            // The notification shows the message title, or the content when the title is empty;
            // the click intent goes to NotificationClickReceiver with the message type.
            notificationUtils.sendNotification(messageBean.getFromId(), messageBean.getFromName(), isEmpty(message.getMessageTitle()) ? message.getMessageContent() : message.getMessageTitle(), clickIntent);
        }
    }

    /**
     * Parses the JSON carried inside a MessageBean into a MessageResult.
     */
    public MessageResult getMessage(String message) {
        MessageResult chatBean = JsonParser.fromJson(message, MessageResult.class);
        return chatBean;
    }

    //退出登录
    @Subscribe
    public void exitLogin(ExitLoginEvent exitLoginEvent) {
        // Token-expiry logout: show the notice, drop the saved login keys, close the socket and
        // broadcast LoginOutEvent to the other screens.
        T.show(R.string.token_guoqi);
        SP.removeAll(new String[]{"isLogin", "token", "userInfo"});
        IMWebSocket.close();
        EventBus.getDefault().post(new LoginOutEvent());
    }

    @Subscribe
    public void jumpTo(LikeOrFollowEvent likeOrFollowEvent) {
        int type = likeOrFollowEvent.getType();
        // Type 1 selects tab 0 and any other type selects tab 1, which are the first two entries
        // of fragments.
        myTabHost.setCurrentTab(type == 1 ? 0 : 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Extras of a later intent are not read here, so jump only runs from initDataAndView.
        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 800 ms exit; for example, presses at 5000 and 5600 ms exit
            // on the second, while a press at 6000 after one at 5000 only shows the hint again.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 800) {
                T.show(R.string.exit);
                firstTime = secondTime;
                return true;
            } else {
                // Exit path: free RichText resources, close the app's activities through MyApp and
                // stop the polling alarm; the key is then passed to super.
                RichText.recycle();
                MyApp.instance.exit();
                alarmManagerUtils.stopPollingService(this, MainActivity.class);
            }
        }
        super.onKeyDown(keyCode, event);
        return false;
    }

    @Override
    public void loading() {

    }

    @Override
    public void onUserInfoSuccess(String msg, UserInfo userInfo) {

    }

    @Override
    public void onAccountSuccess(String msg, UserAccount userAccount) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void updateApp(UpdateAppResult updateAppBean) {
        myUpdateAppBean = updateAppBean;
        String s = AppUtils.packageName(this);
        String versionCode = updateAppBean.getVersionCode();
        // Versions are compared as integers after removing dots; for example a server "2.1.0"
        // becomes 210 against a local "2.0.5" as 205, so the dialog appears.
        int v = Integer.valueOf(versionCode.replace(".", ""));
        int c = Integer.valueOf(s.replace(".", ""));
        // A fresh bean is created every time, but the apk URL is set and the dialog shown only
        // when the server version is higher.
        this.updateAppBean = new UpdateAppBean();
        if (v > c) {
            apkUrl = "https://download.example/" + updateAppBean.getUrl();
            this.updateAppBean.setApkFileUrl(apkUrl);
            updateVersion(versionCode);
        }
    }

    private void updateVersion(final String versionCode) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_updateapp, null);
        ImageView ivBack = view.findViewById(R.id.ivBack);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        final TextView tvProgress = view.findViewById(R.id.tvProgress);
        TextView tvDes = view.findViewById(R.id.tvDes);
        final AppCompatButton acbUpdate = view.findViewById(R.id.acbUpdate);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        // The dialog cannot be cancelled by back or an outside tap; for update type 0 only the
        // close icon dismisses it.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .show();
        if (myUpdateAppBean.getUpdateType() == 0) {//可选更新关闭按钮显示
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        tvTitle.setText(getResources().getString(R.string.find_new_app) + versionCode);
        tvDes.setText(myUpdateAppBean.getExplain());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        acbUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 8.0 and later the app needs the unknown-sources install permission;
                // without it the user is sent to this package's settings page and no download
                // starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                    if (!haveInstallPermission) {
                        //弹出提示框
                        new android.support.v7.app.AlertDialog.Builder(MainActivity.this)
                                .setMessage("你禁止了当前应用的安装，请到设置中开启\"允许未知来源应用安装\"。")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Uri packageURI = Uri.parse("package:" + getPackageName());
                                        Intent intentSet = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                        intentSet.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intentSet);
                                    }
                                })
                                .show();
                        return;
                    }
                }
                // For an optional update the dialog closes as soon as the download starts;
                // otherwise it stays open with the progress bar until 100%.
                if (myUpdateAppBean.getUpdateType() == 0) {
                    dialog.dismiss();
                }
                acbUpdate.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                tvProgress.setVisibility(View.VISIBLE);
                AppUtils.onlyDownload(MainActivity.this, versionCode, apkUrl,
                        new AppUtils.DownloadProgress() {
                            @Override
                            public void loadProgress(float progress) {
                                // progress is treated as a fraction; for example 0.456 becomes 46
                                // and is shown as "46%".
                                int download = Math.round(100 * progress);
                                progressBar.setProgress(download);
                                tvProgress.setText(String.valueOf(download + "%"));
                                if (download == 100) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void error(String msg) {
                                acbUpdate.setVisibility(View.VISIBLE);
                                tvProgress.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            }
        });
    }

    /*
     * 未读消息数
     * */
    @Override
    public void onNoReadMsgSuccess(String msg, MessageResult messageResult) {
        // Reset first so each reply gives a fresh total instead of adding to the last one; for
        // example buckets of 3 and 2 unread, with the rest null, post 5.
        unReadCount = 0;
        setNoReadCount(messageResult.get_$20());
        setNoReadCount(messageResult.get_$21());
        setNoReadCount(messageResult.get_$22());
        setNoReadCount(messageResult.get_$23());
        setNoReadCount(messageResult.get_$30());
        setNoReadCount(messageResult.get_$31());
        setNoReadCount(messageResult.get_$32());
        setNoReadCount(messageResult.get_$33());
        SetNoReadMsgEvent setNoReadMsgEvent = new SetNoReadMsgEvent();
        setNoReadMsgEvent.setUnReadCount(unReadCount);
        EventBus.getDefault().post(setNoReadMsgEvent);
    }

    /**
     * Adds one bucket's count to unReadCount; a null bucket or null count adds nothing.
     */
    public void setNoReadCount(MessageBean messageResult) {
        if (messageResult == null) return;
        if (messageResult.getUnreadCount() == null) return;
        Integer unreadCount = messageResult.getUnreadCount();
        unReadCount += unreadCount;
    }

    /*
     * 广告活动
     * */
    @Override
    public void onActivitysSuccess(List<ActivityResult> datas) {
        long currentTimeMillis = System.currentTimeMillis();
        for (ActivityResult activityResult : datas) {
            // When endTimeSetStatus is 1 the activity is only scheduled if its end time is still
            // in the future; otherwise it is scheduled without a time check.
            if (activityResult.getEndTimeSetStatus() == 1) {
                if (currentTimeMillis < activityResult.getEndTime())
                    setAlarm(activityResult);
            } else {
                setAlarm(activityResult);
            }
        }
    }

    /**
     * Saves the activity in the database, then schedules one alarm for each comma-separated
     * popTimes entry, or one alarm at beginTime when popTimes is empty.
     */
    public void setAlarm(ActivityResult activityResult) {
        DbFlowUtils.dbInsert(activityResult);
        String popTimes = activityResult.getPopTimes();
        if (!isEmpty(popTimes)) {
            String[] split = popTimes.split(",");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                // For example, popTimes "a,b" gives createAlarmManager(0, "a", id) and
                // createAlarmManager(1, "b", id).
                alarmManagerUtils.createAlarmManager(i, s, activityResult.getId());
            }
        } else {//激活一次
            // The one-time alarm gets a random number from 0 to 200 inclusive as its first
            // argument.
            int number = new Random().nextInt(201);
            alarmManagerUtils.setAlarm(number, activityResult.getBeginTime(), activityResult.getId());
        }
    }

    @Subscribe
    public void showActivity(ActivityEvent activityEvent) {
        activityDialog(activityEvent.getActivityResult());
    }

    public void activityDialog(final ActivityResult activityIsOpenResult) {
        // A new dialog is built for each event, and the field keeps only the latest one.
        activityDialog = new ActivityDialog(this, activityIsOpenResult);
        activityDialog.show();
    }

    /*
     * 被踢
     * */
    @Override
    public void onLoginOutSuccess(String msg) {
        // Clears the same login keys as exitLogin, closes the socket and tells the other screens
        // about the logout before showing the kick reason.
        SP.removeAll(new String[]{"isLogin", "token", "userInfo"});
        T.show(msg);
        IMWebSocket.close();
        EventBus.getDefault().post(new LoginOutEvent());
        // The dialog content comes from the stored socket payload, not from msg, which was already
        // shown in the toast.
        MessageResult messageResult = getMessage(message);
        ShowDialog.showMsgDialog(this, messageResult.getMessageContent(), "", getString(R.string.yes_i_know), new ShowDialog.OnPositiveCallback() {
            @Override
            public void onPositiveSuccess() {

            }
        });
    }
}
