/*
 * Helpers for the installed package: reading its version name, and downloading an APK through the
 * update_app library into a chosen directory. onlyDownload fills an UpdateAppBean with the URL,
 * target path, version and an HTTP manager, then starts the download. It forwards only progress
 * and error events to the optional DownloadProgress listener, and the other callbacks just log.
 */
package com.dorvafen.android.btoutiao.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;
import com.dorvafen.android.btoutiao.MyApp;
import com.dorvafen.android.commonlib.utils.L;

import java.io.File;

public class AppUtils {
    //获取版本名称
    public static String packageName(Context context) {
        // A null context falls back to MyApp.instance. The result stays null if the package lookup
        // throws NameNotFoundException.
        String localVersion = null;
        if (context == null) {
            context = MyApp.instance;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    public static void onlyDownload(Context context, String versionCode, String mApkFileUrl,
                                    final DownloadProgress downloadProgress) {
        UpdateAppBean updateAppBean = new UpdateAppBean();
        updateAppBean.setApkFileUrl(mApkFileUrl);

        String target = "";
        // External storage is used when it is mounted or not removable. getExternalCacheDir can
        // return null, and the catch and the empty check then turn that into the public Downloads
        // directory. Otherwise the app's internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            try {
                target = context.getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(target)) {
                target = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }
        } else {
            target = context.getCacheDir().getAbsolutePath();
        }
        updateAppBean.setTargetPath(target);
        updateAppBean.setNewVersion(versionCode);
        updateAppBean.setHttpManager(new UpdateAppHttpUtil());

        // Only onProgress and onError reach the caller's listener, each guarded against a null
        // listener. Start, max size, finish and install events are only logged.
        UpdateAppManager.download(context, updateAppBean, new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
                L.e("onStart");

            }

            @Override
            public void onProgress(float progress, long totalSize) {
                L.e("onProgress");
                if (downloadProgress != null) {
                    downloadProgress.loadProgress(progress);
                }

            }

            @Override
            public void setMax(long totalSize) {
                L.e("setMaxtotalSize = [" + totalSize + "]");

            }

            @Override
            public boolean onFinish(File file) {
                L.e("onFinishfile = [" + file.getAbsolutePath() + "]");
                return true;
            }

            @Override
            public void onError(String msg) {
                L.e("onError" + msg);
                if (downloadProgress != null) {
                    downloadProgress.error(msg);
                }
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                L.e("onInstallAppAndAppOnForeground");
                return false;
            }
        });
    }

    /**
     * Listener supplied by the caller. loadProgress receives the library's float progress value,
     * and error receives its message.
     */
    public interface DownloadProgress {
        void loadProgress(float progress);

        void error(String msg);
    }
}
