// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's description label. The
// stand-in chart draws no description.
package com.github.mikephil.charting.components;

public class Description {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
