package com.dorvafen.android.btoutiao.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

/**
 * One page of the splash ad banner; the data is an image URL.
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
        // Same URL as when the splash has only one image.
        DCImageLoader.load(context, "https://data.example/" + data, imageView);
    }
}
