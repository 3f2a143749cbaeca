/*
 * Butter Knife binding for EaseChatFragment. The constructor finds the two views by id in the
 * given root and assigns them to the fragment's fields, throwing if either is missing or of the
 * wrong type. unbind clears both fields again.
 */
package com.lanravik.emchat.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class EaseChatFragment_ViewBinding implements Unbinder {
    private EaseChatFragment target;

    @UiThread
    public EaseChatFragment_ViewBinding(EaseChatFragment target, View source) {
        this.target = target;

        target.tvPop = Utils.findRequiredViewAsType(source, R.id.tv_pop, "field 'tvPop'", TextView.class);
        target.rlChatTheme = Utils.findRequiredViewAsType(source, R.id.rl_chat_theme, "field 'rlChatTheme'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EaseChatFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPop = null;
        target.rlChatTheme = null;
    }
}
