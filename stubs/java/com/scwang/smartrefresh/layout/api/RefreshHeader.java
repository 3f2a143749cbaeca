// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): only what this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown above the content while it is pulled down or refreshing. */
public interface RefreshHeader {
    View getView();

    void onPulling(boolean releaseToRefresh);

    void onRefreshing();
}
