/*
 * Builds the signed-in user's profile page: avatar, name, signature, balances and a menu of
 * entries that open other screens. Each onResume checks the stored login status. When logged in it
 * fetches the profile from the server and fills the views; when logged out it starts MainActivity
 * and finishes the host activity. Menu taps reach one handler that switches on the view id. The
 * scan entry asks for camera permission and opens MyCaptureActivity with request code 201, and
 * onActivityResult passes the scanned text to addGroup, which opens a group chat when the server
 * accepts it.
 */
package com.lanravik.emchat.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanravik.emchat.ChatActivity;
import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.api.simple.RxSimpleTransformer;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseRxFragment;
import com.lanravik.emchat.base.WebViewActivity;
import com.lanravik.emchat.bean.AddGroupBean;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.me.CustomerInforBean;
import com.lanravik.emchat.ui.account.AccountInfoActivity;
import com.lanravik.emchat.ui.account.ChooseInterestActivity;
import com.lanravik.emchat.ui.account.IntegralAccountActivity;
import com.lanravik.emchat.ui.me.MyCaptureActivity;
import com.lanravik.emchat.ui.me.MyCouponActivity;
import com.lanravik.emchat.ui.me.PrizeListActivity;
import com.lanravik.emchat.ui.me.setting.SettingActivity;
import com.lanravik.emchat.ui.message.MyChatRoomActivity;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.emchat.utils.launcher.ActivityUtils;
import com.lanravik.mayn.emchat.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class UserInfoFragment extends BaseRxFragment {

    /**
     * These fields are set by UserInfoFragment_ViewBinding and are null again after its unbind
     * runs.
     */
    @BindView(R.id.iv_photo)
    ImageView mHeadImage;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    /**
     * Shown or hidden by queryOneByCondition according to the profile's isActivity flag.
     */
    @BindView(R.id.ll_friend)
    LinearLayout mLlFrienrd;
    @BindView(R.id.tv_cash_account)
    TextView tv_cash_account;
    @BindView(R.id.tv_bean_sprouts_numbers)
    TextView tv_bean_sprouts_numbers;

    @BindView(R.id.tv_card)
    TextView tvCardNum;

    /**
     * Created in initData from the host activity and used only by the scan entry.
     */
    private RxPermissions mRxPermissions;
    /** The add-group request in flight, disposed when the page is destroyed. */
    private Disposable mAddGroup;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so the profile is fetched again and the name and
        // avatar are re-read from storage each time.
        loginOrShowInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until a scan has started an addGroup request. Disposing it stops a pending reply
        // from opening ChatActivity after the page is gone.
        if (mAddGroup != null) {
            mAddGroup.dispose();
        }
    }

    @Override
    public void initData() {
        super.initData();
        mRxPermissions = new RxPermissions(getActivity());
        // An empty stored photo path means no avatar, so the default icon is set as the
        // background. loginOrShowInfo sets the same icon as the image drawable instead.
        if (!AppGetSp.getUserPhoto().equals("")) {
            GlideUtils.loadAvatarLoading(AppGetSp.getUserPhoto(), mHeadImage);
        } else {
            mHeadImage.setBackgroundResource(R.drawable.icon_my);
        }

    }

    public void loginOrShowInfo() {
        // When logged out, the host activity is finished after MainActivity starts, so none of the
        // profile loading runs.
        if (LoginSharedPreferences.getInstance().getLoginStatus()) {
            // The request runs asynchronously. Name and avatar come from local storage and show at
            // once, before the server fields arrive.
            queryOneByCondition();
            mTvName.setText(AppGetSp.getUsername());
            if (!AppGetSp.getUserPhoto().equals("")) {
                GlideUtils.loadAvatarLoading(AppGetSp.getUserPhoto(), mHeadImage);
            } else {
                mHeadImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_my));
            }
        } else {
            MainActivity.start(getActivity());
            getActivity().finish();
        }

    }

    @Override
    public int initViews() {
        return R.layout.fragment_me;
    }

    /**
     * Each id here is also wired in UserInfoFragment_ViewBinding. A case in the switch whose id is
     * missing from this list never fires.
     */
    @OnClick({
            R.id.ll_dyn, R.id.ll_chatRoom, R.id.ll_prize, R.id.ll_about,
            R.id.ll_setting, R.id.rl_Info, R.id.ll_scan, R.id.ll_account,R.id.ll_sprouts,R.id.ll_coupons,R.id.ll_friend
    }

    )

    public void onViewCilcked(View view) {
        switch (view.getId()) {
            case R.id.rl_Info:
                ActivityUtils.from(getActivity())
                        .to(AccountInfoActivity.class)
                        .extra("id", AppGetSp.getUserId())
                        .defaultAnimate()
                        .go();
                break;
            case R.id.ll_account:
                // The string argument selects what IntegralAccountActivity shows: "0" for this
                // entry, "2" for the sprouts entry.
                IntegralAccountActivity.start(mActivity, String.valueOf(0));
                break;
                case R.id.ll_sprouts:
                IntegralAccountActivity.start(mActivity, String.valueOf(2));
                break;
            case R.id.ll_coupons:
                ActivityUtils.from(getActivity())
                        .to(MyCouponActivity.class)
                        .defaultAnimate()
                        .go();
                break;
            case R.id.ll_dyn:
                // login (with the chat account stored at sign-in) is asynchronous. ChooseInterestActivity
                // opens straight away without waiting for onSuccess or onError.
                EMClient.getInstance().login(AppGetSp.getChatName(), AppGetSp.getChatPwd(), new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        // Groups and conversations are loaded into memory only after a successful
                        // login; a failure is only logged.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        Log.d("main", "登录聊天服务器成功！");
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.d("main", "登录聊天服务器失败！");
                    }
                });
                ActivityUtils.from(getActivity())
                        .to(ChooseInterestActivity.class)
                        .defaultAnimate()
                        .go();
                break;
            case R.id.ll_chatRoom:
                ActivityUtils.from(getActivity())
                        .to(MyChatRoomActivity.class)
                        .defaultAnimate()
                        .go();
                break;
            case R.id.ll_prize:
                ActivityUtils.from(getActivity())
                        .to(PrizeListActivity.class)
                        .defaultAnimate()
                        .go();
                break;
            case R.id.ll_scan:
                // requestEach emits one Permission per requested permission. With only CAMERA
                // requested, accept runs once per tap, and request code 201 is the one matched in
                // onActivityResult.
                mRxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            Intent openCameraIntent = new Intent(mActivity, MyCaptureActivity.class);
                            startActivityForResult(openCameraIntent, 201);
                        } else {
                            // Both branches show the same message, whether the user can still be
                            // asked again or has blocked the prompt.
                            if (permission.shouldShowRequestPermissionRationale) {
                                Toast.makeText(mActivity, "您拒绝了摄像机权限，无法扫码", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(mActivity, "您拒绝了摄像机权限，无法扫码", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
                break;
            case R.id.ll_friend://邀请好友
                // This is a different WebViewActivity class from the one used for ll_about, and it
                // takes the address under the key mUrl rather than url.
                ActivityUtils.from(getActivity())
                        .to(WebViewActivity.class)
                        .defaultAnimate()
                        .extra("mUrl", "http://h5.app.example/#/inviteActive?")
                        .go();
                break;
            case R.id.ll_about:
                ActivityUtils.from(getActivity())
                        .to(com.lanravik.emchat.ui.me.WebViewActivity.class)
                        .defaultAnimate()
                        .extra("url", "http://h5.app.example/link/aboutUs.html")
                        .extra("title", "关于")
                        .go();
                break;
            case R.id.ll_setting:
                ActivityUtils.from(getActivity())
                        .to(SettingActivity.class)
                        .defaultAnimate()
                        .go();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
//处理扫描结果
        if (requestCode == 201 && data != null) {
            // Reached only for request code 201 with a non-null data Intent; a result with no
            // extras is ignored.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type: 1 成功, 2 失败
            if (bundle.getInt("result_type") == MyCaptureActivity.RESULT_SUCCESS) {
                // The scanned text is sent to the server unchanged as qrCode. A result_type other
                // than success or failed falls through with no message.
                String result = bundle.getString("result_string");
                Log.e("devlog","scan result:"+result);
                addGroup(result);
            } else if (bundle.getInt("result_type") == MyCaptureActivity.RESULT_FAILED) {
                Log.e("TAG", "解析失败");
                toast("扫码失败，请重试");
            }
        }

    }

    private void addGroup(String result) {
        // Unlike queryOneByCondition, this request sends the token and no secret. It skips
        // RxSimpleTransformer and chooses the io and main-thread schedulers itself.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", AppGetSp.getUserId());
        map.put("qrCode", result);
        map.put("token", AppGetSp.getToken());

        mApiService.addGroup(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<AddGroupBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each new scan overwrites this, so onDestroy can cancel only the latest
                        // request.
                        mAddGroup = d;
                    }

                    @Override
                    public void onNext(BaseBean<AddGroupBean> bean) {
                        // Only code 1 opens the chat, with chatType 3 and the group's chat id
                        // passed as userId. Any other code shows the server's msg.
                        if(bean.getCode()==1){
                            AddGroupBean groupBean=bean.getData();
                            Log.e("devlog",groupBean.getChatGroupId()+"----"+groupBean.getId()+"---");
                            Intent intentchat = new Intent(getActivity(), ChatActivity.class);
                            intentchat.putExtra("chatType", 3);
                            intentchat.putExtra("userId", groupBean.getChatGroupId());
                            intentchat.putExtra("iconBg", groupBean.getGroupIcon());
                            startActivity(intentchat);

                        }else {
                            ToastUtils.textToast(mActivity,bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures end here with a generic toast, and
                        // onComplete then never runs.
                        Log.e("devlog","" + e.getMessage());
                        toast("抱歉，网络开小差了，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void queryOneByCondition() {
        // The secret is added last, after getSecret has been given the map with id already in it.
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("id", AppGetSp.getUserId());
        map.put("secret", NetWorkUtils.getSecret(map));
        mApiService.queryOneByPk(map).compose(new RxSimpleTransformer<CustomerInforBean>())
                .subscribe(new SimpleObserver<CustomerInforBean>(mActivity) {
                    @Override
                    public void onNext(CustomerInforBean bean) {
                        super.onNext(bean);
                        // The reply can arrive after the page is destroyed, when its views are
                        // unbound, so the result is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        // Appending "" makes each value a string, so setText shows it as text
                        // instead of treating a number as a resource id.
                        mTvSign.setText(bean.getSign());
                        tv_cash_account.setText(bean.getAccount());
                        tv_bean_sprouts_numbers.setText(bean.getPoint()+"");
                        tvCardNum.setText(bean.getCardTicketNum()+"");
                        // isActivity 1 shows the invite-friends entry; any other value hides it.
                        if (bean.getIsActivity()==1){
                            mLlFrienrd.setVisibility(View.VISIBLE);
                        }else {
                            mLlFrienrd.setVisibility(View.GONE);
                        }

                    }
                });
    }
}
