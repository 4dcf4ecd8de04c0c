package com.dorvafen.android.btoutiao.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dorvafen.android.btoutiao.BuildConfig;
import com.dorvafen.android.btoutiao.model.BannerResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

/**
 * 首页 / 观点推荐轮播图的一页：一张铺满的图片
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
        // 图片地址是相对路径，拼在图片域名后面
        DCImageLoader.load(context, BuildConfig.API_IMG_HOST + data.getImageUrl(), imageView);
    }
}
