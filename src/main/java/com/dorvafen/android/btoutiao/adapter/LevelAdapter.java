/*
 * Renders a strip of level rows, one per entry of iconS. Each row shows the level's minimum value,
 * a lit or dim icon, a marker on the user's exact level and a connector line to the next row.
 * Every bind reads gradeBeans by position and compares integer grade keys with currentLevel, which
 * is fixed at construction. The connector style also depends on the previous and next rows' keys,
 * held in the shared level field. gradeBeans and iconN must have at least as many entries as
 * iconS.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.GradeBean;

import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.MyViewHolder> {

    /**
     * Icons for levels at or below currentLevel; its length sets the item count and marks which
     * row is last.
     */
    private int[] iconS;
    /**
     * Icons for levels above currentLevel, indexed by position just like iconS.
     */
    private int[] iconN;
    private int currentLevel;
    private List<GradeBean> gradeBeans;
    /**
     * Scratch value overwritten on every bind: the grade key of the previous row, or of row 0
     * itself for the first row.
     */
    private int level;
    private Context context;

    public LevelAdapter(Context context, int[] iconS, int[] iconN, int currentLevel, List<GradeBean> gradeBeans) {
        this.context = context;
        this.iconS = iconS;
        this.iconN = iconN;
        this.currentLevel = currentLevel;
        this.gradeBeans = gradeBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_level, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        /*
        * 1：当前等级等于此等级，此等级显示为点亮
        * 2：等级小于当前等级，显示亮，且下条线是渐变的
        * 3：大于当前等级，暗，横线
        * */
        if (position + 1 == iconS.length) {
            // The last row has no following level, so its connector is hidden; other rows must
            // turn it back on because holders are recycled.
            myViewHolder.viewLine.setVisibility(View.GONE);
        } else {
            myViewHolder.viewLine.setVisibility(View.VISIBLE);
        }
        myViewHolder.tvLevel.setText(String.valueOf(gradeBeans.get(position).getMinValue()));
        // With keys 1, 2, 3 and currentLevel 2: row 0 compares against 1 and next 2, not strictly
        // between, so its line is white; row 1 compares against previous 1 and next 3, so it gets
        // the gradient; row 2 has no line.
        if (position == 0) {
            level = Integer.valueOf(gradeBeans.get(position).getGradeKey());
        } else {
            level = Integer.valueOf(gradeBeans.get(position - 1).getGradeKey());
        }
        // This guard keeps gradeBeans.get(position + 1) inside the list; the last row keeps its
        // old background, but its line is hidden anyway.
        if (position + 1 < iconS.length) {
            int nextLevel = Integer.valueOf(gradeBeans.get(position + 1).getGradeKey());
            if (currentLevel > level && currentLevel < nextLevel) {
                myViewHolder.viewLine.setBackground(context.getResources().getDrawable(R.drawable.ic_level_next_line));
            } else if (currentLevel > level) {
                myViewHolder.viewLine.setBackground(context.getResources().getDrawable(R.drawable.shape_level_line_white));
            } else {
                myViewHolder.viewLine.setBackground(context.getResources().getDrawable(R.drawable.shape_level_line));
            }
        }

        // At or below the current level the lit icon shows, with the triangle only when the keys
        // are equal; higher levels get the dim icon and never the triangle.
        if (currentLevel >= Integer.valueOf(gradeBeans.get(position).getGradeKey())) {
            Glide.with(context).load(iconS[position]).into(myViewHolder.ivLevel);
            myViewHolder.ivSanJiao.setVisibility(currentLevel == Integer.valueOf(gradeBeans.get(position).getGradeKey()) ? View.VISIBLE : View.GONE);
        } else {
            Glide.with(context).load(iconN[position]).into(myViewHolder.ivLevel);
            myViewHolder.ivSanJiao.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null icon array yields an empty list.
        return iconS == null ? 0 : iconS.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLevel, ivSanJiao;
        TextView tvLevel;
        View viewLine;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivLevel = itemView.findViewById(R.id.ivLevel);
            ivSanJiao = itemView.findViewById(R.id.ivSanJiao);
            tvLevel = itemView.findViewById(R.id.tvLevel);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }
}
