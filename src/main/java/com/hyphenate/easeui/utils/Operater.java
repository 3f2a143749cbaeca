/*
 * Stores one Listener, replacing any earlier one on each setListener call.
 */
package com.hyphenate.easeui.utils;

public class Operater {
    private Listener mListener;

    /**
     * 设置监听事件的对象
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }
}
