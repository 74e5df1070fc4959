/*
 * Long-press handler that shows the copy menu for the pressed view, which must be a TextView for
 * the cast to succeed. Returning false leaves the long click unconsumed.
 */
package com.nornetia.fo.chat.adapter;

import android.view.View;
import android.widget.TextView;

import com.quararex.dna.utils.ClipboardUtils;

class MessageLongClickListener implements View.OnLongClickListener {

    final ChatMessageAdapter adapter;

    MessageLongClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardUtils.showCopyMenu((TextView) v);
        return false;
    }
}
