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
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.List;

/**
 * 优质社区宫格：每格显示社区图标和名称。点击由 GridView 的 OnItemClickListener 处理，
 * 位置与传入列表的下标一致。
 */
public class GoodAdapter extends BaseAdapter {

    private Context context;
    private List<CommunityResult> dataList;

    public GoodAdapter(Context context, List<CommunityResult> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * 换成新列表并刷新
     */
    public void setDatas(List<CommunityResult> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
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
        CommunityResult data = dataList.get(position);
        DCImageLoader.loadRound(context, BuildConfig.API_IMG_HOST + data.getSectionIcon(), viewHolder.ivIcon);
        viewHolder.tvName.setText(data.getSectionName());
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
