// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): runtime permission requests through
// the activity (a view-less RxPermissionsFragment receives the answer), as RxJava 2 Observables.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Asks for all {@code permissions} at once (only the ones not granted yet go to the system
     * dialog) and emits one Permission for all of them: granted when every one is granted,
     * shouldShowRequestPermissionRationale when any refused one may still be asked for again.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final String name = TextUtils.join(", ", permissions);
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(new Permission(name, true, false));
                    emitter.onComplete();
                    return;
                }
                getFragment().request(missing.toArray(new String[0]), new RxPermissionsFragment.ResultCallback() {
                    @Override
                    public void onResult(String[] asked, int[] grantResults) {
                        // An interrupted request comes back with no results: nothing was granted.
                        boolean granted = grantResults.length > 0;
                        boolean rationale = false;
                        for (int i = 0; i < grantResults.length; i++) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                granted = false;
                                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, asked[i])) {
                                    rationale = true;
                                }
                            }
                        }
                        emitter.onNext(new Permission(name, granted, rationale));
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
