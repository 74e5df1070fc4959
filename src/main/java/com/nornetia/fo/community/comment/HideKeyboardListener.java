/*
 * Click listener that hides the soft keyboard for the EditText given at construction, using the
 * adapter's context; the clicked view is ignored.
 */
package com.nornetia.fo.community.comment;

import android.view.View;
import android.widget.EditText;

import com.quararex.dna.utils.KeyboardUtils;

class HideKeyboardListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final EditText input;

    HideKeyboardListener(CommentListAdapter adapter, EditText edittext) {
        this.adapter = adapter;
        this.input = edittext;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(adapter.context, input);
    }
}
