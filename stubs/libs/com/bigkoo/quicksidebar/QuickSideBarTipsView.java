// Stand-in for QuickSideBar (com.bigkoo.quicksidebar): the bubble that shows the letter being
// touched on the bar, drawn at the height of the finger.
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class QuickSideBarTipsView extends View {

    private String mText = "";
    private float mCenterY = -1;
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                context.getResources().getDisplayMetrics());
        mBubblePaint.setColor(Color.parseColor("#CC1E8AE8"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                context.getResources().getDisplayMetrics()));
    }

    /** Shows {@code text} in the bubble, centred at height {@code y} (kept inside the view). */
    public void setText(String text, int position, float y) {
        mText = text;
        mCenterY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText == null || mText.isEmpty()) {
            return;
        }
        float radius = Math.min(mRadius, Math.min(getWidth(), getHeight()) / 2f);
        float cy = Math.max(radius, Math.min(getHeight() - radius, mCenterY));
        float cx = getWidth() - radius;
        canvas.drawCircle(cx, cy, radius, mBubblePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(mText, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
