// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only what this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A bottom dialog: 取消 / title / 确定 over the wheels of the subclass. */
public abstract class BasePickerView {
    protected final Context mContext;
    private final String mTitle;
    private final int mSubmitColor;
    private final int mCancelColor;
    private Dialog mDialog;
    private View mClickView;

    protected BasePickerView(Context context, String title, int submitColor, int cancelColor) {
        mContext = context;
        mTitle = title;
        mSubmitColor = submitColor;
        mCancelColor = cancelColor;
    }

    /** The wheels, built once. */
    protected abstract View createWheels();

    /** Puts the wheels on the last chosen values before each showing. */
    protected abstract void resetWheels();

    /** Reports the wheels' values to the listener. */
    protected abstract void returnData(View clickView);

    public void show() {
        show(null);
    }

    /** The view is handed back to the listener on 确定. */
    public void show(View v) {
        mClickView = v;
        if (mDialog == null) {
            mDialog = createDialog();
        }
        resetWheels();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private Dialog createDialog() {
        LinearLayout bar = new LinearLayout(mContext);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(button("取消", mCancelColor, v -> dismiss()));
        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", mSubmitColor, v -> {
            returnData(mClickView);
            dismiss();
        }));

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(createWheels());

        // This stub always uses a Dialog, whereas the library by default adds the picker to the
        // activity's decor view and uses a Dialog only when set to dialog mode.
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private TextView button(String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextColor(color);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(listener);
        return button;
    }
}
