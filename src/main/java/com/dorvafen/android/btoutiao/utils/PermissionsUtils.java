/*
 * Asks the user for runtime permissions through RxPermissions and reports success through a single
 * callback. Each request method folds its permissions into one combined result. If the result is
 * granted it calls the callback; if it is a plain denial it does nothing. If the user has chosen
 * never to be asked again, it opens the system Settings screen. The constructor must receive a
 * FragmentActivity, because RxPermissions attaches to one.
 */
package com.dorvafen.android.btoutiao.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionsUtils {
    private RxPermissions rxPermissions;
    private Context context;

    /**
     * Called only when every requested permission is granted; a denial triggers no callback at
     * all.
     */
    public interface OnPermissionsCallback {

        void onPermissionSuccess();
    }

    /**
     * Throws ClassCastException if context is not a FragmentActivity; the same context is kept for
     * starting the Settings activity later.
     */
    public PermissionsUtils(Context context) {
        rxPermissions = new RxPermissions((FragmentActivity) context);
        this.context = context;
    }

    /**
     * Requests CAMERA together with external storage read and write. The request starts on
     * subscribe, and the combined result counts as granted only when all three are granted.
     */
    public void getPermission(final OnPermissionsCallback onPermissionsCallback) {
        rxPermissions
                .requestEachCombined(android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            if (onPermissionsCallback != null) {
                                onPermissionsCallback.onPermissionSuccess();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            // Opens the general Settings screen rather than the app's own details
                            // page, so the user has to find the app there to grant the permission.
                            context.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Follows the same flow as getPermission but asks only for the two external storage
     * permissions, so camera access is not requested.
     */
    public void getReadWritePermission(final OnPermissionsCallback onPermissionsCallback) {
        rxPermissions
                .requestEachCombined(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            if (onPermissionsCallback != null) {
                                onPermissionsCallback.onPermissionSuccess();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            context.startActivity(intent);
                        }
                    }
                });
    }

}
