/*
 * Handles the server reply to removing someone from a room. Any non-null reply shows the server
 * message. On ReturnCode 0 it deletes local data: the whole room when userId is 0, otherwise only
 * that member's entry.
 */
package com.nornetia.fo.chat;

import com.nornetia.fo.main.BaseActionBarFragmentActivity;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ExitRoomCallback implements com.android.volley.Response.Listener<BaseModel<Object>> {
    final int userId;
    final RoomMembersActivity membersActivity;
    final String roomId;

    ExitRoomCallback(RoomMembersActivity activity, int userId, String roomId) {
        this.membersActivity = activity;
        this.userId = userId;
        this.roomId = roomId;
    }

    @Override
    public void onResponse(BaseModel<Object> result) {
        ToastUtils.log(BaseActionBarFragmentActivity.currentPageName, "exitRoom result:" + result);
        if (result != null) {
            ToastUtils.show(this.membersActivity.activity, result.Message);
            // A failed code only shows the message and leaves local data untouched.
            if (result.ReturnCode == 0) {
                // A user id of 0 means the current user left the room
                if (this.userId == 0) {
                    this.membersActivity.deleteLocalRoom(this.roomId);
                } else {
                    // deleteLocalMembers takes a list of ids, so the single removed user is
                    // wrapped in a one-item list.
                    List<Integer> removedIds = new ArrayList<>();
                    removedIds.add(this.userId);
                    this.membersActivity.deleteLocalMembers(this.roomId, removedIds);
                }
            }
        }

    }
}
