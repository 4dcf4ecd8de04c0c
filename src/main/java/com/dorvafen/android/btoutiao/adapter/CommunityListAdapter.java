/*
 * Binds each CommunityResult to a row with the section icon, a formatted member count, the
 * HTML-rendered name and intro, and a join button. The isShowJoin flag sets the button's
 * visibility for every row, and each item's joined flag sets its label, text color and background,
 * with null treated as not joined. A tap on the button reaches OnShowJoinCallback only for items
 * that are not yet joined, so the callback only handles joining.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CommunityResult;

import java.util.ArrayList;

public class CommunityListAdapter extends BaseRecyclerViewAdapter<CommunityResult> {

    /**
     * Set through setOnShowJoinCallback; while it is null, join taps do nothing.
     */
    public OnShowJoinCallback onShowJoinCallback;

    /**
     * Starts as false, so the join button stays GONE until isShowJoin(true) is called; a change
     * shows up on each row's next bind.
     */
    private boolean isShowJoin;

    public CommunityListAdapter(Context context, ArrayList<CommunityResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CommunityResult data, final int position) {
        String joinPeopleNumber = context.getResources().getString(R.string.join_people_number);
        holder.loadImage(R.id.ivPic , "https://data.cdn.example/" + data.getSectionIcon());
        // join_people_number is used as a format string with one string argument, so a count of 12
        // is inserted as "12".
        holder.setText(R.id.tvSignNumber , String.format(joinPeopleNumber , String.valueOf(data.getCount())));

        TextView tvName = (TextView) holder.getView(R.id.tvName);
        tvName.setText(Html.fromHtml(data.getSectionName()));

        TextView tvSignName = (TextView) holder.getView(R.id.tvSignName);
        // A null intro is set to empty text on purpose, so a recycled view does not keep the intro
        // of the row it showed before.
        if(data.getSectionIntro() != null){
            tvSignName.setText(Html.fromHtml(data.getSectionIntro()));
        }else{
            tvSignName.setText("");
        }
        holder.setVisible(R.id.tvJoin , isShowJoin ? View.VISIBLE : View.GONE);
        if(data.getJoined() != null){
            holder.setText(R.id.tvJoin , data.getJoined() ? context.getString(R.string.btn_already_join) : context.getString(R.string.btn_join));
            holder.setTextColor(R.id.tvJoin , data.getJoined() ? R.color.colorSecondTextBlack : R.color.colorWhite);
            holder.setBgDrawable(R.id.tvJoin , data.getJoined() ? R.drawable.shape_already_join_bg : R.drawable.shape_join_bg);
        }else{
            // A null joined state is drawn exactly like "not joined": join label, join background
            // and white text.
            holder.setText(R.id.tvJoin , context.getString(R.string.btn_join));
            holder.setBgDrawable(R.id.tvJoin , R.drawable.shape_join_bg);
            holder.setTextColor(R.id.tvJoin , R.color.colorWhite);
        }

        holder.setOnClickListener(R.id.tvJoin, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows already joined ignore the tap; null or false passes the tap on with the
                // item and its bind-time position.
                if(data.getJoined() == null || !data.getJoined()){
                    if(onShowJoinCallback != null){
                        onShowJoinCallback.onShowJoinSuccess(data , position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void isShowJoin(boolean isShowJoin) {
        this.isShowJoin = isShowJoin;
    }

    public void setOnShowJoinCallback(OnShowJoinCallback onShowJoinCallback) {
        this.onShowJoinCallback = onShowJoinCallback;
    }

    public interface OnShowJoinCallback{
        void onShowJoinSuccess(CommunityResult communityResult , int position);
    }
}
