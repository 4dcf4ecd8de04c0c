// Stand-in for MPAndroidChart (com.github.mikephil.charting): a y axis. The stand-in chart is a
// plain view that keeps its data and draws no chart, so its settings are not kept.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
    }
}
