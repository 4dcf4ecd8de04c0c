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
     * 按原样加载网络或本地图片
     */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载资源图片；没有 Context 时用 ImageView 所在的页面
     */
    public static void load(int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    /**
     * 加载为圆形图片（头像、图标）
     */
    public static void loadRound(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
