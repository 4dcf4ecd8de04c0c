package com.dorvafen.android.commonlib.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown for the get-code button: while counting it shows the seconds left plus a suffix and
 * is disabled; at the end it shows its text again and is clickable.
 */
public class CountDownUtil extends CountDownTimer {

    private TextView textView;
    /**
     * Text after the seconds, e.g. "s".
     */
    private String suffix;
    /**
     * Text shown at the end, e.g. "获取验证码".
     */
    private String finishText;

    /**
     * @param millisInFuture    total time (ms)
     * @param countDownInterval tick interval (ms)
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
     * Called by the timer at the end, and directly when a page is destroyed to stop it,
     * so the timer is cancelled first.
     */
    @Override
    public void onFinish() {
        cancel();
        textView.setText(finishText);
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
