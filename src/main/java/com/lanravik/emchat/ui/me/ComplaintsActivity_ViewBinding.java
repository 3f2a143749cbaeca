/*
 * Connects ComplaintsActivity to its layout. The constructor finds each required view by id under
 * the source view and assigns the activity's fields. It sends clicks on the back button, reason
 * text, reason row and submit button to onViewCilcked, and forwards the description field's
 * after-text-changed events to edtNoteChanged. It keeps each view that got a listener, plus the
 * text watcher, so unbind can detach exactly what was attached; unbind works once and throws on a
 * second call.
 */
package com.lanravik.emchat.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class ComplaintsActivity_ViewBinding implements Unbinder {
    private ComplaintsActivity target;

    /**
     * Back button view.
     */
    private View view2131755332;

    /**
     * Reason text view.
     */
    private View view2131755393;

    /**
     * Description field, paired with the watcher below.
     */
    private View view2131755396;

    /**
     * Kept so unbind can remove this same watcher instance from the field.
     */
    private TextWatcher view2131755396TextWatcher;

    /**
     * Submit button view.
     */
    private View view2131755389;

    /**
     * Reason row view.
     */
    private View view2131755392;

    @UiThread
    public ComplaintsActivity_ViewBinding(ComplaintsActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplaintsActivity_ViewBinding(final ComplaintsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of the wrong class in the cast calls, throws
        // IllegalStateException naming the field.
        target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131755332 = view;
        // Debounced listener: a click right after another one is dropped, so rapid taps do not
        // call onViewCilcked repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tv_reason' and method 'onViewCilcked'");
        target.tv_reason = Utils.castView(view, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        view2131755393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        target.mRvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mRvPhotos'", RecyclerView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edt_content, "field 'mContent' and method 'edtNoteChanged'");
        target.mContent = Utils.castView(view, R.id.edt_content, "field 'mContent'", EditText.class);
        view2131755396 = view;
        // Only afterTextChanged does work; it passes the Editable on, so the counter updates after
        // every edit.
        view2131755396TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.edtNoteChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131755396TextWatcher);
        target.edtNoteNum = Utils.findRequiredViewAsType(source, R.id.edt_note_Num, "field 'edtNoteNum'", TextView.class);
        target.mPictureNum = Utils.findRequiredViewAsType(source, R.id.pictureNum, "field 'mPictureNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_reason, "field 'llReason' and method 'onViewCilcked'");
        target.llReason = Utils.castView(view, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
        view2131755392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        // Submit has a click handler but no field, so it is found and kept here but not stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewCilcked'");
        view2131755389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplaintsActivity target = this.target;
        // Nulling target first makes any repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVTitleBar = null;
        target.mIvBack = null;
        target.mTvTitleName = null;
        target.tv_reason = null;
        target.mRvPhotos = null;
        target.mPhone = null;
        target.mContent = null;
        target.edtNoteNum = null;
        target.mPictureNum = null;
        target.llReason = null;

        view2131755332.setOnClickListener(null);
        view2131755332 = null;
        view2131755393.setOnClickListener(null);
        view2131755393 = null;
        ((TextView) view2131755396).removeTextChangedListener(view2131755396TextWatcher);
        view2131755396TextWatcher = null;
        view2131755396 = null;
        view2131755392.setOnClickListener(null);
        view2131755392 = null;
        view2131755389.setOnClickListener(null);
        view2131755389 = null;
    }
}
