package com.dorvafen.android.btoutiao.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

/**
 * 闪屏广告轮播的一页：数据是图片链接
 */
public class LocalImgUrlHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // 与闪屏只有一张图时的加载地址相同
        DCImageLoader.load(context, "https://data.example/" + data, imageView);
    }
}
