/*
 * Shows an app update prompt built from an AppVersionBean and can download an APK with a progress
 * bar. newInstance stores the bean in the fragment arguments and onCreate reads it back.
 * onCreateView fills in the update log and hides the skip button when the update is compulsory.
 * Both buttons dismiss the dialog and then report to the optional OnClickListener; the update
 * button also passes the bean's APK URL. The static downloadApk picks a storage folder, hands the
 * URL and folder to UpdateAppManager, and drives a horizontal progress dialog from its callbacks.
 */
package com.lanravik.emchat.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanravik.emchat.ChatApplication;
import com.lanravik.emchat.bean.AppVersionBean;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.HProgressDialogUtils;
import com.lanravik.emchat.utils.UpdateAppHttpUtil;
import com.lanravik.mayn.emchat.R;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;

import java.io.File;

/**
 *
 * 更新APK提示框
 */
public class ShowUpdateApkDialog extends DialogFragment {
    private static final String TAG = "ShowUpdateApkDialog";
    @BindView(R.id.update_info)
    TextView updateInfo;
    @BindView(R.id.btn_un_update)
    Button btnUnUpdate;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    /**
     * Optional; OnClick checks it for null, so with no listener set a button press just closes the
     * dialog.
     */
    private OnClickListener listener;
    private AppVersionBean versionBean;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The bean travels in the argument bundle under the key "AppVersionBean", and onCreate reads
     * it back from there, so the dialog has to be built here rather than through the bare
     * constructor; fragment arguments also survive the fragment being recreated.
     */
    public static ShowUpdateApkDialog newInstance(AppVersionBean AppVersionBean) {
        ShowUpdateApkDialog dialog = new ShowUpdateApkDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("AppVersionBean", AppVersionBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    public ShowUpdateApkDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one used in newInstance; a dialog created without arguments has
        // nothing to read here.
        versionBean = (AppVersionBean) getArguments().getSerializable("AppVersionBean");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update_apk, container, false);
        // Binding fills updateInfo, btnUnUpdate and btnUpdate and routes both button clicks to
        // OnClick, so it has to run before those views are touched below.
        ButterKnife.bind(this, view);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //返回键时结束主页面
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back finishes the activity held in ChatApplication.mainActivity. Both branches
                // return false, so the key event is never consumed here, and setCancelable(false)
                // below keeps back from closing the dialog itself.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ChatApplication.mainActivity.finish();
                    return false;
                } else {
                    //不拦截
                    return false;
                }
            }
        });
        // With the next line, neither back nor a touch outside can cancel the dialog, so it closes
        // through its two buttons.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Only an isConstraint value equal to the exact string "true" hides the skip button;
        // "TRUE" or "false" leave both buttons visible.
        updateInfo.setText(versionBean.getUpdateLog());
        //是否为强制更新
        if (versionBean.getIsConstraint().equals("true")) {
            //强制更新
            btnUnUpdate.setVisibility(View.GONE);
        }
        return view;
    }


    @OnClick({R.id.btn_un_update, R.id.btn_update})
    public void OnClick(View view) {
        // Each branch dismisses before notifying the listener, so the listener runs while the
        // dialog is already closing.
        switch (view.getId()) {
            case R.id.btn_un_update:
                dismiss();
                if (listener != null) {
                    listener.onDismissClick();
                }
                break;
            case R.id.btn_update:
                dismiss();
                if (listener != null) {
                    // The URL comes straight from the bean; what is done with it is left to the
                    // listener.
                    listener.onVersionClick( versionBean.getApkFileUrl() );
                }
                break;
        }
    }


    /**
     * Button callbacks: onDismissClick for skip, and onVersionClick with the APK URL for update.
     */
    public interface OnClickListener {
        void onDismissClick();

        void onVersionClick( String url );
    }

    public interface OnVersionUpdateListener {
        void onVersionClick( CommonDialog dialog, String updateApkPath);
    }



    //下载APK 更新APK
    public static void downloadApk(final Activity activity, String apkUrl) {
        // Needs a live activity both for the storage folders and for the progress dialog; the URL
        // goes into an UpdateAppBean together with the folder chosen below.
        UpdateAppBean updateAppBean = new UpdateAppBean();
        //apk下载地址
        updateAppBean.setApkFileUrl(apkUrl);
        // Starts empty so that a failed external cache lookup can be detected with isEmpty below.
        String targetPath = "";
        //判断SD卡是否可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
            // When external storage is mounted or is built in, the external cache folder is tried
            // first. If that lookup throws, targetPath stays empty and the public Downloads folder
            // is used instead. In any other case, for example a removable card that is not
            // mounted, the app's internal cache folder is used.
            try {
                targetPath = activity.getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(targetPath)) {
                targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }
        } else {
            targetPath = activity.getCacheDir().getAbsolutePath();
        }


        Log.e("OKHTTP", "下载apk的路径是： " + targetPath);

        //apk保存路径
        updateAppBean.setTargetPath(targetPath);
        //http异步
        updateAppBean.setHttpManager(new UpdateAppHttpUtil());
        // The callbacks drive the progress dialog: onStart opens it and onProgress updates it.
        // onFinish and onError both close it, and onError also shows a toast asking the user to
        // switch networks.
        UpdateAppManager.download(activity, updateAppBean, new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
                HProgressDialogUtils.showHorizontalProgressDialog(activity, "下载进度", false);
                Log.d(TAG, "onStart() called");
            }

            @Override
            public void onProgress(float progress, long totalSize) {
                // Scales progress by 100 and rounds, so 0.456 shows as 46.
                HProgressDialogUtils.setProgress(Math.round(progress * 100.0f));

                Log.d(TAG, "onProgress() called with: progress = [" + progress + "], totalSize = [" + totalSize + "]");
            }

            @Override
            public void setMax(long totalSize) {
                Log.d(TAG, "setMax() called with: totalSize = [" + totalSize + "]");
            }

            @Override
            public boolean onFinish(File file) {

                HProgressDialogUtils.cancel();
                Log.d(TAG, "onFinish() called with: file = [" + file.getAbsolutePath() + "]");
                return true;
            }

            @Override
            public void onError(String msg) {
                HProgressDialogUtils.cancel();
                AppUtils.showToast("联网失败，请切换网络后重新下载安装包");
                Log.e(TAG, "onError() called with: msg = [" + msg + "]");
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                Log.d(TAG, "onInstallAppAndAppOnForeground() called with: file = [" + file + "]");
                return false;
            }
        });


    }

}
