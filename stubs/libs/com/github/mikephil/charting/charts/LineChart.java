// Stand-in for MPAndroidChart (com.github.mikephil.charting): a plain line-chart view. It keeps
// its data and draws it simply (line, filled area, x labels from the formatter, left-axis grid and
// min/max labels, legend), or its no-data text when it has none; a tap selects the nearest point,
// tells the OnChartValueSelectedListener and shows the marker. No zoom or panning: all points are
// always shown, so the zoom settings are only kept.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View {

    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private OnChartValueSelectedListener mListener;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private MarkerView mMarker;

    private boolean mTouchEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private boolean mDragEnabled = true;
    private boolean mAutoScaleMinMax;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDrawGridBackground = true;
    private boolean mHighlightPerDrag = true;
    private boolean mPinchZoom;

    /** Share of the line drawn, 0..1 (animateX). */
    private float mPhaseX = 1f;
    private Entry mSelected;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mDensity;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    // Content area of the last draw.
    private float mLeft;
    private float mTop;
    private float mRight;
    private float mBottom;
    private float mMinX;
    private float mMaxX;
    private float mMinY;
    private float mMaxY;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---------------------------------------------------------------- settings

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMax = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Dragging over the chart moves the selection to the point under the finger. */
    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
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

    public void setData(LineData data) {
        mData = data;
        mSelected = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Drops the data: the no-data text shows. */
    public void clear() {
        mData = null;
        mSelected = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Draws the line from left to right over {@code durationMillis}. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** All points are always in view, so the point is already as central as it can be. */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        invalidate();
    }

    private LineDataSet dataSet() {
        if (mData == null || mData.getDataSetCount() == 0) {
            return null;
        }
        LineDataSet set = mData.getDataSetByIndex(0);
        return set.getValues().isEmpty() ? null : set;
    }

    // ---------------------------------------------------------------- drawing

    private float px(float dp) {
        return dp * mDensity;
    }

    private float toX(float x) {
        return mMaxX == mMinX ? (mLeft + mRight) / 2 : mLeft + (x - mMinX) / (mMaxX - mMinX) * (mRight - mLeft);
    }

    private float toY(float y) {
        return mMaxY == mMinY ? (mTop + mBottom) / 2 : mBottom - (y - mMinY) / (mMaxY - mMinY) * (mBottom - mTop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LineDataSet set = dataSet();
        if (set == null) {
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(px(12));
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        List<Entry> values = set.getValues();
        mMinX = Float.MAX_VALUE;
        mMaxX = -Float.MAX_VALUE;
        mMinY = Float.MAX_VALUE;
        mMaxY = -Float.MAX_VALUE;
        for (Entry e : values) {
            mMinX = Math.min(mMinX, e.getX());
            mMaxX = Math.max(mMaxX, e.getX());
            mMinY = Math.min(mMinY, e.getY());
            mMaxY = Math.max(mMaxY, e.getY());
        }
        if (!mAutoScaleMinMax) {
            mMinY = Math.min(0, mMinY);
        }

        mPaint.reset();
        mPaint.setAntiAlias(true);
        float axisTextSize = px(mAxisLeft.getTextSize());
        mPaint.setTextSize(axisTextSize);
        String maxLabel = label(mMaxY);
        String minLabel = label(mMinY);
        float yLabelWidth = mAxisLeft.isEnabled()
                ? Math.max(mPaint.measureText(maxLabel), mPaint.measureText(minLabel)) + px(6) : 0;
        float legendHeight = px(mLegend.getTextSize()) + px(8);
        float xLabelHeight = px(mXAxis.getTextSize()) + px(6);
        mLeft = getPaddingLeft() + yLabelWidth + px(4);
        mRight = getWidth() - getPaddingRight() - px(8);
        mTop = getPaddingTop() + px(8);
        mBottom = getHeight() - getPaddingBottom() - legendHeight - xLabelHeight;
        if (mRight <= mLeft || mBottom <= mTop) {
            return;
        }

        // Left axis: grid and min / max labels.
        if (mAxisLeft.isEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(px(0.5f));
            mPaint.setColor(Color.LTGRAY);
            if (mAxisLeft.isGridDashedLineEnabled()) {
                mPaint.setPathEffect(new DashPathEffect(new float[]{mAxisLeft.getGridDashLength(),
                        mAxisLeft.getGridDashSpace()}, 0));
            }
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                for (int i = 0; i <= 4; i++) {
                    float y = mTop + (mBottom - mTop) * i / 4;
                    canvas.drawLine(mLeft, y, mRight, y, mPaint);
                }
            }
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mAxisLeft.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(maxLabel, mLeft - px(4), mTop + axisTextSize / 2, mPaint);
            canvas.drawText(minLabel, mLeft - px(4), mBottom, mPaint);
        }

        // X axis: line and labels.
        if (mXAxis.isEnabled()) {
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(px(1));
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(mLeft, mBottom, mRight, mBottom, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(px(mXAxis.getTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            int count = Math.max(2, mXAxis.getLabelCount());
            for (int i = 0; i < count; i++) {
                float value = mMinX + (mMaxX - mMinX) * i / (count - 1);
                value = Math.round(value);
                String text = mXAxis.getValueFormatter() != null
                        ? mXAxis.getValueFormatter().getFormattedValue(value, mXAxis) : label(value);
                float x = Math.max(mLeft + mPaint.measureText(text) / 2,
                        Math.min(mRight - mPaint.measureText(text) / 2, toX(value)));
                canvas.drawText(text, x, mBottom + px(mXAxis.getTextSize()) + px(2), mPaint);
            }
        }

        // The line, up to the animation phase.
        int shown = Math.max(1, (int) Math.ceil(values.size() * mPhaseX));
        mPath.reset();
        float prevX = 0;
        float prevY = 0;
        for (int i = 0; i < shown; i++) {
            float x = toX(values.get(i).getX());
            float y = toY(values.get(i).getY());
            if (i == 0) {
                mPath.moveTo(x, y);
            } else if (set.isBezier()) {
                float mid = (x - prevX) / 2;
                mPath.cubicTo(prevX + mid, prevY, x - mid, y, x, y);
            } else {
                mPath.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilled()) {
            Path fill = new Path(mPath);
            fill.lineTo(prevX, mBottom);
            fill.lineTo(toX(values.get(0).getX()), mBottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(px(set.getLineWidth()));
        canvas.drawPath(mPath, mPaint);
        if (set.isDrawCircles()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            for (int i = 0; i < shown; i++) {
                canvas.drawCircle(toX(values.get(i).getX()), toY(values.get(i).getY()),
                        px(set.getCircleRadius()), mPaint);
            }
        }

        // Legend: a line in the set's colour and its label.
        float legendY = getHeight() - getPaddingBottom() - px(4);
        mPaint.setStrokeWidth(px(2));
        mPaint.setColor(set.getColor());
        mPaint.setStyle(Paint.Style.STROKE);
        float legendLeft = getPaddingLeft() + px(4);
        float legendMid = legendY - px(mLegend.getTextSize()) / 3;
        canvas.drawLine(legendLeft, legendMid, legendLeft + px(16), legendMid, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mLegend.getTextColor());
        mPaint.setTextSize(px(mLegend.getTextSize()));
        mPaint.setTextAlign(Paint.Align.LEFT);
        if (set.getLabel() != null) {
            canvas.drawText(set.getLabel(), legendLeft + px(20), legendY, mPaint);
        }

        // Selection: a vertical line and the marker.
        if (mSelected != null) {
            float x = toX(mSelected.getX());
            float y = toY(mSelected.getY());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(px(1));
            mPaint.setColor(set.getColor());
            canvas.drawLine(x, mTop, x, mBottom, mPaint);
            if (mMarker != null) {
                mMarker.draw(canvas, x, y);
            }
        }
    }

    private static String label(float value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e9) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mHighlightPerDrag && mDragEnabled && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    select(event.getX(), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (Math.abs(event.getX() - mDownX) <= mTouchSlop && Math.abs(event.getY() - mDownY) <= mTouchSlop) {
                    select(event.getX(), true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    /** Selects the point nearest to {@code touchX}; a tap on the selected point unselects it. */
    private void select(float touchX, boolean tap) {
        LineDataSet set = dataSet();
        if (set == null || mRight <= mLeft) {
            return;
        }
        Entry nearest = null;
        float best = Float.MAX_VALUE;
        for (Entry e : set.getValues()) {
            float d = Math.abs(toX(e.getX()) - touchX);
            if (d < best) {
                best = d;
                nearest = e;
            }
        }
        if (nearest == null || (!tap && nearest == mSelected)) {
            return;
        }
        if (tap && nearest == mSelected) {
            mSelected = null;
            invalidate();
            if (mListener != null) {
                mListener.onNothingSelected();
            }
            return;
        }
        mSelected = nearest;
        Highlight highlight = new Highlight(nearest.getX(), nearest.getY(), 0);
        if (mMarker != null) {
            mMarker.refreshContent(nearest, highlight);
        }
        invalidate();
        if (mListener != null) {
            mListener.onValueSelected(nearest, highlight);
        }
    }
}
