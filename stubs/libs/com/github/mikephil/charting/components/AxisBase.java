// Stand-in for MPAndroidChart (com.github.mikephil.charting): settings shared by the x and y axes.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {

    int mTextColor = Color.BLACK;
    float mTextSize = 10f;
    boolean mEnabled = true;
    boolean mDrawGridLines = true;
    boolean mDrawAxisLine = true;
    boolean mGranularityEnabled;
    int mLabelCount = 6;
    IAxisValueFormatter mValueFormatter;
    float mGridDashLength;
    float mGridDashSpace;

    public void setTextColor(int color) {
        mTextColor = color;
    }

    /** Label text size in dp. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    /** Labels only on whole steps. */
    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashLength = lineLength;
        mGridDashSpace = spaceLength;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public boolean isGridDashedLineEnabled() {
        return mGridDashLength > 0;
    }

    public float getGridDashLength() {
        return mGridDashLength;
    }

    public float getGridDashSpace() {
        return mGridDashSpace;
    }
}
