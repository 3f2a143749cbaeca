/*
 * Connects a QuanziFragment to its layout: six views are looked up in the source view and stored
 * in its fields, and five of them also get click listeners that all call onViewClicked. Each
 * clickable view is also kept in a private field so that unbind, which may run only once, can null
 * the fragment's fields and then remove every listener.
 */
package com.lanravik.emchat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class QuanziFragment_ViewBinding implements Unbinder {
    private QuanziFragment target;

    /**
     * These five hold the clickable views only so unbind can detach their listeners; mVTitleBar
     * gets no listener, so it has no field here.
     */
    private View view2131296696;
    private View view2131296379;
    private View view2131296793;
    private View view2131296810;
    private View view2131296812;

    @UiThread
    public QuanziFragment_ViewBinding(final QuanziFragment target, View source) {
        this.target = target;

        View view;
        // A missing tv_select_city fails here, and this description names both the field and the
        // method that need the view.
        view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'mTvSelectCity' and method 'onViewClicked'");
        target.mTvSelectCity = Utils.castView(view, R.id.tv_select_city, "field 'mTvSelectCity'", TextView.class);
        view2131296696 = view;
        // The debouncing listener suppresses repeat taps that arrive in quick succession. Each of
        // the five forwards to the same onViewClicked, which must tell the views apart by the one
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
        target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        view2131296379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title bar is stored on the fragment but is not clickable.
        target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
        view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tv_chat' and method 'onViewClicked'");
        target.tv_chat = Utils.castView(view, R.id.tv_chat, "field 'tv_chat'", TextView.class);
        view2131296793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gossip, "field 'tv_gossip' and method 'onViewClicked'");
        target.tv_gossip = Utils.castView(view, R.id.tv_gossip, "field 'tv_gossip'", TextView.class);
        view2131296810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_radio, "field 'tv_radio' and method 'onViewClicked'");
        target.tv_radio = Utils.castView(view, R.id.tv_radio, "field 'tv_radio'", TextView.class);
        view2131296812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuanziFragment target = this.target;
        // A second unbind throws here, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSelectCity = null;
        target.mIvSearch = null;
        target.mVTitleBar = null;
        target.tv_chat = null;
        target.tv_gossip = null;
        target.tv_radio = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment, so the
        // views no longer call into it or keep it reachable.
        view2131296696.setOnClickListener(null);
        view2131296696 = null;
        view2131296379.setOnClickListener(null);
        view2131296379 = null;
        view2131296793.setOnClickListener(null);
        view2131296793 = null;
        view2131296810.setOnClickListener(null);
        view2131296810 = null;
        view2131296812.setOnClickListener(null);
        view2131296812 = null;
    }
}
