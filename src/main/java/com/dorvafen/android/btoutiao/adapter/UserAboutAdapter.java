/*
 * Binds users into rows showing a rounded head image and a certification badge; every row reports
 * view type 0.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;

public class UserAboutAdapter extends BaseRecyclerViewAdapter<UserInfo> {

    private String url = "http://img0.imgtn.bdimg.com/it/u=340815092,43383616&fm=26&gp=0.jpg";

    public UserAboutAdapter(Context context, ArrayList<UserInfo> datas, int... itemRes) {
        super(context, datas, itemRes);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfo data, int position) {

        ImageView ivUserHewad = (ImageView) holder.getView(R.id.ivUserHead);
        // The head image path is relative, so it is appended to the image host base before the
        // rounded load.
        DCImageLoader.loadRound(context, "https://data.app.example/" + data.getHeadImage(), ivUserHewad);

        ImageView ivV = (ImageView) holder.getView(R.id.ivV);
        int certificationLevel = data.getCertificationLevel();
        // Level 3 shows identity_v1, level 2 shows identity_v2 and any other level hides the
        // badge, the same mapping the feed adapter uses.
        if(certificationLevel==3){
            ivV.setVisibility(View.VISIBLE);
            ivV.setImageResource(R.drawable.identity_v1);
        }else if(certificationLevel==2){
            ivV.setVisibility(View.VISIBLE);
            ivV.setImageResource(R.drawable.identity_v2);
        }else{
            ivV.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
