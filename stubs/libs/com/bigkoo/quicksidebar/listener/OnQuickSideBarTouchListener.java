// Stand-in for QuickSideBar (com.bigkoo.quicksidebar): touches on the letter bar.
package com.bigkoo.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {

    /** The finger moved onto another letter; y is the touch y in the bar. */
    void onLetterChanged(String letter, int position, float y);

    /** true when the finger goes down on the bar, false when it leaves. */
    void onLetterTouching(boolean touching);
}
