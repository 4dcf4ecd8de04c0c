// Stand-in for MPAndroidChart (com.github.mikephil.charting): the x axis. The stand-in chart is a
// plain view that keeps its data and draws no chart, so its settings are not kept.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition pos) {
    }
}
