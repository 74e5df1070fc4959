/*
 * Tap handler for a chat room row. It does nothing while the adapter's mode is 0, and otherwise
 * asks the adapter to open a member profile for this room's id.
 */
package com.nornetia.fo.chat.adapter;

import android.view.View;

import com.nornetia.fo.chat.model.ChatRoom;

/**聊天房间条目的点击事件*/
class RoomClickListener implements View.OnClickListener{
	final ChatRoomAdapter adapter;
	final ChatRoom room;
	
 RoomClickListener(ChatRoomAdapter adapter,ChatRoom room){
		this.adapter=adapter;
		this.room=room;
	}
 
 @Override
	public void onClick(View v) {
		if(adapter.mode==0){
			return;
		}
		
		adapter.openRoomMemberProfile(room.RoomId);
	}
}
