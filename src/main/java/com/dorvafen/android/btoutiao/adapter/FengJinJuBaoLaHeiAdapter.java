/*
 * Binds UserInfo rows to a RecyclerView with a round avatar and the nick name. The avatar is
 * loaded from a fixed image host prefix plus getHeadImage, and the string passed to setType
 * decides whether a reporter line is shown.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.config.MyType;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;

public class FengJinJuBaoLaHeiAdapter extends BaseRecyclerViewAdapter<UserInfo> {
    /**
     * Holds a CHENG_YUAN_MANAGE constant name. convert calls equals on it, so setType must run
     * before any row binds.
     */
    private String type;

    public FengJinJuBaoLaHeiAdapter(Context context, ArrayList<UserInfo> datas, @LayoutRes int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    @SuppressWarnings("SetTextI18n")
    protected void convert(BaseViewHolder holder, UserInfo data, int position) {
        ImageView ivHead = holder.getView(R.id.ivHead);
        DCImageLoader.loadRound(context, "https://images.example/" + data.getHeadImage(), ivHead);
        holder.setText(R.id.tvName, data.getNickName());
        // The first test holds whenever the second does, so only the JU_BAO type enters this
        // branch. That branch hides tvFengJinDay and shows the ju_bao_ren line filled with
        // getDisposerNickName.
        if (!type.equals(MyType.CHENG_YUAN_MANAGE.FENG_JIN.name())
                && type.equals(MyType.CHENG_YUAN_MANAGE.JU_BAO.name())) {
            holder.setVisible(R.id.tvFengJinDay, View.GONE);
            holder.setVisible(R.id.tvFengJinJuBaoRen, View.VISIBLE);
            holder.setText(R.id.tvFengJinJuBaoRen, String.format(context.getString(R.string.ju_bao_ren), data.getDisposerNickName()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setType(String type) {
        this.type = type;
    }
}
