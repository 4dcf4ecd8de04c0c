// Stand-in for Umeng share (com.umeng.socialize): a picture to share (from a URL, a drawable
// resource or a Bitmap). Kept only; nothing is sent anywhere.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private String mUrl;
    private int mResId;
    private Bitmap mBitmap;
    private UMImage mThumb;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public UMImage(Context context, int resId) {
        mResId = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
