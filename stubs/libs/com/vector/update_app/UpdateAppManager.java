// Stand-in for update_app (com.vector.update_app): downloads the APK with the bean's HttpManager,
// reports start, size, progress (at each whole percent), end and errors on the main thread, then
// opens the system installer for the file (through the app's FileProvider,
// <package>.fileprovider, from Android 7).
package com.vector.update_app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.vector.update_app.service.DownloadService;

import java.io.File;

public class UpdateAppManager {

    private UpdateAppManager() {
    }

    public static void download(Context context, UpdateAppBean updateApp,
                                final DownloadService.DownloadCallback callback) {
        final Context appContext = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        String url = updateApp.getApkFileUrl();
        HttpManager httpManager = updateApp.getHttpManager();
        if (TextUtils.isEmpty(url) || httpManager == null) {
            callback.onError("下载地址或下载器为空");
            return;
        }
        String path = TextUtils.isEmpty(updateApp.getTargetPath())
                ? appContext.getCacheDir().getAbsolutePath() : updateApp.getTargetPath();
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        int query = fileName.indexOf('?');
        if (query >= 0) {
            fileName = fileName.substring(0, query);
        }
        if (!fileName.endsWith(".apk")) {
            fileName = (TextUtils.isEmpty(updateApp.getNewVersion()) ? "update" : updateApp.getNewVersion()) + ".apk";
        }

        httpManager.download(url, path, fileName, new HttpManager.FileCallback() {
            private int mLastPercent = -1;
            private boolean mMaxSent;

            @Override
            public void onBefore() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                });
            }

            @Override
            public void onProgress(final float progress, final long total) {
                int percent = (int) (progress * 100);
                if (percent == mLastPercent) {
                    return;
                }
                mLastPercent = percent;
                final boolean sendMax = !mMaxSent;
                mMaxSent = true;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (sendMax) {
                            callback.setMax(total);
                        }
                        callback.onProgress(progress, total);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }

            @Override
            public void onResponse(final File file) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback.onFinish(file) && !callback.onInstallAppAndAppOnForeground(file)) {
                            installApp(appContext, file);
                        }
                    }
                });
            }
        });
    }

    private static void installApp(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
