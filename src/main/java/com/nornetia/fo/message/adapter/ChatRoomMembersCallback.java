/*
 * Receives the result of the holder's member lookup and, for action 4, opens the personal dynamic
 * screen of one room member. Other actions and a null or empty member list are ignored.
 */
package com.nornetia.fo.message.adapter;

import com.nornetia.fo.chat.db.ChatDataTask;
import com.nornetia.fo.chat.model.ChatRoomMember;
import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.quararex.dna.utility.BuilderIntent;

import java.util.List;

class ChatRoomMembersCallback implements ChatDataTask.ResultCallback {
    final ChatRoomHolder holder;

    ChatRoomMembersCallback(ChatRoomHolder holder){
        this.holder = holder;
    }

    @Override
    public void onResult(ResultObject result) {
        switch (result.getAction()){
            case 4:
                // The data is cast unchecked, so action 4 must deliver a list of ChatRoomMember.
                List<ChatRoomMember> members = (List<ChatRoomMember>)result.getData();
                if (members != null && members.size() > 0){
                    // open the profile of the first member whose id differs from the adapter's stored id
                    for (ChatRoomMember member : members){
                        // With mode 12 and members 12 and 30, member 30 is opened; if every member
                        // equals the mode, nothing opens.
                        if (member.UserId != holder.adapter.mode){
                            new BuilderIntent(holder.adapter.context, FoPersonalDynamicActivity.class)
                                    .with("user_id", member.UserId)
                                    .launch();
                            break;
                        }
                    }
                }
                break;
        }
    }
}
