package com.dorvafen.android.btoutiao.ui.callback;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty callbacks; override only the one you need
 */
public abstract class OnTextChangeListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
