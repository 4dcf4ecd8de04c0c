/*
 * Inflates the keypad layout into this vertical LinearLayout, walks the view tree once to attach a
 * single click handler to every tagged view, and keeps the typed text in a StringBuilder. A key
 * tap appends the key's tag text, the delete tag removes the last character, and after each change
 * the listener, if set, receives the full string. clear() empties the buffer without notifying the
 * listener.
 */
package com.dorvafen.android.btoutiao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvafen.android.btoutiao.R;

/**
 * Pay password keypad with 0-9 and delete. Each change passes the whole text to onChanged;
 * the caller limits the length.
 */
public class PayKeyBoard extends LinearLayout implements View.OnClickListener {

    /**
     * Tag of the delete key; any other tag is appended as text, so the layout's tag values decide
     * what each key types.
     */
    private static final String KEY_DELETE = "delete";

    private final StringBuilder value = new StringBuilder();
    private OnChangedListener onChangedListener;

    public PayKeyBoard(Context context) {
        this(context, null);
    }

    public PayKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.ui_keyboard_bg));
        LayoutInflater.from(context).inflate(R.layout.ui_pay_key_board, this, true);
        bindKeys(this);
    }

    /**
     * Sets the click listener on the layout's tagged keys
     */
    private void bindKeys(ViewGroup group) {
        // A tagged view gets the listener and is not searched further, so keys nested inside a
        // tagged ViewGroup would not be bound.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getTag() != null) {
                child.setOnClickListener(this);
            } else if (child instanceof ViewGroup) {
                bindKeys((ViewGroup) child);
            }
        }
    }

    @Override
    public void onClick(View v) {
        String key = String.valueOf(v.getTag());
        if (KEY_DELETE.equals(key)) {
            // Delete on empty input returns before the listener, so no change is reported for it.
            if (value.length() == 0) {
                return;
            }
            value.deleteCharAt(value.length() - 1);
        } else {
            value.append(key);
        }
        if (onChangedListener != null) {
            onChangedListener.onChanged(value.toString());
        }
    }

    /**
     * Clears the input
     */
    public void clear() {
        // The listener is not called here, so anything fed by it keeps the old value until it is
        // cleared too.
        value.setLength(0);
    }

    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;
    }

    /**
     * Called on each change with the whole current value
     */
    public interface OnChangedListener {
        void onChanged(String value);
    }
}
