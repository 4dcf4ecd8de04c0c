/*
 * Binds LaHeiResult rows with a round avatar, the user's nick name and the inform content.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.LaHeiResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.List;

public class LaHeiAdapter extends BaseRecyclerViewAdapter<LaHeiResult> {
    public LaHeiAdapter(Context context, List<LaHeiResult> datas, @LayoutRes int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    @SuppressWarnings("SetTextI18n")
    protected void convert(BaseViewHolder holder, LaHeiResult data, int position) {
        // tvFengJinDay and tvFengJinJuBaoRen are hidden on every bind, so no reused holder shows
        // either line in this list.
        holder.setVisible(R.id.tvFengJinDay, View.GONE);
        holder.setVisible(R.id.tvFengJinJuBaoRen, View.GONE);
        ImageView ivHead = holder.getView(R.id.ivHead);
        // The avatar address is the fixed image host prefix followed by getHeadImage.
        DCImageLoader.loadRound(context, "https://images.example/" + data.getHeadImage(), ivHead);
        holder.setText(R.id.tvName, data.getUserNickName())
                .setText(R.id.tvInfo, data.getInformContent());
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
