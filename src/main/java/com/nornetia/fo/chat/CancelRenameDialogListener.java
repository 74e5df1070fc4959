/*
 * Dialog button handler that only hides the soft keyboard for the room-name input, whichever
 * button was pressed, and leaves the room name unchanged; the rename handler also hides it but
 * then applies the new name.
 */
package com.nornetia.fo.chat;

import android.content.DialogInterface;
import android.widget.EditText;

import com.quararex.dna.utils.KeyboardUtils;

class CancelRenameDialogListener implements DialogInterface.OnClickListener {
    final EditText nameInput;
    final RoomMembersActivity membersActivity;

    CancelRenameDialogListener(RoomMembersActivity activity, EditText nameInput) {
        this.membersActivity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        KeyboardUtils.hideKeyboard(this.membersActivity.activity, this.nameInput);
    }
}
