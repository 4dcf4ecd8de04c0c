/*
 * Binds mixed results of users, communities and posts into rows. A section title is shown when the
 * item asks for one, and a "more" view appears on every third row. The view type comes from each
 * item's type.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.ZongHeResult;
import com.dorvafen.android.commonlib.utils.L;

import java.util.ArrayList;

public class ZongHeAdapter extends BaseRecyclerViewAdapter<ZongHeResult> {

    /**
     * Overwritten on every bind and only read within that same bind.
     */
    private int itemType;

    public ZongHeAdapter(Context context, ArrayList<ZongHeResult> datas, int... itemRes) {
        super(context, datas, itemRes);

    }

    @Override
    protected void convert(BaseViewHolder holder, ZongHeResult data, int position) {
        itemType = data.getType();
        L.e("itemType == " + itemType);

        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
        LinearLayout viewMore = (LinearLayout) holder.getView(R.id.viewMore);

        boolean isShowTitle = data.isShowTitle();
        // Type 1 gets the user title, type 2 the community title, and any other type the post
        // title.
        if (isShowTitle) {
            tvTitle.setVisibility(View.VISIBLE);
            if (itemType == 1) {//用户
                tvTitle.setText(context.getString(R.string.user));
            } else if (itemType == 2) {//圈子
                tvTitle.setText(context.getString(R.string.community));
            } else {//帖子
                tvTitle.setText(context.getString(R.string.card));
            }
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // Counts from the start of the list: positions 2, 5 and 8 show viewMore, since (2 + 1) % 3
        // == 0, and all other positions hide it.
        if ((position + 1) % 3 == 0) {
            viewMore.setVisibility(View.VISIBLE);
        } else {
            viewMore.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // the view type comes from the item itself, convert() runs only after it is chosen
        int type = datas.get(position).getType();
        // Users and communities share view type 0, and all other types use 1.
        return (type == 1 || type == 2) ? 0 : 1;
    }

}
