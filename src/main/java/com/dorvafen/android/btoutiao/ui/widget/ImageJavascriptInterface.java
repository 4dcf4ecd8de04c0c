/*
 * Bridges page JavaScript to native code: a script calls openImage with an image URL and its
 * index, and the call is forwarded to the OnClickPicCallback given at construction, or dropped
 * when that callback is null.
 */
package com.dorvafen.android.btoutiao.ui.widget;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.List;

/**
 * 说明：图集 js接口
 */

public class ImageJavascriptInterface {

    private Context context;
    private List<String> imageUrls;

    public ImageJavascriptInterface(Context context, List<String> imageUrls, OnClickPicCallback onClickPicCallback) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.onClickPicCallback = onClickPicCallback;
    }

    public OnClickPicCallback onClickPicCallback;

    public interface OnClickPicCallback{
        void onClickPicSuccess(String img, int position);
    }

    //供 js 调用：点击图片
    @JavascriptInterface
    public void openImage(String img, int position) {
        // The @JavascriptInterface annotation above is what makes this method callable from
        // scripts.
        if(onClickPicCallback != null){
            onClickPicCallback.onClickPicSuccess(img, position);
        }
    }

}
