/*
 * Builds a six-box input row for a digit code. A transparent EditText sits on top and keeps the
 * real text; after each change its length decides how many boxes show a dot, and whether the
 * listener hears a typed or a deleted digit. Callers read the text with getTextContent() and reset
 * it with clearAllText().
 */
package com.dorvafen.android.btoutiao.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;

/**
 * Six-digit input: six boxes under a transparent EditText. Each digit typed calls inputComplete,
 * each deleted calls deleteContent; the caller checks for 6. Shows dots, as it is for the pay password.
 */
public class IdentifyingCodeView extends RelativeLayout {

    /**
     * Sets the number of boxes, the size of codeViews and the EditText's length limit at once.
     */
    private static final int CODE_LENGTH = 6;
    private static final String MASK = "●";

    /**
     * Box i shows a dot once the text has more than i characters.
     */
    private TextView[] codeViews = new TextView[CODE_LENGTH];
    private EditText etCode;
    private InputCompleteListener inputCompleteListener;
    /**
     * Previous length, to tell typing from deleting
     */
    private int lastLength = 0;

    public IdentifyingCodeView(Context context) {
        this(context, null);
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The box row and the EditText both use this height, so the transparent field covers the
        // boxes exactly.
        int boxHeight = dp(48);
        int gap = dp(6);

        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(dp(1), Color.parseColor("#CCCCCC"));
            border.setCornerRadius(dp(2));
            tv.setBackgroundDrawable(border);
            // Zero width with weight 1 splits the row width evenly among the six boxes after the
            // gaps.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, boxHeight, 1f);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            boxes.addView(tv, lp);
            codeViews[i] = tv;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, boxHeight));

        // Transparent EditText over the boxes, so tapping them opens the keyboard
        etCode = new EditText(context);
        etCode.setBackgroundColor(Color.TRANSPARENT);
        // Hides the typed digits; only the dots in the boxes show what was entered.
        etCode.setTextColor(Color.TRANSPARENT);
        etCode.setCursorVisible(false);
        // Numeric keyboard with the number-password variation.
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Input beyond six characters is cut off, so the text length never goes over CODE_LENGTH.
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Turns off the long-press text menu on the hidden field.
        etCode.setLongClickable(false);
        etCode.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Every box is rewritten on each change, so deleting also clears the boxes past
                // the new length.
                for (int i = 0; i < CODE_LENGTH; i++) {
                    codeViews[i].setText(i < text.length() ? MASK : "");
                }
                int length = text.length();
                // Compared with the length before this change: 2 to 3 counts as typing and 3 to 2
                // as deleting. A change that keeps the length, such as replacing one digit with
                // another, calls neither.
                boolean isInput = length > lastLength;
                boolean isDelete = length < lastLength;
                lastLength = length;
                // lastLength is updated even with no listener set, so a listener added later
                // starts from the right length.
                if (inputCompleteListener != null) {
                    if (isInput) {
                        inputCompleteListener.inputComplete();
                    } else if (isDelete) {
                        inputCompleteListener.deleteContent();
                    }
                }
            }
        });
        addView(etCode, new LayoutParams(LayoutParams.MATCH_PARENT, boxHeight));
    }

    private int dp(float dp) {
        // Converts dp to pixels using the display density and drops the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * Text entered so far
     */
    public String getTextContent() {
        // Returns the digits themselves, not the dots, and may be shorter than six.
        return etCode.getText().toString();
    }

    /**
     * Clears all input
     */
    public void clearAllText() {
        // Going from 6 digits to none is one change, so the listener gets a single deleteContent
        // call.
        etCode.setText("");
    }

    public interface InputCompleteListener {
        /**
         * A digit was typed
         */
        void inputComplete();

        /**
         * A digit was deleted
         */
        void deleteContent();
    }
}
