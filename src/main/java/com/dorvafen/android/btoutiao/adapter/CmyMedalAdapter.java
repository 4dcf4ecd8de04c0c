package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;

import com.dorvafen.android.btoutiao.BuildConfig;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.MedalBean;

import java.util.List;

public class CmyMedalAdapter extends BaseRecyclerViewAdapter<MedalBean> {

    public CmyMedalAdapter(Context context, List<MedalBean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, MedalBean data, int position) {
        // Only the medal image is bound. Its path is relative to API_IMG_HOST.
        holder.loadImage(R.id.ivMedal,BuildConfig.API_IMG_HOST+data.getMedalImageUrl());
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
