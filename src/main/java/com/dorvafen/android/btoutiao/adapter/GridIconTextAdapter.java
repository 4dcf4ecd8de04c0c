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
 * 图标加文字的宫格（GridView）适配器：每格一张图和一行字。点击由 GridView 的
 * OnItemClickListener 处理，位置与传入列表的下标一致。
 */
public abstract class GridIconTextAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> dataList;

    public GridIconTextAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * 换成新列表并刷新
     */
    public void setDatas(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 填一格：图标和名称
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
