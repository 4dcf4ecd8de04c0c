// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's zoom limits. The
// stand-in chart always shows all its points, so the limit is only kept.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {

    private float mMaxScaleX = Float.MAX_VALUE;

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = xScale;
    }
}
