/*
 * Fills each cell of a GridIconTextAdapter grid from a MedalBean: the medal image, loaded through
 * DCImageLoader.load, and the medal name.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.BuildConfig;
import com.dorvafen.android.btoutiao.model.MedalBean;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.List;

/**
 * Medal wall grid: each cell shows the medal image and name.
 */
public class MedalAdapter extends GridIconTextAdapter<MedalBean> {

    public MedalAdapter(Context context, List<MedalBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void convert(MedalBean data, ImageView ivIcon, TextView tvName) {
        // The image URL is BuildConfig.API_IMG_HOST followed by getMedalImageUrl, so the bean
        // holds a host-relative path.
        DCImageLoader.load(context, BuildConfig.API_IMG_HOST + data.getMedalImageUrl(), ivIcon);
        tvName.setText(data.getMedalName());
    }
}
