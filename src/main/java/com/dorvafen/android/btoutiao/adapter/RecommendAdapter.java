/*
 * Binds recommended users into rows showing an avatar, nickname, follower count, follow label and
 * a certification badge. Taps on the follow label go to an optional OnFollowUserCallback. The
 * adapter never changes UserInfo itself, so the label changes only after the data is changed and
 * the row is rebound.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;

/**
 * 推荐关注--关注人adapter
 */

public class RecommendAdapter extends BaseRecyclerViewAdapter<UserInfo> {


    /**
     * Optional listener. While it is null, taps on the follow label do nothing.
     */
    public OnFollowUserCallback onFollowUserCallback;

    public void setOnFollowUserCallback(OnFollowUserCallback onFollowUserCallback) {
        this.onFollowUserCallback = onFollowUserCallback;
    }

    public interface OnFollowUserCallback {
        //关注按钮点击回调接口
        void onFollowUserSuccess(UserInfo data, int position);
    }


    public RecommendAdapter(Context context, ArrayList<UserInfo> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final UserInfo data, final int position) {

        //头像
        ImageView ivHead = holder.getView(R.id.ivHead);
        // The head image value is appended to a fixed media base URL, so it is treated as a
        // relative path, and the result is loaded as a round image.
        DCImageLoader.loadRound(context, "https://media.example/" + data.getHeadImage(), ivHead);

        //名字
        holder.setText(R.id.tvName, data.getNickName())

                //关注人数
                .setText(R.id.tvFollow, String.format(context.getString(R.string.follow_people_number), String.valueOf(data.getFanNum())))
                .setText(R.id.tvState, data.isAttention() ? context.getString(R.string.already_follow) : context.getString(R.string.follow));
        // Level 2 shows the identity_v2 badge and level 3 shows the identity_v1 badge. Any other
        // level sets the badge to GONE, which also hides a badge left visible on a recycled row.
        if (data.getCertificationLevel() == 2) {
            holder.setVisible(R.id.ivV, View.VISIBLE);
            holder.loadImage(R.id.ivV, R.drawable.identity_v2);
        } else if (data.getCertificationLevel() == 3) {
            holder.setVisible(R.id.ivV, View.VISIBLE);
            holder.loadImage(R.id.ivV, R.drawable.identity_v1);
        } else {
            holder.setVisible(R.id.ivV, View.GONE);
        }

        // The listener captures this bind's data and position, so the callback receives the item
        // and index from the most recent bind of this row.
        holder.setOnClickListener(R.id.tvState, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFollowUserCallback != null) {
                    onFollowUserCallback.onFollowUserSuccess(data, position);
                }
            }
        });

    }

}
