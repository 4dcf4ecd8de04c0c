/*
 * Binds each UserInfo in a search-result list to a row: a round avatar loaded from a fixed host
 * joined with the head-image path, the getFanNum value formatted into the fen_si_number string,
 * the nickname and signature rendered from HTML, and a certification badge. Every position reports
 * view type 0, so all rows share one layout. Callers can store an OnFollowCallback through
 * setOnFollowCallback.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;

public class SearchUserAdapter extends BaseRecyclerViewAdapter<UserInfo> {

    public OnFollowCallback onFollowCallback;

    public SearchUserAdapter(Context context, ArrayList<UserInfo> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final UserInfo data, final int position) {
        ImageView ivUserHead = holder.getView(R.id.ivUserHead);
        DCImageLoader.loadRound(context, "https://cdn.example/" + data.getHeadImage(), ivUserHead);
        holder.setText(R.id.tvLikeNumber, String.format(context.getString(R.string.fen_si_number), String.valueOf(data.getFanNum())));
        // The signature view is hidden with GONE for null or empty text. An empty signature still
        // passes the null check below and is formatted, but it stays invisible.
        holder.setVisible(R.id.tvSignName, TextUtils.isEmpty(data.getSelfdomSign()) ? View.GONE : View.VISIBLE);
        TextView tvNickName = holder.getView(R.id.tvTitle);
        TextView tvSignName = holder.getView(R.id.tvSignName);
        // Html.fromHtml is applied so that markup inside the name is shown as styled text rather
        // than printed literally.
        if (data.getNickName() != null) {
            tvNickName.setText(Html.fromHtml(data.getNickName()));
        }
        if (data.getSelfdomSign() != null) {
            tvSignName.setText(Html.fromHtml(String.format(context.getString(R.string.user_sign_name), data.getSelfdomSign())));
        }
        ImageView ivV = holder.getView(R.id.ivV);
        int level = data.getCertificationLevel();
        // Level 3 shows identity_v1 and level 2 shows identity_v2. Any other level, including 0,
        // hides the badge with GONE so it takes no space in the row.
        if (level == 3) {
            ivV.setVisibility(View.VISIBLE);
            ivV.setImageResource(R.drawable.identity_v1);
        } else if (level == 2) {
            ivV.setVisibility(View.VISIBLE);
            ivV.setImageResource(R.drawable.identity_v2);
        } else {
            ivV.setVisibility(View.GONE);
        }
    }

    public void setOnFollowCallback(OnFollowCallback onFollowCallback) {
        this.onFollowCallback = onFollowCallback;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface OnFollowCallback {
        public void onFollowSuccess(UserInfo data, int position);
    }
}
