/*
 * Base observer that closes the progress dialog when a request ends. onNext marks the shared
 * Constant.IS_NETWORK_VALUEABLE flag true, and onError routes each failure to an optional state
 * layout, a toast or, for an expired token, a dialog. Both onError and onComplete dismiss the
 * progress dialog. Subclasses such as SaveObserver reuse the activity and TAG. The save flag
 * silences only the feedback shown to the user; the dialog dismissal and the logging still happen.
 */
package com.lanravik.emchat.api.simple;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lanravik.emchat.ChatApplication;
import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.api.ApiException;
import com.lanravik.emchat.api.Constant;
import com.lanravik.emchat.ui.message.PublicSearchActivity;
import com.lanravik.emchat.utils.CProgressDialogUtils;
import com.lanravik.emchat.widget.StateLayout;
import com.lanravik.emchat.widget.dialog.SwitchDialogFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public class SimpleObserver<T> implements Observer<T> {

    public static final String TAG = "DataObserver";

    /**
     * Read by SaveObserver to show its dialogs; it stays null with the no-argument constructor,
     * which turns off the token dialog below.
     */
    public Activity mActivity;
    private boolean mIsSave;//是否为保存，为保存时出错不做提示
    public StateLayout mStateLayout;

    public SimpleObserver(Activity activity, boolean isSave) {
        this.mActivity = activity;
        this.mIsSave = isSave;
    }

    public SimpleObserver(Activity activity) {
        this.mActivity = activity;
    }

    public SimpleObserver(Activity activity, StateLayout stateLayout) {
        this.mActivity = activity;
        this.mStateLayout = stateLayout;
    }
    /**
     * Leaves the activity, the layout and the save flag unset, so errors toast and the token
     * dialog is skipped.
     */
    public SimpleObserver(){

    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // The flag is static and shared, so any one successful item marks the network usable for
        // every reader of it.
        Constant.IS_NETWORK_VALUEABLE = true;
    }

    @Override
    public void onError(Throwable e) {
        if (!mIsSave) {
            // ApiException errors leave the network flag unchanged; only the HTTP branches and the
            // final branch below clear it.
            if (e instanceof ApiException) {
                if (mStateLayout != null) {
                    mStateLayout.setVisibility(View.VISIBLE);
                    mStateLayout.showErrorView("");
                } else {
                    // A state layout takes precedence, so an expired token under a layout just
                    // shows the error view; the match is on the exact message text.
                    if ("Token Expired".equals(e.getMessage())) {
                        // Compares the exact class, so PublicSearchActivity shows nothing for an
                        // expired token, while its subclasses still get the dialog. Without an
                        // activity (the no-argument constructor) there is no screen to show it on.
                        if (mActivity != null && !mActivity.getClass().equals(PublicSearchActivity.class)) {
                            SwitchDialogFragment switchDialogFragment = new SwitchDialogFragment();
                            // 设置Dialog的跳转行为。
                            Bundle bundle = new Bundle();
                            bundle.putString("skipParam", "");
                            bundle.putString("button", "我知道了");
                            bundle.putString("url", "");
                            bundle.putString("recordId", AppGetSp.getrecordId());
                            switchDialogFragment.setArguments(bundle);
                            switchDialogFragment.show(mActivity.getFragmentManager(), "ActivityDialog");
                        }
                    }else {
                        Toast.makeText(ChatApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (e instanceof HttpException && ((HttpException) e).code() == 504) {
                // A 504 here, and any other failure in the branches below, clears the network
                // flag.
                Constant.IS_NETWORK_VALUEABLE = false;
                if (mStateLayout != null) {
                    mStateLayout.setVisibility(View.VISIBLE);
                    mStateLayout.showNoNetworkView("");
                } else {
                    Toast.makeText(ChatApplication.getContext(), "网络请求失败，请检查手机网络状态", Toast.LENGTH_SHORT).show();
                }
            } else if (e instanceof HttpException) {
                Constant.IS_NETWORK_VALUEABLE = false;
                if (mStateLayout != null) {
                    mStateLayout.setVisibility(View.VISIBLE);
                    mStateLayout.showErrorView("");
                } else {
                    Toast.makeText(ChatApplication.getContext(), "抱歉，网络开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            } else {
                Constant.IS_NETWORK_VALUEABLE = false;
                Toast.makeText(ChatApplication.getContext(), "抱歉，网络开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
                Log.i("message", "" + e.getMessage());
            }
        }
        // Runs even when the save flag is set, so a failed save still closes its progress dialog.
        CProgressDialogUtils.cancelProgressDialog();
        Log.e(TAG, "onError: " + e.getMessage());
    }

    @Override
    public void onComplete() {
        // RxJava ends a stream with only one of onError and onComplete, so exactly one of the two
        // dismissals runs per finished request.
        CProgressDialogUtils.cancelProgressDialog();
        Log.e(TAG, "onComplete");
    }

}
