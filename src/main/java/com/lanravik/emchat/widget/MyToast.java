package com.lanravik.emchat.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * One reusable toast: ToastUtils keeps a single instance and only changes its text, so a new
 * message replaces the one on screen.
 */
public class MyToast {

    private final Toast mToast;

    private MyToast(Toast toast) {
        mToast = toast;
    }

    public static MyToast makeText(Context context, String text, int duration) {
        return new MyToast(Toast.makeText(context, text, duration));
    }

    public void setText(String text) {
        mToast.setText(text);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        mToast.show();
    }
}
