// Stand-in for MPAndroidChart (com.github.mikephil.charting): colour helpers.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** Holo blue, rgb(51, 181, 229). */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
