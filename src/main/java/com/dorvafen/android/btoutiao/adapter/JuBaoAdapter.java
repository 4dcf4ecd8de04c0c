/*
 * Binds JuBaoResult rows. The avatar and name are those of the passive user, tvFengJinJuBaoRen
 * shows the ju_bao_ren format filled with getUserNickName, and tvInfo shows the inform content.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.JuBaoResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.List;

public class JuBaoAdapter extends BaseRecyclerViewAdapter<JuBaoResult> {

    public JuBaoAdapter(Context context, List<JuBaoResult> datas, @LayoutRes int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    @SuppressWarnings("SetTextI18n")
    protected void convert(BaseViewHolder holder, JuBaoResult data, int position) {
        // Every bind sets both visibilities, hiding tvFengJinDay and showing tvFengJinJuBaoRen, so
        // a reused holder never keeps another state.
        holder.setVisible(R.id.tvFengJinDay, View.GONE);
        holder.setVisible(R.id.tvFengJinJuBaoRen, View.VISIBLE);
        ImageView ivHead = holder.getView(R.id.ivHead);
        // The head image path is appended to a fixed host prefix to form the load address.
        DCImageLoader.loadRound(context, "https://images.example/" + data.getPassiveuserHeadImage(), ivHead);
        holder.setText(R.id.tvName, data.getPassiveUserNickName())
                .setText(R.id.tvFengJinJuBaoRen, String.format(context.getString(R.string.ju_bao_ren), data.getUserNickName()))
                .setText(R.id.tvInfo, data.getInformContent());
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
