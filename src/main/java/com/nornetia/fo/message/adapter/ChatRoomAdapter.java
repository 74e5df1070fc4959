/*
 * List adapter for chat rooms, with ChatRoomHolder rows. The mode value set by setMode is read by
 * the holders' avatar click and compared against member ids by ChatRoomMembersCallback.
 */
package com.nornetia.fo.message.adapter;

import android.content.Context;

import com.nornetia.fo.R;
import com.nornetia.fo.chat.model.ChatRoom;
import com.nornetia.fo.utils.BaseListAdapter;

import java.util.List;

public class ChatRoomAdapter extends BaseListAdapter<ChatRoom> {

    int mode;

    public ChatRoomAdapter(Context context, List<ChatRoom> contents) {
        super(context, contents);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ChatRoomHolder(this,R.layout.fo_message_list_item);
    }

    public void setMode(int mode){
        this.mode = mode;
    }
}
