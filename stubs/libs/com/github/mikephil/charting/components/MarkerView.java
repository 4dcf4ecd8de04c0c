// Stand-in for MPAndroidChart (com.github.mikephil.charting): a view from a layout that the chart
// draws above the tapped point. Subclasses fill their views in refreshContent(..).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout {

    private WeakReference<LineChart> mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** The chart the marker is drawn on; the marker is kept inside its bounds. */
    public void setChartView(LineChart chart) {
        mChart = new WeakReference<>(chart);
    }

    /** Called with the tapped point before the marker is drawn. */
    public void refreshContent(Entry e, Highlight highlight) {
    }

    /** Draws the marker centred above (posX, posY), inside the chart. */
    public void draw(Canvas canvas, float posX, float posY) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        float x = posX - getWidth() / 2f;
        float y = posY - getHeight();
        LineChart chart = mChart == null ? null : mChart.get();
        if (chart != null) {
            x = Math.max(0, Math.min(chart.getWidth() - getWidth(), x));
        }
        if (y < 0) {
            y = posY;
        }
        int saveId = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
