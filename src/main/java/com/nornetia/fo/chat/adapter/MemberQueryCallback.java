/*
 * Handles chat data query results. Only action 4 is acted on: its data is read as a list of room
 * members, and the profile of the first member whose UserId differs from the adapter's mode value
 * is opened. Null or empty lists and other actions do nothing.
 */
package com.nornetia.fo.chat.adapter;

import com.nornetia.fo.chat.db.ChatDataTask;
import com.nornetia.fo.chat.model.ChatRoomMember;
import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.quararex.dna.utility.BuilderIntent;

import java.util.List;

class MemberQueryCallback implements ChatDataTask.ResultCallback {
	final ChatRoomAdapter adapter;
	
	MemberQueryCallback(ChatRoomAdapter adapter){
		this.adapter=adapter;
	}
	
	@Override
	public void onResult(ResultObject result) {
		switch (result.getAction()) {
		case 4:
			List<ChatRoomMember> members = (List<ChatRoomMember>) result
					.getData();
			if (members != null && members.size() > 0) {
				for (ChatRoomMember member : members) {
					// For example, with members [mode, 57, 88], the first is skipped, 57's profile
					// opens, and the break stops before 88.
					if (member.UserId == adapter.mode) {
						continue;
					}

					//打开第一个对方成员的个人主页
					new BuilderIntent(adapter.context, FoPersonalDynamicActivity.class).put("user_id", member.UserId).start();
					break;
				}
			}
			break;
		}
	}
}
