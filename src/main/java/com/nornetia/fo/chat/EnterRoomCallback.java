/*
 * Handles the join-room response for the chat screen by logging the return code and setting
 * hasJoinedRoom only when that code is 0.
 */
package com.nornetia.fo.chat;

import com.nornetia.fo.main.BaseActionBarFragmentActivity;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class EnterRoomCallback implements com.android.volley.Response.Listener<BaseModel<Object>> {
    final ChatMainActivity chatActivity;

    EnterRoomCallback(ChatMainActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onResponse(BaseModel<Object> result) {
        if (result != null) {
            ToastUtils.log(BaseActionBarFragmentActivity.currentPageName, "requestIntoRoom:GoIntoRoom:" + result.ReturnCode);
            // A null or nonzero result leaves hasJoinedRoom as it was; it is not set to false.
            if (result.ReturnCode == 0) {
                this.chatActivity.hasJoinedRoom = true;
            }
        }

    }
}
