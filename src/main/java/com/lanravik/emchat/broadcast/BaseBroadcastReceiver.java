/*
 * Forwards broadcasts to a callback: register registers this receiver on the stored context for
 * the given actions, unregister removes it, and mRegistered keeps the two paired.
 */
package com.lanravik.emchat.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * A global receiver that hands each broadcast to its callback.
 */
public class BaseBroadcastReceiver extends BroadcastReceiver {

    public interface ICallback {
        void onReceive(Context context, Intent intent);
    }

    private final Context mContext;
    private final ICallback mCallback;
    private boolean mRegistered;

    public BaseBroadcastReceiver(Context ctx, ICallback cb) {
        this.mContext = ctx;
        this.mCallback = cb;
    }

    public void register(String... actions) {
        // Calling register again first drops the old registration, so the new actions replace the
        // old ones rather than adding to them.
        if (mRegistered) {
            unregister();
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        mContext.registerReceiver(this, filter);
        mRegistered = true;
    }

    public void unregister() {
        if (mRegistered) {
            // The flag is cleared first, and a call while unregistered does nothing, so a second
            // call never reaches the context.
            mRegistered = false;
            mContext.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mCallback != null) {
            mCallback.onReceive(context, intent);
        }
    }
}
