// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): a fragment without a view, added to
// the activity, through which permissions are requested and their results received.
package com.tbruyelle.rxpermissions2;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

public class RxPermissionsFragment extends Fragment {

    interface ResultCallback {
        void onResult(String[] permissions, int[] grantResults);
    }

    private final SparseArray<ResultCallback> mPending = new SparseArray<>();
    private int mNextCode = 1;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void request(String[] permissions, ResultCallback callback) {
        int code = mNextCode++ & 0xff;
        mPending.put(code, callback);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ResultCallback callback = mPending.get(requestCode);
        if (callback != null) {
            mPending.remove(requestCode);
            callback.onResult(permissions, grantResults);
        }
    }
}
