/*
 * Unwraps a server response holding one page object, with its items and a total count, and passes
 * the page object on, subscribing on an IO thread and delivering on the main thread. Codes other
 * than 1 become ApiException errors. When an adapter is given, page 1 replaces its items and later
 * pages append. Whether more pages exist is judged from the total rather than from the size of the
 * page. An optional state layout switches between its empty and content views.
 */
package com.lanravik.emchat.api.simple;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.api.ApiException;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.PagesBean;
import com.lanravik.emchat.widget.StateLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxPageTransformer<T> implements ObservableTransformer<BaseBean<PagesBean<T>>, PagesBean<T>> {

    private BaseQuickAdapter mAdapter;
    private int mPageNum;
    private StateLayout mStateLayout;

    /**
     * With only a page number, the page is checked and unwrapped but no view is touched.
     */
    public RxPageTransformer(int pageNum) {
        this.mPageNum = pageNum;
    }

    public RxPageTransformer(BaseQuickAdapter adapter, int pageNum) {
        this.mPageNum = pageNum;
        this.mAdapter = adapter;
    }

    public RxPageTransformer(BaseQuickAdapter adapter, int pageNum, StateLayout stateLayout) {
        this.mPageNum = pageNum;
        this.mAdapter = adapter;
        this.mStateLayout = stateLayout;
    }

    @Override
    public ObservableSource<PagesBean<T>> apply(Observable<BaseBean<PagesBean<T>>> upstream) {
        return upstream
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.e("RxPageTransformer","dispose 掉了 --- ");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean<PagesBean<T>>, PagesBean<T>>() {
                    @Override
                    public PagesBean<T> apply(BaseBean<PagesBean<T>> baseBean) throws Exception {
                        if (baseBean.getCode() != 1) {
                            throw new ApiException(baseBean.getCode(), baseBean.getMsg());
                        }
                        // The adapter and the state layout are each optional (the page-number
                        // constructor sets neither).
                        PagesBean<T> pageData = baseBean.getData();
                        if (mAdapter != null) {
                            if (mPageNum == 1) {
                                mAdapter.setNewData(pageData.getData());
                            } else {
                                mAdapter.addData(pageData.getData());
                            }
                            // Compares everything the adapter now holds with the server total.
                            // With a total of 40 and 15 items per page, pages 1 and 2 leave 15 and
                            // 30 items and complete. Page 3 brings the count to 40, which is not
                            // below 40, so load-more ends.
                            if (mAdapter.getData().size() < pageData.getTotal()) {
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                        if (mStateLayout != null) {
                            // Emptiness is judged from the server total, not the item count, and
                            // only on page 1; every other case shows the content view.
                            if (mPageNum == 1 && pageData.getTotal() == 0) {
                                mStateLayout.showEmptyView();
                            } else {
                                mStateLayout.showContentView();
                            }
                        }
                        return pageData;
                    }
                });
    }
}
