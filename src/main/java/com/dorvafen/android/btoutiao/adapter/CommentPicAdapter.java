/*
 * Feeds a grid of comment images from a list of URL strings. Each cell loads its image with Glide
 * and has a delete button. Deleting removes the string from the held list, refreshes the grid and
 * reports the tapped position to OnDeleteCallback. The constructor keeps the caller's list object,
 * so removals also change the caller's list.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorvafen.android.btoutiao.R;

import java.util.List;

/**
 * Title:评论图片
 */

public class CommentPicAdapter extends BaseAdapter {
    private Context context;
    private List<String> pics;
    private LayoutInflater inflater;
    //删除
    public OnDeleteCallback onDeleteCallback;

    public CommentPicAdapter(Context context, List<String> pics) {
        this.pics = pics;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is stored as the view tag, so a recycled cell skips inflating and finding
        // views.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_comment_pic, parent, false);
            viewHolder.ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
            viewHolder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.ivDelete.setVisibility(View.VISIBLE);
        Glide.with(context).load(pics.get(position)).into(viewHolder.ivPic);
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // List.remove(Object) drops the first equal string. With two identical URLs,
                // tapping the second removes the first entry, yet the callback still receives the
                // tapped position. The position is captured at bind time, and notifyDataSetChanged
                // rebinds the cells so later taps use current indexes.
                removeData(pics.get(position));
                notifyDataSetChanged();
                if (onDeleteCallback != null) {
                    onDeleteCallback.onDeleteSuccess(position);
                }
            }
        });
        return convertView;
    }

    /**
     * 数据操作
     */
    public void addDatas(List<String> pics) {
        // Null or empty input is ignored, so this can replace the list but never clear it. A
        // non-empty list replaces the held reference and does not append to it.
        if (pics != null && pics.size() != 0) {
            this.pics = pics;
            notifyDataSetChanged();
        }
    }

    public void removeData(String data) {
        // Null or empty strings are ignored. An absent string leaves the list unchanged but still
        // triggers a refresh.
        if (!TextUtils.isEmpty(data)) {
            pics.remove(data);
            notifyDataSetChanged();
        }

    }

    public void setOnDeleteCallback(OnDeleteCallback onDeleteCallback) {
        this.onDeleteCallback = onDeleteCallback;
    }

    class ViewHolder {
        ImageView ivPic;
        ImageView ivDelete;
    }

    public interface OnDeleteCallback {
        void onDeleteSuccess(int position);
    }
}
