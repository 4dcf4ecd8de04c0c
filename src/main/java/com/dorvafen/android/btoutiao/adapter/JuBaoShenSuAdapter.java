/*
 * Lists TieZiResult entries in one of two modes picked by setType. Type 0 shows the ju_bao_ren
 * line and the inform content; any other value shows the shen_su_ren line and the appeal reason.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.TieZiResult;

import java.util.ArrayList;

public class JuBaoShenSuAdapter extends BaseRecyclerViewAdapter<TieZiResult> {
    /**
     * Defaults to 0, so without a setType call rows use the ju_bao_ren mode; setType(1), for
     * example, switches every bound row to getAppealReason.
     */
    private int type;

    public JuBaoShenSuAdapter(Context context, ArrayList<TieZiResult> datas, @LayoutRes int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, TieZiResult data, int position) {
        holder.setText(R.id.tvName, type == 0
                ? String.format(context.getString(R.string.ju_bao_ren), data.getUserNickName())
                : String.format(context.getString(R.string.shen_su_ren), data.getUserNickName()));
        holder.setText(R.id.tvContent, type == 0
                ? data.getInformContent()
                : data.getAppealReason());
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setType(int type) {
        this.type = type;
    }
}
