/*
 * Draws a bordered strip split into six equal cells and a filled dot centred in one cell per
 * character of the current value. The value arrives only through setValue, which stores it with
 * null as empty, requests a redraw and fires the completion callback when the length is exactly
 * six. onMeasure keeps the offered width, or uses 48dp per cell when the width is unconstrained,
 * and derives a square-cell height unless the height is exact.
 */
package com.dorvafen.android.btoutiao.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Six-cell pay password display with a dot per digit entered. It takes no input itself; setValue
 * (from PayKeyBoard) sets the text, and 6 digits call onPasswordComplete.
 */
public class PayPasswordInputView extends View {

    /**
     * Both the cell count and the exact length that triggers the completion callback.
     */
    private static final int PASSWORD_LENGTH = 6;

    private String value = "";
    private OnPasswordCompleteCallback onPasswordCompleteCallback;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PayPasswordInputView(Context context) {
        this(context, null);
    }

    public PayPasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        // onDraw reads this width back to inset the border by half of it.
        borderPaint.setStrokeWidth(dp(1));
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // dp(48) is truncated before multiplying; at density 1.5 that is 72 px per cell,
            // giving a width of 432 px.
            width = (int) dp(48) * PASSWORD_LENGTH;
        }
        int height;
        // An AT_MOST height is not used as a cap; only an EXACTLY height is kept. A 432 px width
        // otherwise gives a height of 72 px.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Without a fixed height each cell is square
            height = width / PASSWORD_LENGTH;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting the rectangle by half the stroke keeps the
        // whole border line inside the view.
        float half = borderPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // With a 432 px content width each cell is 72 px, and the five dividers fall at 72, 144,
        // 216, 288 and 360 px from the left padding.
        float cell = width / PASSWORD_LENGTH;
        // Border and cell dividers
        rect.set(left + half, top + half, left + width - half, top + height - half);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = left + cell * i;
            canvas.drawLine(x, top, x, top + height, borderPaint);
        }
        // A dot per digit entered
        float radius = Math.min(cell, height) / 8;
        // With 72 x 72 cells the radius is 72 / 8 = 9 px, and every dot is centred vertically on
        // this line.
        float cy = top + height / 2;
        // A value longer than six characters still shows only six dots.
        for (int i = 0; i < value.length() && i < PASSWORD_LENGTH; i++) {
            float cx = left + cell * i + cell / 2;
            canvas.drawCircle(cx, cy, radius, dotPaint);
        }
    }

    /**
     * Sets the password entered so far; calls back at 6 digits
     */
    public void setValue(String value) {
        this.value = value == null ? "" : value;
        invalidate();
        // The callback fires on every setValue call whose length is exactly six, including a
        // repeat of the same six digits; longer values never fire it.
        if (this.value.length() == PASSWORD_LENGTH && onPasswordCompleteCallback != null) {
            onPasswordCompleteCallback.onPasswordComplete(this.value);
        }
    }

    /**
     * Clears the display
     */
    public void clear() {
        // Unlike setValue, this neither checks the length nor calls the completion callback.
        value = "";
        invalidate();
    }

    public void setOnPasswordCompleteCallback(OnPasswordCompleteCallback onPasswordCompleteCallback) {
        this.onPasswordCompleteCallback = onPasswordCompleteCallback;
    }

    /**
     * Called when 6 digits are entered
     */
    public interface OnPasswordCompleteCallback {
        void onPasswordComplete(String value);
    }
}
