/*
 * Binds each ShenFenChuLiResult to a row that shows a round avatar, loaded from a fixed host
 * joined with the head-image path, and the nickname. Every position returns view type 0, so all
 * rows use one layout.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.ShenFenChuLiResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;

public class ShenFenChuLiAdapter extends BaseRecyclerViewAdapter<ShenFenChuLiResult> {

    public ShenFenChuLiAdapter(Context context, ArrayList<ShenFenChuLiResult> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShenFenChuLiResult data, int position) {
        ImageView ivHead = holder.getView(R.id.ivHead);
        DCImageLoader.loadRound(context, "https://cdn.example/" + data.getHeadImage(), ivHead);
        holder.setText(R.id.tvUserName, data.getNickName());
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
