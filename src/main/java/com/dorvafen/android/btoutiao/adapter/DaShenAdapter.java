/*
 * Shows a grid of users with avatar, nickname and a subtitle, and may add a trailing "add"
 * placeholder cell. An entry whose isAdd() is true shows only the add icon and hides the user
 * views. setBigSmallDatas adds that placeholder only while there are fewer than nine users, and
 * setDaRenDatas always adds it. The type field picks the subtitle: identity when it is 1,
 * otherwise the medal names joined by commas. Taps on the add icon and on the avatar go to two
 * separate callbacks with the bound item and position.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.MedalBean;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;

public class DaShenAdapter extends BaseRecyclerViewAdapter<UserInfo> {

    /**
     * Set through setType; 1 selects the identity subtitle, and any other value, including the
     * default 0, selects the medal list.
     */
    private int type;
    public OnAddClickCallBack onAddClickCallBack;

    public OnLookUserInfoCallback onLookUserInfoCallback;

    public DaShenAdapter(Context context, ArrayList<UserInfo> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
        // Points the inherited list field at the caller's own list, so the clear and addAll calls
        // in the setters below change that list as well.
        this.datas = datas;
    }

    /**
     * Rebuilt on every non-placeholder bind that uses the medal subtitle, so nothing carries over
     * between rows.
     */
    private StringBuffer stringBuffer;
    @Override
    protected void convert(BaseViewHolder holder, final UserInfo data, final int position) {
        Group group = (Group) holder.getView(R.id.group);
        ImageView ivAdd = (ImageView) holder.getView(R.id.ivAdd);
        if (data.isAdd()) {
            // INVISIBLE instead of GONE keeps the group's layout space in the placeholder cell.
            group.setVisibility(View.INVISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
        } else {
            group.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
            ImageView ivHead = (ImageView) holder.getView(R.id.ivHead);
            DCImageLoader.loadRound(context , "https://data.cdn.example/" + data.getHeadImage() , ivHead);
            holder.setText(R.id.tvName, data.getNickName());
            if(type == 1){
                holder.setText(R.id.tvCreatePeople, data.getIdentity());
            }else{
                stringBuffer = new StringBuffer();
                // Commas go only between names: medals A, B, C give "A,B,C", and an empty list
                // gives empty text; getMedalList must not return null here.
                for(int i = 0; i < data.getMedalList().size(); i ++){
                    if((i + 1) < data.getMedalList().size()){
                        stringBuffer.append(((MedalBean) data.getMedalList().get(i)).getMedalName()).append(",");
                    }else{
                        stringBuffer.append(((MedalBean) data.getMedalList().get(i)).getMedalName());
                    }
                }
                holder.setText(R.id.tvCreatePeople, stringBuffer.toString());
            }
        }

        // Set on every row, but only the placeholder row shows ivAdd.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onAddClickCallBack != null){
                    onAddClickCallBack.onAddSuccess(data , position);
                }
            }
        });

        holder.setOnClickListener(R.id.ivHead, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onLookUserInfoCallback != null){
                    onLookUserInfoCallback.onLookUserInfoSuccess(data , position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setOnAddClickCallBack(OnAddClickCallBack onAddClickCallBack){
        this.onAddClickCallBack = onAddClickCallBack;
    }

    public interface OnAddClickCallBack{
         void onAddSuccess(UserInfo userInfo,int position);
    }

    public void setOnLookUserInfoCallback(OnLookUserInfoCallback onLookUserInfoCallback) {
        this.onLookUserInfoCallback = onLookUserInfoCallback;
    }

    public interface OnLookUserInfoCallback{
        void onLookUserInfoSuccess(UserInfo userInfo,int position);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBigSmallDatas(ArrayList<UserInfo> dataList){
        datas.clear();
        datas.addAll(dataList);
        // Example: 5 users give 6 entries with the add cell last; 9 or more give no add cell, and
        // the loop removes any placeholder entries found in the new list.
        if(datas.size() < 9){
            UserInfo userInfo = new UserInfo();
            userInfo.setAdd(true);
            datas.add(datas.size() , userInfo);
        }else{
            for(int i = 0; i < datas.size(); i ++){
                if(datas.get(i).isAdd()){
                    datas.remove(i);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setDaRenDatas(ArrayList<UserInfo> dataList){
        // A null list leaves the current data as it is and does not refresh; otherwise the add
        // cell is appended at the end whatever the size.
        if(dataList != null){
            datas.clear();
            datas.addAll(dataList);
            UserInfo userInfo = new UserInfo();
            userInfo.setAdd(true);
            datas.add(datas.size() , userInfo);
            notifyDataSetChanged();
        }
    }
}
