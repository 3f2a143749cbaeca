// Stand-in for the Hyphenate IM SDK (com.hyphenate): only what this app calls.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    /** errorCode is an EMError code, e.g. USER_REMOVED or USER_LOGIN_ANOTHER_DEVICE. */
    void onDisconnected(int errorCode);
}
