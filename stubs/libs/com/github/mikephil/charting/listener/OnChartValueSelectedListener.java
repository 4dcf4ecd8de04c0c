// Stand-in for MPAndroidChart (com.github.mikephil.charting): selection of the chart's points. The
// stand-in chart is a plain view that keeps its data and draws no chart; it selects no point, so it
// never calls these.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
