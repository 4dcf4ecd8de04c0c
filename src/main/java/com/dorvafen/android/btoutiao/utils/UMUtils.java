/*
 * Wraps the UMeng social SDK for WEIXIN login and for sharing links or images to a chosen
 * SHARE_MEDIA platform. Before each WEIXIN or SINA action it scans the installed packages for the
 * matching client. When the client is absent it calls T.show with a message resource and returns
 * early; other platforms go to the SDK without this check. Results reach the caller only through
 * the listener it passes in, and that listener hears nothing when a method returns early.
 */
package com.dorvafen.android.btoutiao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.commonlib.utils.T;

import java.util.List;

public class UMUtils {
    private static UMShareAPI umShareAPI;

    /**
     * Runs WEIXIN authorization and requests the user's platform profile; the outcome arrives
     * asynchronously on umAuthListener.
     */
    public static void wxAuth(Activity context, UMAuthListener umAuthListener) {
        if (!isWeixinAvilible(context)) {
            T.show(R.string.no_have_wx);
            return;
        }
        umShareAPI = UMShareAPI.get(context);
        umShareAPI.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * Removes the stored WEIXIN authorization through the SDK, with the same client check and
     * early return as wxAuth.
     */
    public static void wxDeleteAuth(Activity context, UMAuthListener umAuthListener) {
        if (!isWeixinAvilible(context)) {
            T.show(R.string.no_have_wx);
            return;
        }
        umShareAPI = UMShareAPI.get(context);
        umShareAPI.deleteOauth(context, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * Shares a web link whose thumbnail is loaded from shareImgUrl. SINA needs its client
     * installed, WEIXIN and WEIXIN_CIRCLE need the package checked by isWeixinAvilible, and any
     * other platform goes straight to ShareAction.
     */
    public static void share(Activity context, SHARE_MEDIA share_media, String shareUrl,
                             String shareTitle, String shareImgUrl, String shareDescription,
                             UMShareListener umShareListener) {
        if (SHARE_MEDIA.SINA == share_media) {
            if (!isSinaInstall(context)) {
                T.show(R.string.no_have_wb);
                return;
            }
        }

        // WEIXIN_CIRCLE is served by the same client as WEIXIN, so both share one install check.
        if (SHARE_MEDIA.WEIXIN == share_media || SHARE_MEDIA.WEIXIN_CIRCLE == share_media) {
            if (!isWeixinAvilible(context)) {
                T.show(R.string.no_have_wx);
                return;
            }
        }

        UMWeb shareWeb = new UMWeb(shareUrl);
        shareWeb.setTitle(shareTitle);
        shareWeb.setThumb(new UMImage(context, shareImgUrl));
        shareWeb.setDescription(shareDescription);
        new ShareAction(context)
                .withMedia(shareWeb)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Performs the same link share as the URL overload, but the thumbnail comes from a drawable
     * resource id instead of a URL.
     */
    public static void share(Activity context, SHARE_MEDIA share_media, String shareUrl, String shareTitle,
                             int resId, String shareDescription, UMShareListener umShareListener) {

        if (SHARE_MEDIA.SINA == share_media) {
            if (!isSinaInstall(context)) {
                T.show(R.string.no_have_wb);
                return;
            }
        }

        if (SHARE_MEDIA.WEIXIN == share_media || SHARE_MEDIA.WEIXIN_CIRCLE == share_media) {
            if (!isWeixinAvilible(context)) {
                T.show(R.string.no_have_wx);
                return;
            }
        }

        UMWeb shareWeb = new UMWeb(shareUrl);
        shareWeb.setTitle(shareTitle);
        shareWeb.setThumb(new UMImage(context, resId));
        shareWeb.setDescription(shareDescription);
        new ShareAction(context)
                .withMedia(shareWeb)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Shares an image instead of a link. The bitmap is sent as the main media and again as its own
     * thumbnail, and shareTitle is sent as the accompanying text.
     */
    public static void share(Activity context, SHARE_MEDIA share_media, Bitmap bitmap,
                String shareTitle, UMShareListener umShareListener) {
        if (SHARE_MEDIA.SINA == share_media) {
            if (!isSinaInstall(context)) {
                T.show(R.string.no_have_wb);
                return;
            }
        }

        if (SHARE_MEDIA.WEIXIN == share_media || SHARE_MEDIA.WEIXIN_CIRCLE == share_media) {
            if (!isWeixinAvilible(context)) {
                T.show(R.string.no_have_wx);
                return;
            }
        }

        // The UMImage wraps the Bitmap passed in, so the caller should leave it intact until
        // sharing finishes.
        UMImage umImage = new UMImage(context, bitmap);
        umImage.setThumb(new UMImage(context, bitmap));
        new ShareAction(context)
                .setPlatform(share_media)
                .withText(shareTitle)
                .withMedia(umImage)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * 判断sina微博客户端是否存在
     */
    public static boolean isSinaInstall(Context context) {
        // Scans every installed package for an exact package-name match and returns on the first
        // hit; a null list counts as not installed.
        PackageManager manager = context.getPackageManager();
        // Flag 0 asks for basic PackageInfo only, which is enough because only packageName is
        // read.
        List<PackageInfo> pinfo = manager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.sina.weibo")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断微信客户端是否存在
     */
    public static boolean isWeixinAvilible(Context context) {
        // Uses the same linear scan as isSinaInstall, matching the package name of the client used
        // for WEIXIN actions.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

}
