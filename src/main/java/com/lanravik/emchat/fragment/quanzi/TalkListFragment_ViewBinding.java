/*
 * Binds TalkListFragment's recyclerView and stateLayout fields from the inflated view and clears
 * them on unbind. Each lookup is required, so a layout missing either id, or holding the wrong
 * type there, fails in the constructor. unbind nulls the stored target first, so a second call
 * throws instead of clearing twice.
 */
package com.lanravik.emchat.fragment.quanzi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.emchat.widget.StateLayout;
import com.lanravik.mayn.emchat.R;

public class TalkListFragment_ViewBinding implements Unbinder {
    private TalkListFragment target;

    @UiThread
    public TalkListFragment_ViewBinding(TalkListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TalkListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.stateLayout = null;
    }
}
