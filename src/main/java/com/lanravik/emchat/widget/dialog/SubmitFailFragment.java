/*
 * Shows a full-screen failure notice whose text comes from the PARAM_FAIL_MSG argument, with a
 * default message when that is missing or empty. Tapping the ll_submit_fail view or touching
 * outside the window closes it.
 */
package com.lanravik.emchat.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanravik.mayn.emchat.R;

public class SubmitFailFragment extends DialogFragment {

    /**
     * The caller puts the message under this key; getArguments must not be null when the dialog is
     * built.
     */
    public static final String PARAM_FAIL_MSG = "PARAM_FAIL_MSG";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String failMsg = getArguments().getString(PARAM_FAIL_MSG);
        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        dialog.setContentView(R.layout.dialog_submit_fail);
        //设置点击外部可取消
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //设置窗口弹出动画
        window.setWindowAnimations(R.style.ProjectAnimation);
        //设置对话框布局
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置对话框显示位置，此处为纵向填充
        lp.gravity = Gravity.FILL_VERTICAL;
        //设置弹窗宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        dialog.findViewById(R.id.ll_submit_fail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tv_hint = (TextView) dialog.findViewById(R.id.tv_hint);
        // TextUtils.isEmpty covers both null and "", so either one shows the default text.
        tv_hint.setText(TextUtils.isEmpty(failMsg) ? "提交失败" : failMsg);

        return dialog;
    }
}
