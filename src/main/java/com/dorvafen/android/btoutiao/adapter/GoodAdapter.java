/*
 * Fills each cell of a GridIconTextAdapter grid from a CommunityResult: its icon, loaded through
 * DCImageLoader.loadRound, and its section name.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.BuildConfig;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.List;

/**
 * Grid of quality communities, each cell with the community's icon and name.
 */
public class GoodAdapter extends GridIconTextAdapter<CommunityResult> {

    public GoodAdapter(Context context, List<CommunityResult> dataList) {
        super(context, dataList);
    }

    @Override
    protected void convert(CommunityResult data, ImageView ivIcon, TextView tvName) {
        // The icon path is appended to BuildConfig.API_IMG_HOST, so getSectionIcon must hold a
        // path relative to that host.
        DCImageLoader.loadRound(context, BuildConfig.API_IMG_HOST + data.getSectionIcon(), ivIcon);
        tvName.setText(data.getSectionName());
    }
}
