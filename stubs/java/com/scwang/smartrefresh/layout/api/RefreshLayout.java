// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): only what this app calls.
package com.scwang.smartrefresh.layout.api;

/** What the listener is handed; the app calls SmartRefreshLayout itself. */
public interface RefreshLayout {
}
