/*
 * Shows a full-screen success notice that uses the PARAM_SUCCESS_MSG argument as its text, or a
 * default message when that is missing or empty. It has no button of its own; a touch outside the
 * window closes it.
 */
package com.lanravik.emchat.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanravik.mayn.emchat.R;

public class SubmitSuccessFragment extends DialogFragment {

    /**
     * The caller puts the message text under this key; getArguments must not be null when the
     * dialog is built.
     */
    public static final String PARAM_SUCCESS_MSG = "PARAM_SUCCESS_MSG";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String successMsg = getArguments().getString(PARAM_SUCCESS_MSG);
        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        dialog.setContentView(R.layout.fragment_submit_success);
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
        TextView tv_success_msg = (TextView) dialog.findViewById(R.id.tv_success_msg);
        // Null and empty strings both select the default text.
        tv_success_msg.setText(TextUtils.isEmpty(successMsg) ? "提交成功" : successMsg);
        return dialog;
    }
}
