/*
 * Binds EliteResult users to rows with a round avatar, nick name, fan count and a follow button.
 * Taps on the follow button and on the avatar go to two optional callbacks, set through the
 * setters or the public fields, and each receives the row position and item. Nothing here changes
 * the item after a tap, so the button changes only when the data is updated and the row binds
 * again.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.EliteResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;

public class JingYingAdapter extends BaseRecyclerViewAdapter<EliteResult> {
    public OnFollowUserCallback onFollowUserCallback;
    public OnUserHomePageCallback onUserHomePageCallback;

    public JingYingAdapter(Context context, ArrayList<EliteResult> datas, @LayoutRes int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    @SuppressWarnings("SetTextI18n")
    protected void convert(BaseViewHolder holder, final EliteResult data, final int position) {
        String followPeople = context.getResources().getString(R.string.follow_people_number);
        ImageView ivHead = holder.getView(R.id.ivHead);
        DCImageLoader.loadRound(context, "https://images.example/" + data.getHeadImage(), ivHead);
        holder.setText(R.id.tvName, data.getNickName())
                .setText(R.id.tvFollow, String.format(followPeople, String.valueOf(data.getFanNum())));
        holder.setText(R.id.btnFollow, data.isAttention()
                ? context.getResources().getString(R.string.already_follow)
                : context.getResources().getString(R.string.follow));

        // Already-followed users get a disabled button, and a disabled view does not deliver
        // clicks, so the follow callback fires only for users not yet followed.
        AppCompatButton btnFollow = holder.getView(R.id.btnFollow);
        btnFollow.setEnabled(!data.isAttention());

        // position and data are captured at bind time; if items shift without a rebind, the
        // callback receives the old position.
        holder.setOnClickListener(R.id.btnFollow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFollowUserCallback != null) {
                    onFollowUserCallback.onFollowUserSuccess(position, data);
                }
            }
        });
        holder.setOnClickListener(R.id.ivHead, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onUserHomePageCallback != null) {
                    onUserHomePageCallback.onUserHomePageSuccess(position, data);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setOnFollowUserCallback(OnFollowUserCallback onFollowUserCallback) {
        this.onFollowUserCallback = onFollowUserCallback;
    }

    public void setOnUserHomePageCallback(OnUserHomePageCallback onUserHomePageCallback) {
        this.onUserHomePageCallback = onUserHomePageCallback;
    }

    /**
     * Called with the tapped row. The adapter makes no request itself, so any follow action and
     * its result belong to the implementer.
     */
    public interface OnFollowUserCallback {
        void onFollowUserSuccess(int position, EliteResult data);
    }

    public interface OnUserHomePageCallback {
        void onUserHomePageSuccess(int position, EliteResult data);
    }
}
