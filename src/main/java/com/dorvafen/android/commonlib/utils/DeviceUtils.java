package com.dorvafen.android.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

    /**
     * 无 ANDROID_ID 时生成的设备标识在 SP 中的键
     */
    private static final String KEY_DEVICE_ID = "deviceId";

    /**
     * 屏幕宽度（px）
     */
    public static int deviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 弹窗所在窗口的屏幕宽度（px），调用方按比例算出弹窗宽高
     */
    public static int deviceDialogWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 设备标识：系统的 ANDROID_ID；没有时用一次生成并保存在 SP 中的 UUID，之后一直不变
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SP.getString(KEY_DEVICE_ID);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                SP.put(KEY_DEVICE_ID, deviceId);
            }
        }
        return deviceId;
    }
}
