/*
 * Registration screen. It collects a phone number, an SMS code and a password entered twice,
 * checks them locally, registers with the server, then logs into the EMClient chat service with
 * the returned credentials. Taps on the back arrow, SMS button, agreement link and register button
 * all arrive in onViewCilcked, which reads every input and then switches on the view id. A
 * successful register response is kept in mBean. The chat login callback then saves the profile
 * and tokens through SPUtils and posts message 0 or 1 to handler. handler dismisses the shared
 * loading dialog and either moves on to ChooseInterestActivity with mBean or shows a failure
 * toast.
 */
package com.lanravik.emchat.ui.account;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lanravik.emchat.ChatApplication;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.RegistBean;
import com.lanravik.emchat.bean.me.UserBean;
import com.lanravik.emchat.cache.UserCacheManager;
import com.lanravik.emchat.ui.me.UserAgreementActivity;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.CountDown;
import com.lanravik.emchat.utils.RegularUtils;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.emchat.utils.launcher.ActivityUtils;
import com.lanravik.mayn.emchat.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RegistActivity extends BaseActivity {

  @BindView(R.id.v_title_bar)
  View mVTitleBar;
  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.tv_title_name)
  TextView mTvTitleName;
  @BindView(R.id.tv_right_button_preview)
  TextView mTvRightButtonPreview;
  @BindView(R.id.et_phone)
  EditText mEdtPhone;
  @BindView(R.id.smsCodeBt)
  Button smsCodeBt;
  @BindView(R.id.smsCodeEt)
  EditText smsCodeEt;
  @BindView(R.id.edt_pwd)
  EditText mEdtpwd;
  @BindView(R.id.edt_pwd_new)
  EditText mEdtpwdNew;
  @BindView(R.id.btn_regist)
  Button mBtnRegist;
  @BindView(R.id.tv_user_agreement)
  TextView tvUserAgreement;

  private String respMesCode;
  /**
   * The register payload, saved in onNext before chat login starts, so handler can pass it on when
   * message 0 arrives.
   */
  private RegistBean mBean;

  @Override
  public void initView() {
    super.initView();
    // Sizes the title bar placeholder to the status bar height. The cast requires the parent to be
    // a LinearLayout and throws ClassCastException otherwise.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
    layoutParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
    mVTitleBar.setLayoutParams(layoutParams);
    mVTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
    mIvBack.setVisibility(View.VISIBLE);
    mTvTitleName.setText("");
    visible(mIvBack);
    tvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
    // One non-cancelable dialog is shared by requestRegist and handler. Each outcome of the
    // request must dismiss it, or the screen stays blocked.
    dialog = new ZLoadingDialog(this);
    dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
      .setLoadingColor(R.color.retry_color)//颜色
      .setHintText("")
      .setCancelable(false);
  }

  ZLoadingDialog dialog;

  @Override
  public int initLayoutId() {
    return R.layout.activity_regist;
  }

  @Override
  public void initRequest() {

  }


  @OnClick({R.id.iv_back, R.id.btn_regist, R.id.smsCodeBt, R.id.tv_user_agreement})
  public void onViewCilcked(View view) {
    // All four inputs are read on every click, including back, so the views must already be bound
    // when any click arrives.
    String phone = mEdtPhone.getText().toString();
    String smsCode = smsCodeEt.getText().toString();
    String password = mEdtpwd.getText().toString();
    String passwordTwo = mEdtpwdNew.getText().toString();
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.smsCodeBt:
        // For the SMS button the phone must be non-empty and exactly 11 characters long. For
        // example, a 10-digit entry gets the wrong-number toast and no request. Only the length is
        // checked, not which characters were typed.
        if (TextUtils.isEmpty(phone)) {
          ToastUtils.textToast(this, "请输入手机号码！");
          return;
        }
        if (phone.length() != 11) {
          ToastUtils.textToast(mActivity, "请输入正确手机号！");
          return;
        }
        getVerifyCode(phone);
        break;
      case R.id.tv_user_agreement:
        UserAgreementActivity.start(mActivity, "http://agreement.example/link/agreement.html?");
        break;
      case R.id.btn_regist:
        //注册
        if (TextUtils.isEmpty(phone)) {
          ToastUtils.textToast(mActivity, "请输入手机号码！");
          return;
        }
        // Checks stop at the first failure, in this order: phone empty, code empty, phone length,
        // password empty, RegularUtils.isPassword, confirmation empty, and confirmation equal. For
        // example, a 10-digit phone with an empty code reports the missing code first, because the
        // length check comes after it.
        if (TextUtils.isEmpty(smsCode)) {
          ToastUtils.textToast(mActivity, "请输入短信验证码！");
          return;
        }

        if (phone.length() != 11) {
          ToastUtils.textToast(mActivity, "请输入正确手机号！");
          return;
        }
        if (TextUtils.isEmpty(password)) {
          ToastUtils.textToast(mActivity, "请输入密码！");
          return;
        }
        if (!RegularUtils.isPassword(password)) {
          toast("密码必须为6-20位的数字和字母的组合");
          return;
        }
        if (TextUtils.isEmpty(passwordTwo)) {
          ToastUtils.textToast(mActivity, "请再次输入密码！");
          return;
        }
        // equals compares exactly, so a trailing space in one entry makes the two differ.
        if (!password.equals(passwordTwo)) {
          ToastUtils.textToast(mActivity, "两次密码不一致！");
          return;
        }

        requestRegist(phone, smsCode, password);
        break;
    }
  }

  private void requestRegist(String phone, String smsCode, String password) {
    // The dialog goes up before the request. It comes down in the failure branch, in onError, or
    // in handler once the chat login ends.
    dialog.show();
    HashMap<String, String> map = new HashMap<>();
    map.put("mobile", phone);
    // The typed password is sent only after passing through AppUtils.getMd5Encode.
    map.put("password", AppUtils.getMd5Encode(password));
    map.put("verifyCode", smsCode);
    map.put("terminalType", "1");
    map.put("deviceToken", ChatApplication.getDeviceToken());
    map.put("terminalType", "1");

    // The request runs on the io scheduler and results arrive on the main thread, so the dialog
    // and toasts in onNext and onError are touched on the UI thread.
    mApiService.register(map)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new SimpleObserver<BaseBean<RegistBean>>(mActivity) {
        @Override
        public void onNext(BaseBean<RegistBean> bean) {
          // A code of 1 counts as success. Any other code shows the server's message and leaves
          // the user on this screen.
          if (bean.getCode() == 1) {
            // The chat account name is the user id prefixed with USER. The same string is used for
            // the cache entry, the EMClient login and the saved chatName, so these must stay in
            // step.
            UserCacheManager.save("USER" + bean.getData().getInfo().getUserId(), bean.getData().getInfo().getNickName(), bean.getData().getInfo().getIcon());
            mBean = bean.getData();
            // Logs into chat with the loginPwd from the response, not the password typed on this
            // screen.
            EMClient.getInstance().login("USER" + bean.getData().getInfo().getUserId(), bean.getData().getInfo().getLoginPwd(), new EMCallBack() {
              @Override
              public void onSuccess() {
                UserCacheManager.isExisted("USER" + bean.getData().getInfo().getUserId());
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d("main", "登录聊天服务器成功！");
                // Converts the response info to UserBean.userInfo by a JSON round trip with Gson,
                // which carries over fields whose names match.
                UserBean.userInfo info = new Gson().fromJson(new Gson().toJson(bean.getData().getInfo()), UserBean.userInfo.class);
                SPUtils.getInstance().put("user", new Gson().toJson(info));
                SPUtils.getInstance().put("token", bean.getData().getInfo().getToken());
                SPUtils.getInstance().put("userId", bean.getData().getInfo().getUserId() + "");
                SPUtils.getInstance().put("userPhoto", bean.getData().getInfo().getIcon());
                SPUtils.getInstance().put("username", bean.getData().getInfo().getNickName());
                SPUtils.getInstance().put("mobile", bean.getData().getInfo().getMobile());
                SPUtils.getInstance().put("people", bean.getData().getInfo().getUserId() + "");
                SPUtils.getInstance().put("chatName", "USER" + bean.getData().getInfo().getUserId());
                SPUtils.getInstance().put("chatpwd", bean.getData().getInfo().getLoginPwd());
                // The login status is set here only after chat login succeeds.
                LoginSharedPreferences.getInstance().setLoginStatus(true);

                // The result goes through handler instead of touching the dialog directly, so the
                // UI work runs on handler's looper whatever thread this callback arrives on.
                handler.sendEmptyMessage(0);
              }

              @Override
              public void onError(int code, String error) {
                handler.sendEmptyMessage(1);
                Log.d("main", "登录聊天服务器失败！");

              }

              @Override
              public void onProgress(int progress, String status) {
              }
            });
          } else {
            dialog.dismiss();

            ToastUtils.textToast(mActivity, bean.getMsg());
          }
        }

        @Override
        public void onError(Throwable e) {
          // Dismisses the dialog before delegating, so a network failure does not leave the
          // non-cancelable dialog up.
          dialog.dismiss();
          super.onError(e);
        }
      });
  }

  /**
   * Created in a field initializer, so it binds to the looper of the thread that constructs the
   * activity, which is the main thread. Message 0 means the chat login succeeded and 1 means it
   * failed.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message message) {
      switch (message.what) {
        case 0:
          dialog.dismiss();
          ToastUtils.textToast(mActivity, "恭喜您，注册成功！");
          // Passes mBean as the extra "bean", then finishes this screen so back does not return to
          // registration.
          ActivityUtils.from(mActivity).to(ChooseInterestActivity.class).extra("bean", mBean).defaultAnimate().go();
          finish();
          break;
        // On chat failure the server has already accepted the registration, but the user stays
        // here and sees only a toast.
        case 1:
          dialog.dismiss();
          ToastUtils.textToast(mActivity, "登录聊天服务器失败！");

          break;
      }
    }
  };

  /**
   * Asks the server to text a code to phone, using a fixed template code and the flag N. On
   * success the send button and 5 are handed to CountDown.
   */
  private void getVerifyCode(final String phone) {
    HashMap<String, String> map = new HashMap<>();
    map.put("mobile", phone);
    map.put("templateCode", "SMS_137390044");
    map.put("flag", "N");

    mApiService.sendSms(map)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new SimpleObserver<BaseBean>(mActivity) {
        @Override
        public void onNext(BaseBean bean) {
          if (bean.getCode() == 1) {
            ToastUtils.textToast(mActivity, "验证码已发送至" + phone);
            new CountDown().getTime(smsCodeBt, 5);
          } else {
            ToastUtils.textToast(mActivity, bean.getMsg());
          }
        }

        // These empty overrides replace SimpleObserver's own handling for completion and
        // subscription. The Disposable is dropped.
        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
        }
      });
  }

}
