/*
 * Unwraps a server response holding a whole, unpaged list, subscribing on an IO thread and
 * delivering on the main thread. A code other than 1 is turned into an ApiException error. On
 * success the list replaces the optional adapter's contents and drives an optional state layout,
 * which shows its empty view for a null or empty list. On success, subscribers always receive a
 * list, never null.
 */
package com.lanravik.emchat.api.simple;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.api.ApiException;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.widget.StateLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RxListTransformer<T> implements ObservableTransformer<BaseBean<ArrayList<T>>, ArrayList<T>> {

    private BaseQuickAdapter mAdapter;
    private StateLayout mStateLayout;

    /**
     * Without an adapter or a layout, this only checks the code and unwraps the list.
     */
    public RxListTransformer() {
    }


    public RxListTransformer(BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
    }

    public RxListTransformer(StateLayout stateLayout) {
        this.mStateLayout = stateLayout;
    }

    public RxListTransformer(BaseQuickAdapter adapter, StateLayout stateLayout) {
        this.mAdapter = adapter;
        this.mStateLayout = stateLayout;
    }


    @Override
    public ObservableSource<ArrayList<T>> apply(Observable<BaseBean<ArrayList<T>>> upstream) {
        return upstream
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.e("RxListTransformer", "dispose 掉了 --- ");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean<ArrayList<T>>, ArrayList<T>>() {
                    @Override
                    public ArrayList<T> apply(BaseBean<ArrayList<T>> baseBean) throws Exception {
                        // Code 1 is success; anything else goes to onError before any view
                        // changes.
                        if (baseBean.getCode() != 1) {
                            throw new ApiException(baseBean.getCode(), baseBean.getMsg());
                        }
                        ArrayList<T> data = baseBean.getData();
                        if (mAdapter != null) {
                            // Always replaces, since every response is the complete list.
                            mAdapter.setNewData(data);
                        }
                        if (mStateLayout != null) {
                            // A null list counts as empty here, so the empty view shows in both
                            // cases.
                            if (data != null && data.size() > 0) {
                                mStateLayout.setVisibility(View.INVISIBLE);
                            } else {
                                mStateLayout.setVisibility(View.VISIBLE);
                                mStateLayout.showEmptyView("");
                            }
                        }
                        // RxJava 2 does not allow map to return null, so a missing list becomes a
                        // new empty one.
                        if (data == null) {
                            return new ArrayList<T>();
                        } else {
                            return data;
                        }
                    }
                });
    }
}
