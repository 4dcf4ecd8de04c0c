/*
 * Shows a fixed grid of icon and title pairs taken from two parallel arrays. It uses the same cell
 * layout as GridIconTextAdapter but keeps no ViewHolder.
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

/**
 * Level perks grid: cell i shows icon icons[i] and text titles[i]; both arrays have the same length.
 */
public class LevelFuLiAdapter extends BaseAdapter {

    private Context context;
    private int[] icons;
    private String[] titles;

    public LevelFuLiAdapter(Context context, int[] icons, String[] titles) {
        this.context = context;
        this.icons = icons;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from icons alone, so titles must hold at least as many entries, since
        // getView indexes both arrays by the same position; a null icons array gives an empty
        // grid.
        return icons == null ? 0 : icons.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ui_item_grid_icon_text, parent, false);
        }
        // Both child views are looked up again on every call, because the reused cell carries no
        // holder tag.
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        ivIcon.setImageResource(icons[position]);
        tvName.setText(titles[position]);
        return convertView;
    }
}
