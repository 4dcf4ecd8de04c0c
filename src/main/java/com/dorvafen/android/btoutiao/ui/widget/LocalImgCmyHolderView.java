package com.dorvafen.android.btoutiao.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dorvafen.android.btoutiao.model.BannerResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

/**
 * 社区详情轮播图的一页：一张铺满的图片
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
        // 与社区详情只有一张轮播图时的加载地址相同
        DCImageLoader.load(context, "https://img.example/" + data.getImageUrl(), imageView);
    }
}
