package com.dorvafen.android.btoutiao.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 数字输入框的监听：限制小数位数，"." 开头补成 "0."，去掉整数部分多余的前导 0，
 * 每次输入整理好后把当前文字交给回调（清空时为 ""）。
 * 用法：new 出来后 setDigits、setOnGetInputValueCallback，再 addTextChangedListener。
 */
public class EtInputNumberBit implements TextWatcher {

    private EditText editText;
    /**
     * 允许的小数位数，默认 2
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
     * 在这里改动 s 会再次触发本方法，所以每次只改一处后返回，由再次触发的调用继续整理并回调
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
            // 超出的小数位删掉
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
