/*
 * Binds MainActivity's tab RadioGroup and its four tab buttons to fields and routes each button's
 * click to onViewClicked. The constructor looks up every view under a root and stores each button
 * both in the target and in its own fields. unbind later nulls the target fields and detaches the
 * listeners through those saved references. Bind once and unbind once, since a second unbind
 * throws.
 */
package com.lanravik.emchat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.emchat.views.ClickRadioButtion;
import com.lanravik.mayn.emchat.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View radio1View;
    private View radio2View;
    private View radio3View;
    private View radio4View;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The search root defaults to the window's decor view, so views anywhere in the activity's
        // layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.tabs_radio_group, "field 'mRadioGroup'", RadioGroup.class);
        // This throws if the id is missing from the layout, and the description string names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.radio1, "field 'radio1' and method 'onViewClicked'");
        target.radio1 = Utils.castView(view, R.id.radio1, "field 'radio1'", ClickRadioButtion.class);
        // The view is kept so unbind can still remove its listener after target.radio1 has been
        // cleared.
        radio1View = view;
        // The debouncing listener drops a second click that arrives before its posted re-enable
        // runs, so a double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio2, "field 'radio2' and method 'onViewClicked'");
        target.radio2 = Utils.castView(view, R.id.radio2, "field 'radio2'", ClickRadioButtion.class);
        radio2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio3, "field 'radio3' and method 'onViewClicked'");
        target.radio3 = Utils.castView(view, R.id.radio3, "field 'radio3'", ClickRadioButtion.class);
        radio3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio4, "field 'radio4' and method 'onViewClicked'");
        target.radio4 = Utils.castView(view, R.id.radio4, "field 'radio4'", ClickRadioButtion.class);
        radio4View = view;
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
        MainActivity target = this.target;
        // target doubles as the bound flag, and null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
        target.radio1 = null;
        target.radio2 = null;
        target.radio3 = null;
        target.radio4 = null;

        radio1View.setOnClickListener(null);
        radio1View = null;
        radio2View.setOnClickListener(null);
        radio2View = null;
        radio3View.setOnClickListener(null);
        radio3View = null;
        radio4View.setOnClickListener(null);
        radio4View = null;
    }
}
