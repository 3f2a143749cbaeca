/*
 * Shows a full-screen two-button dialog where either button ends the current session. Both
 * handlers dismiss the dialog, log out of the EMClient chat client, blank seven stored user values
 * in SPUtils and set the saved login status to false. Only the tv_determine handler then opens
 * LoginActivity. The locationCity argument is read into a field when the dialog is built.
 */
package com.lanravik.emchat.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.SPUtils;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.mayn.emchat.R;
import com.hyphenate.chat.EMClient;

public class SwitchDialogFragment extends DialogFragment {
    private String mLocationCity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments must be non-null here; a missing key leaves the field null.
        mLocationCity = getArguments().getString("locationCity");
        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        dialog.setContentView(R.layout.dialog_switch);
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
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Both handlers clean up in the same order. The chat logout comes first. Then
                // user, token, userId, userPhoto, username, sex and isBind are overwritten with
                // empty strings rather than removed. The login flag is cleared last.
                EMClient.getInstance().logout(true);
                SPUtils.getInstance().put("user", "");
                SPUtils.getInstance().put("token", "");
                SPUtils.getInstance().put("userId", "");
                SPUtils.getInstance().put("userPhoto", "");
                SPUtils.getInstance().put("username", "");
                SPUtils.getInstance().put("sex", "");
                SPUtils.getInstance().put("isBind", "");
                // Unlike the determine handler, this one does not start LoginActivity.
                LoginSharedPreferences.getInstance().setLoginStatus(false);
            }
        });
        dialog.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EMClient.getInstance().logout(true);
                SPUtils.getInstance().put("user", "");
                SPUtils.getInstance().put("token", "");
                SPUtils.getInstance().put("userId", "");
                SPUtils.getInstance().put("userPhoto", "");
                SPUtils.getInstance().put("username", "");
                SPUtils.getInstance().put("sex", "");
                SPUtils.getInstance().put("isBind", "");
                LoginSharedPreferences.getInstance().setLoginStatus(false);
                // Starts the login screen from the hosting activity only after every stored
                // session value has been cleared.
                LoginActivity.start(getActivity());
            }
        });
        return dialog;
    }

    // 在dialog中声明监听接口
    public interface SwitchCityListener {
        void onDetermine(String message);
    }
}
