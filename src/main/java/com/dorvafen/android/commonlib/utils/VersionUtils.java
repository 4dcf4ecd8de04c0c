package com.dorvafen.android.commonlib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本工具类
 */
public class VersionUtils {

    /**
     * 当前安装包的 versionCode，以字符串返回（用作请求头 appVersion）；读取失败时为 "0"
     */
    public static String getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "0";
        }
    }
}
