// Stand-in for Umeng share (com.umeng.socialize): WeChat sign-in. Without the WeChat SDK no
// authorisation can be had: getPlatformInfo reports onStart, then onError (never a token);
// nothing is ever authorised, so deleteOauth completes at once with no data.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {

    private static final int ACTION_AUTH = 0;
    private static final int ACTION_DELETE = 1;

    private static UMShareAPI sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_AUTH, new Throwable("登录SDK未集成，无法获取" + platform + "授权"));
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** No authorisation is ever stored. */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /** No share or sign-in ever waits for another app's answer. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
