/*
 * Observer for save requests that reports the outcome with dialogs: success shows a success dialog
 * and failure a fail dialog, after an ApiException first gets the chance to handle itself. It
 * overrides both onNext and onError of SimpleObserver, so the base class's network flag and error
 * routing are skipped here. The inherited onComplete still dismisses the progress dialog.
 */
package com.lanravik.emchat.api.simple;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.lanravik.emchat.api.ApiException;
import com.lanravik.emchat.utils.CProgressDialogUtils;
import com.lanravik.emchat.utils.SubmitDialogUtils;

public class SaveObserver<T> extends SimpleObserver<T> {

    private String mSuccessMsg;
    private boolean mIsFinish;
    /**
     * False unless set, so the two shorter constructors always show the generic fail dialog.
     */
    private boolean mShowFailMsg;

    public SaveObserver(Activity activity) {
        super(activity);
    }

    public SaveObserver(Activity activity, boolean showFailMsg) {
        super(activity);
        this.mShowFailMsg = showFailMsg;
    }

    public SaveObserver(Activity activity, boolean showFailMsg, String successMsg, boolean isFinish) {
        super(activity);
        this.mShowFailMsg = showFailMsg;
        this.mSuccessMsg = successMsg;
        this.mIsFinish = isFinish;
    }

    @Override
    public void onNext(T t) {
        // Only a non-empty success message uses the three-argument dialog, so the finish flag has
        // no effect without one.
        if (!TextUtils.isEmpty(mSuccessMsg)) {
            SubmitDialogUtils.submitSuccessDialog(mActivity, mSuccessMsg, mIsFinish);
        } else {
            SubmitDialogUtils.submitSuccessDialog(mActivity);
        }
    }

    @Override
    public void onError(Throwable e) {
        boolean handled = false;
        if (e instanceof ApiException) {
            handled = ((ApiException) e).onRxError(mActivity);
        }
        // When the exception reports that it handled itself, only the progress dialog is dismissed
        // and no fail dialog appears.
        if (handled) {
            CProgressDialogUtils.cancelProgressDialog();
            return;
        }
        if (e instanceof ApiException && mShowFailMsg) {
            SubmitDialogUtils.submitFailDialog(mActivity, e.getMessage());
        } else {
            SubmitDialogUtils.submitFailDialog(mActivity);
        }
        CProgressDialogUtils.cancelProgressDialog();
        Log.e(TAG, "onError: " + e.getMessage());
    }
}
