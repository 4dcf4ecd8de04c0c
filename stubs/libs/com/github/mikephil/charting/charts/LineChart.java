// Stand-in for MPAndroidChart (com.github.mikephil.charting): a plain view that keeps its data and
// draws no chart. It shows its no-data text while it has no data and nothing once it has some; it
// handles no touch, so it never selects a point or shows the marker. The settings are accepted
// and not kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Extends View directly, whereas the real chart descends from ViewGroup through its chart base
 * classes; the data is only checked for null when drawing.
 */
public class LineChart extends View {

    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private final Paint mNoDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNoDataPaint.setColor(Color.rgb(247, 189, 51));
        mNoDataPaint.setTextAlign(Paint.Align.CENTER);
        mNoDataPaint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    // ---------------------------------------------------------------- settings (not kept)

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setMarker(MarkerView marker) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /**
     * The real chart animates the x axis here; this stub runs no animation.
     */
    public void animateX(int durationMillis) {
    }

    /**
     * The real chart scrolls its view to centre on this point; here nothing moves.
     */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    // ---------------------------------------------------------------- data

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Drops the data: the no-data text shows. */
    public void clear() {
        mData = null;
        invalidate();
    }

    /**
     * The real chart recomputes its data ranges and axes before redrawing; this stub only redraws.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mNoDataPaint);
        }
    }
}
