/*
 * Rename dialog confirm handler that reads the typed name, hides the keyboard and sends a rename
 * only when the name is non-empty and differs from the current roomName.
 */
package com.nornetia.fo.chat;

import android.content.DialogInterface;
import android.widget.EditText;

import com.quararex.dna.utils.KeyboardUtils;
import com.quararex.dna.utils.StringUtils2;

class RenameRoomDialogListener implements DialogInterface.OnClickListener {
    final EditText nameInput;
    final RoomMembersActivity membersActivity;

    RenameRoomDialogListener(RoomMembersActivity activity, EditText nameInput) {
        this.membersActivity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = this.nameInput.getText().toString();
        KeyboardUtils.hideKeyboard(this.membersActivity.activity, this.nameInput);
        // The comparison is exact with no trimming, so a name that differs only by a trailing
        // space still counts as a change; an empty or identical name sends nothing.
        if (!StringUtils2.isEmpty(name) && !name.equals(this.membersActivity.roomName)) {
            this.membersActivity.updateRoomInfo(this.membersActivity.roomId, name);
        }

    }
}
