// Stand-in for MPAndroidChart (com.github.mikephil.charting): the points of one line and the axis
// it depends on. The chart is a plain view that keeps its data and draws no chart, so the label
// and the drawing settings are not kept.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    public enum Mode {
        HORIZONTAL_BEZIER
    }

    private final List<Entry> mValues;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public LineDataSet(List<Entry> values, String label) {
        // The chart keeps its own copy: the app clears and refills its list for the next range.
        mValues = values == null ? new ArrayList<Entry>() : new ArrayList<>(values);
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setColor(int color) {
    }

    public void setCircleColor(int color) {
    }

    public void setLineWidth(float width) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setFillAlpha(int alpha) {
    }

    public void setFillColor(int color) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setMode(Mode mode) {
    }

    public List<Entry> getValues() {
        return mValues;
    }
}
