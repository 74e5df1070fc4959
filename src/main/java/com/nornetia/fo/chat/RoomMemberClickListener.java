/*
 * Handles taps on the members grid when manage mode is off. A member cell opens that user's
 * personal page, and a null cell opens the friend picker. For the picker it collects each listed
 * member's id and, where the member's JsonContent parses, their name. These are sent with the room
 * id and type so current members can be left out. The picker's result returns under request code
 * 10.
 */
package com.nornetia.fo.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nornetia.fo.chat.model.ChatRoomMember;
import com.nornetia.fo.chat.model.ChatRoomMemberEntry;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.quararex.dna.utility.BuilderIntent;

import java.util.ArrayList;
import java.util.Iterator;

class RoomMemberClickListener implements AdapterView.OnItemClickListener {
    final RoomMembersActivity membersActivity;

    RoomMemberClickListener(RoomMembersActivity activity) {
        this.membersActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored in manage mode and when id is outside the list. The row id, not the
        // position, indexes members, so item ids have to match list positions.
        if (!this.membersActivity.canManage && this.membersActivity.members != null && (long) this.membersActivity.members.size() > id) {
            ChatRoomMember clicked = (ChatRoomMember) this.membersActivity.members.get((int) id);
            if (clicked != null) {
                (new BuilderIntent(this.membersActivity.activity, FoPersonalDynamicActivity.class)).with("user_id", clicked.UserId).start();
            } else {
                // A null entry is the "add member" cell: invite friends, skipping current members
                ArrayList<Integer> ignoreIds = new ArrayList<>();
                ArrayList<String> ignoreNames = new ArrayList<>();
                Iterator iterator = this.membersActivity.members.iterator();

                while (iterator.hasNext()) {
                    ChatRoomMember member = (ChatRoomMember) iterator.next();
                    // Null entries, such as the add cell itself, are skipped while collecting.
                    if (member != null) {
                        ignoreIds.add(member.UserId);
                        ChatRoomMemberEntry entry = null;

                        try {
                            // A member whose JSON fails to parse still has its id added but no
                            // name, so ignoreIds and ignoreNames can differ in length.
                            entry = this.membersActivity.gson.fromJson(member.JsonContent, ChatRoomMemberEntry.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (entry != null) {
                            ignoreNames.add(entry.UserName);
                        }
                    }
                }

                Intent intent = new Intent(this.membersActivity.activity, JoinFriendActivity.class);
                intent.putIntegerArrayListExtra("ignore_ids", ignoreIds);
                intent.putStringArrayListExtra("ignore_names", ignoreNames);
                intent.putExtra("room_id", this.membersActivity.roomId);
                intent.putExtra("room_type", this.membersActivity.roomTypeCode);
                this.membersActivity.activity.startActivityForResult(intent, 10);
            }

        }
    }
}
