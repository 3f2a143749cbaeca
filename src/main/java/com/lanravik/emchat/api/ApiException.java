package com.lanravik.emchat.api;

import android.app.Activity;

/**
 * A reply whose code is not 1. The message is the server's msg, unchanged.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns true when the error was handled here, so the caller shows no fail dialog.
     * It always returns false, so SaveObserver shows its fail dialog; token expiry is shown by
     * SimpleObserver.
     */
    public boolean onRxError(Activity activity) {
        return false;
    }
}
