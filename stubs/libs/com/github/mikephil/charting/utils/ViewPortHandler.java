// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's zoom limits. The stand-in
// chart is a plain view that keeps its data and draws no chart, so the limit is not kept.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {

    public void setMaximumScaleX(float xScale) {
    }
}
