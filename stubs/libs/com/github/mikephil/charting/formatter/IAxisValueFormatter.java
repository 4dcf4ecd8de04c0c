// Stand-in for MPAndroidChart (com.github.mikephil.charting): turns an axis value into its label.
// The stand-in chart is a plain view that keeps its data and draws no chart, so it calls none.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
