/*
 * Binds each CommunityResult to a follow-recommendation row: section icon, name, intro, a
 * formatted follower count and a join button. Boolean.TRUE.equals is used for the joined flag, so
 * null picks the same label, background and color as false. Unlike the community list, a join tap
 * is passed to OnJoinClickListener whether or not the item is joined, so the listener has to
 * handle both states.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CommunityResult;

import java.util.ArrayList;

public class CommunityRecFollowAdapter extends BaseRecyclerViewAdapter<CommunityResult> {

    public CommunityRecFollowAdapter(Context context, ArrayList<CommunityResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CommunityResult data, final int position) {
        // fen_si_number is a format string that takes the count as a string, e.g. 250 is inserted
        // as "250".
        String fenSiNumber = context.getResources().getString(R.string.fen_si_number);
        holder.loadImage(R.id.ivPic , "https://data.cdn.example/" + data.getSectionIcon());
        // The setters are chained because each returns the holder; the three tvJoin lines all use
        // the same TRUE-or-not test, so label, background and text color always agree.
        holder.setText(R.id.tvName , data.getSectionName())
                .setText(R.id.tvSignName , data.getSectionIntro())
                .setText(R.id.tvLike , String.format(fenSiNumber , String.valueOf(data.getCount())))
                .setText(R.id.tvJoin , Boolean.TRUE.equals(data.getJoined()) ? context.getResources().getString(R.string.btn_already_join) : context.getResources().getString(R.string.btn_join))
                .setBgDrawable(R.id.tvJoin , Boolean.TRUE.equals(data.getJoined()) ? R.drawable.shape_already_join_bg : R.drawable.shape_join_bg)
                .setTextColor(R.id.tvJoin ,Boolean.TRUE.equals(data.getJoined()) ? R.color.colorFirstTextBlack : R.color.colorWhite);

        holder.setOnClickListener(R.id.tvJoin, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onJoinClickListener != null){
                    // The position passed on is the one captured at bind time.
                    onJoinClickListener.onJoinClick(position , data);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Public and also set through setOnJoinClickListener; when it is null, taps are dropped.
     */
    public OnJoinClickListener onJoinClickListener;

    public void setOnJoinClickListener(OnJoinClickListener onJoinClickListener){
        this.onJoinClickListener = onJoinClickListener;
    }

    public interface OnJoinClickListener{
        void onJoinClick(int position , CommunityResult data);
    }
}
