// Stand-in for MPAndroidChart (com.github.mikephil.charting): the data sets handed to the chart,
// which is a plain view that keeps its data and draws no chart.
package com.github.mikephil.charting.data;

public class LineData {

    private final LineDataSet[] mDataSets;

    public LineData(LineDataSet... dataSets) {
        mDataSets = dataSets;
    }

    /** The chart draws no value labels, so this is not kept. */
    public void setValueTextColor(int color) {
    }

    /** The chart draws no value labels, so this is not kept. */
    public void setValueTextSize(float size) {
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.length ? null : mDataSets[index];
    }
}
