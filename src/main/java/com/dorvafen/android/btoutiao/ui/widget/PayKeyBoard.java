package com.dorvafen.android.btoutiao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvafen.android.btoutiao.R;

/**
 * 支付密码数字键盘：0-9 和删除键。
 * 按数字键在当前内容末尾加一位，按删除键去掉最后一位，每次变化都把完整内容回调给 onChanged
 * （位数上限由使用方控制）。
 */
public class PayKeyBoard extends LinearLayout implements View.OnClickListener {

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
     * 给布局里带 tag 的按键设置点击
     */
    private void bindKeys(ViewGroup group) {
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
     * 清空已输入的内容
     */
    public void clear() {
        value.setLength(0);
    }

    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;
    }

    /**
     * 输入内容变化回调，value 为当前完整内容
     */
    public interface OnChangedListener {
        void onChanged(String value);
    }
}
