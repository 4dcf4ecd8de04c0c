// Stand-in for MPAndroidChart (com.github.mikephil.charting): the settings shared by the x and y
// axes. The stand-in chart is a plain view that keeps its data and draws no chart, so they are
// accepted and not kept.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setLabelCount(int count) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }
}
