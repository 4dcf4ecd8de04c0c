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
 * 6 位数字输入框：一排 6 个格子，上面盖一个透明的输入框接收软键盘输入。
 * 每输入一位回调 inputComplete，每删除一位回调 deleteContent，由调用方判断是否已满 6 位。
 * 这里用于支付密码，格子里显示圆点而不是数字。
 */
public class IdentifyingCodeView extends RelativeLayout {

    private static final int CODE_LENGTH = 6;
    private static final String MASK = "●";

    private TextView[] codeViews = new TextView[CODE_LENGTH];
    private EditText etCode;
    private InputCompleteListener inputCompleteListener;
    /**
     * 上一次的长度，用来区分是输入还是删除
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
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, boxHeight, 1f);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            boxes.addView(tv, lp);
            codeViews[i] = tv;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, boxHeight));

        // 透明输入框盖在格子上，点格子即可弹出键盘
        etCode = new EditText(context);
        etCode.setBackgroundColor(Color.TRANSPARENT);
        etCode.setTextColor(Color.TRANSPARENT);
        etCode.setCursorVisible(false);
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        etCode.setLongClickable(false);
        etCode.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    codeViews[i].setText(i < text.length() ? MASK : "");
                }
                int length = text.length();
                boolean isInput = length > lastLength;
                boolean isDelete = length < lastLength;
                lastLength = length;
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
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * 已输入的内容
     */
    public String getTextContent() {
        return etCode.getText().toString();
    }

    /**
     * 清空全部输入
     */
    public void clearAllText() {
        etCode.setText("");
    }

    public interface InputCompleteListener {
        /**
         * 输入了一位
         */
        void inputComplete();

        /**
         * 删除了一位
         */
        void deleteContent();
    }
}
