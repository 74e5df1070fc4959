/*
 * Handles the server reply to a room-creation request. It closes the progress dialog and logs the
 * reply; on return code 0 it stores the returned room on the activity and enters it.
 */
package com.nornetia.fo.chat;

import com.android.volley.Response;
import com.nornetia.fo.chat.model.ChatRoom;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class CreateRoomCallback implements
        Response.Listener<BaseModel<ChatRoom>>{

	final JoinFriendActivity activity;
	
	CreateRoomCallback(JoinFriendActivity joinfriendactivity)
	{
		super();
		activity = joinfriendactivity;
	}
	
    @Override
    public void onResponse(BaseModel<ChatRoom> result) {
        if(activity.progressDialog != null)
            activity.progressDialog.dismiss();
 
        ToastUtils.log("MyTest", "createChatRoom result:" + result);
        if (result != null) {
            // A null reply or a nonzero code is dropped silently, with no toast, once the dialog
            // is closed.
            if (result.ReturnCode == 0) {
                activity.room = result.ReturnObject;
                if (activity.room != null) {
                    activity.enterRoom(activity.room);
                }
            }
        }
    }
}
