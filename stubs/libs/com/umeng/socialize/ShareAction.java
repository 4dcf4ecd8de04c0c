// Stand-in for Umeng share (com.umeng.socialize): a share to WeChat / Weibo. Nothing is sent
// anywhere: share() reports onStart, then onResult when the platform's client is installed,
// else onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private UMWeb mWeb;
    private UMImage mImage;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    public void share() {
        if (mCallback == null) {
            return;
        }
        final UMShareListener callback = mCallback;
        final SHARE_MEDIA platform = mPlatform;
        final boolean installed = isInstalled(platform);
        callback.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (installed) {
                    callback.onResult(platform);
                } else {
                    callback.onError(platform, new Throwable("未安装" + platform + "客户端"));
                }
            }
        });
    }

    /** The platform's own client, to which a share hands its content. */
    private boolean isInstalled(SHARE_MEDIA platform) {
        String client = platform == SHARE_MEDIA.SINA ? "com.sina.weibo" : "com.tencent.mm";
        try {
            mActivity.getPackageManager().getPackageInfo(client, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
