/*
 * Binds a followed community row with a host-prefixed section icon, its name, its introduction and
 * its member count with the 人加入 suffix.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;

public class MyFollowCommunityAdapter extends BaseRecyclerViewAdapter<CommunityResult> {

    public MyFollowCommunityAdapter(Context context, ArrayList<CommunityResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunityResult data, int position) {

        ImageView ivHead = (ImageView) holder.getView(R.id.ivHead);
        // Loaded with DCImageLoader.load, not the round variant that the user lists use.
        DCImageLoader.load(context, "https://data.app.example/" + data.getSectionIcon(), ivHead);

        // The introduction is set as is, with no hiding when it is null or empty, unlike
        // MyCommunityAdapter.
        holder.setText(R.id.tvName, data.getSectionName())
                .setText(R.id.tvSignName, data.getSectionIntro())
                .setText(R.id.tvCount, String.valueOf(data.getCount() + "人加入"));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
