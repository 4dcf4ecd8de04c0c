/*
 * Binds recommended communities into rows showing an icon, name, member count and a join button.
 * The join button's text, background and text colour all depend on the joined flag. Taps on the
 * button are passed to an optional listener with the item and its position. The adapter does not
 * flip the joined flag itself, so the button changes only after the data is updated and the row is
 * rebound.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.List;

/**
 * 推荐关注--推荐圈子adapter
 */

public class RecommendCmyAdapter extends BaseRecyclerViewAdapter<CommunityResult> {

    /**
     * Optional listener. While it is null, taps on the join button do nothing.
     */
    public onFollowOrCancelListener onFollowOrCancelListener;

    public void setOnFollowOrCancelListener(RecommendCmyAdapter.onFollowOrCancelListener onFollowOrCancelListener) {
        this.onFollowOrCancelListener = onFollowOrCancelListener;
    }

    public interface onFollowOrCancelListener {
        //加入或退出按钮点击回调接口
        void onFollowOrCancelSuccess(CommunityResult data, int position);
    }


    public RecommendCmyAdapter(Context context, List<CommunityResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CommunityResult data, final int position) {

        // This is the format pattern for the member count. Below it, each joined check uses
        // Boolean.TRUE.equals, so a null joined flag is drawn the same as not joined: join text,
        // shape_join_bg background and white text.
        String personNum = context.getResources().getString(R.string.follow_people_number);

        //头像
        ImageView ivHead = holder.getView(R.id.ivHead);
        DCImageLoader.loadRound(context, "https://media.example/" + data.getSectionIcon(), ivHead);

        //名字
        holder.setText(R.id.tvName, data.getSectionName())
                //关注人数
                .setText(R.id.tvFollow, String.format(personNum, String.valueOf(data.getCount())))
                .setText(R.id.btnFollow, Boolean.TRUE.equals(data.getJoined()) ? context.getResources().getString(R.string.already_join) : context.getResources().getString(R.string.join))
                .setBgDrawable(R.id.btnFollow, Boolean.TRUE.equals(data.getJoined()) ? R.drawable.shape_already_join_bg : R.drawable.shape_join_bg)
                .setTextColor(R.id.btnFollow, Boolean.TRUE.equals(data.getJoined()) ? R.color.colorFirstTextBlack : R.color.colorWhite);


        // The listener fires whether or not the community is already joined. The receiver decides
        // between joining and leaving from data.getJoined().
        holder.setOnClickListener(R.id.btnFollow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFollowOrCancelListener != null) {
                    onFollowOrCancelListener.onFollowOrCancelSuccess(data, position);
                }
            }
        });

    }

}
