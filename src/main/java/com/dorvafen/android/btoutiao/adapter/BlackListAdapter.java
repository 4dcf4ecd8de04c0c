package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.BuildConfig;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;

/**
 * Blocked-user list. Removal is handed to onRemoveCallback, and the adapter never drops the row
 * itself.
 */
public class BlackListAdapter extends BaseRecyclerViewAdapter<UserInfo> {

    public BlackListAdapter(Context context, ArrayList<UserInfo> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final UserInfo data, final int position) {
        ImageView ivUserHead = ((ImageView) holder.getView(R.id.ivUserHead));
        // The avatar path is relative to API_IMG_HOST and is drawn round.
        DCImageLoader.loadRound(context, BuildConfig.API_IMG_HOST + data.getHeadImage(), ivUserHead);
        holder.setText(R.id.tvNick,data.getNickName());
        // Tapping remove does nothing when no callback has been set.
        holder.setOnClickListener(R.id.tvRemove, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onRemoveCallback != null){
                    onRemoveCallback.onRemoveSuccess(data,position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public OnRemoveCallback onRemoveCallback;

    public void setOnRemoveCallback(OnRemoveCallback onRemoveCallback) {
        this.onRemoveCallback = onRemoveCallback;
    }

    public interface OnRemoveCallback{
        void onRemoveSuccess(UserInfo data, int position);
    }
}
