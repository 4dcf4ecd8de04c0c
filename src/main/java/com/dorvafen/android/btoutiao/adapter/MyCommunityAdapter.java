/*
 * Binds a community section row with its host-prefixed icon, its name and its member count
 * followed by the 人加入 suffix. An introduction line shows only when present, and a divider is
 * toggled per item.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CommunityResult;

import java.util.List;

public class MyCommunityAdapter extends BaseRecyclerViewAdapter<CommunityResult> {

    public MyCommunityAdapter(Context context, List<CommunityResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunityResult data, int position) {
        holder.loadImage(R.id.ivHead, "https://data.app.example/" + data.getSectionIcon())
                .setText(R.id.tvName, data.getSectionName())
                .setText(R.id.tvCount, String.valueOf(data.getCount() + "人加入"));

        // Only null hides the introduction; an empty string keeps the line visible but blank.
        if (data.getSectionIntro() != null) {
            holder.setVisible(R.id.tvSignName, View.VISIBLE);
            holder.setText(R.id.tvSignName, data.getSectionIntro());
        } else {
            holder.setVisible(R.id.tvSignName, View.GONE);
        }
        // Each item decides its own divider through isShowLine.
        holder.setVisible(R.id.viewLine, data.isShowLine() == true ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
