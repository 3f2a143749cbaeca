/*
 * Runs the settings screen: it shows the installed version and a push toggle, and sends taps to
 * password change, the privacy policy page, a version check and logout. All taps arrive through
 * onViewCilcked, and the push switch writes the "isPush" preference that initView reads back. The
 * version check asks the server for the latest version and, when it is newer, shows an update
 * dialog. That dialog's download path goes through the permissions dispatcher, so startDownloadApk
 * runs only after storage access is granted. Logout ends the chat session and blanks the stored
 * user keys before opening the login screen.
 */
package com.lanravik.emchat.ui.me.setting;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.api.simple.RxSimpleTransformer;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.AppVersionBean;
import com.lanravik.emchat.ui.account.ChangePwdActivity;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.emchat.ui.me.WebViewActivity;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.emchat.utils.UIUtils;
import com.lanravik.emchat.utils.launcher.ActivityUtils;
import com.lanravik.emchat.widget.dialog.ShowUpdateApkDialog;
import com.lanravik.mayn.emchat.R;
import com.hyphenate.chat.EMClient;
import com.vector.update_app.utils.AppUpdateUtils;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 *
 * 设置
 */
@RuntimePermissions
public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_right_button_preview)
    TextView mTvRightButtonPreview;
    @BindView(R.id.quit)
    RelativeLayout quit;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.helpCustomer)
    LinearLayout helpCustomer;
    @BindView(R.id.change_pwd)
    LinearLayout change_pwd;
    @BindView(R.id.switch_push)
    Switch switchPush;

    /**
     * Set each time a newer version is found; a later check replaces the reference.
     */
    protected ShowUpdateApkDialog updateDialog;//版本更新弹框

    @Override
    public int initLayoutId() {
        return R.layout.layout_setting_new;
    }


    @Override
    public void initView() {
        super.initView();
        // Sizes the spacer view to the status bar height so the title bar sits below it; the cast
        // assumes the spacer's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(layoutParams);
        mVTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitleName.setText("设置");
        visible(mIvBack);
        // Defaults to true when "isPush" was never stored, so a fresh install shows the switch
        // checked.
        if(SPUtils.getInstance().getBoolean("isPush", true)){
            switchPush.setChecked(true);
        }else{
            switchPush.setChecked(false);
        }
        // Shows the version name, while the update check compares version codes instead.
        tvVersion.setText(AppUpdateUtils.getVersionName(mActivity));
    }

    @Override
    public void initRequest() {

    }

    /**
     * Handles every click wired by the binding class; btn_quit and ll_check_version have no field
     * and are reached only through this handler.
     */
    @OnClick({R.id.iv_back,R.id.ll_check_version, R.id.helpCustomer, R.id.change_pwd, R.id.switch_push, R.id.btn_quit})
    public void onViewCilcked(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.switch_push:
                // By the time the click listener runs, the Switch has already toggled, so
                // isChecked() is the new state the user chose.
                SPUtils.getInstance().put("isPush",switchPush.isChecked());
                break;
            case R.id.change_pwd:
                ActivityUtils.from(mActivity).to(ChangePwdActivity.class).defaultAnimate().go();
                break;
            case R.id.ll_check_version:
                getNewVersion();
                break;
            case R.id.helpCustomer:
                ActivityUtils.from(mActivity).to(WebViewActivity.class).defaultAnimate().extra("url",
                        "http://policy.example/link/policy.html").extra("title","隐私政策").go();
                break;
            case R.id.btn_quit:
                // Logs out of the chat client first, then blanks each stored user key with an
                // empty string rather than removing it, so later reads get "" instead of their
                // default.
                EMClient.getInstance().logout(true);
                SPUtils.getInstance().put("user", "");
                SPUtils.getInstance().put("token", "");
                SPUtils.getInstance().put("userId", "");
                SPUtils.getInstance().put("userPhoto", "");
                SPUtils.getInstance().put("username", "");
                SPUtils.getInstance().put("sex", "");
                SPUtils.getInstance().put("isBind", "");
                // Marks the session as logged out so the login screen is not skipped on the next
                // start.
                LoginSharedPreferences.getInstance().setLoginStatus(false);
                ActivityUtils.from(mActivity).to(LoginActivity.class).defaultAnimate().go();
                // Finishing after starting the login screen keeps Back from returning to settings
                // for a logged-out user.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取最新版本信息
     */
    private void getNewVersion(){
        final Activity context = mActivity;
        HashMap<String, String> map = NetWorkUtils.getMap();
        // packageName is added before the secret is computed, so the secret is built from a map
        // that already holds it; secret itself is put afterwards and is not part of its own input.
        map.put("packageName",mActivity.getPackageName());
        map.put("secret",NetWorkUtils.getSecret(map));
        mApiService.getApkVersion(map).compose(new RxSimpleTransformer<AppVersionBean>())
                .subscribe(new SimpleObserver<AppVersionBean>(mActivity) {
                    @Override
                    public void onNext(AppVersionBean bean) {
                        // Example: installed code 12 against server code 13 shows the dialog; 13
                        // against 13, or 14 against 13, shows the already-latest toast.
                        if(AppUpdateUtils.getVersionCode(context) < bean.getVersionCode()){
                            updateDialog = ShowUpdateApkDialog.newInstance(bean);
                            updateDialog.setOnClickListener(new ShowUpdateApkDialog.OnClickListener() {
                                @Override
                                public void onVersionClick(String url) {
                                    // Goes through the dispatcher so the download starts only once
                                    // both storage permissions are held; otherwise it requests
                                    // them and resumes from onRequestPermissionsResult.
                                    SettingActivityPermissionsDispatcher.startDownloadApkWithPermissionCheck(SettingActivity.this,url);
                                }

                                @Override
                                public void onDismissClick() {

                                }
                            });
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            // Adding to the back stack lets Back dismiss the dialog before it
                            // closes the activity.
                            ft.addToBackStack(null);
                            updateDialog.show(ft,"update");
                        } else {
                            ToastUtils.textToast(mActivity,"已是最新版本");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which then calls startDownloadApk,
        // showDeniedForPhone or showNeverAskForPhone; without this, a granted request would never
        // start the download.
        SettingActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResults);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void startDownloadApk(String apkUrl){
        ShowUpdateApkDialog.downloadApk(mActivity, apkUrl);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRotaionalForPhone(final PermissionRequest request) {
        // Goes straight to the system prompt without showing any explanation first.
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDeniedForPhone() {
        toast("您拒绝了文件读写权限，无法下载新版本");
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showNeverAskForPhone() {
        // Reached when the user has blocked the prompt for good, so the only route left is the
        // system settings page.
        UIUtils.setPermission(mActivity, "开启文件读写权限，才可下载新版本哦。是否到设置中开启");
    }
}
