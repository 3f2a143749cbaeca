// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): only what this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown below the content while it is pulled up or loading more. */
public interface RefreshFooter {
    View getView();

    void onPulling(boolean releaseToLoad);

    void onLoading();
}
