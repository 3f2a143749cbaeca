/*
 * Shows a full-screen prompt asking whether to switch to the city passed in the "locationCity"
 * argument. The host activity is cast both to SwitchCityListener and to MainActivity, so it must
 * be both. Confirm reports the city through onDetermine and then dismisses, while cancel only
 * dismisses. Both buttons clear MainActivity's citySwitchDialogFragment reference.
 */
package com.lanravik.emchat.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.mayn.emchat.R;

public class CitySwitchDialogFragment extends DialogFragment {
    private String mLocationCity;
    private SwitchCityListener mSwitchCityListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        mLocationCity = arguments.getString("locationCity");
        Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_switch_city);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.ProjectAnimation); // 添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.FILL_VERTICAL;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        // Cast when the dialog is built, so a host that does not implement SwitchCityListener
        // throws ClassCastException here, not on confirm.
        mSwitchCityListener = (SwitchCityListener) getActivity();
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CitySwitchDialogFragment.this.dismiss();
                ((MainActivity) getActivity()).citySwitchDialogFragment = null;
            }
        });
        // The listener is told before the dialog is dismissed.
        dialog.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwitchCityListener.onDetermine(mLocationCity);
                CitySwitchDialogFragment.this.dismiss();
                ((MainActivity) getActivity()).citySwitchDialogFragment = null;
            }
        });
        TextView tvLocationCity = (TextView) dialog.findViewById(R.id.tv_location_city);
        String oldCity = SPUtils.getInstance().getString("cityName");
        // The prompt quotes the located city, not the stored one.
        tvLocationCity.setText("定位到您的当前城市为“" + mLocationCity + "”,确定切换到当前城市吗?");
        return dialog;
    }

    /**
     * Implemented by the host activity; receives the located city when the user confirms the
     * switch.
     */
    public interface SwitchCityListener {
        public void onDetermine(String mLocationCity);
    }
}
