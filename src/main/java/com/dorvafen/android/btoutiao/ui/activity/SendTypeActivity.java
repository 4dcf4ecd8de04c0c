/*
 * Shows a bottom sheet with three choices: a long post, a short post, or creating a community.
 * newInstance stores type, cmyId and name in the fragment arguments. onCreateView styles the
 * dialog window and inflates the layout, then initView wires the click handlers and reads those
 * arguments back, so the arguments must be set before the view is built. Every choice checks the
 * value SP.getboolean gives for "isLogin" at tap time. If it is true, the matching activity starts
 * and the sheet closes; otherwise goLoginDialog prompts the user to log in.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.commonlib.utils.SP;

public class SendTypeActivity extends DialogFragment implements View.OnClickListener {

    private FrameLayout viewClose;
    private ImageView ivLongText;
    private TextView tvLongText;
    private ImageView ivShortText;
    private TextView tvShortText;
    private ImageView ivCreateCmy;
    private TextView tvCreateCmy;
    private View inflate;
    /**
     * Refreshed from SP on every option tap rather than once at creation, so a login made while
     * the sheet is open counts on the next tap.
     */
    private boolean isLogin;
    /**
     * A value of 1 makes the short-post screen get the more_like string as its name. Any other
     * value forwards cmyName and cmyId instead.
     */
    private int type;
    private int cmyId;
    private String cmyName;

    /**
     * The keys "type", "cmyId" and "name" must match the reads in initView, or those fields fall
     * back to Bundle defaults (0 or null).
     */
    public static SendTypeActivity newInstance(int type, int cmyId, String cmyName){
        SendTypeActivity activity = new SendTypeActivity();
        Bundle extras = new Bundle();
        extras.putInt("type",type);
        extras.putInt("cmyId",cmyId);
        extras.putString("name",cmyName);
        activity.setArguments(extras);
        return activity;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog gets its content view, which DialogFragment sets only after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Zero decor padding lets the MATCH_PARENT width below reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //透明状态栏，底部弹出且不加遮罩
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setDimAmount(0f);
        WindowManager.LayoutParams param = window.getAttributes();
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        param.gravity = Gravity.BOTTOM;
        param.windowAnimations = R.style.BottomDialogAnimation;;
        window.setAttributes(param);
        // A default ColorDrawable is fully transparent, replacing the framed default dialog
        // background so only the inflated layout shows.
        window.setBackgroundDrawable(new ColorDrawable());
        // attachToRoot is false because the dialog attaches the returned view itself.
        inflate = inflater.inflate(R.layout.activity_send_type, container, false);
        initView();
        return inflate;
    }

    public void initView() {
        viewClose = (FrameLayout) inflate.findViewById(R.id.viewClose);
        ivLongText = (ImageView) inflate.findViewById(R.id.ivLongText);
        tvLongText = (TextView) inflate.findViewById(R.id.tvLongText);
        ivShortText = (ImageView) inflate.findViewById(R.id.ivShortText);
        tvShortText = (TextView) inflate.findViewById(R.id.tvShortText);
        ivCreateCmy = (ImageView) inflate.findViewById(R.id.ivCreateCmy);
        tvCreateCmy = (TextView) inflate.findViewById(R.id.tvCreateCmy);

        viewClose.setOnClickListener(this);
        ivLongText.setOnClickListener(this);
        ivShortText.setOnClickListener(this);
        ivCreateCmy.setOnClickListener(this);
        tvLongText.setOnClickListener(this);
        tvShortText.setOnClickListener(this);
        tvCreateCmy.setOnClickListener(this);

        // These reads depend on the Bundle filled by newInstance.
        type = getArguments().getInt("type");
        cmyId = getArguments().getInt("cmyId");
        cmyName = getArguments().getString("name");

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    /**
     * Public hook that lets the caller close the sheet.
     */
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // The icon and the label of each option share one case, so tapping either does the same
        // thing.
        switch (v.getId()) {
            case R.id.viewClose://关闭
                dismiss();
                break;
            case R.id.ivLongText://发文章
            case R.id.tvLongText://发文章
                //判断是否登录
                isLogin = SP.getboolean("isLogin");
                if (isLogin) {
                    Intent intent = new Intent(getContext(), SendLongTextActivity.class);
                    startActivity(intent);
                    // Dismissing after startActivity keeps the sheet from still being open when
                    // the user comes back.
                    dismiss();
                } else {
                    // The sheet stays open here, so the user can pick again after logging in.
                    goLoginDialog();
                }

                break;
            case R.id.ivShortText://发短文
            case R.id.tvShortText://发短文
                isLogin = SP.getboolean("isLogin");
                //判断是否登录
                if (isLogin) {
                    Intent mIntent = new Intent(getContext(), SendShortTextActivity.class);
                    // For example, type 1 sends only "name" = more_like. Type 2 with cmyId 7 sends
                    // "name" = cmyName and "id" = 7.
                    if (type==1){
                        mIntent.putExtra("name",getString(R.string.more_like));
                    }else {
                        mIntent.putExtra("name",cmyName);
                        mIntent.putExtra("id",cmyId);

                    }
                    startActivity(mIntent);
                    dismiss();
                } else {
                    goLoginDialog();
                }

                break;
            case R.id.ivCreateCmy://创建社群
            case R.id.tvCreateCmy://创建社群
                isLogin = SP.getboolean("isLogin");
                //判断是否登录
                if (isLogin) {
                    Intent mIntent = new Intent(getContext(), CreateCommunityActivity.class);
                    startActivity(mIntent);
                    dismiss();
                } else {
                    goLoginDialog();
                }

                break;

        }
    }

    /**
     * Cancel only closes the prompt. Go-login closes it and opens LoginActivity. Neither button
     * closes the bottom sheet.
     */
    public void goLoginDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.need_login)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.go_login, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                }).show();
    }
}
