package com.dorvafen.android.btoutiao.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Number input watcher: limits decimals, turns a leading "." into "0.", drops extra leading zeros,
 * then passes the text ("" when cleared) to the callback.
 * Usage: construct, setDigits, setOnGetInputValueCallback, then addTextChangedListener.
 */
public class EtInputNumberBit implements TextWatcher {

    private EditText editText;
    /**
     * Allowed decimal places, 2 by default
     */
    private int digits = 2;
    private OnGetInputValueCallback onGetInputValueCallback;

    public EtInputNumberBit(EditText editText) {
        this.editText = editText;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public void setOnGetInputValueCallback(OnGetInputValueCallback onGetInputValueCallback) {
        this.onGetInputValueCallback = onGetInputValueCallback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Editing s here re-triggers this method, so each call fixes one thing and returns; the
     * re-triggered call continues and finally calls back
     */
    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        int dot = str.indexOf('.');
        if (dot == 0) {
            // ".5" -> "0.5"
            s.insert(0, "0");
            return;
        }
        if (dot > 0 && str.length() - dot - 1 > digits) {
            // Drop extra decimal places
            s.delete(dot + digits + 1, str.length());
            return;
        }
        if (str.length() > 1 && str.charAt(0) == '0' && str.charAt(1) != '.') {
            // "05" -> "5"
            s.delete(0, 1);
            return;
        }
        if (onGetInputValueCallback != null) {
            onGetInputValueCallback.onGetInputValueSuccess(str);
        }
    }

    public interface OnGetInputValueCallback {
        void onGetInputValueSuccess(String value);
    }
}
