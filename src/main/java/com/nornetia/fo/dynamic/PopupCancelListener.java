/*
 * Closes the reply popup held in ReplyDialogs after hiding the keyboard for its text field;
 * showReplyPopup attaches it to the popup's root view.
 */
package com.nornetia.fo.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.quararex.dna.utils.KeyboardUtils;

final class PopupCancelListener implements View.OnClickListener {
	final Context context;
    final EditText contentEditText;
    
	PopupCancelListener(Context context, EditText contentEditText) {
		this.context = context;
		this.contentEditText = contentEditText;
	}

	@Override
	public void onClick(View v) {
        KeyboardUtils.hideKeyboard(context, contentEditText);
        if (ReplyDialogs.replyPopup != null) {
            ReplyDialogs.replyPopup.dismiss();
        }
    }
}
