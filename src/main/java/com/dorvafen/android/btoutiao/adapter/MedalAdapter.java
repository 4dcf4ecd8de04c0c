package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.BuildConfig;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.MedalBean;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.List;

/**
 * 勋章墙宫格：每格显示勋章图片和名称。点击由 GridView 的 OnItemClickListener 处理。
 */
public class MedalAdapter extends BaseAdapter {

    private Context context;
    private List<MedalBean> dataList;

    public MedalAdapter(Context context, List<MedalBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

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
        MedalBean data = dataList.get(position);
        DCImageLoader.load(context, BuildConfig.API_IMG_HOST + data.getMedalImageUrl(), viewHolder.ivIcon);
        viewHolder.tvName.setText(data.getMedalName());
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
