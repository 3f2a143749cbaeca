/*
 * Base class for screens. onCreate removes the title bar, starts push tracking and sets the layout
 * from initLayoutId. It then registers the activity with AppManager, binds views and fetches the
 * API service, and runs setIsImmersive, initView, initData and initRequest in that order. Last, it
 * registers a connectivity receiver. onDestroy undoes the receiver, the view binding and any
 * EventBus registration, and removes the activity from AppManager. A touch outside a focused
 * EditText hides the soft keyboard. The date picker and the option pickers are built on first use
 * and cached. An EMDisconnect event whose connect flag is false opens the login screen.
 */
package com.lanravik.emchat.base;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.lanravik.emchat.api.MrApiService;
import com.lanravik.emchat.api.RetrofitManager;
import com.lanravik.emchat.bean.EMDisconnect;
import com.lanravik.emchat.broadcast.NetWorkStateReceiver;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.emchat.utils.AppManager;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.widget.flyn.Eyes;
import com.lanravik.mayn.emchat.R;
import com.umeng.message.PushAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate before binding; the helpers and picker builders use it as their
     * Context.
     */
    public BaseActivity mActivity;
    private Unbinder bind;
    public MrApiService mApiService;

    /**
     * 是否隐藏软键盘
     */
    public boolean isHide = true;

    /**
     * Stays null until the first getGeneralPvTime call builds it; later calls reuse it.
     */
    protected TimePickerView mGeneralPvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();

        //键盘弹出时，输入框位置改变
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must run before ButterKnife.bind, because binding looks the fields up in this content
        // view.
        setContentView(initLayoutId());
        AppManager.getInstance().addActivity(this);
        mActivity = this;
        // The Unbinder is kept so onDestroy can release the bound views.
        bind = ButterKnife.bind(mActivity);
        mApiService = RetrofitManager.sApiService();
        // Subclass hooks run after mApiService is assigned, so initView, initData and initRequest
        // can all use it.
        setIsImmersive();
        initView();
        // LAYOUT_FULLSCREEN lets content draw under the status bar; setPadding below offsets views
        // by the status bar height to make up for it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initData();
        initRequest();

        // Registered last in onCreate and unregistered in onDestroy; the two calls must stay
        // paired, since unregistering a receiver that was never registered throws.
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetWorkStateReceiver();
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    /**
     * Read on every time selection to format the picked date; subclasses override it to change the
     * text.
     */
    protected String getTimeFormatStr() {
        return "yyyy-MM-dd";
    }

    /**
     * Layout resource id that onCreate passes to setContentView.
     */
    public abstract int initLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public void initTitle() {
    }

    public void setIsImmersive() {
        Eyes.translucentStatusBar(this, false);
    }

    /**
     * Runs last in onCreate, after initData.
     */
    public abstract void initRequest();

    private IntentFilter intentFilter;

    private NetWorkStateReceiver networkChangeReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
        if (bind != null) {
            bind.unbind();
        }
        // Nothing here registers with EventBus, so the check skips unregistering when this
        // activity never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mApiService != null) {
            mApiService = null;
        }
        // Removes the entry that onCreate added to AppManager.
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses image loads on the application-level Glide request manager while this screen is
        // not in front; onResume resumes them.
        Glide.with(getApplicationContext()).pauseRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Glide.with(getApplicationContext()).resumeRequests();
    }

    /**
     * A null array, an empty array and null entries are all ignored; the same holds for visible
     * and setPadding.
     */
    protected void gone(View... views) {
        if (views == null || views.length <= 0) {
            return;
        }
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }

    protected void visible(View... views) {
        if (views == null || views.length <= 0) {
            return;
        }
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets top padding to the status bar height and clears the other three sides.
     */
    protected void setPadding(View... views) {
        if (views == null || views.length <= 0) {
            return;
        }
        for (View v : views) {
            if (v != null) {
                v.setPadding(0, AppUtils.getStatusBarHeight(mActivity), 0, 0);
            }
        }
    }

    /**
     * The view must not be null.
     */
    protected boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN the keyboard is hidden if the focused EditText was touched outside, and
        // only when isHide is true. The event then goes through normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager im = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (im != null && isHide) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // Any other action goes to the window first and falls back to onTouchEvent.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Compares the touch point with the view's rectangle in window coordinates. Example: an
     * EditText at left 20, top 100, 300 wide and 50 high gives right 320 and bottom 150. A touch
     * at (50,120) returns false, while (50,200) returns true. The comparisons are strict, so a
     * touch exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && ((v instanceof EditText))) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0],
                    top = leftTop[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // If nothing has focus, or the focused view is not an EditText, the keyboard is left
        // alone.
        return false;
    }

    public void toast(String msg) {
        AppUtils.showToast(msg);
    }

    /**
     * Uses the string resource as the format pattern; for example, "%1$d items" with 3 gives "3
     * items".
     */
    public String formatString(@StringRes int strRes, Object... obj) {
        return String.format(mActivity.getResources().getString(strRes), obj);
    }

    /**
     * Hook that receives the picked date and its text formatted with getTimeFormatStr; the default
     * does nothing.
     */
    public void onTimeSelected(Date date, String time) {
    }

    /**
     * getTimeType is read only when the picker is first built, while getTimeFormatStr is read on
     * each selection.
     */
    public TimePickerView getGeneralPvTime() {
        if (mGeneralPvTime == null) {
            mGeneralPvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat format = new SimpleDateFormat(getTimeFormatStr());
                    String time = format.format(date);
                    onTimeSelected(date, time);
                }
            })
                    .setType(getTimeType())
                    .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                    .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                    .setLineSpacingMultiplier(IConstants.PICKER_VIEW_LINE_SPACING)//设置两横线间隔倍数,越多间隔越远
                    .build();
        }
        return mGeneralPvTime;
    }

    /**
     * The six flags follow the picker's column order of year, month, day, hour, minute, second.
     */
    protected boolean[] getTimeType() {
        //默认显示年月日时分
        return new boolean[]{true, true, true, true, true, false};
    }

    /**
     * One options picker per key, kept for the life of the activity.
     */
    protected HashMap<String, OptionsPickerView> mPvOptions = new HashMap<>();

    /**
     * Only the first call for a key builds a picker; later calls return the cached one and ignore
     * the list passed in. The select callback casts the chosen item to String, so the list must
     * hold Strings. It also casts the view the picker hands back to TextView.
     */
    public OptionsPickerView getGeneralPvOptions(String key, final List options) {
        if (mPvOptions.get(key) == null) {
            OptionsPickerView pvOPtions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options0, int options1, int options2, View v) {
                    String name = ((String) options.get(options0));
                    ((TextView) v).setText(name);
                }
            })
                    .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                    .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                    .setLineSpacingMultiplier(IConstants.PICKER_VIEW_LINE_SPACING)//设置两横线间隔倍数,越多间隔越远
                    .build();
            pvOPtions.setPicker(options);
            mPvOptions.put(key, pvOPtions);
        }
        return mPvOptions.get(key);
    }

    /**
     * Shared paging values, starting at page 1 with 15 items; nothing in this class changes them.
     */
    public int pageNum = 1, pageSize = 15;

    /**
     * isDestroyed exists only from API 17, so it is checked only on those versions; && binds
     * tighter than ||.
     */
    protected boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing()
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }


    /**
     * 连接断开时跳转登录页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDilag(EMDisconnect bean) {
        // Delivered on the main thread, and only while this activity is registered with EventBus;
        // a connected event is ignored.
        if(!bean.isConnect()){
            LoginActivity.start(mActivity);
        }
    }

}
