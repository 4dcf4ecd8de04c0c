// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's description label. The
// stand-in chart is a plain view that keeps its data and draws no chart, so it has no description.
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}
