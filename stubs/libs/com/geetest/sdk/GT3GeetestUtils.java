// Stand-in for the Geetest GT3 SDK (com.geetest.sdk): a captcha flow without Geetest's service.
// startCustomFlow() shows a loading dialog and asks the app for the API1 data (onButtonClick);
// getGeetest() then passes the captcha at once with a result built from that data:
// geetest_challenge = its "challenge", geetest_validate and geetest_seccode = MD5 (lower-case hex)
// of that challenge. Closing the dialog (back key) ends the flow with onClosed(1) and no result.
package com.geetest.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GT3GeetestUtils {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GT3ConfigBean mConfig;
    private Dialog mDialog;
    /** Set when the user closed the dialog of the running flow. */
    private boolean mClosed;

    public GT3GeetestUtils(Context context) {
        mContext = context;
    }

    public void init(GT3ConfigBean config) {
        mConfig = config;
    }

    /** Opens the captcha (loading) and asks the app for the API1 data. */
    public void startCustomFlow() {
        mClosed = false;
        showDialog();
        mConfig.getListener().onButtonClick();
    }

    /** Runs the captcha with the API1 data given through setApi1Json. */
    public void getGeetest() {
        final GT3ConfigBean config = mConfig;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mClosed) {
                    return;
                }
                GT3Listener listener = config.getListener();
                JSONObject api1 = config.getApi1Json();
                String challenge = api1 == null ? null : api1.optString("challenge", null);
                if (TextUtils.isEmpty(challenge)) {
                    dismissDialog();
                    listener.onFailed(new GT3ErrorBean("_201", "API1 数据中没有 challenge"));
                    return;
                }
                listener.onApi1Result(api1.toString());
                String validate = md5(challenge);
                JSONObject result = new JSONObject();
                try {
                    result.put("geetest_challenge", challenge);
                    result.put("geetest_validate", validate);
                    result.put("geetest_seccode", validate);
                } catch (JSONException e) {
                    // put() with string values does not throw
                }
                // The captcha is passed: its dialog closes before the app goes on.
                dismissDialog();
                listener.onDialogResult(result.toString());
            }
        });
    }

    /** Ends the flow after the app's server answered: closes the captcha dialog. */
    public void showSuccessDialog() {
        dismissDialog();
    }

    private void showDialog() {
        dismissDialog();
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (20 * mContext.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);
        content.addView(new ProgressBar(mContext));
        TextView message = new TextView(mContext);
        message.setText("正在验证...");
        message.setTextColor(Color.DKGRAY);
        message.setPadding(padding, 0, 0, 0);
        content.addView(message);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(mConfig.isCanceledOnTouchOutside());
        final GT3Listener listener = mConfig.getListener();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                mClosed = true;
                mDialog = null;
                listener.onClosed(1);
            }
        });
        mDialog = dialog;
        dialog.show();
    }

    private void dismissDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
