// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): only what this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void setEnableLoadMore(boolean enabled);

    boolean autoRefresh();

    void finishRefresh(boolean success);

    void finishLoadMore(boolean success);
}
