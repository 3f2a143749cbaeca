/*
 * Runs the app's main screen: four fragments share one container, and a radio group picks which
 * one is visible. initView builds the fragments in a fixed order, adds the second one, starts a
 * location fix, registers broadcast receivers and asks the server for a newer version. onCreate
 * and onResume add the EventBus and chat-message registrations, and onDestroy releases all of
 * these. Tab changes go through onViewClicked or onCheckedChanged, which pause the current
 * fragment, resume or add the chosen one and call showTab, the only method here that sets
 * currentTab. Location results are saved to SPUtils and may open a city-switch dialog whose choice
 * comes back through onDetermine.
 */
package com.lanravik.emchat.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.SPUtils;
import com.lanravik.emchat.ChatApplication;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.api.simple.RxSimpleTransformer;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.AppVersionBean;
import com.lanravik.emchat.broadcast.BaseBroadcastReceiver;
import com.lanravik.emchat.fragment.MessageFragment;
import com.lanravik.emchat.fragment.QuanziFragment;
import com.lanravik.emchat.fragment.ShopFragment;
import com.lanravik.emchat.fragment.UserInfoFragment;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.TabManager;
import com.lanravik.emchat.utils.UIUtils;
import com.lanravik.emchat.views.ClickRadioButtion;
import com.lanravik.emchat.widget.dialog.CitySwitchDialogFragment;
import com.lanravik.emchat.widget.dialog.ShowUpdateApkDialog;
import com.lanravik.mayn.emchat.R;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.vector.update_app.utils.AppUpdateUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, CitySwitchDialogFragment.SwitchCityListener {


    /**
     * Matched against the result code, not the request code, in onActivityResult; the stored
     * taskState then picks the tab.
     */
    private static final int CALLBACK_HOME_PAGE = 105;

    /**
     * Created on the first city mismatch and never set back to null inside this class, so the
     * switch prompt appears at most once while this activity lives.
     */
    public CitySwitchDialogFragment citySwitchDialogFragment;





    @BindView(R.id.tabs_radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio1)
    ClickRadioButtion radio1;
    @BindView(R.id.radio2)
    ClickRadioButtion radio2;
    @BindView(R.id.radio3)
    ClickRadioButtion radio3;
    @BindView(R.id.radio4)
    ClickRadioButtion radio4;
    private Button btn;
    private TransitionDrawable transitionDrawable;
    private AlphaAnimation alphaAnimation;
    private BaseBroadcastReceiver baseBroadcastReceiver;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver broadcastReceiver;


    private TabManager mTabManager;
    private TabManager.OnRadioGroupCheckedChangedListener onRadioGroupCheckedChangedListener;
    /**
     * Filled once in initView in the order MessageFragment, QuanziFragment, ShopFragment,
     * UserInfoFragment; these positions 0 to 3 are the tab indexes used by currentTab and showTab.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Index into fragments of the visible tab, 0 to 3; it starts at 1 to match the QuanziFragment
     * that initView adds first.
     */
    public int currentTab = 1;
    final int REQUEST_RECORD = 1010;
    /**
     * Result code that makes onActivityResult switch to the third tab.
     */
    final int GETMONEYACTIVITY_RESULT_CONSUMER_CORD = 1011;
    /**
     * Selection code that onResume uses to re-check the radios: 0, 1, 3 and 4 stand for radio1 to
     * radio4, so for the last two it differs from the fragment index (3 means index 2, 4 means
     * index 3).
     */
    private int check = 1;

    protected ShowUpdateApkDialog updateDialog;
    private RxPermissions mRxPermissions;


    private ShopFragment shopFragment;
    private UserInfoFragment userInfoFragment;
    private MessageFragment conversationListFragment;
    private QuanziFragment quanziFragment;

    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    /**
     * Time of the last back press that only showed the exit toast; it is 0 before any press, so
     * the first press never exits.
     */
    private long firstPressedTime;
    /**
     * initRequest uses this to skip refreshing QuanziFragment during the first second after
     * creation.
     */
    private long startTime;

    @Override
    public int initLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this instance in a static field of ChatApplication.
        ChatApplication.mainActivity = this;
        startTime = System.currentTimeMillis();
        Log.e("addison", "starttime:" + startTime);
        // The isWifi flag is reset to "0" here and again on each back press that does not exit.
        SPUtils.getInstance().put("isWifi", "0");
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added on every resume but removed only in onDestroy, so incoming messages keep
        // refreshing the conversation list while the activity is paused.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // Restores the radios from check, the last tab actually opened; check 3, for example,
        // leaves only radio3 checked. A value outside 0, 1, 3 and 4 leaves the radios untouched.
        if (check == 0) {
            radio1.setChecked(true);
            radio2.setChecked(false);
            radio3.setChecked(false);
            radio4.setChecked(false);
        } else if (check == 1) {
            radio1.setChecked(false);
            radio2.setChecked(true);
            radio3.setChecked(false);
            radio4.setChecked(false);
        } else if (check == 3) {
            radio1.setChecked(false);
            radio2.setChecked(false);
            radio3.setChecked(true);
            radio4.setChecked(false);
        } else if (check == 4) {
            radio1.setChecked(false);
            radio2.setChecked(false);
            radio3.setChecked(false);
            radio4.setChecked(true);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The add order fixes the indexes that every tab handler, initRequest and onDetermine rely
        // on.
        conversationListFragment = new MessageFragment();
        fragments.add(conversationListFragment);

        quanziFragment = new QuanziFragment();
        fragments.add(quanziFragment);

        shopFragment = new ShopFragment();
        fragments.add(shopFragment);

        userInfoFragment = new UserInfoFragment();
        fragments.add(userInfoFragment);
        // Used just below for the location permission request.
        mRxPermissions = new RxPermissions(this);

        // Only QuanziFragment is added at start, matching currentTab and check both starting at 1;
        // each other fragment is added the first time its tab is chosen.
        if (!fragments.get(1).isAdded()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.frame, fragments.get(1));
            fragmentTransaction.commitAllowingStateLoss();
        }

        //初始化客户端
        initLocation();

        registerBroadcastReceiver();
        // initLocation has already run once above; if fine location is granted it runs again,
        // destroying that first client and starting a fresh fix. requestEach emits one Permission
        // per requested name, here just one.
        mRxPermissions
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {

                            initLocation();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Both denial paths show the same text.
                            Toast.makeText(mActivity, "您拒绝了定位权限", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mActivity, "您拒绝了定位权限", Toast.LENGTH_LONG).show();
                        }
                    }
                });


        //在广播里面跳转界面
        if (baseBroadcastReceiver == null) {

            // The null check keeps a single receiver for this activity.
            baseBroadcastReceiver = new BaseBroadcastReceiver(this, new BaseBroadcastReceiver.ICallback() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (intent.getAction()) {
                        // Upload actions pass through without effect, and only the READ action is
                        // registered at the end of this block.
                        case "com.lanravik.mayn.emchat.ali_VODS_Video_Upload":
                            break;
                        case "com.lanravik.mayn.emchat.READ":
                            // performClick on radio2 runs onViewClicked, which opens the
                            // QuanziFragment tab.
                            radio2.performClick();
                        break;
                        default: {
                            break;
                        }
                    }
                }
            });
        }
        // Paired with unregister in onDestroy.
        baseBroadcastReceiver.register("com.lanravik.mayn.emchat.READ");

        // A dialog appears only when the server reports a higher version code than the installed
        // one.
        getNewVersion();
    }


    /**
     * Run through MainActivityPermissionsDispatcher once coarse location is granted; it rebuilds
     * the location client like the direct calls in initView.
     */
    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    void getLocation() {
        Log.e("TAG", "NeedsPermission getDeviceId");
        initLocation();
    }


    @Override
    public void initRequest() {
        Log.e("addison", "主界面刷新");
        // Refreshes only the visible tab; index 2 (ShopFragment) has no refresh step and falls to
        // default.
        switch (currentTab) {
            case 0:
                conversationListFragment.refresh();
                break;
            case 1:
                if (startTime == 0) {

                } else {
                    // With startTime 5000, a call at 5600 (600 ms later) is skipped and one at
                    // 6200 (1200 ms later) refreshes QuanziFragment.
                    if (System.currentTimeMillis() - startTime > 1000) {
                        quanziFragment.refresh();
                    }
                }
                break;
            case 3:
                // The user-info tab is index 3; loginOrShowInfo is called there instead of a
                // refresh.
                userInfoFragment.loginOrShowInfo();
                break;
            default:
                break;
        }
    }


    /**
     * Maps a fragment index to its radio id and checks it in the group, which fires the group's
     * checked-change listener if one is set; indexes outside 0 to 3 change nothing.
     */
    private void changeTab(int index) {
        switch (index) {
            case 0:
                mRadioGroup.check(R.id.radio1);
                break;
            case 1:
                mRadioGroup.check(R.id.radio2);
                break;
            case 2:
                mRadioGroup.check(R.id.radio3);
                break;
            case 3:
                mRadioGroup.check(R.id.radio4);
                break;
        }
    }

    public AMapLocationClient mLocationClient;
    /*定位需要的声明*/
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 初始化定位
     *
     */
    private void initLocation() {

        // A client from an earlier call is let go before its replacement.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        /**
         * 初始化定位客户端
         */
        mLocationClient = new AMapLocationClient(getApplicationContext());
        /**
         * 设置定位监听回调监听
         */
        mLocationClient.setLocationListener(mLocationListener);
        /**
         * 初始化定位参数
         */
        mLocationOption = new AMapLocationClientOption();
        // The client is started here with only the purpose set, then restarted further down once
        // mode, single fix, address and timeout are applied, so the last startLocation runs with
        // the full option set.
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
            // 设置场景后先停止再启动定位
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        /**
         * 设置定位模式
         */
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // In single-fix mode each startLocation yields one result to mLocationListener and then
        // stops, so movement is not tracked.
        mLocationOption.setOnceLocation(true);//设置是否只定位一次
        mLocationOption.setNeedAddress(true);
        // 20000 ms, that is 20 seconds, for the network part of a fix.
        mLocationOption.setHttpTimeOut(20000);//设置联网超时时间
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();


    }


    /*定位需要的监听回调*/
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {


            // A null fix is only logged; nothing stored is changed.
            if (amapLocation != null) {
                // Coordinates are stored as text by string concatenation, so 116.39 becomes
                // "116.39"; they are written before the city checks and so update even when the
                // city is unchanged.
                SPUtils.getInstance().put("longitude", amapLocation.getLongitude() + "");
                SPUtils.getInstance().put("latitude", amapLocation.getLatitude() + "");
                // cityName holds the city set by an earlier first fix or by onDetermine; whether
                // it is empty decides between the two branches below.
                String city = SPUtils.getInstance().getString("cityName");
                Log.i("城市信息：", amapLocation.getCity());

                if (!TextUtils.isEmpty(city)) {
                    // A prompt is offered only when both cities are non-empty and differ: stored
                    // "A" with located "B" opens the dialog, while a located empty city opens
                    // nothing.
                    if (!TextUtils.equals(city, amapLocation.getCity()) && (!TextUtils.isEmpty(amapLocation.getCity()))) {
                        //切换城市提示dialog
                        if (citySwitchDialogFragment == null) {
                            citySwitchDialogFragment = new CitySwitchDialogFragment();

                            // The located city reaches the dialog as the locationCity argument;
                            // onDetermine is this activity's SwitchCityListener method for the
                            // choice.
                            Bundle b = new Bundle();
                            b.putString("locationCity", amapLocation.getCity());
                            citySwitchDialogFragment.setArguments(b);
                            // Uses the platform fragment manager, unlike the tab fragments, which
                            // use the support one.
                            citySwitchDialogFragment.show(getFragmentManager(), "citySwitchDialogFragment");
                        }

                    }
                } else {
                    // With no stored city yet, the located city becomes the stored one, shown on
                    // the Circle tab, and the district is cleared. If the fix has no city, the
                    // coordinates written just above are blanked.
                    if (!TextUtils.isEmpty(amapLocation.getCity())) {
                        SPUtils.getInstance().put("cityName", amapLocation.getCity());
                        SPUtils.getInstance().put("districtName", "");
                        // Updates QuanziFragment directly, so initView must already have created
                        // it.
                        quanziFragment.setLocation(amapLocation.getCity());
                    } else {
                        SPUtils.getInstance().put("longitude", "");
                        SPUtils.getInstance().put("latitude", "");
                    }
                }

            } else {
                //定位错误
                Log.e("AmapError", "location Error, location is null");

            }
        }
    };





    /**
     * Returns the fragment index 0 to 3, not the check code.
     */
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * The tab handlers call this before showTab, so it returns the tab being left; currentTab must
     * stay inside the list.
     */
    private Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }


    // One main screen: a new one replaces the whole stack, so none stays hidden under it.
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Finishes whatever activity is passed in, which need not be a MainActivity.
     */
    public static void finish(Activity activity) {
        activity.finish();
    }


    /**
     * 回调相关
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on resultCode, so any request that comes back with one of these codes
        // switches tabs.
        switch (resultCode) {

            case CALLBACK_HOME_PAGE:

                // video and recommend both open radio2, homepage opens radio1 (which still
                // requires login), and any other value does nothing.
                switch (SPUtils.getInstance().getString("taskState")) {
                    case "video":
                        radio2.performClick();

                        break;

                    case "recommend":
                        radio2.performClick();

                        break;

                    case "homepage":
                        radio1.performClick();
                        break;

                    default:
                        break;

                }
                break;
            case GETMONEYACTIVITY_RESULT_CONSUMER_CORD:
                // Opens the third tab, ShopFragment.
                radio3.performClick();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Both receivers registered in initView are released here, along with the EventBus
        // registration from onCreate, the message listener from onResume and the location client.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        // Relies on initView having created the location client; earlier clients were destroyed
        // when initLocation replaced them.
        mLocationClient.onDestroy();
        baseBroadcastReceiver.unregister();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterBroadcastReceiver();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 双击退出
     */
    @Override
    public void onBackPressed() {
        //如果两次按下的时间差<2s 则退出
        if (System.currentTimeMillis() - firstPressedTime < 2000) {
            super.onBackPressed();
        } else {
            //否者 把点击的时间赋值为第一次点击的时间
            toast("再按一次退出聊闻室");
            SPUtils.getInstance().put("isWifi", "0");
            // Starts the 2 s window: after a press at 10000 ms, one at 11500 ms (1500 ms later)
            // exits, while one at 12500 ms shows the toast again and restarts the window.
            firstPressedTime = System.currentTimeMillis();
        }
    }

    /**
     * 消息监听
     */
    EMMessageListener messageListener = new EMMessageListener() {

        // New messages and command messages both refresh the conversation list; read, delivery and
        // change events are ignored.
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //刷新页面
            refreshUIWithMessage();

        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            refreshUIWithMessage();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
            // A recalled message changes the list as well, so it refreshes too.
            refreshUIWithMessage();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * runOnUiThread makes the fragment refresh run on the main thread whichever thread the
     * callback arrives on.
     */
    private void refreshUIWithMessage() {
        runOnUiThread(new Runnable() {
            public void run() {
                // refresh conversation list
                if (conversationListFragment != null) {
                    conversationListFragment.refresh();
                }
            }
        });
    }

    /**
     * Uses the local broadcast manager, so only broadcasts sent inside this app through
     * LocalBroadcastManager arrive.
     */
    private void registerBroadcastReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // Contact and group changes lead to the same refresh.
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {


                getUnreadMsgCountTotal();
                // initView builds the fragments before it calls registerBroadcastReceiver, so
                // conversationListFragment is set by the time any broadcast arrives.
                conversationListFragment.refresh();
                intent.getAction();

            }
        };
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Called from onDestroy; it needs registerBroadcastReceiver to have run, since
     * broadcastManager is set only there.
     */
    private void unregisterBroadcastReceiver() {
        broadcastManager.unregisterReceiver(broadcastReceiver);
    }


    /**
     * Asks the chat client's manager for its unread message count each time; nothing is cached
     * here.
     */
    public int getUnreadMsgCountTotal() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    /**
     * Takes the city the user confirms in the switch dialog: with A stored, confirming B leaves
     * cityName B and districtName empty, and QuanziFragment is told about B.
     */
    @Override
    public void onDetermine(String city) {
        SPUtils.getInstance().put("cityName", city);
        SPUtils.getInstance().put("districtName", "");
        // Index 1 is the QuanziFragment added in initView; the size and null checks skip the
        // update if the list is not filled yet.
        if (fragments != null && fragments.size() > 2 && fragments.get(1) != null) {
            ((QuanziFragment) fragments.get(1)).setLocation(city);
        }

    }

    /**
     * Tabs one and four open only for a logged-in user; otherwise LoginActivity starts and check
     * and currentTab stay as they were, so the visible tab does not change.
     */
    @OnClick({R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radio1:
                if (LoginSharedPreferences.getInstance().getLoginStatus()) {
                    check = 0;
                    Fragment selectFragment0 = fragments.get(0);
                    FragmentTransaction fragmentTransaction0 = getSupportFragmentManager().beginTransaction();
                    // onPause and onResume are called directly on the fragments, since show and
                    // hide alone do not run these lifecycle methods.
                    getCurrentFragment().onPause();
                    if (selectFragment0.isAdded()) {
                        selectFragment0.onResume();
                    } else {
                        fragmentTransaction0.add(R.id.frame, selectFragment0);
                    }
                    showTab(0);
                    // The add, when needed, is committed last; commitAllowingStateLoss lets the
                    // switch go through even after the activity state has been saved.
                    fragmentTransaction0.commitAllowingStateLoss();
                } else {
                    LoginActivity.start(mActivity);
                }
                break;
            case R.id.radio2:
                // Tab two needs no login.
                check = 1;
                Fragment selectFragment = fragments.get(1);

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                getCurrentFragment().onPause();
                if (selectFragment.isAdded()) {
                    selectFragment.onResume();
                } else {
                    fragmentTransaction.add(R.id.frame, selectFragment);
                }
                showTab(1);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case R.id.radio3:


                Fragment selectFragment3 = fragments.get(2);
                // Check code 3 stands for fragment index 2, which showTab(2) below selects.
                check = 3;
                FragmentTransaction fragmentTransaction3 = getSupportFragmentManager().beginTransaction();
                getCurrentFragment().onPause();
                if (selectFragment3.isAdded()) {
                    selectFragment3.onResume();
                } else {
                    fragmentTransaction3.add(R.id.frame, selectFragment3);
                }
                showTab(2);
                fragmentTransaction3.commitAllowingStateLoss();


                break;
            case R.id.radio4:
                if (LoginSharedPreferences.getInstance().getLoginStatus()) {
                    // Check code 4 stands for fragment index 3.
                    check = 4;
                    Log.i("position", "4");
                    Fragment selectFragment4 = fragments.get(3);
                    FragmentTransaction fragmentTransaction4 = getSupportFragmentManager().beginTransaction();
                    getCurrentFragment().onPause();
                    if (selectFragment4.isAdded()) {
                        selectFragment4.onResume();
                    } else {

                        fragmentTransaction4.add(R.id.frame, selectFragment4);
                    }
                    showTab(3);
                    fragmentTransaction4.commitAllowingStateLoss();
                } else {
                    LoginActivity.start(mActivity);
                }
                break;
        }
    }

    /**
     * Each fragment gets its own transaction: the one at index is shown and the rest hidden. For
     * index 2 with four fragments that is hide, hide, show, hide, with four commits in all.
     */
    private void showTab(int index) {
        for (int i = 0; i < fragments.size(); i++) {

            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (index == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);

            }
            ft.commitAllowingStateLoss();
        }
        // currentTab changes only after all transactions are committed, so callers that used
        // getCurrentFragment earlier got the tab being left.
        currentTab = index;
    }

    /**
     * Does the same switching as onViewClicked, keyed on child positions in the radio group rather
     * than ids, and when onRadioGroupCheckedChangedListener is set it also passes that listener
     * the fragment index 0 to 3.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Positions 0, 1, 3 and 4 are compared, so getChildAt(4) must exist; position 3 maps to
        // fragment 2 and position 4 to fragment 3.
        if (mRadioGroup.getChildAt(0).getId() == checkedId) {
            if (LoginSharedPreferences.getInstance().getLoginStatus()) {
                check = 0;
                Fragment selectFragment0 = fragments.get(0);
                FragmentTransaction fragmentTransaction0 = getSupportFragmentManager().beginTransaction();
                getCurrentFragment().onPause();
                if (selectFragment0.isAdded()) {
                    selectFragment0.onResume();
                } else {
                    fragmentTransaction0.add(R.id.frame, selectFragment0);
                }
                showTab(0);
                fragmentTransaction0.commitAllowingStateLoss();
                if (onRadioGroupCheckedChangedListener != null) {
                    onRadioGroupCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, 0);
                }
            } else {
                // A refused tab starts LoginActivity, while check and currentTab keep the old tab.
                LoginActivity.start(mActivity);
            }
        }
        if (mRadioGroup.getChildAt(1).getId() == checkedId) {
            check = 1;
            Fragment selectFragment = fragments.get(1);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            getCurrentFragment().onPause();
            if (selectFragment.isAdded()) {
                selectFragment.onResume();
            } else {
                fragmentTransaction.add(R.id.frame, selectFragment);
            }
            showTab(1);
            fragmentTransaction.commitAllowingStateLoss();
            if (onRadioGroupCheckedChangedListener != null) {
                onRadioGroupCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, 1);
            }
        }

        if (mRadioGroup.getChildAt(3).getId() == checkedId) {
            check = 3;
            Log.i("position", "3");
            Fragment selectFragment3 = fragments.get(2);
            FragmentTransaction fragmentTransaction3 = getSupportFragmentManager().beginTransaction();
            getCurrentFragment().onPause();
            if (selectFragment3.isAdded()) {
                selectFragment3.onResume();
            } else {
                fragmentTransaction3.add(R.id.frame, selectFragment3);
            }
            showTab(2);
            fragmentTransaction3.commitAllowingStateLoss();

            if (onRadioGroupCheckedChangedListener != null) {
                onRadioGroupCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, 2);
            }
        }

        if (mRadioGroup.getChildAt(4).getId() == checkedId) {
            if (LoginSharedPreferences.getInstance().getLoginStatus()) {
                check = 4;
                Log.i("position", "4");
                Fragment selectFragment4 = fragments.get(3);
                FragmentTransaction fragmentTransaction4 = getSupportFragmentManager().beginTransaction();
                getCurrentFragment().onPause();
                if (selectFragment4.isAdded()) {
                    selectFragment4.onResume();
                } else {
                    fragmentTransaction4.add(R.id.frame, selectFragment4);
                }

                showTab(3);
                fragmentTransaction4.commitAllowingStateLoss();
                if (onRadioGroupCheckedChangedListener != null) {
                    onRadioGroupCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, 3);
                }
            } else {
                LoginActivity.start(mActivity);
            }
        }

    }


    //////////////////////////////更新方法///////////////////////////////////////////

    private void getNewVersion() {
        // The activity is captured once for the version comparison inside the callback.
        Activity context = mActivity;
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("packageName", mActivity.getPackageName());
        // The secret is computed from the map as it stands, after packageName has been put.
        map.put("secret", NetWorkUtils.getSecret(map));
        mApiService.getApkVersion(map)
                .compose(new RxSimpleTransformer<>())
                .subscribe(new SimpleObserver<AppVersionBean>(mActivity) {

                    @Override
                    public void onNext(AppVersionBean bean) {
                        // Installed 12 against server 13 shows the dialog; an equal or higher
                        // installed code shows nothing.
                        if (AppUpdateUtils.getVersionCode(context) < bean.getVersionCode()) {
                            updateDialog = ShowUpdateApkDialog.newInstance(bean);
                            updateDialog.setOnClickListener(new ShowUpdateApkDialog.OnClickListener() {
                                @Override
                                public void onVersionClick(String url) {
                                    // The download goes through the dispatcher, so storage
                                    // permissions are checked before startDownloadApk runs.
                                    MainActivityPermissionsDispatcher.startDownloadApkWithPermissionCheck(MainActivity.this, url);
                                }

                                @Override
                                public void onDismissClick() {

                                }
                            });
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            // The dialog's transaction joins the back stack, so dismissing the
                            // dialog pops that entry.
                            transaction.addToBackStack(null);
                            updateDialog.show(transaction, "update");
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
        // Hands the result to MainActivityPermissionsDispatcher so the annotated methods below run
        // for its requests.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void startDownloadApk(String url) {
        // Reached only after both storage permissions are granted.
        ShowUpdateApkDialog.downloadApk(mActivity, url);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRotaionalForPhone(PermissionRequest request) {
        // Proceeds at once, so the system prompt is shown again with no explanation step.
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDeniedForPhone() {
        // Shown when storage access is refused this time; the update is not downloaded.
        toast("您拒绝了文件读写权限，无法下载新版本");
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showNeverAskForPhone() {
        // When the refusal is permanent, UIUtils.setPermission gets a prompt asking the user to
        // enable storage access in settings.
        UIUtils.setPermission(mActivity, "开启文件读写权限，才可下载新版本哦。是否到设置中开启");
    }
}
