/*
 * Promotional pop-up built from an ActivityResult. It shows the activity image, marks this
 * activity as shown in the local database, and on an image tap opens a screen chosen by linkType.
 * Some targets need a login, and when the stored login flag is false the user gets goLoginDialog
 * instead. Any image tap dismisses the dialog, and the close icon only dismisses it. The context
 * must be an Activity, since onCreate casts it.
 */
package com.dorvafen.android.btoutiao.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.config.MyType;
import com.dorvafen.android.btoutiao.model.ActivityResult;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.ui.activity.CommunityDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.DayTaskActivity;
import com.dorvafen.android.btoutiao.ui.activity.InviteFriendsActivity;
import com.dorvafen.android.btoutiao.ui.activity.LoginActivity;
import com.dorvafen.android.btoutiao.ui.activity.MyWalletActivity;
import com.dorvafen.android.btoutiao.ui.activity.OkamiHotListActivity;
import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.WebViewActivity;
import com.dorvafen.android.btoutiao.utils.DbFlowUtils;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.DeviceUtils;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.view.MyDialog;

/**
 * 说明：活动弹框
 */
public class ActivityDialog extends MyDialog {

    private ActivityResult activityResult;
    private boolean isLogin;
    private ImageView ivBg;
    private ImageView ivClose;
    private String activityId;
    private String bgUrl;
    private String webUrl;
    private int linkType;
    private UserInfo userInfo;
    public Context context;

    /**
     * Only this constructor sets activityResult, which onCreate reads unconditionally.
     */
    public ActivityDialog(@NonNull Context context, ActivityResult activityResult) {
        super(context);
        this.context = context;
        this.activityResult = activityResult;
    }

    protected ActivityDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    protected ActivityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is closed only by the image or the close icon, not by a tap outside it.
        setCanceledOnTouchOutside(false);
        Window win = this.getWindow();
        int deviceDialogWidth = DeviceUtils.deviceDialogWidth((Activity)context);
        WindowManager.LayoutParams wl = win.getAttributes();
        // Both sides come from the device dialog width: a width of 1000 gives a window 900 wide
        // and 1200 tall. The attributes take effect only once they are set back on the window.
        wl.width = (int) (deviceDialogWidth * 0.9);
        wl.height = (int) (deviceDialogWidth * 1.2);
        win.setAttributes(wl);

        setContentView(R.layout.dialog_activity);

        // These values are cached in fields so the click handler below uses them as they were when
        // the dialog was created.
        webUrl = activityResult.getLink();
        linkType = activityResult.getLinkType();
        bgUrl = activityResult.getActivityImage();
        activityId = activityResult.getId();

        ActivityResult selectResult = DbFlowUtils.dbSelectById(activityId);

        ivBg = (ImageView) findViewById(R.id.ivBg);
        // The stored image path is relative and is appended to a fixed host.
        DCImageLoader.load(context, "https://data.example/"+bgUrl, ivBg);
        ivClose = (ImageView) findViewById(R.id.ivClose);

        // The flag goes on the database row looked up by id, not on activityResult, and update()
        // writes it back.
        selectResult.setDialogShow(true);
        selectResult.update();

        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // Login state and user are read at tap time, so a login completed while the dialog
                // was open is counted.
                isLogin = SP.getboolean("isLogin");
                userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);
                // Any linkType other than 1, 2, 3, 5 or 6 leaves intent null, so nothing opens and
                // the dialog just closes.
                switch (linkType){
                    case 1:    //跳转帖子
                        try {
                            // Here the link holds a numeric post id. A non-numeric link makes
                            // parsing throw and leaves intent null.
                            int id = Integer.parseInt(webUrl);
                            intent = new Intent(context, TieZiDetailActivity.class);
                            intent.putExtra("id", id);
                        } catch (Exception e){
                            intent = null;
                        }
                        break;
                    case 5:    //跳转页面
                        if(isLogin){
                            intent = null;
                            // The link is compared with the names of MyType.JUMP constants; a link
                            // that matches none of them opens nothing.
                            if(webUrl.equals(MyType.JUMP.DAILY_TASK.toString())){          //我的页面 - 每日任务
                                intent = new Intent(getContext(), DayTaskActivity.class);
                            } else if(webUrl.equals(MyType.JUMP.INVITE_FRIENDS.toString())){ //我的页面 - 邀请好友
                                intent = new Intent(getContext(), InviteFriendsActivity.class);
                            } else if(webUrl.equals(MyType.JUMP.COLLECTION.toString())){ //跳转web - 收藏
                                // Collection takes its url from linkVice, community detail its
                                // community id; neither uses the main link.
                                String w = activityResult.getLinkVice();
                                intent = new Intent(getContext(), OkamiHotListActivity.class);
                                intent.putExtra("weburl", w);
                            } else if(webUrl.equals(MyType.JUMP.WALLET.toString())){  //跳转我的钱包
                                intent = new Intent(getContext(), MyWalletActivity.class);
                            } else if(webUrl.equals(MyType.JUMP.COMMUNITY_DETAIL.toString())){ //社区详情
                                String w = activityResult.getLinkVice();
                                try {
                                    intent = new Intent(getContext(), CommunityDetailActivity.class);
                                    // A linkVice that is not a number makes parsing throw and
                                    // leaves intent null.
                                    intent.putExtra("id", Integer.parseInt(w));
                                } catch (Exception e){
                                    intent = null;
                                }
                            }
                        } else {
                            // The login prompt is a separate AlertDialog on the same context, so
                            // it stays up after this dialog is dismissed below.
                            goLoginDialog();
                        }
                        break;
                    case 2:     //跳转web
                        // Opens the link in the web view, titled with the activity name.
                        intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("webtitle", activityResult.getActivityName());
                        intent.putExtra("weburl", webUrl);
                        break;
                    case 3:   //跳转 OkamiHotList
                        intent = new Intent(context, OkamiHotListActivity.class);
                        intent.putExtra("weburl", webUrl);
                        break;
                    case 6:   //登录后跳转web，链接后拼接用户id
                        if(isLogin){
                            intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("webtitle", activityResult.getActivityName());
                            // The user id is appended as text: a link ending in "uid=" with user
                            // id 42 becomes one ending in "uid=42".
                            intent.putExtra("weburl", webUrl + userInfo.getId());
                        } else {
                            goLoginDialog();
                        }
                        break;
                }
                if (intent != null) {
                    context.startActivity(intent);
                }
                // Runs after every tap, whether or not a screen was opened.
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 弹框提示登录
     */
    public void goLoginDialog(){
        // Cancel only closes the prompt; the positive button closes it and then starts
        // LoginActivity from the same context.
        new AlertDialog.Builder(context)
                .setMessage(R.string.need_login)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.go_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
