/*
 * Backs a GridView whose cells all use the ui_item_grid_icon_text layout, so subclasses only fill
 * one ImageView and one TextView per item. getView inflates a cell once and keeps its two child
 * views in a ViewHolder stored as the view's tag. On every later reuse it hands them, with the
 * item at that position, to convert. setDatas swaps the list reference and notifies the grid.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;

import java.util.List;

/**
 * GridView adapter with an icon and a line of text per cell. Clicks go to the GridView's
 * OnItemClickListener; positions match the list indexes.
 */
public abstract class GridIconTextAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * Held by reference, not copied; a null list gives an empty grid through getCount.
     */
    private List<T> dataList;

    public GridIconTextAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Replaces the list and refreshes
     */
    public void setDatas(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Fills one cell's icon and name
     */
    protected abstract void convert(T data, ImageView ivIcon, TextView tvName);

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ui_item_grid_icon_text, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // convert runs on every call, not only on inflation, because a recycled cell still shows
        // the previous item's icon and text.
        convert(dataList.get(position), viewHolder.ivIcon, viewHolder.tvName);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View view) {
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvName = (TextView) view.findViewById(R.id.tvName);
        }
    }
}
