/*
 * Completes a third-party sign-in by binding a mobile number. The activity reads the social
 * identity (openid, unionid, name, icon, gender, regSource) from its intent, asks the server for
 * an SMS code, then submits the binding and logs in. The reply to the SMS request sets codeTag and
 * shows or hides the password rows, and codeTag in turn decides which inputs the commit button
 * requires. A successful binding calls Login, which signs in to the app server and then to the
 * EMClient chat service and stores the user with SPUtils. Completion comes back as EventBus string
 * events that closeDilag handles on the main thread, so the activity stays registered from
 * initView until onDestroy.
 */
package com.lanravik.emchat.ui.account;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.lanravik.emchat.ui.me.WebViewActivity;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.CountDown;
import com.lanravik.emchat.utils.NetWorkUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindMobile extends BaseActivity {
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.ll_pwd_new)
    LinearLayout ll_pwd_new;
    @BindView(R.id.ll_pwd)
    LinearLayout ll_pwd;
    @BindView(R.id.et_phone)
    EditText mEdtPhone;
    @BindView(R.id.smsCodeBt)
    Button smsCodeBt;
    @BindView(R.id.smsCodeEt)
    EditText smsCodeEt;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    @BindView(R.id.edt_pwd_new)
    EditText edt_pwd_new;


    /**
     * Social identity from the launching intent. Either openid or unionid may be empty, and each
     * request builder substitutes one for the other.
     */
    private String openid, unionid, name, iconurl, gender;

    /**
     * Registration source as a numeric string. Every request builder parses it with
     * Integer.parseInt, so a missing or non-numeric extra throws NumberFormatException on the
     * first request.
     */
    private String mRegSource;
    /**
     * Last successful login response. Login sets it before the chat login starts, and closeDilag
     * reads it again in the already-logged-in branch.
     */
    private BaseBean<UserBean> bean;
    /**
     * Progress dialog that cannot be cancelled. Login shows it, and closeDilag, a non-1 login code
     * or a login network error dismisses it.
     */
    private ZLoadingDialog dialog;
    private boolean isInFoMation=false;
    private boolean userOperation=false;
    // Server result of the last SMS request; decides which fields are required on commit
    private String codeTag = "0";
    @Override
    public int initLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public void initView() {
        super.initView();
        // The dialog is built here, before any click can reach Login, which calls show on it.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                .setLoadingColor(R.color.retry_color)//颜色
                .setHintText("")
                .setCancelable(false);

        // The extras are read once. Any extra that is absent stays null.
        openid = getIntent().getStringExtra("openid");
        unionid = getIntent().getStringExtra("unionid");
        name = getIntent().getStringExtra("name");

        iconurl = getIntent().getStringExtra("iconurl");
        gender = getIntent().getStringExtra("gender");
        mRegSource = getIntent().getStringExtra("regSource");

        // Pairs with the unregister call in onDestroy. Without it, closeDilag never receives the
        // completion events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initRequest() {

    }

    @OnClick({R.id.iv_back, R.id.smsCodeBt, R.id.btn_commit,R.id.tv_user_agreement})
    public void onViewCilcked(View view) {
        // All four inputs are read on every click, including back and the agreement link.
        String phone = mEdtPhone.getText().toString();
        String smsCode = smsCodeEt.getText().toString();
        String loginPwd = edt_pwd.getText().toString();
        String loginPwd_new = edt_pwd_new.getText().toString();

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.smsCodeBt:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.textToast(mActivity, "请输入手机号码！");
                    return;
                }

                // Only the length is checked. A 10-character entry is rejected, while an
                // 11-character entry containing non-digits passes.
                if (phone.length() != 11) {
                    ToastUtils.textToast(mActivity, "请输入正确手机号！");
                    return;
                }

                getVerifyCode(phone);

                break;

            case R.id.btn_commit:
                // codeTag starts as "0" and is only ever set to "-3" or "-4", so exactly one
                // branch applies. After a -4 reply, both passwords must be filled and equal. "-3"
                // and "0" only require the phone and the SMS code.
                if("-3".equals(codeTag)){
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.textToast(mActivity, "请输入手机号码！");
                        return;
                    }
                    if (TextUtils.isEmpty(smsCode)) {
                        ToastUtils.textToast(mActivity, "请输入短信验证码！");
                        return;
                    }
                }else if("-4".equals(codeTag)){
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.textToast(mActivity, "请输入手机号码！");
                        return;
                    }
                    if (TextUtils.isEmpty(smsCode)) {
                        ToastUtils.textToast(mActivity, "请输入短信验证码！");
                        return;
                    }
                    if (TextUtils.isEmpty(loginPwd)) {
                        ToastUtils.textToast(mActivity, "请输入密码！");
                        return;
                    }
                    if (TextUtils.isEmpty(loginPwd_new)) {
                        ToastUtils.textToast(mActivity, "请输入密码！");
                        return;
                    }
                    // Runs after both emptiness checks, so a mismatch is reported only when both
                    // passwords are filled.
                    if(!loginPwd.equals(loginPwd_new)){
                        ToastUtils.textToast(mActivity, "两次输入密码不一致！");
                        return;
                    }
                }else if("0".equals(codeTag)){
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.textToast(mActivity, "请输入手机号码！");
                        return;
                    }
                    if (TextUtils.isEmpty(smsCode)) {
                        ToastUtils.textToast(mActivity, "请输入短信验证码！");
                        return;
                    }
                }
                // In the "-3" and "0" paths the password field may still be empty, and it is
                // forwarded anyway.
                saveCustomerInfoFromWeixin(smsCode,phone,loginPwd);

                break;


            case R.id.tv_user_agreement:
                // Opens the agreement page in WebViewActivity, passing its address and title as
                // extras.
                ActivityUtils.from(mActivity)
                        .to(WebViewActivity.class)
                        .defaultAnimate()
                        .extra("url", "http://agreement.example/link/agreement.html")
                        .extra("title", "用户协议")
                        .go();
                break;
            case R.id.tv_right_button_preview:
                ActivityUtils.from(mActivity)
                        .to(RegistActivity.class)
                        .defaultAnimate()
                        .go();
                finish();
                break;
        }
    }

    /**
     * Requests an SMS code for the phone. The server's reply code also tells the screen whether
     * password fields are needed, which it records in codeTag.
     */
    private void getVerifyCode(final String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("templateCode", "SMS_164680655");
        map.put("flag", "N");
        // Maps the registration source to a login type: regSource "3" gives loginType "2". Values
        // other than 2, 3 and 4 send no loginType. saveCustomerInfoFromWeixin and Login repeat the
        // same mapping.
        if(Integer.parseInt(mRegSource) == 2){
            map.put("loginType", "1");
        }else if (Integer.parseInt(mRegSource) == 3){
            map.put("loginType", "2");
        }else if (Integer.parseInt(mRegSource) == 4){
            map.put("loginType", "3");
        }

        mApiService.sendSms(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // Code 1 only starts the countdown on the button. It leaves the password
                        // rows and codeTag as they were.
                        if (bean.getCode() == 1) {
                            ToastUtils.textToast(mActivity, "验证码已发送至" + phone);
                            new CountDown().getTime(smsCodeBt, 5);
                        }else if(bean.getCode() == -3){
                            view2.setVisibility(View.GONE);
                            view1.setVisibility(View.GONE);
                            ll_pwd_new.setVisibility(View.GONE);
                            ll_pwd.setVisibility(View.GONE);
                            ToastUtils.textToast(mActivity, "验证码已发送至" + phone);
                            new CountDown().getTime(smsCodeBt, 5);
                            codeTag = "-3";
                        }else if(bean.getCode() == -4){
                            view2.setVisibility(View.VISIBLE);
                            view1.setVisibility(View.VISIBLE);
                            ll_pwd_new.setVisibility(View.VISIBLE);
                            ll_pwd.setVisibility(View.VISIBLE);
                            ToastUtils.textToast(mActivity, "验证码已发送至" + phone);
                            new CountDown().getTime(smsCodeBt, 5);
                            codeTag = "-4";
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Sends the social identity, the phone, the SMS code and the password to bind the account. On
     * code 1 it moves on to Login.
     */
    private void saveCustomerInfoFromWeixin(String smsCode,String phone,String pwd) {
        final HashMap<String, String> map = NetWorkUtils.getMap();
        // Fallback example: with unionid empty and openid "abc", both unionId and openID are sent
        // as "abc".
        if (TextUtils.isEmpty(unionid)) {
            map.put("unionId", openid);
        }else {
            map.put("unionId", unionid);
        }
        if (TextUtils.isEmpty(openid)) {
            map.put("openID", unionid);
        }else {
            map.put("openID", openid);
        }

        // Only the nickname is guarded against null. The icon and gender are sent as they came
        // from the intent.
        map.put("nickName", name==null?"":name);
        map.put("icon", iconurl);
        map.put("gender", gender);

        map.put("verify", smsCode);
        map.put("mobile", phone);

        if(Integer.parseInt(mRegSource) == 2){
            map.put("loginType", "1");
        }else if (Integer.parseInt(mRegSource) == 3){
            map.put("loginType", "2");
        }else if (Integer.parseInt(mRegSource) == 4){
            map.put("loginType", "3");
        }
        map.put("deviceToken", ChatApplication.getDeviceToken());

        // The password goes through AppUtils.getMd5Encode before sending, even when it is empty in
        // the "-3" and "0" paths.
        map.put("loginPwd", AppUtils.getMd5Encode(pwd));

        // Here terminalType carries the raw regSource, whereas Login sends a fixed "1".
        map.put("terminalType", mRegSource);


        mApiService.saveCustomerInfoFromWeixin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        if(bean.getCode() == 1){
                            // Login receives unionid itself. When unionid is empty, Login falls
                            // back to openid for loginName.
                            Login(unionid);
                        }else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }

                    }
                });

    }



    /**
     * Two-stage login. It first signs in to the app server, then signs in to EMClient with the
     * returned account, persists the user, and reports the outcome to closeDilag through EventBus.
     */
    private void Login(String loginName) {
        // Shown before the request. A non-1 code, onError or closeDilag dismisses it.
        dialog.show();
        HashMap<String, String> map = new HashMap<>();

        if (TextUtils.isEmpty(loginName)) {
            map.put("loginName", openid);
        }else {
            map.put("loginName", loginName);
        }


        if (TextUtils.isEmpty(unionid)) {
            map.put("unionId", openid);
        }else {
            map.put("unionId", unionid);
        }
        if(Integer.parseInt(mRegSource) == 2){
            map.put("loginType", "1");
        }else if (Integer.parseInt(mRegSource) == 3){
            map.put("loginType", "2");
        }else if (Integer.parseInt(mRegSource) == 4){
            map.put("loginType", "3");
        }
        map.put("terminalType", "1");
        map.put("platform", "2");
        map.put("deviceToken", ChatApplication.getDeviceToken());//【设备识别码】
        map.put("icon", iconurl);

        mApiService.login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<UserBean>>(mActivity) {
                    @Override
                    public void onNext(BaseBean<UserBean> data) {
                        if (data != null) {
                            if (data.getCode() == 1) {
                                bean = data;

                                // The chat account name is "USER" plus the server user id, so id
                                // 42 becomes "USER42". The same string is used for the EMClient
                                // login and the stored chatName.
                                String userId = "USER" + bean.getData().getUser().getUserId();//当前登录用户的id
                                String nickName = bean.getData().getUser().getNickName();//当前登录用户的昵称
                                String avatarUrl = bean.getData().getUser().getIcon();//当前登录用户的头像

                                Log.i("avatarUrl", avatarUrl + "");
                                Log.i("avatarUrl", userId);
                                //存入数据库的Cache中
                                UserCacheManager.save(userId, nickName, avatarUrl);
                                // The callback reports its outcome by posting EventBus strings and
                                // does not touch views directly. closeDilag does the screen work
                                // on the main thread.
                                EMClient.getInstance().login("USER" + bean.getData().getUser().getUserId(), bean.getData().getUser().getLoginPwd(), new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        UserCacheManager.isExisted("USER" + bean.getData().getUser().getUserId());
                                        EMClient.getInstance().groupManager().loadAllGroups();
                                        EMClient.getInstance().chatManager().loadAllConversations();
                                        Log.d("main", "登录聊天服务器成功！");

                                        // A Gson round trip converts the server user object into
                                        // UserBean.userInfo by matching JSON field names before it
                                        // is stored as "user".
                                        UserBean.userInfo user = new Gson().fromJson(new Gson().toJson(bean.getData().getUser()), UserBean.userInfo.class);
                                        SPUtils.getInstance().put("user", new Gson().toJson(user));
                                        SPUtils.getInstance().put("token", bean.getData().getUser().getToken());
                                        SPUtils.getInstance().put("userId", bean.getData().getUser().getUserId() + "");
                                        SPUtils.getInstance().put("userPhoto", bean.getData().getUser().getIcon());
                                        SPUtils.getInstance().put("username", bean.getData().getUser().getNickName());
                                        SPUtils.getInstance().put("mobile", bean.getData().getUser().getMobile());
                                        SPUtils.getInstance().put("people", bean.getData().getUser().getUserId() + "");
                                        SPUtils.getInstance().put("chatName", "USER"+bean.getData().getUser().getUserId());
                                        SPUtils.getInstance().put("chatpwd", bean.getData().getUser().getLoginPwd());
                                        LoginSharedPreferences.getInstance().setLoginStatus(true);
                                        // Handled by closeDilag, which shows a welcome toast,
                                        // opens MainActivity and finishes this screen.
                                        EventBus.getDefault().post("close dialog");
                                    }

                                    @Override
                                    public void onError(int error, String message) {
                                        Log.e("devlog", "em login error :" + message);
                                        // The raw error message is posted as the event. closeDilag
                                        // treats "User is already login" as success and shows any
                                        // other message as a toast.
                                        EventBus.getDefault().post(message);
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }
                                });
                            } else {
                                // A rejected login dismisses the dialog and shows the server's
                                // message.
                                dialog.dismiss();
                                ToastUtils.textToast(mActivity, data.getMsg());
                            }
                        } else {
                            ToastUtils.textToast(mActivity, "登陆失败！");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure only logs and dismisses the dialog. No
                        // toast is shown.
                        Log.e("devlog", "login error :" + e.getMessage());
                        dialog.dismiss();


                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops closeDilag from receiving events after the activity is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted on the default EventBus while this activity is registered,
     * always on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDilag(String msg) {
        dialog.dismiss();

        if ("close dialog".equals(msg)) {
            ToastUtils.textToast(mActivity, "您已成功登录了，欢迎进入");
            MainActivity.start(mActivity);
            finish();
        } else if("User is already login".equals(msg)){
            // An already-active chat session is treated as a successful login. This branch repeats
            // the onSuccess persistence using bean, then posts "close dialog", which re-enters
            // this method and navigates.
            UserCacheManager.isExisted("USER" + bean.getData().getUser().getUserId());
            EMClient.getInstance().groupManager().loadAllGroups();
            EMClient.getInstance().chatManager().loadAllConversations();
            Log.d("main", "登录聊天服务器成功！");

            UserBean.userInfo user = new Gson().fromJson(new Gson().toJson(bean.getData().getUser()), UserBean.userInfo.class);
            SPUtils.getInstance().put("user", new Gson().toJson(user));
            SPUtils.getInstance().put("token", bean.getData().getUser().getToken());
            SPUtils.getInstance().put("userId", bean.getData().getUser().getUserId() + "");
            SPUtils.getInstance().put("userPhoto", bean.getData().getUser().getIcon());
            SPUtils.getInstance().put("username", bean.getData().getUser().getNickName());
            SPUtils.getInstance().put("mobile", bean.getData().getUser().getMobile());
            SPUtils.getInstance().put("people", bean.getData().getUser().getUserId() + "");
            SPUtils.getInstance().put("chatName", "USER"+bean.getData().getUser().getUserId());
            SPUtils.getInstance().put("chatpwd", bean.getData().getUser().getLoginPwd());
            LoginSharedPreferences.getInstance().setLoginStatus(true);
            EventBus.getDefault().post("close dialog");
        } else {
            ToastUtils.textToast(mActivity, msg);
        }
    }
}
