// Stand-in for MPAndroidChart (com.github.mikephil.charting): the legend's settings. The stand-in
// chart is a plain view that keeps its data and draws no chart, so they are accepted and not kept.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm {
        LINE
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public void setForm(LegendForm form) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    }

    public void setOrientation(LegendOrientation value) {
    }

    public void setDrawInside(boolean value) {
    }
}
