/*
 * Binds a single-select tab strip in which each tab shows its name, a checked state and an
 * underline drawable that appears only when checked. Tapping an unchecked tab unchecks the tab
 * held in lastBiBeiTab, checks the tapped tab, refreshes all rows and reports the choice to
 * onTabCheckListener.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.NavigationTabResult;

import java.util.List;

public class NavigationTabAdapter extends BaseRecyclerViewAdapter<NavigationTabResult> {
    public OnTabCheckListener onTabCheckListener;
    /**
     * Null until the first tap. It only tracks tabs that were checked through the click handler
     * below.
     */
    public NavigationTabResult lastBiBeiTab;
    public NavigationTabAdapter(Context context, List<NavigationTabResult> datas, int... layoutRes) {
        super(context, datas, layoutRes);
    }
    public void setOnTabCheckListener(OnTabCheckListener onTabCheckListener) {
        this.onTabCheckListener=onTabCheckListener;
    }

    @Override
    protected void convert(BaseRecyclerViewAdapter.BaseViewHolder holder, final NavigationTabResult data, int position) {
       int linenol=R.color.colorWhite;
        holder.setCheckedTextViewChecked(R.id.tabText,data.isCheck());
        // Unchecked tabs get the plain white colour resource as their background.
        holder.setBgDrawable(R.id.imgline,data.isCheck()==false?linenol:R.drawable.shape_line_bule_2dp);
        holder.setText(R.id.tabText,data.getName());
        holder.setOnClickListener(R.id.tabText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already checked does nothing.
                if(!data.isCheck()){
                    if(lastBiBeiTab!=null){
                        lastBiBeiTab.setCheck(false);
                    }
                    data.setCheck(true);
                    lastBiBeiTab=data;
                    // A full refresh redraws both the old and the new tab. onTabCheckListener must
                    // be set before any tab is tapped.
                    notifyDataSetChanged();
                    onTabCheckListener.check(data);
                }

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface OnTabCheckListener {
        void check(NavigationTabResult data);
    }

}
