/*
 * Runs a per-second countdown on a button; the button stays disabled until the timer finishes and
 * then gets its earlier text back.
 */
package com.lanravik.emchat.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码按钮倒计时: disables the button for n seconds, then restores its text.
 */
public class CountDown {

    public void getTime(final Button btn, int n) {
        // Captured before the countdown text replaces it, so onFinish can restore it.
        final CharSequence text = btn.getText();
        btn.setEnabled(false);
        btn.setText(n + "s后重新获取");
        new CountDownTimer(n * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up, so 4,200 ms left shows "5s" rather than "4s".
                btn.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                btn.setText(text);
                btn.setEnabled(true);
            }
        }.start();
    }
}
