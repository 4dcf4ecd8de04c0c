// Stand-in for QuickSideBar (com.bigkoo.quicksidebar): a vertical letter index bar; touching or
// dragging on it reports the letter under the finger.
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuickSideBarView extends View {

    private List<String> mLetters = new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z", "#"));
    private OnQuickSideBarTouchListener mListener;
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextColor = Color.GRAY;
    private final int mTextColorChoose = Color.BLACK;
    private final float mTextSize;
    private final float mTextSizeChoose;

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics());
        mTextSizeChoose = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        mListener = listener;
    }

    /** Replaces the letters shown. */
    public void setLetters(List<String> letters) {
        mLetters = letters;
        mChoose = -1;
        invalidate();
    }

    private float itemHeight() {
        return mLetters.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mLetters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mLetters.size(); i++) {
            boolean chosen = i == mChoose;
            mPaint.setColor(chosen ? mTextColorChoose : mTextColor);
            mPaint.setTextSize(chosen ? mTextSizeChoose : mTextSize);
            mPaint.setFakeBoldText(chosen);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            canvas.drawText(mLetters.get(i), x, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onLetterTouching(true);
                }
                // fall through: the letter under the finger is chosen at once
            case MotionEvent.ACTION_MOVE:
                float itemHeight = itemHeight();
                if (itemHeight > 0) {
                    int index = (int) ((y - getPaddingTop()) / itemHeight);
                    index = Math.max(0, Math.min(mLetters.size() - 1, index));
                    if (index != mChoose) {
                        mChoose = index;
                        if (mListener != null) {
                            mListener.onLetterChanged(mLetters.get(index), index, y);
                        }
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mListener != null) {
                    mListener.onLetterTouching(false);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
