/*
 * Contract for a slide-swap item: it exposes a float action width and the View it uses.
 */
package com.dorvafen.android.btoutiao.ui.widget.slideswaphelp;

import android.view.View;

public interface SlideSwapAction
{
    float getActionWidth();
    View ItemView();

}
