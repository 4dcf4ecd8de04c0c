package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvafen.android.btoutiao.BuildConfig;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;

/**
 * Lists users with a role label. Every row uses the single view type 0.
 */
public class BanWuAdapter extends BaseRecyclerViewAdapter<UserInfo> {

    public BanWuAdapter(Context context, ArrayList<UserInfo> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final UserInfo data, final int position) {
        // tvShenFen shows only on rows whose isTitle() is true, but its text is still set below
        // for every row.
        holder.setVisible(R.id.tvShenFen,data.isTitle()?View.VISIBLE:View.GONE);
        ImageView ivHead = ((ImageView) holder.getView(R.id.ivHead));
        DCImageLoader.loadRound(context, BuildConfig.API_IMG_HOST+data.getHeadImage(), ivHead);
        holder.setText(R.id.tvNickName, data.getNickName());
        // Types 0 and 1 have their own labels, and any other value falls to the last branch.
        // ivRight is visible only for type 1.
        if(data.getType()==0){
            holder.setVisible(R.id.ivRight,View.GONE);
            holder.setText(R.id.tvShenFen, context.getString(R.string.big_ban_zhu));
        }else if (data.getType()==1){
            holder.setVisible(R.id.ivRight,View.VISIBLE);
            holder.setText(R.id.tvShenFen,context.getString(R.string.xiao_ban_zhu));
        }else {
            holder.setVisible(R.id.ivRight,View.GONE);
            holder.setText(R.id.tvShenFen,context.getString(R.string.cmy_da_ren));
        }
        LinearLayout viewParent = holder.getView(R.id.viewParent);
        viewParent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(onDeleteTeamCallback != null){
                    onDeleteTeamCallback.onDeleteTeamSuccess(data,position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public OnDeleteTeamCallback onDeleteTeamCallback;

    public void setOnDeleteTeamCallback(OnDeleteTeamCallback onDeleteTeamCallback){
        this.onDeleteTeamCallback = onDeleteTeamCallback;
    }

    public interface OnDeleteTeamCallback{
        void onDeleteTeamSuccess(UserInfo data, int position);
    }
}
