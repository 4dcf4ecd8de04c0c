/*
 * Binds post search results into rows. The layout depends on getPostsType(). Type 1 posts show
 * their HTML content with the first image and an image count. Other posts show an HTML title,
 * their introduction and a single cover image. Both kinds show the push time and the first section
 * label.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索--帖子adapter
 */

public class SearchTieZiAdapter extends BaseRecyclerViewAdapter<TieZiResult> {


    public SearchTieZiAdapter(Context context, ArrayList<TieZiResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, TieZiResult data, int position) {

        //是否显示标题
        holder.setVisible(R.id.tvCommunityTitle, data.getPostsType() == 1 ? View.GONE : View.VISIBLE);

        //时间
        holder.setText(R.id.tvTime, DateTimeUtil.timeStamp2Date(String.valueOf(data.getPushTime()), "yyyy-MM-dd HH:mm", false));
        // Both branches below set the visibility of the title, image card and count, so a recycled
        // row never keeps the other post type's layout.
        TextView tvCommunityTitle = holder.getView(R.id.tvCommunityTitle);
        TextView tvContent = holder.getView(R.id.tvContent);
        //如果是图文，查询第一张图
        if (data.getPostsType() == 1) {
            holder.setVisible(R.id.tvCommunityTitle, View.GONE);
            tvContent.setText(Html.fromHtml(data.getContent()));
            // For type 1, a null or empty image list hides both the image card and the count.
            // Otherwise, only the first URL is loaded, under the media base URL.
            List<String> imageUrls = data.getImageUrls();
            if (imageUrls != null && imageUrls.size() > 0) {
                holder.setVisible(R.id.cvHead, View.VISIBLE);
                holder.setVisible(R.id.tvImgCount, View.VISIBLE);
                holder.loadImage(R.id.ivCommunityHead, "https://media.example/" + imageUrls.get(0));
                // The count is the number of images followed by the 图 suffix. For example, three
                // URLs give "3图".
                holder.setText(R.id.tvImgCount, imageUrls.size() + "图");
            } else {
                holder.setVisible(R.id.cvHead, View.GONE);
                holder.setVisible(R.id.tvImgCount, View.GONE);
            }
        }
        //普通
        else {
            String paragraphTag = data.getIntroduction();
            holder.setVisible(R.id.tvCommunityTitle, View.VISIBLE);
            tvCommunityTitle.setText(Html.fromHtml(data.getTitle()));

            // A null introduction gives empty content, so a recycled row does not keep the
            // previous item's text.
            if (paragraphTag != null) {
                tvContent.setText(Html.fromHtml(paragraphTag));
            } else {
                tvContent.setText("");
            }
            holder.setVisible(R.id.tvImgCount, View.GONE);
            // Ordinary posts never show an image count. Their cover card is shown only when
            // getImageUrl() is non-null.
            if (data.getImageUrl() == null) {
                holder.setVisible(R.id.cvHead, View.GONE);
            } else {
                holder.setVisible(R.id.cvHead, View.VISIBLE);
                holder.loadImage(R.id.ivCommunityHead, "https://media.example/" + data.getImageUrl());
            }
        }
        // Only the first section label is shown, prefixed with "# ". When there are no labels,
        // tvLabelOne is hidden.
        if (data.getPertainSectionLabel() != null && data.getPertainSectionLabel().size() > 0) {
            holder.setVisible(R.id.tvLabelOne, View.VISIBLE);
            holder.setText(R.id.tvLabelOne, "# " + data.getPertainSectionLabel().get(0));
        } else {
            holder.setVisible(R.id.tvLabelOne, View.GONE);
        }

    }

}
