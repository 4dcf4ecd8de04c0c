/*
 * Binds rows for a hot list of posts. The head, title and content are always shown, the first
 * image and an image count appear only when the post has images, and each row also gets its push
 * time and the name of its first section as a label.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;

import java.util.List;

public class OkamiHotListAdapter extends BaseRecyclerViewAdapter<TieZiResult> {
    public OkamiHotListAdapter(Context context, List<TieZiResult> datas, int... layoutRes) {
        super(context, datas, layoutRes);
    }

    @Override
    protected void convert(BaseRecyclerViewAdapter.BaseViewHolder holder, TieZiResult data, int position) {
        // These three views are set visible on every bind.
        holder.setVisible(R.id.cvHead,View.VISIBLE);
        holder.setVisible(R.id.tvCommunityTitle,View.VISIBLE);
        holder.setVisible(R.id.tvContent,View.VISIBLE);
        // A null or empty image list hides both the thumbnail and the count. For example, a post
        // with three URLs shows the first image and the count 3.
        if(data.getImageUrls()!=null&&data.getImageUrls().size()!=0){
            holder.setVisible(R.id.ivCommunityHead,View.VISIBLE);
            holder.setVisible(R.id.tvImgCount,View.VISIBLE);
            holder.loadImage(R.id.ivCommunityHead,"https://data.app-images.example/"+data.getImageUrls().get(0));
            holder.setText(R.id.tvImgCount,String.valueOf(data.getImageUrls().size()));
        } else {
            holder.setVisible(R.id.ivCommunityHead,View.GONE);
            holder.setVisible(R.id.tvImgCount,View.GONE);
        }

        // The label reads the first element of getSectionDetailVOS, so every post needs at least
        // one section. The label text is "# " followed by the section name.
        holder.setText(R.id.tvCommunityTitle,data.getTitle())
                .setText(R.id.tvContent,data.getIntroduction())
                .setText(R.id.tvTime, DateTimeUtil.timeStamp2Date(String.valueOf(data.getPushTime()), "yyyy-MM-dd HH:mm", false))
                .setText(R.id.tvLabelOne,"# "+data.getSectionDetailVOS().get(0).getSectionName());
    }
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
