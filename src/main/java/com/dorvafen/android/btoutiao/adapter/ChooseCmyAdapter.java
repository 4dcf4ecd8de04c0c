package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.dorvafen.android.btoutiao.BuildConfig;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CommunityResult;

import java.util.ArrayList;

/**
 * Community picker with one checkbox per row. The checked state lives in each CommunityResult.
 */
public class ChooseCmyAdapter extends BaseRecyclerViewAdapter<CommunityResult> {

    private int count = 0;
    private ArrayList<String> alreadyId = new ArrayList<>();
    public ChooseCmyAdapter(Context context, ArrayList<CommunityResult> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CommunityResult data, final int position) {
        final CheckBox cbCmy = (CheckBox) holder.getView(R.id.cbCmy);
        holder.loadImage(R.id.ivPic,BuildConfig.API_IMG_HOST+data.getSectionIcon());
        holder.setText(R.id.tvName,data.getSectionName())
                .setText(R.id.tvJianJie,data.getSectionIntro());
        // The box only mirrors data.isChecked(). This adapter never toggles that value itself.
        cbCmy.setChecked(data.isChecked());
        holder.setOnClickListener(R.id.parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the refresh, so any change it makes to the item's
                // checked state is drawn by notifyDataSetChanged.
                if(onCheckCmyCallback != null){
                    onCheckCmyCallback.onCheckCmySuccess(data,position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public int getCount(){
        return count;
    }

    public OnCheckCmyCallback onCheckCmyCallback;

    public void setOnCheckCmyCallback(OnCheckCmyCallback onCheckCmyCallback){
        this.onCheckCmyCallback = onCheckCmyCallback;
    }

    public interface OnCheckCmyCallback{
        void onCheckCmySuccess(CommunityResult data,int position);
    }

    public void setAlreadyChooseId(ArrayList<String> alreadyId){
        this.alreadyId = alreadyId;
    }
}
