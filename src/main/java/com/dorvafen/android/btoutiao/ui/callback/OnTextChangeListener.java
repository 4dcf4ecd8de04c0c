package com.dorvafen.android.btoutiao.ui.callback;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框文本变化监听，三个回调都有空实现，使用时只重写需要的那个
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
