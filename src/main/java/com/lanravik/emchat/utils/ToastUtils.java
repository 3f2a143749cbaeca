/*
 * Static helpers for showing short messages as toasts and snackbars. Most calls reuse one lazily
 * created MyToast, so a new message replaces the current one instead of queuing behind it. The
 * duration passed on the call that creates that instance stays in effect, because later calls only
 * change its text. textToast builds a fresh centered toast from a custom layout every time, and
 * the snackbar helpers do nothing for a null view.
 */
package com.lanravik.emchat.utils;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravik.emchat.widget.MyToast;
import com.lanravik.mayn.emchat.R;

/**
 * Toast工具类
 */

public class ToastUtils {

    /**
     * Written only by textToast, which replaces it on every call.
     */
    private static Toast toast;

    /**
     * Shared by every showToast variant; once it exists, only its text (and gravity in
     * showToastCenter) changes.
     */
    private static MyToast myToast;

    public static void showToast(Context context, String text) {
        if (myToast == null) {
            // The application context is used so this static field does not keep an activity
            // alive.
            myToast = MyToast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            myToast.setText(text);
        }
        myToast.show();
    }

    //设置可以多次短时间出发短事件toast
    public static void showToast(Context context, int strId) {
        if (myToast == null) {
            // The resource id is resolved to text on each call, whether the toast is new or
            // reused.
            myToast = MyToast.makeText(context.getApplicationContext(), context.getResources().getString(strId), Toast.LENGTH_SHORT);
        } else {
            myToast.setText(context.getResources().getString(strId));
        }
        myToast.show();
    }

    public static void showToastLong(Context context, String text) {
        if (myToast == null) {
            myToast = MyToast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        } else {
            myToast.setText(text);
        }
        myToast.show();
    }

    /**
     * length only takes effect if this call creates the shared toast; otherwise the earlier
     * duration is kept.
     */
    public static void showToast(Context context, String text, int length) {
        if (myToast == null) {
            myToast = MyToast.makeText(context.getApplicationContext(), text, length);
        } else {
            myToast.setText(text);
        }
        myToast.show();
    }

    public static void showToastCenter(Context context, String text) {
        if (myToast == null) {
            myToast = MyToast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        } else {
            myToast.setText(text);
        }
        // Gravity is set on the shared instance, so later showToast calls keep the centered
        // position.
        myToast.setGravity(Gravity.CENTER, 0, 0);
        myToast.show();
    }

    public static void showSnackBar(View view, String text, int actionTextId, View.OnClickListener clickListener) {
        // A null view skips the snackbar silently instead of failing in Snackbar.make.
        if (view != null) {
            Snackbar.make(view, text, Snackbar.LENGTH_SHORT).setAction(actionTextId, clickListener).show();
        }
    }

    public static void showSnackBar(View view, String text) {
        if (view != null) {
            Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
        }
    }

    public static void showSnackBar(View view, int strId) {
        if (view != null) {
            Snackbar.make(view, strId, Snackbar.LENGTH_SHORT).show();
        }
    }

    // 文字toast
    public static void textToast(Context context, String content) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.toast_text, null);
        TextView showTv = (TextView) itemView.findViewById(R.id.tv_toast);
        showTv.setText(content);
        // A new Toast per call, so overlapping calls queue rather than replace one another.
        toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(itemView);
        toast.show();
    }

}
