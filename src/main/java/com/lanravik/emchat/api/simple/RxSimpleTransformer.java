/*
 * Transformer used with compose. It runs the request on the IO scheduler, delivers on the Android
 * main thread and unwraps the BaseBean envelope into its payload. A code other than 1, or a
 * success with null data, becomes an ApiException with the server's code and msg, so subscribers
 * handle both cases in onError.
 */
package com.lanravik.emchat.api.simple;

import android.util.Log;

import com.lanravik.emchat.api.ApiException;
import com.lanravik.emchat.bean.BaseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Unwraps a single payload: emits getData() on code 1, fails with an ApiException otherwise.
 */
public class RxSimpleTransformer<T> implements ObservableTransformer<BaseBean<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<BaseBean<T>> upstream) {
        return upstream
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.e("RxSimpleTransformer", "dispose 掉了 --- ");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean<T>, T>() {
                    @Override
                    public T apply(BaseBean<T> baseBean) throws Exception {
                        if (baseBean.getCode() != 1) {
                            // For example, code 0 with msg "x" reaches onError as ApiException(0,
                            // "x").
                            throw new ApiException(baseBean.getCode(), baseBean.getMsg());
                        }
                        // Rx cannot emit null: a success without data fails with the server's msg.
                        if (baseBean.getData() == null) {
                            throw new ApiException(baseBean.getCode(), baseBean.getMsg());
                        }
                        return baseBean.getData();
                    }
                });
    }
}
