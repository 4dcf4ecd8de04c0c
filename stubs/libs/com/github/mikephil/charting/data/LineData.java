// Stand-in for MPAndroidChart (com.github.mikephil.charting): the data sets a line chart shows.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> mDataSets;
    private int mValueTextColor;
    private float mValueTextSize;

    public LineData(LineDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    /** Colour of the value labels (the stand-in chart draws no value labels). */
    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    /** Size of the value labels in dp (the stand-in chart draws no value labels). */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }
}
