// Stand-in for MPAndroidChart (com.github.mikephil.charting): a selected point. The stand-in chart
// is a plain view that keeps its data and draws no chart; it selects no point, so it makes none.
package com.github.mikephil.charting.highlight;

public class Highlight {

    /** The chart's only data set is at index 0. */
    public int getDataSetIndex() {
        return 0;
    }
}
