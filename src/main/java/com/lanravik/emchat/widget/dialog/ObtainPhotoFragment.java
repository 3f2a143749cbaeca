/*
 * Shows a bottom sheet with three options: take a photo, pick from the album, or close. The caller
 * sets a listener and optional labels before the dialog is built, because the labels are applied
 * only in onCreateDialog. One shared click listener dispatches by view id: each photo option
 * notifies the listener if one is set and then dismisses, and close only dismisses.
 */
package com.lanravik.emchat.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanravik.mayn.emchat.R;

public class ObtainPhotoFragment extends DialogFragment {
    private TextView mTvClose;
    private TextView mTvPhotograph;
    private TextView mTvSelectPhotos;
    public OnPhotoClickListener mListener;
    private String mLeft, mRight;

    public void setPhotoClickListener(OnPhotoClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Null or empty strings keep the layout's own labels; the texts are read only when the dialog
     * is created.
     */
    public void setAboutText(String left, String right) {
        mLeft = left;
        mRight = right;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_user_image_updata);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.ProjectAnimation); // 添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        // BOTTOM gravity with WRAP_CONTENT height anchors a full-width sheet at the bottom, only
        // as tall as its content.
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        mTvClose = (TextView) dialog.findViewById(R.id.tv_close);
        mTvPhotograph = (TextView) dialog.findViewById(R.id.tv_photograph);
        mTvSelectPhotos = (TextView) dialog.findViewById(R.id.tv_select_photos);
        if (!TextUtils.isEmpty(mLeft)) mTvPhotograph.setText(mLeft);
        if (!TextUtils.isEmpty(mRight)) mTvSelectPhotos.setText(mRight);
        mTvClose.setOnClickListener(listener);
        mTvPhotograph.setOnClickListener(listener);
        mTvSelectPhotos.setOnClickListener(listener);
        return dialog;
    }

    /**
     * Shared by all three options; with no listener set, the two photo options still dismiss the
     * sheet.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_photograph: // 拍照
                    if (mListener != null) mListener.onPhotograph();
                    dismiss();
                    break;
                case R.id.tv_select_photos:   // 相册
                    if (mListener != null) mListener.onAlbum();
                    dismiss();
                    break;
                case R.id.tv_close:
                    dismiss();
                    break;
            }
        }
    };

    /**
     * onPhotograph answers the tv_photograph option and onAlbum answers tv_select_photos; each is
     * called before the sheet dismisses.
     */
    public interface OnPhotoClickListener {
        public void onPhotograph();

        void onAlbum();
    }
}
