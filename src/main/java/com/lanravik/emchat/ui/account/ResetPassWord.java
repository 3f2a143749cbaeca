/*
 * Screen for setting a new password for the phone number passed in the "phone" extra. initView
 * sizes and shows the title bar. The click handler checks both password fields and calls
 * resetPassword only when every check passes. That call posts the mobile number and the encoded
 * password; a response code of 1 closes the screen, and any other code shows the server's message.
 */
package com.lanravik.emchat.ui.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.RegularUtils;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ResetPassWord extends BaseActivity {

    @BindView(R.id.v_title_bar)
    View mVTitleBar;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;

    @BindView(R.id.edt_pwd)
    EditText mEdtpwd;

    @BindView(R.id.edt_pwd_new)
    EditText mEdtpwdNew;

    /**
     * Phone number from the launching intent; it is null if the extra is absent, and is then sent
     * as-is in the reset request.
     */
    private String phone;

    @Override
    public void initView() {
        super.initView();
        phone = getIntent().getStringExtra("phone");
        // The spacer view takes the status bar's height so the title row sits below it; the cast
        // assumes its parent is a LinearLayout.
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        titleParams.height = (AppUtils.getStatusBarHeight(mActivity.getApplicationContext()));
        mVTitleBar.setLayoutParams(titleParams);
        mVTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitleName.setText("");
        visible(mIvBack);
    }

    @OnClick({R.id.iv_back,R.id.btn_submint})
    public void onViewCilcked(View view) {
        String pwd = mEdtpwd.getText().toString();
        String pwdNew = mEdtpwdNew.getText().toString();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submint:
                // Checks run in this order and stop at the first failure with a toast: empty
                // password, password rejected by RegularUtils.isPassword (the message asks for 6
                // to 20 letters and digits), empty confirmation, then mismatch.
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.textToast(mActivity, "请输入密码！");
                    return;
                }
                if (!RegularUtils.isPassword(pwd)){
                    ToastUtils.textToast(mActivity,"密码必须为6-20位的数字和字母的组合");
                    return;
                }
                if (TextUtils.isEmpty(pwdNew)) {
                    ToastUtils.textToast(mActivity, "请再次输入密码！");
                    return;
                }
                if (!pwd.equals(pwdNew)) {
                    ToastUtils.textToast(mActivity, "两次密码不一致！");
                    return;
                }
                // Only the first field's value is passed on; at this point it equals the
                // confirmation.
                resetPassword(phone, pwd);

                break;
        }
    }

    private void resetPassword(String phone, String password) {
        HashMap<String, String> resetMap = new HashMap();
        resetMap.put("mobile", phone);
        // The server receives the output of AppUtils.getMd5Encode, not the typed text.
        resetMap.put("newPassword", AppUtils.getMd5Encode(password));
        mApiService.resetPassword(resetMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // A code of 1 means success: the user is told to log in and the screen
                        // closes. Otherwise it stays open and shows the server's message.
                        if (bean.getCode() == 1) {
                            ToastUtils.textToast(mActivity, "重置成功，请登录！");
                            finish();
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_rest_password;
    }

    @Override
    public void initRequest() {

    }
}
