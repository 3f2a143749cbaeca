/*
 * Builds a confirm dialog entirely in code, with no layout resource. onCreate assembles a white
 * rounded column holding the title, the message, a 1-pixel rule and a row of two equal-width
 * buttons split by a 1-pixel divider, then sizes the window to 80% of the screen width. The
 * setters only store strings in fields, and show() copies them into the views once super.show()
 * has run onCreate. As a result, a setter called after show() changes nothing on screen until
 * show() is called again.
 */
package com.lanravik.emchat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog: title, message and two bottom buttons (negative left, positive right). The
 * setters chain; the texts are applied when show() is called. Without a listener a button only
 * dismisses the dialog.
 */
public class CommonDialog extends Dialog {

    private String mTitle;
    private String mMessage;
    /**
     * These button texts are the defaults until setPositive or setNegtive replaces them; passing
     * null there shows an empty button, because TextView treats null text as empty.
     */
    private String mPositive = "确定";
    private String mNegtive = "取消";
    /**
     * Once a listener is set, neither button dismisses the dialog, so the listener has to call
     * dismiss() itself.
     */
    private OnClickBottomListener mListener;

    /**
     * The view fields stay null until onCreate runs during the first show(), so show() must touch
     * them only after super.show().
     */
    private TextView mTvTitle;
    private TextView mTvMessage;
    private TextView mBtnPositive;
    private TextView mBtnNegtive;

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CommonDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    public CommonDialog setPositive(String positive) {
        mPositive = positive;
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        mNegtive = negtive;
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is set, which is why this
        // comes before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        // Padding is 16dp converted to pixels and truncated by the cast: at density 3.0 it is 48
        // px, and at 1.5 it is 24 px.
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The 8dp corners only show because the window background is made transparent further
        // down.
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        mTvTitle = new TextView(getContext());
        mTvTitle.setTextSize(17);
        mTvTitle.setTextColor(Color.parseColor("#333333"));
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(pad, pad, pad, 0);
        root.addView(mTvTitle);

        mTvMessage = new TextView(getContext());
        mTvMessage.setTextSize(14);
        mTvMessage.setTextColor(Color.parseColor("#666666"));
        mTvMessage.setGravity(Gravity.CENTER);
        mTvMessage.setPadding(pad, pad, pad, pad);
        root.addView(mTvMessage);

        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The rule is 1 raw pixel high, not 1dp, so it stays one pixel thin at every density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mBtnNegtive = newButton(Color.parseColor("#999999"), pad);
        mBtnPositive = newButton(Color.parseColor("#FF8800"), pad);
        // Both buttons get width 0 and weight 1, so they share the row evenly on either side of
        // the 1-pixel divider.
        buttons.addView(mBtnNegtive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(mBtnPositive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Without a transparent window background, the default dialog frame would be drawn
            // behind the rounded root and hide its corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window is 80% of the screen width in pixels, truncated: a 1080-pixel-wide screen
            // gives 864.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // mListener is read at click time, not captured here, so a listener set after show() still
        // takes effect.
        mBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPositiveClick();
                } else {
                    dismiss();
                }
            }
        });
        mBtnNegtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNegtiveClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * The vertical padding is three quarters of pad in integer math: pad 48 gives 36, and pad 24
     * gives 18.
     */
    private TextView newButton(int color, int pad) {
        TextView button = new TextView(getContext());
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
        return button;
    }

    @Override
    public void show() {
        super.show();
        // onCreate has run by now, so the views exist.
        mTvTitle.setText(mTitle);
        // A null or empty title removes the title view, so the message becomes the top element and
        // keeps its own top padding.
        mTvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mTvMessage.setText(mMessage);
        mBtnPositive.setText(mPositive);
        mBtnNegtive.setText(mNegtive);
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
