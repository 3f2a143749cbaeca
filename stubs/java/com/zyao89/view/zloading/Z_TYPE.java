// Stand-in for the ZLoading library (com.zyao89.view.zloading): only what this app calls.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    DOUBLE_CIRCLE
}
