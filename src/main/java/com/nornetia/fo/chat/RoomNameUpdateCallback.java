/*
 * Handles the rename-room server reply. The reply is logged, and only on ReturnCode 0 does the
 * shown name change and saveRoomName receive both the old and new names.
 */
package com.nornetia.fo.chat;

import com.nornetia.fo.main.BaseActionBarFragmentActivity;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class RoomNameUpdateCallback implements com.android.volley.Response.Listener<BaseModel<Object>> {
    final RoomMembersActivity membersActivity;
    final String newName;
    final String oldName;

    RoomNameUpdateCallback(RoomMembersActivity activity, String newName, String oldName) {
        this.membersActivity = activity;
        this.newName = newName;
        this.oldName = oldName;
    }

    @Override
    public void onResponse(BaseModel<Object> result) {
        ToastUtils.log(BaseActionBarFragmentActivity.currentPageName, "updateRoomName result:" + result);
        if (result != null && result.ReturnCode == 0) {
            // A null or failed reply leaves the displayed name unchanged and shows no message to
            // the user.
            this.membersActivity.nameView.setText(this.newName);
            this.membersActivity.saveRoomName(this.oldName, this.newName);
        }

    }
}
