package com.dorvafen.android.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * Device info helpers.
 */
public class DeviceUtils {

    /**
     * SP key of the device id generated when there is no ANDROID_ID.
     */
    private static final String KEY_DEVICE_ID = "deviceId";

    /**
     * Screen width (px).
     */
    public static int deviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen width (px) of the dialog's window; callers size dialogs as a ratio of it.
     */
    public static int deviceDialogWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Device id: the system ANDROID_ID, or else a UUID generated once and kept in SP.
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
