/*
 * Handles the leave-room response for the chat screen by logging the return code and clearing
 * hasJoinedRoom only when that code is 0.
 */
package com.nornetia.fo.chat;

import com.nornetia.fo.main.BaseActionBarFragmentActivity;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class LeaveRoomCallback implements com.android.volley.Response.Listener<BaseModel<Object>> {
    final ChatMainActivity chatActivity;

    LeaveRoomCallback(ChatMainActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onResponse(BaseModel<Object> result) {
        if (result != null) {
            ToastUtils.log(BaseActionBarFragmentActivity.currentPageName, "requestGoOutRoom:GoOutRoom:" + result.ReturnCode);
            // Any other outcome leaves hasJoinedRoom unchanged, so a screen that was joined still
            // counts as joined.
            if (result.ReturnCode == 0) {
                this.chatActivity.hasJoinedRoom = false;
            }
        }

    }
}
