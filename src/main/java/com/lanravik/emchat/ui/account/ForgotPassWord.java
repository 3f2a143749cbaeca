/*
 * The first step of password recovery: it requests an SMS code for a phone number and checks the
 * code the user types. The send button calls sendSms and, on success, hands the button to
 * CountDown. Submit calls checkVerifyCode, and on success opens ResetPassWord with the phone
 * number as the "phone" extra, then closes this screen. Both fields are read on every click,
 * before the switch.
 */
package com.lanravik.emchat.ui.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.lanravik.emchat.utils.CountDown;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.emchat.utils.launcher.ActivityUtils;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ForgotPassWord extends BaseActivity {

    private String respMesCode;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.et_phone)
    EditText mEdtPhone;
    /**
     * This button is given to CountDown after each successful send.
     */
    @BindView(R.id.smsCodeBt)
    Button smsCodeBt;
    @BindView(R.id.btn_submint)
    Button mBtnSubmint;
    @BindView(R.id.smsCodeEt)
    EditText smsCodeEt;

    @Override
    public int initLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initView() {
        super.initView();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(layoutParams);
        mVTitleBar.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitleName.setText("");
        visible(mIvBack);

    }

    @OnClick({R.id.iv_back, R.id.smsCodeBt, R.id.btn_submint})
    public void onViewCilcked(View view) {
        // Read for every click, including back, where the values go unused.
        final String phone = mEdtPhone.getText().toString();
        final String smsCode = smsCodeEt.getText().toString();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submint:
                // Submit requires both fields to be non-empty. It stops at the first empty one
                // with a toast.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.textToast(mActivity, "请输入手机号码！");
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.textToast(mActivity, "请输入短信验证码！");
                    return;
                }

                checkVerifyCode(phone, smsCode);
                break;
            case R.id.smsCodeBt:
                // Sending only needs a phone number. Any typed code is ignored here.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.textToast(mActivity, "请输入手机号码！");
                    return;
                }
                getVerifyCode(phone);//获取验证码
                break;
        }
    }

    //获取验证码
    private void getVerifyCode(final String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // Fixed parameters for the SMS request: the template code shown here and the flag "Y".
        map.put("templateCode", "SMS_137390043");
        map.put("flag", "Y");
        mApiService.sendSms(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // Code 1 confirms the send and names the number it went to. CountDown then
                        // receives the button and the value 5. Any other code shows the server
                        // msg.
                        if (bean.getCode() == 1) {
                            ToastUtils.textToast(mActivity, "验证码已发送至" + phone);
                            new CountDown().getTime(smsCodeBt, 5);
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }

                    // This empty override replaces SimpleObserver's onSubscribe for the send
                    // request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    //验证验证码是否正确
    private void checkVerifyCode(final String phone, String smsCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("verifyCode", smsCode);
        mApiService.checkVerifyCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // Only a code of 1 moves on to ResetPassWord, carrying the verified phone
                        // number. Finishing here drops this screen from the back stack.
                        if (bean.getCode() == 1) {
                            ActivityUtils.from(mActivity).to(ResetPassWord.class).extra("phone", phone).defaultAnimate().go();
                            finish();
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }
                });

    }

}
