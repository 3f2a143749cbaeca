/*
 * Lets a signed-in user change their password. A confirm click validates the three password fields
 * locally, then posts the user id and both passwords to the changePwd API. A successful reply
 * forces a full sign-out and returns the user to LoginActivity. The request runs on an IO thread
 * and its reply is handled on the main thread, where the views are touched.
 */
package com.lanravik.emchat.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.ActivityCollector;
import com.lanravik.emchat.base.ActivityFinish;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.RegularUtils;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.emchat.utils.launcher.ActivityUtils;
import com.lanravik.mayn.emchat.R;
import com.hyphenate.chat.EMClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Extends ActivityFinish, which supplies mActivity, mApiService and visible() used below; the
 * layout comes from initLayoutId().
 */
public class ChangePwdActivity extends ActivityFinish {


    /**
     * These view fields are filled by ChangePwdActivity_ViewBinding. Only a few of them are read
     * in this class.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.v_title_bar)
    View vTitleBar;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.tv_right_button_preview)
    TextView tvRightButtonPreview;
    @BindView(R.id.tv_right_button)
    TextView tvRightButton;
    @BindView(R.id.rl_layout_title)
    RelativeLayout rlLayoutTitle;
    @BindView(R.id.et_old_psd)
    EditText etOldPsd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_new_pwd_confirm)
    EditText etNewPwdConfirm;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    public int initLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void initView() {
        super.initView();
        // The cast only holds while the title bar's parent in activity_change_pwd is a
        // LinearLayout. Its height is set to the status bar height so the title row sits below the
        // status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vTitleBar.getLayoutParams();
        layoutParams.height= AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        vTitleBar.setLayoutParams(layoutParams);
        vTitleBar.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText("");
        visible(ivBack);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the fields stay null until this line.
        ButterKnife.bind(this);
    }

    @Override
    public void initRequest() {

    }

    /**
     * Back closes the screen. Confirm starts validation, which may stop early with a toast and
     * send nothing.
     */
    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                changPwd();
               break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure: old password empty, new password
     * empty, confirmation empty, mismatch, then the format rule. For example, an empty old field
     * reports only that, even if the new fields also disagree.
     */
    private void changPwd() {
        if(TextUtils.isEmpty(etOldPsd.getText())){
            ToastUtils.textToast(mActivity,"请输入原始密码！");
            return ;
        }
        if(TextUtils.isEmpty(etNewPwd.getText())){
            ToastUtils.textToast(mActivity,"请输入新密码！");
            return ;
        }
        if(TextUtils.isEmpty(etNewPwdConfirm.getText())){
            ToastUtils.textToast(mActivity,"请再次输入确认密码！");
            return ;
        }

        // Exact string comparison, so "abc123" against "abc124", or a trailing space, counts as a
        // mismatch.
        if(!etNewPwd.getText().toString().equals(etNewPwdConfirm.getText().toString())){
            ToastUtils.textToast(mActivity,"两次输入密码不一致，请重新输入！");
            return ;
        }
        // The format rule lives in RegularUtils.isPassword. The toast text describes it as 6 to 20
        // characters combining digits and letters.
        if(!RegularUtils.isPassword(etNewPwd.getText().toString())){
            ToastUtils.textToast(mActivity,"密码必须为6-20位的数字和字母的组合");
            return ;
        }
        changePassword();
    }

    /**
     * Both passwords are sent as AppUtils.getMd5Encode results, never as the typed text. The user
     * id comes from the "userId" preference that the success branch later clears.
     */
    private void changePassword() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getInstance().getString("userId"));
        map.put("oldPassword", AppUtils.getMd5Encode(etOldPsd.getText().toString()));
        map.put("newPassword", AppUtils.getMd5Encode(etNewPwd.getText().toString()));
        mApiService.changePwd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // A code of 1 means the server accepted the change. Any other code shows
                        // the server's msg and leaves the user signed in.
                        if (bean.getCode() == 1) {
                            ToastUtils.textToast(mActivity, "重置成功，请重新登录！");
                            // After a password change the old session is dropped. The chat client
                            // logs out, each cached profile key is overwritten with an empty
                            // string, and the login flag is set to false.
                            EMClient.getInstance().logout(true);
                            SPUtils.getInstance().put("user", "");
                            SPUtils.getInstance().put("token", "");
                            SPUtils.getInstance().put("userId", "");
                            SPUtils.getInstance().put("userPhoto", "");
                            SPUtils.getInstance().put("username", "");
                            SPUtils.getInstance().put("sex", "");
                            SPUtils.getInstance().put("isBind", "");
                            LoginSharedPreferences.getInstance().setLoginStatus(false);
                            // LoginActivity is launched before ActivityCollector.finishAll closes
                            // the collected screens.
                            ActivityUtils.from(mActivity).to(LoginActivity.class).defaultAnimate().go();
                            ActivityCollector.finishAll();
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }
                });
    }
}
