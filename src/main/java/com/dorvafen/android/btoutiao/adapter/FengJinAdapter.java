/*
 * Binds ban records: round avatar from a fixed base URL plus the head image path, user nickname,
 * report content, ban length and the nickname of the user who handled it.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.FengJinResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.List;

public class FengJinAdapter extends BaseRecyclerViewAdapter<FengJinResult> {

    public FengJinAdapter(Context context, List<FengJinResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, FengJinResult data, int position) {
        // Both views are made visible on every bind, so no earlier visibility state carries over.
        holder.setVisible(R.id.tvFengJinDay, View.VISIBLE);
        holder.setVisible(R.id.tvFengJinJuBaoRen, View.VISIBLE);
        ImageView ivHead = (ImageView) holder.getView(R.id.ivHead);
        DCImageLoader.loadRound(context, "https://data.cdn.example/" + data.getHeadImage(), ivHead);
        holder.setText(R.id.tvName, data.getUserNickName())
                .setText(R.id.tvInfo, data.getInformContent())
                .setText(R.id.tvFengJinDay, data.getBanSayOverdue() == -1 ? context.getString(R.string.forever_feng_jing) : String.format(context.getString(R.string.feng_jin_day), String.valueOf(data.getBanSayOverdue())))
                .setText(R.id.tvFengJinJuBaoRen, String.format(context.getString(R.string.feng_jin_ren), data.getDisposerNickName()));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
