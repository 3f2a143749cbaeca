/*
 * Unwraps a server response holding a list of items into the bare list, subscribing on an IO
 * thread and delivering on the main thread. Any response whose code is not 1 becomes an
 * ApiException error instead. On success it can feed the list into a paging adapter and a state
 * layout, each optional, before passing the list on. The page number is fixed when the transformer
 * is built, so a transformer built with 3 appends to the adapter rather than replacing its items.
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

public class RxListPageTransformer<T> implements ObservableTransformer<BaseBean<ArrayList<T>>, ArrayList<T>> {

    private BaseQuickAdapter mAdapter;
    private int mPageNum;
    private int pageSize = 15; //默认每页显示15条
    private StateLayout mStateLayout;

    /**
     * With no adapter and no state layout, only the code check and the unwrapping happen.
     */
    public RxListPageTransformer() {
    }

    public RxListPageTransformer(BaseQuickAdapter adapter, int pageNum) {
        this.mAdapter = adapter;
        this.mPageNum = pageNum;
    }

    public RxListPageTransformer(BaseQuickAdapter adapter, int pageNum, StateLayout stateLayout) {
        this.mAdapter = adapter;
        this.mPageNum = pageNum;
        this.mStateLayout = stateLayout;
    }

    public RxListPageTransformer(StateLayout stateLayout) {
        this.mStateLayout = stateLayout;
        // Without an adapter the list is one page, so an empty one shows the empty view.
        this.mPageNum = 1;
    }

    @Override
    public ObservableSource<ArrayList<T>> apply(Observable<BaseBean<ArrayList<T>>> upstream) {
        return upstream
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.e("RxListPageTransformer","dispose 掉了 --- ");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean<ArrayList<T>>, ArrayList<T>>() {
                    // The map sits after observeOn, so these adapter and layout calls run on the
                    // main thread.
                    @Override
                    public ArrayList<T> apply(BaseBean<ArrayList<T>> baseBean) throws Exception {
                        // Only code 1 counts as success; the thrown ApiException reaches the
                        // observer's onError and no view is changed.
                        if (baseBean.getCode() != 1) {
                            throw new ApiException(baseBean.getCode(), baseBean.getMsg());
                        }
                        ArrayList<T> data = baseBean.getData();
                        if (mAdapter != null) {
                            if (mPageNum == 1) {
                                mAdapter.setNewData(data);
                            } else {
                                mAdapter.addData(data);
                            }
                            // Paging ends only on an empty page, so a short final page such as 7
                            // items still reports completion, and one more empty request is needed
                            // to show the end.
                            if (data.size() == 0) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        }
                        if (mStateLayout != null) {
                            // Only an empty first page shows the empty view; an empty later page
                            // just hides the layout, so the items already loaded stay visible.
                            if (mPageNum == 1 && data.size() == 0) {
                                mStateLayout.setVisibility(View.VISIBLE);
                                mStateLayout.showEmptyView("");
                            } else {
                                mStateLayout.setVisibility(View.INVISIBLE);
                            }
                        }
                        return data;
                    }
                });
    }
}
