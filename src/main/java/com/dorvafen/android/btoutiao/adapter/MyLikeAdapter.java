/*
 * Binds user rows the same way as MyFollowAdapter: round host-prefixed avatar, nickname, a
 * signature hidden when empty, and a follow button styled by isAttention. The difference is that
 * the not-followed state shows the plus_follow string. Taps on the button go to an optional
 * listener with the item and its bind position.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.LikeResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.List;

public class MyLikeAdapter extends BaseRecyclerViewAdapter<LikeResult> {

    /**
     * The field uses CmyLikeListAdapter's listener type rather than the interface nested below.
     */
    public CmyLikeListAdapter.OnFollowClickListener onFollowClickListener;

    public MyLikeAdapter(Context context, List<LikeResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final LikeResult data, final int position) {
        ImageView ivIcon = (ImageView) holder.getView(R.id.ivIcon);
        DCImageLoader.loadRound(context, "https://data.app.example/" + data.getHeadImage(), ivIcon);

        holder.setVisible(R.id.tvSignName, TextUtils.isEmpty(data.getSelfdomSign()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tvCmyName, data.getNickName())
                .setText(R.id.tvSignName, data.getSelfdomSign());

        boolean attention = data.isAttention();
        TextView tvFollow = (TextView) holder.getView(R.id.tvFollow);
        // A mutual follow gets the each_other_follow text, gray style and ic_each_other icon;
        // otherwise the row shows plus_follow in red with no icon.
        if (attention) {
            setTextBgColor(holder, R.string.each_other_follow, R.color.colorAlreadyFollow, R.drawable.shape_list_follow_gray);
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_each_other), null, null, null);
        } else {
            setTextBgColor(holder, R.string.plus_follow, R.color.colorRed, R.drawable.shape_list_follow_red);
            // Clearing the drawables matters because a recycled row may still carry the
            // mutual-follow icon.
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        holder.setOnClickListener(R.id.tvFollow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFollowClickListener != null) {
                    onFollowClickListener.onFollowClickSuccess(data, position);
                }
            }
        });
    }

    /**
     * Takes resource ids for the string, the color and the background, and applies all three to
     * tvFollow.
     */
    public void setTextBgColor(BaseViewHolder holder, int text, int color, int bgDrawable) {
        holder.setText(R.id.tvFollow, context.getString(text));
        holder.setTextColor(R.id.tvFollow, color);
        holder.setBgDrawable(R.id.tvFollow, bgDrawable);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setOnFollowClickListener(CmyLikeListAdapter.OnFollowClickListener onFollowClickListener) {
        this.onFollowClickListener = onFollowClickListener;
    }

    public interface OnFollowClickListener {
        void onFollowClickSuccess(LikeResult data, int position);
    }

}
