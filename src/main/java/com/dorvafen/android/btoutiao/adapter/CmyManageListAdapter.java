package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.BuildConfig;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;

/**
 * Community list showing a round icon and a name. Rows get no click handling here.
 */
public class CmyManageListAdapter extends BaseRecyclerViewAdapter<CommunityResult> {

    public CmyManageListAdapter(Context context, ArrayList<CommunityResult> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CommunityResult data, final int position) {
        ImageView ivPic = (ImageView) holder.getView(R.id.ivPic);
        // The icon path is relative to API_IMG_HOST and is loaded as a rounded image.
        DCImageLoader.loadRound(context, BuildConfig.API_IMG_HOST+data.getSectionIcon(), ivPic);
        holder.setText(R.id.tvName,data.getSectionName());
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
