/*
 * Callback contract with one method that receives a message string.
 */
package com.hyphenate.easeui.utils;

public interface Listener {
    void update(String msg);
}
