/*
 * Binds each user into a row showing a round avatar and a nickname, with no click handling.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;

/**
 * 提醒用户adapter
 */

public class RemindUserAdapter extends BaseRecyclerViewAdapter<UserInfo> {


    public RemindUserAdapter(Context context, ArrayList<UserInfo> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final UserInfo data, final int position) {

        //头像
        ImageView ivHead = holder.getView(R.id.ivUserHead);
        // The head image value is treated as a relative path under a fixed media base URL.
        DCImageLoader.loadRound(context, "https://media.example/" + data.getHeadImage(), ivHead);

        //名字
        holder.setText(R.id.tvUserName, data.getNickName());
    }

}
