package com.dorvafen.android.btoutiao.ui.widget.slideswaphelp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 侧滑露出操作区的规则，交给 WItemTouchHelperPlus 使用。
 * 只有实现了 SlideSwapAction 的 ViewHolder 可以侧滑，最多滑开 getActionWidth() 像素。
 * <p>
 * type 决定怎么移动：
 * "itemView"：平移 SlideSwapAction.ItemView() 返回的那层，露出压在它下面的操作按钮；
 * 其它值：滚动整行的内容，露出排在行宽之外右侧的操作按钮。
 */
public class PlusItemSlideCallback {

    public static final String TYPE_ITEM_VIEW = "itemView";

    private String type = TYPE_ITEM_VIEW;

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 该行能否侧滑
     */
    boolean canSlide(RecyclerView.ViewHolder holder) {
        return holder instanceof SlideSwapAction;
    }

    /**
     * 可滑开的最大距离（像素）
     */
    float getActionWidth(RecyclerView.ViewHolder holder) {
        return ((SlideSwapAction) holder).getActionWidth();
    }

    /**
     * 当前滑开的距离，0 为关闭，负数为向左滑开
     */
    float getOffset(RecyclerView.ViewHolder holder) {
        if (TYPE_ITEM_VIEW.equals(type)) {
            return ((SlideSwapAction) holder).ItemView().getTranslationX();
        }
        return -holder.itemView.getScrollX();
    }

    /**
     * 把该行移到 offset 处（范围 -getActionWidth 到 0）
     */
    void setOffset(RecyclerView.ViewHolder holder, float offset) {
        if (TYPE_ITEM_VIEW.equals(type)) {
            View view = ((SlideSwapAction) holder).ItemView();
            view.setTranslationX(offset);
        } else {
            holder.itemView.scrollTo((int) -offset, 0);
        }
    }
}
