/*
 * Handles the reply to a notice type change. It closes the progress dialog and shows either the
 * server message or an unknown-error toast. On success it records the requested type in the
 * activity, in roomEntry and in the room's saved JSON.
 */
package com.nornetia.fo.chat;

import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class NoticeTypeCallback implements com.android.volley.Response.Listener<BaseModel<Object>> {
    final int noticeType;
    final RoomMembersActivity membersActivity;

    NoticeTypeCallback(RoomMembersActivity activity, int noticeType) {
        this.membersActivity = activity;
        this.noticeType = noticeType;
    }

    @Override
    public void onResponse(BaseModel<Object> result) {
        if (this.membersActivity.progressDialog != null) {
            this.membersActivity.progressDialog.dismiss();
        }

        if (result == null) {
            ToastUtils.show(this.membersActivity.activity, this.membersActivity.activity.getString(R.string.unknow_error));
        } else {
            ToastUtils.show(this.membersActivity.activity, result.Message);
            if (result.ReturnCode == 0) {
                // noticeType is the value captured when the request was made, not a value read
                // from the reply.
                this.membersActivity.noticeType = this.noticeType;
                this.membersActivity.roomEntry.NoticeTypeCode = this.noticeType;
                // roomEntry is serialized back into room.JsonContent, so the locally saved room
                // carries the new NoticeTypeCode.
                String json = this.membersActivity.gson.toJson(this.membersActivity.roomEntry);
                this.membersActivity.room.JsonContent = json;
                this.membersActivity.saveLocalRoom(this.membersActivity.room);
            }
        }

    }
}
