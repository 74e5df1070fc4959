/*
 * Handles the GetRoomsWithIds reply. Only ReturnCode 0 with a non-empty list reaches
 * applyFetchedRooms; on failure or an empty list pendingRooms is kept, and its ids are requested
 * again by the next mergeRooms.
 */
package com.nornetia.fo.chat.db;

import com.android.volley.Response;
import com.nornetia.fo.chat.model.ChatRoom;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class RoomListCallback implements Response.Listener<BaseModel<List<ChatRoom>>>{

    final GlobalMessageListener owner;
	RoomListCallback(GlobalMessageListener owner){
		this.owner = owner;
    }

	@Override
	public void onResponse(BaseModel<List<ChatRoom>> Json) {
		ToastUtils.log("MyTest", "send result:" + Json);
		if(Json != null && Json.ReturnCode == 0){
			List<ChatRoom> chatRoomList = Json.ReturnObject;
			if(chatRoomList != null && chatRoomList.size() > 0){
				owner.applyFetchedRooms(chatRoomList);
			}
		}
    }
	
	
}
