package com.lanravik.emchat.widget.dialog;

import android.app.DialogFragment;

/**
 * A DialogFragment subclass with no members of its own.
 */
public class ComplainDialogFragment extends DialogFragment {
}
