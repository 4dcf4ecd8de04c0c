package com.dorvafen.android.btoutiao.ui.widget.slideswaphelp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Slide rules used by WItemTouchHelperPlus to reveal a row's actions.
 * Only ViewHolders implementing SlideSwapAction slide, by at most getActionWidth() pixels.
 * <p>
 * type sets how the row moves:
 * "itemView": moves the layer from SlideSwapAction.ItemView(), showing the buttons under it;
 * any other value: scrolls the whole row, showing the buttons placed past its right edge.
 */
public class PlusItemSlideCallback {

    public static final String TYPE_ITEM_VIEW = "itemView";

    private String type = TYPE_ITEM_VIEW;

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Whether the row can slide.
     */
    boolean canSlide(RecyclerView.ViewHolder holder) {
        return holder instanceof SlideSwapAction;
    }

    /**
     * Maximum slide distance in pixels.
     */
    float getActionWidth(RecyclerView.ViewHolder holder) {
        return ((SlideSwapAction) holder).getActionWidth();
    }

    /**
     * Current slide offset: 0 is closed, negative is open to the left.
     */
    float getOffset(RecyclerView.ViewHolder holder) {
        if (TYPE_ITEM_VIEW.equals(type)) {
            return ((SlideSwapAction) holder).ItemView().getTranslationX();
        }
        return -holder.itemView.getScrollX();
    }

    /**
     * Moves the row to offset (from -getActionWidth to 0).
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
