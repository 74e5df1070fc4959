/*
 * Dismiss listener for the reply dialog; it hides the soft keyboard of the activity behind ctx so
 * the keyboard does not stay up after the dialog is gone.
 */
package com.nornetia.fo.dynamic;

import android.content.Context;
import android.content.DialogInterface;

import com.quararex.dna.utils.KeyboardUtils;

final class ReplyDismissListener implements DialogInterface.OnDismissListener {
	final Context context;

    ReplyDismissListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        KeyboardUtils.hideKeyboardForActivity(context);
    }
}
