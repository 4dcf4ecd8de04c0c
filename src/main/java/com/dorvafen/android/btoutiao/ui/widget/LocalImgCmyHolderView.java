package com.dorvafen.android.btoutiao.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dorvafen.android.btoutiao.model.BannerResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

/**
 * One page of the community detail banner: a full-size image
 */
public class LocalImgCmyHolderView implements Holder<BannerResult> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerResult data) {
        // Same address as when community detail has a single banner image
        DCImageLoader.load(context, "https://img.example/" + data.getImageUrl(), imageView);
    }
}
