package com.dorvafen.android.commonlib.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中显示剩余秒数加后缀且不可点击，结束后恢复原文字并可再次点击
 */
public class CountDownUtil extends CountDownTimer {

    private TextView textView;
    /**
     * 秒数后面的文字，如 "s"
     */
    private String suffix;
    /**
     * 结束后显示的文字，如 "获取验证码"
     */
    private String finishText;

    /**
     * @param millisInFuture    总时长（毫秒）
     * @param countDownInterval 每次跳动的间隔（毫秒）
     */
    public CountDownUtil(long millisInFuture, long countDownInterval, TextView textView, String suffix, String finishText) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.suffix = suffix;
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setEnabled(false);
        textView.setText(millisUntilFinished / 1000 + suffix);
    }

    /**
     * 计时结束时由计时器调用；页面销毁时也直接调用它来停止计时，所以这里先取消计时器
     */
    @Override
    public void onFinish() {
        cancel();
        textView.setText(finishText);
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
