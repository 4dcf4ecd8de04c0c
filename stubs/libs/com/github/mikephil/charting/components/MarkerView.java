// Stand-in for MPAndroidChart (com.github.mikephil.charting): a view inflated from a layout, shown
// by the real chart above a selected point. The stand-in chart is a plain view that keeps its data
// and draws no chart; it selects no point, so the marker is never refreshed or drawn.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(LineChart chart) {
    }

    /** Subclasses fill their views here with the selected point. */
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
