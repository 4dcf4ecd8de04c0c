// Stand-in for MPAndroidChart (com.github.mikephil.charting): the points of one line, its label
// and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    public enum Mode {
        HORIZONTAL_BEZIER
    }

    private final List<Entry> mValues;
    private final String mLabel;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private int mColor = Color.rgb(140, 234, 255);
    private int mCircleColor = Color.rgb(140, 234, 255);
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private float mLineWidth = 1f;
    private float mCircleRadius = 4f;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled;
    private boolean mDrawValues = true;
    private boolean mDrawCircles = true;
    private Mode mMode;

    public LineDataSet(List<Entry> values, String label) {
        // The chart keeps its own copy: the app clears and refills its list for the next range.
        mValues = values == null ? new ArrayList<Entry>() : new ArrayList<>(values);
        mLabel = label;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    /** Circle radius in dp. */
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    /** Alpha 0..255 of the area under the line. */
    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public List<Entry> getValues() {
        return mValues;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getColor() {
        return mColor;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public boolean isDrawFilled() {
        return mDrawFilled;
    }

    public boolean isDrawCircles() {
        return mDrawCircles;
    }

    public boolean isBezier() {
        return mMode == Mode.HORIZONTAL_BEZIER;
    }
}
