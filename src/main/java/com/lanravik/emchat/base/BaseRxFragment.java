/*
 * Base class for fragments. onCreate captures the host activity and hands the arguments to
 * initArguments. onCreateView inflates the layout id from initViews and binds views.
 * onActivityCreated fetches the API service and then calls initData, so initData can use both.
 * onDestroy releases the bindings, any EventBus registration and the service reference. The date
 * picker and the string option pickers are built on first use and cached, and they write the
 * chosen value straight into the TextView the picker passes back.
 */
package com.lanravik.emchat.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanravik.emchat.api.MrApiService;
import com.lanravik.emchat.api.RetrofitManager;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.mayn.emchat.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseRxFragment extends Fragment {

    public Activity mActivity;
    public MrApiService mApiService;
    private Unbinder bind;
    public View mRootView;

    protected TimePickerView mGeneralPvTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by onCreate, so the host activity is set before any picker uses
        // it.
        mActivity = getActivity();
        initArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is the layout root and is not added to the
        // container here.
        mRootView = inflater.inflate(initViews(), container, false);
        // Unbinding happens in onDestroy rather than when the view is torn down.
        bind = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * Pattern for the text the date picker writes into the target view.
     */
    protected String getTimeFormatStr() {
        return "yyyy-MM-dd";
    }

    public void initArguments(Bundle arguments) {

    }

    public void initData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned just before initData so the hook can use the service.
        mApiService = RetrofitManager.sApiService();

        initData();
    }

    /**
     * Returns the layout resource id that onCreateView inflates.
     */
    public abstract int initViews();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mApiService != null) {
            mApiService = null;
        }
    }

    public void toast(String msg) {
        AppUtils.showToast(msg);
    }

    /**
     * Built once: getTimeType is read at build time, and the formatted date is written into the
     * view handed back by the picker.
     */
    protected TimePickerView getGeneralPvTime() {
        if (mGeneralPvTime == null) {
            mGeneralPvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat format = new SimpleDateFormat(getTimeFormatStr());
                    String time = format.format(date);
                    ((TextView) v).setText(time);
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

    protected boolean[] getTimeType() {
        //默认显示年月日
        return new boolean[]{true, true, true, false, false, false};
    }

    /**
     * One options picker per key, kept for the fragment's lifetime.
     */
    protected HashMap<String, OptionsPickerView> mPvOptions = new HashMap<>();

    public int pageNum = 1, pageSize = 15;    //页码为下标从1开始


    /**
     * The first call for a key builds the picker; later calls return the cached one and ignore a
     * new list. The chosen string goes into the returned view, cast to TextView.
     */
    public OptionsPickerView getPvOptions(String key, final ArrayList<String> options) {
        if (mPvOptions.get(key) == null) {
            OptionsPickerView pvOPtions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String str = options.get(options1);
                    ((TextView) v).setText(str);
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
}
