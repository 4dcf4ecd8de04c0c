package com.dorvafen.android.btoutiao.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dorvafen.android.btoutiao.BuildConfig;
import com.dorvafen.android.btoutiao.model.BannerResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

/**
 * One page of the home / viewpoint recommendation banner: a single image filling it.
 */
public class LocalImageHolderView implements Holder<BannerResult> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerResult data) {
        // The image path is relative, so it is appended to the image host.
        DCImageLoader.load(context, BuildConfig.API_IMG_HOST + data.getImageUrl(), imageView);
    }
}
