// Stand-in for MPAndroidChart (com.github.mikephil.charting): a y axis (labels on its side).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }

    private boolean mDrawZeroLine;

    public void setDrawZeroLine(boolean drawZeroLine) {
        mDrawZeroLine = drawZeroLine;
    }
}
