/*
 * Reports request failures without touching any progress dialog. onError routes each error either
 * to an optional state layout or to a toast, while onSubscribe, onNext and onComplete do nothing.
 * It follows SimpleObserver's error routing but never changes the shared network flag or shows a
 * token dialog.
 */
package com.lanravik.emchat.api.simple;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lanravik.emchat.ChatApplication;
import com.lanravik.emchat.api.ApiException;
import com.lanravik.emchat.widget.StateLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public class SimpleNoDialogObserver<T> implements Observer<T> {

    public static final String TAG = "DataObserver";

    /**
     * Not read by this class's own methods, which toast through the application context.
     */
    public Activity mActivity;
    public StateLayout mStateLayout;
    private boolean mIsSave;//是否为保存，为保存时出错不做提示

    public SimpleNoDialogObserver(Activity activity, boolean isSave) {
        this.mActivity = activity;
        this.mIsSave = isSave;
    }

    public SimpleNoDialogObserver(Activity activity) {
        this.mActivity = activity;
    }

    public SimpleNoDialogObserver(Activity activity, StateLayout stateLayout) {
        this.mActivity = activity;
        this.mStateLayout = stateLayout;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        if (!mIsSave) {
            if (e instanceof ApiException) {
                // A server-side error shows the layout's error view, or otherwise a toast carrying
                // the server's message.
                if (mStateLayout != null) {
                    mStateLayout.setVisibility(View.VISIBLE);
                    mStateLayout.showErrorView("");
                } else {
                    Toast.makeText(ChatApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else if (e instanceof HttpException && ((HttpException) e).code() == 504) {
                if (mStateLayout != null) {
                    mStateLayout.setVisibility(View.VISIBLE);
                    mStateLayout.showNoNetworkView("");
                } else {
                    Toast.makeText(ChatApplication.getContext(), "网络请求失败，请检查手机网络状态", Toast.LENGTH_SHORT).show();
                }
            } else if (e instanceof HttpException) {
                if (mStateLayout != null) {
                    mStateLayout.setVisibility(View.VISIBLE);
                    mStateLayout.showErrorView("");
                } else {
                    Toast.makeText(ChatApplication.getContext(), "抱歉，网络开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ChatApplication.getContext(), "抱歉，网络开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
                Log.i("message", "" + e.getMessage());
            }
        }
    }

    @Override
    public void onComplete() {
    }

}
