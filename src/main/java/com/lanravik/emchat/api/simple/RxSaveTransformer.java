/*
 * Checks a save-style response whose payload is ignored. It subscribes on an IO thread, delivers
 * on the main thread, and turns any code other than 1 into an ApiException error. A successful
 * response becomes one empty string, so the observer's onNext only signals that the save
 * succeeded.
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

public class RxSaveTransformer implements ObservableTransformer<BaseBean, String> {

    @Override
    public ObservableSource<String> apply(Observable<BaseBean> upstream) {
        return upstream
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.e("RxSaveTransformer","dispose 掉了 --- ");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean, String>() {
                    @Override
                    public String apply(BaseBean baseBean) throws Exception {
                        if (baseBean.getCode() != 1) {
                            throw new ApiException(baseBean.getCode(), baseBean.getMsg());
                        }
                        // The empty string is the success item, since map must return a non-null
                        // value and no data is needed.
                        return "";
                    }
                });
    }
}
