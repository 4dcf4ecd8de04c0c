package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.BuildConfig;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.LikeResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.List;

public class CmyLikeListAdapter extends BaseRecyclerViewAdapter<LikeResult> {

    public CmyLikeListAdapter(Context context, List<LikeResult> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final LikeResult data, final int position) {
        TextView tvFollow = holder.getView(R.id.tvFollow);
        //头像
        ImageView ivIcon = holder.getView(R.id.ivIcon);
        DCImageLoader.loadRound(context, BuildConfig.API_IMG_HOST+data.getHeadImage(), ivIcon);
        //名称
        holder.setText(R.id.tvCmyName,data.getNickName())
                .setText(R.id.tvSignName,data.getSelfdomSign())
                .setVisible(R.id.tvSignName,TextUtils.isEmpty(data.getSelfdomSign())?View.GONE:View.VISIBLE);
        //关注状态 1=未关注 2=已关注 其他=互相关注
        int attentionStatus = data.getAttentionStatus();
        // Every branch sets the left drawable, because a recycled row may still carry the
        // mutual-follow icon.
        if(attentionStatus == 1){
            setTextBgColor(holder, R.string.plus_follow,R.color.colorRed,R.drawable.shape_list_follow_red);
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }else if(attentionStatus == 2){
            setTextBgColor(holder,R.string.plus_already_follow,R.color.colorAlreadyFollow, R.drawable.shape_list_follow_gray);
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }else {
            setTextBgColor(holder,R.string.each_other_follow,R.color.colorAlreadyFollow,R.drawable.shape_list_follow_gray);
            // Only the mutual-follow state shows the ic_each_other icon, placed to the left of the
            // text.
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_each_other), null, null, null);
        }

        // A tap only reports the item. The displayed state changes only after the data is updated
        // and the row is rebound.
        holder.setOnClickListener(R.id.tvFollow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onFollowClickListener != null){
                    onFollowClickListener.onFollowClickSuccess(data,position);
                }
            }
        });
    }

    /**
     * Sets the label, text colour and background of tvFollow together, so the three always match
     * the same follow state.
     */
    public void setTextBgColor(BaseViewHolder holder, int text,int color ,int bgDrawable) {
        holder.setText(R.id.tvFollow, context.getString(text));
        holder.setTextColor(R.id.tvFollow, color);
        holder.setBgDrawable(R.id.tvFollow, bgDrawable);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public OnFollowClickListener onFollowClickListener;

    public void setOnFollowClickListener(OnFollowClickListener onFollowClickListener) {
        this.onFollowClickListener = onFollowClickListener;
    }

    public interface OnFollowClickListener{
        void onFollowClickSuccess(LikeResult data,int position);
    }
}
