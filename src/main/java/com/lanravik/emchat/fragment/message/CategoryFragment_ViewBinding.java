/*
 * Binds CategoryFragment's RecyclerView field mRv from the inflated view and clears it again on
 * unbind. The lookup is required, so a layout without that id, or with another view type there,
 * fails in the constructor. unbind nulls the stored target first, so a second call throws instead
 * of clearing twice.
 */
package com.lanravik.emchat.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    @UiThread
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryFragment target = this.target;
        // A null target means unbind already ran once; the exception reports a repeated unbind
        // instead of ignoring it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}
