package com.lanravik.emchat.views;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * Bottom tab button. A RadioButton already calls its click listener when tapped while checked,
 * so tapping the current tab still reaches MainActivity.onViewClicked.
 */
public class ClickRadioButtion extends AppCompatRadioButton {

    public ClickRadioButtion(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickRadioButtion(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
