/*
 * Binds LocationActivity's view fields by id and routes back-arrow clicks to its onViewClicked;
 * unbind undoes both. The single-argument constructor searches the activity's whole decor view.
 * Each lookup is required, so a missing id fails at binding time rather than later.
 */
package com.lanravik.emchat.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.emchat.widget.SideBar;
import com.lanravik.mayn.emchat.R;

public class LocationActivity_ViewBinding implements Unbinder {
    private LocationActivity target;
    private View ivBackView;
    @UiThread
    public LocationActivity_ViewBinding(LocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationActivity_ViewBinding(final LocationActivity target, View source) {
        this.target = target;
        target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
        // The description names both the field and the method, so the error for a missing view
        // says what needed it.
        View ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(ivBack, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // Kept so unbind can detach the listener.
        ivBackView=ivBack;
        // DebouncingOnClickListener ignores clicks arriving in quick succession, so rapid taps
        // reach onViewClicked once.
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtCityPinyin = Utils.findRequiredViewAsType(source, R.id.et_city_pinyin, "field 'mEtCityPinyin'", EditText.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
        target.mRvAllCity = Utils.findRequiredViewAsType(source, R.id.rv_all_city, "field 'mRvAllCity'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationActivity target = this.target;
        // A second unbind throws, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mVTitleBar = null;
        target.mIvBack = null;
        target.mEtCityPinyin = null;
        target.mSideBar = null;
        target.mRvAllCity = null;

        // Removing the listener drops the reference from the view back to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView=null;
        this.target = null;
    }
}
