package com.dorvafen.android.commonlib.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 */
public class DCImageLoader {

    /**
     * Loads a network or local image as is
     */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads a drawable resource, using the ImageView for the context
     */
    public static void load(int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    /**
     * Loads the image cropped to a circle (avatars, icons)
     */
    public static void loadRound(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
