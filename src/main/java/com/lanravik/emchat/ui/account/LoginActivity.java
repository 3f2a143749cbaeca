/*
 * Signs a user in by phone with either an SMS code or a password, or starts a third-party sign-in
 * that continues on BindMobile. A successful app login returns the user, whose "USER"-prefixed id
 * and loginPwd then log in to the chat SDK. The SDK's result reaches a main-thread Handler, which
 * on success loads chat data, stores the session in SPUtils and opens MainActivity. mUser is set
 * by the login reply and read by that Handler, so it must be set before the chat login starts.
 */
package com.lanravik.emchat.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lanravik.emchat.ChatApplication;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.me.UserBean;
import com.lanravik.emchat.cache.UserCacheManager;
import com.lanravik.emchat.ui.me.UserAgreementActivity;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.CountDown;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.emchat.utils.launcher.ActivityUtils;
import com.lanravik.mayn.emchat.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：快捷登录（手机号 + 短信验证码）、账号登录（手机号 + 密码）、微信/QQ/微博登录后绑定手机。
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_right_button_preview)
    TextView mTvRightButtonPreview;
    @BindView(R.id.in_quick_login)
    RelativeLayout mRlQuick;
    @BindView(R.id.in_account_login)
    RelativeLayout mRlAccount;
    @BindView(R.id.tv_quick)
    TextView mTvQuick;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.et_phone)
    EditText mEdtPhone;
    @BindView(R.id.smsCodeBt)
    Button smsCodeBt;
    @BindView(R.id.smsCodeEt)
    EditText smsCodeEt;
    @BindView(R.id.et_phone_account)
    EditText mEdtPhoneAccount;
    @BindView(R.id.edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.tv_forgetPwd)
    TextView mTvForgetPwd;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;

    /**
     * Set from the login reply just before the chat login, and read by handler afterwards.
     */
    private UserBean.userInfo mUser;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in the task and removes the
        // screens above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(layoutParams);
        mVTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTvTitleName.setText("登录");
        mTvRightButtonPreview.setText("注册");
        visible(mIvBack, mTvRightButtonPreview);
        tvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        showQuick(true);
    }

    @Override
    public void initRequest() {

    }

    /**
     * Exactly one panel is visible at a time. login reads the quick panel's visibility to choose
     * which fields to use.
     */
    private void showQuick(boolean quick) {
        mRlQuick.setVisibility(quick ? View.VISIBLE : View.GONE);
        mRlAccount.setVisibility(quick ? View.GONE : View.VISIBLE);
        mTvQuick.setSelected(quick);
        mTvAccount.setSelected(!quick);
    }

    @OnClick({R.id.iv_back, R.id.tv_right_button_preview, R.id.tv_quick, R.id.tv_account, R.id.smsCodeBt,
            R.id.tv_forgetPwd, R.id.tv_user_agreement, R.id.btn_login, R.id.iv_wechat, R.id.iv_qq, R.id.iv_wei_bo})
    public void onViewCilcked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_button_preview:
                // Register replaces this screen rather than opening on top of it.
                ActivityUtils.from(mActivity).to(RegistActivity.class).defaultAnimate().go();
                finish();
                break;
            case R.id.tv_quick:
                showQuick(true);
                break;
            case R.id.tv_account:
                showQuick(false);
                break;
            case R.id.smsCodeBt: {
                String phone = mEdtPhone.getText().toString();
                if (checkPhone(phone)) {
                    getVerifyCode(phone);
                }
                break;
            }
            case R.id.tv_forgetPwd:
                ActivityUtils.from(mActivity).to(ForgotPassWord.class).defaultAnimate().go();
                break;
            case R.id.tv_user_agreement:
                UserAgreementActivity.start(mActivity, "http://agreement.example/link/agreement.html?");
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.iv_wechat:
                thirdLogin(SHARE_MEDIA.WEIXIN, "2");
                break;
            case R.id.iv_qq:
                thirdLogin(SHARE_MEDIA.QQ, "3");
                break;
            case R.id.iv_wei_bo:
                thirdLogin(SHARE_MEDIA.SINA, "4");
                break;
        }
    }

    /** The phone number checks of both panels; false once the user is told what is wrong. */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.textToast(mActivity, "请输入手机号码！");
            return false;
        }
        // Only emptiness and length are checked, so any 11 characters pass; a 10-digit number is
        // refused.
        if (phone.length() != 11) {
            ToastUtils.textToast(mActivity, "请输入正确手机号！");
            return false;
        }
        return true;
    }

    private void login() {
        // 快捷登录：手机号 + 短信验证码；账号登录：手机号 + 密码
        boolean quick = isVisible(mRlQuick);
        String phone = (quick ? mEdtPhone : mEdtPhoneAccount).getText().toString();
        String secret = (quick ? smsCodeEt : mEdtPwd).getText().toString();
        if (!checkPhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(secret)) {
            ToastUtils.textToast(mActivity, quick ? "请输入短信验证码！" : "请输入密码！");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("loginName", phone);
        if (quick) {
            map.put("verifyCode", secret);
        } else {
            // In password mode the password is sent only as its MD5 digest.
            map.put("password", AppUtils.getMd5Encode(secret));
        }
        map.put("terminalType", "1");
        map.put("platform", "2");
        map.put("deviceToken", ChatApplication.getDeviceToken());

        mApiService.login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<UserBean>>(mActivity) {
                    @Override
                    public void onNext(BaseBean<UserBean> bean) {
                        // Only code 1 goes on to the chat login; any other code shows the server's
                        // message.
                        if (bean.getCode() == 1) {
                            mUser = bean.getData().getUser();
                            // The profile is cached before the chat login, so it is in place
                            // whatever that login's outcome.
                            UserCacheManager.save("USER" + mUser.getUserId(), mUser.getNickName(), mUser.getIcon());
                            EMClient.getInstance().login("USER" + mUser.getUserId(), mUser.getLoginPwd(), new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    handler.sendEmptyMessage(0);
                                }

                                @Override
                                public void onError(int code, String error) {
                                    Log.d("main", "登录聊天服务器失败！" + error);
                                    // The SDK may call back off the main thread, so results go
                                    // through handler. "User is already login" is treated as
                                    // success (what 0); any other error text becomes what 1 and is
                                    // toasted.
                                    handler.sendMessage(handler.obtainMessage("User is already login".equals(error) ? 0 : 1, error));
                                }

                                @Override
                                public void onProgress(int progress, String status) {
                                }
                            });
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Created while the activity is built on the UI thread, without a looper argument, so it runs
     * there. what 1 carries an error text; any other what completes the sign-in.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                ToastUtils.textToast(mActivity, String.valueOf(message.obj));
                return;
            }
            // Chat groups and conversations load before MainActivity opens. The session fields are
            // then written to SPUtils, with chatName and chatpwd holding the chat credentials.
            UserCacheManager.isExisted("USER" + mUser.getUserId());
            EMClient.getInstance().groupManager().loadAllGroups();
            EMClient.getInstance().chatManager().loadAllConversations();
            SPUtils.getInstance().put("user", new Gson().toJson(mUser));
            SPUtils.getInstance().put("token", mUser.getToken());
            SPUtils.getInstance().put("userId", mUser.getUserId() + "");
            SPUtils.getInstance().put("userPhoto", mUser.getIcon());
            SPUtils.getInstance().put("username", mUser.getNickName());
            SPUtils.getInstance().put("mobile", mUser.getMobile());
            SPUtils.getInstance().put("people", mUser.getUserId() + "");
            SPUtils.getInstance().put("chatName", "USER" + mUser.getUserId());
            SPUtils.getInstance().put("chatpwd", mUser.getLoginPwd());
            // The login flag is set only after every session field is stored.
            LoginSharedPreferences.getInstance().setLoginStatus(true);
            ToastUtils.textToast(mActivity, "您已成功登录了，欢迎进入");
            MainActivity.start(mActivity);
            finish();
        }
    };

    private void getVerifyCode(final String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("templateCode", "SMS_137390043");
        map.put("flag", "Y");

        mApiService.sendSms(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.getCode() == 1) {
                            ToastUtils.textToast(mActivity, "验证码已发送至" + phone);
                            // The countdown on the button starts only after a successful send.
                            new CountDown().getTime(smsCodeBt, 5);
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 第三方登录，取得资料后绑定手机号（regSource 2 微信，3 QQ，4 微博）
     */
    private void thirdLogin(SHARE_MEDIA platform, final String regSource) {
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                // The platform profile is passed to BindMobile. A missing iconurl or gender
                // becomes an empty string, while openid, unionid and name pass as they are and may
                // be null.
                ActivityUtils.from(mActivity)
                        .to(BindMobile.class)
                        .extra("openid", data.get("openid"))
                        .extra("unionid", data.get("unionid"))
                        .extra("name", data.get("name"))
                        .extra("iconurl", data.get("iconurl") == null ? "" : data.get("iconurl"))
                        .extra("gender", data.get("gender") == null ? "" : data.get("gender"))
                        .extra("regSource", regSource)
                        .defaultAnimate()
                        .go();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                ToastUtils.textToast(mActivity, "授权失败：" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                ToastUtils.textToast(mActivity, "授权已取消");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the platform's authorization reach the listener
        // set in thirdLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
