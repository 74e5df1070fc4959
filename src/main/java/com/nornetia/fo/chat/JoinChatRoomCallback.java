/*
 * Handles the reply to a join-room request. It closes the progress dialog, logs the reply, and
 * passes a non-empty member list to the activity's addMembers.
 */
package com.nornetia.fo.chat;

import com.android.volley.Response;
import com.nornetia.fo.chat.model.ChatRoomMember;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class JoinChatRoomCallback implements
        Response.Listener<BaseModel<List<ChatRoomMember>>> {
	
	final JoinFriendActivity activity;
	
	JoinChatRoomCallback(JoinFriendActivity joinfriendactivity)
	{
		super();
		activity = joinfriendactivity;
	}
    @Override
    public void onResponse(BaseModel<List<ChatRoomMember>> result) {
        if(activity.progressDialog != null)
            activity.progressDialog.dismiss();
 
        ToastUtils.log("MyTest", "joinChatRoom result:" + result);
        if (result != null) {
            if (result.ReturnCode == 0) {
                List<ChatRoomMember> members = result.ReturnObject;
                // A null reply, a nonzero return code or an empty list changes nothing on the
                // activity apart from the closed dialog.
                if (members != null && members.size() > 0) {
                   activity.addMembers(members);
                }
            }
        }
    }
    
}
