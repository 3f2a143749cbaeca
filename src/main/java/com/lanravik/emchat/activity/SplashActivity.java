/*
 * Shows the splash layout, then uses PermissionsDispatcher annotations to obtain READ_PHONE_STATE
 * before continuing. The dispatcher calls getPhoneState once the permission is held and shows the
 * rationale dialog when an explanation is due. After a refusal it calls the denial or
 * never-ask-again handler, and onRequestPermissionsResult forwards the system's answers to it.
 * Half a second after getPhoneState runs, it opens MainActivity if the guide has been seen, or
 * BootPageActivity on a first launch, then finishes the splash.
 */
package com.lanravik.emchat.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.lanravik.emchat.widget.flyn.Eyes;
import com.lanravik.mayn.emchat.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SplashActivity extends AppCompatActivity {


    /**
     * This is held so the anonymous Runnable and dialog listeners can pass the activity rather
     * than their own this.
     */
    private SplashActivity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        Eyes.translucentStatusBar(this, false);
        setContentView(R.layout.activity_splash);
        mActivity = this;
        SplashActivityPermissionsDispatcher.getPhoneStateWithPermissionCheck(this);
    }

    /*
     * 读取权限
     * */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void getPhoneState() {
        // The Handler is bound to the main thread's looper, so the delayed navigation runs on the
        // UI thread 500 ms after the permission is confirmed.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                //判断当前是第一次安装还是再次打开
                if (SPUtils.getInstance().getBoolean("isSplash")) {
                    MainActivity.start(mActivity);
                    finish();
                } else {
                    BootPageActivity.start(mActivity);
                    finish();
                }
            }
        }, 500);
    }


    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    void showRotaionalForPhoneState(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("申请读取设备状态权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only a positive button is offered, and proceed sends the system
                        // permission request again.
                        request.proceed();
                    }
                })
                .show();
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void showDeniedForPhoneState() {
        // Only a toast is shown, and nothing navigates away from the splash here.
        Toast.makeText(this, "拒绝读取设备状态权限，会导致设备无法使用", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void showNeverAskForPhoneState() {
        Log.e("TAG", "OnNeverAskAgain");
        new AlertDialog.Builder(this)
                .setMessage("您已拒绝了读取设备状态权限，是否现在去开启")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This opens the app's system settings page, where the permission can be
                        // granted by hand.
                        Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();

    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
