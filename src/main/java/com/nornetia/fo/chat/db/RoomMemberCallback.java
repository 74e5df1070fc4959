/*
 * Handles the GetRoomMember reply. A ReturnCode of 0 with a non-empty list is saved through
 * saveRoomMembers (ChatDataTask action 9). Any other reply is only logged and dropped, and no
 * retry is made.
 */
package com.nornetia.fo.chat.db;

import com.android.volley.Response;
import com.nornetia.fo.chat.model.ChatRoomMember;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class RoomMemberCallback implements Response.Listener<BaseModel<List<ChatRoomMember>>> {

	final GlobalMessageListener owner;
	RoomMemberCallback(GlobalMessageListener owner){
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseModel<List<ChatRoomMember>> members) {
		ToastUtils.log("MyTest", "send result:" + members);
		if (members != null && members.ReturnCode == 0) {
			List<ChatRoomMember> chatRoomMembers = members.ReturnObject;
			if (chatRoomMembers != null && chatRoomMembers.size() > 0) {
				owner.saveRoomMembers(chatRoomMembers);
			}
		}
	}
}
