/*
 * Row holder for the chat room list. bindView finds the row views, creates a Gson parser and
 * registers the holder as the avatar's click handler. setPosition stores the current room, shows
 * its relative last-chat time and decodes its JSON content into a ChatRoomEntry for the name, last
 * message, unread badge and logo. When the avatar is tapped with a non-zero mode, the holder runs
 * ChatDataTask with action 4, and ChatRoomMembersCallback opens a member's profile.
 */
package com.nornetia.fo.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.db.ChatDataTask;
import com.nornetia.fo.chat.model.ChatRoom;
import com.nornetia.fo.chat.model.ChatRoomEntry;
import com.nornetia.fo.utils.BaseListAdapter;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.ImageUtils;

class ChatRoomHolder extends BaseListAdapter<ChatRoom>.ViewHolder {
    final ChatRoomAdapter adapter;
    ImageView avatarView;
    TextView countView;
    TextView nameView;
    TextView dateView;
    TextView contentView;

    Gson gson;

    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Set on each setPosition so onClick acts on the room currently bound to this row.
     */
    ChatRoom room;

    ChatRoomHolder(ChatRoomAdapter adapter,int layoutId){
        adapter.super(layoutId);
        this.adapter = adapter;
    }

    @Override
    protected void bindView(View v) {
        avatarView = (ImageView) v.findViewById(R.id.iv_header);
        countView = (TextView) v.findViewById(R.id.tv_num);
        nameView = (TextView) v.findViewById(R.id.tv_name);
        contentView = (TextView) v.findViewById(R.id.tv_content);
        dateView = (TextView) v.findViewById(R.id.tv_date);

        gson = new Gson();

        // The holder itself is the click listener, so onClick dispatches on the view id.
        avatarView.setOnClickListener(this);

        setPosition(position);
    }

    @Override
    protected void setPosition(int position) {
        room = adapter.getItemAt(position);
        if (room != null){
            dateView.setText(DateUtils2.getRelativeDateTime(room.LastChatDate));
            // When decoding yields null, the name, message, badge and logo keep the values of the
            // room this row showed before.
            ChatRoomEntry entry = gson.fromJson(room.getJsonContent(),ChatRoomEntry.class);
            if (entry != null){
                nameView.setText(entry.RoomName);
                contentView.setText(entry.LastChatMessage);
                // For example, Count 0 hides the badge, 5 shows "5" and 150 shows "99+".
                if (room.Count > 0){
                    countView.setVisibility(View.VISIBLE);
                    if (room.Count > 99){
                        countView.setText("99+");
                    } else {
                        countView.setText(room.Count + "");
                    }
                } else {
                    countView.setVisibility(View.GONE);
                }

                String tag = (String)avatarView.getTag();
                // Only a changed logo starts a new load, so a recycled row showing the same room
                // does not reload the image.
                if (tag == null || !tag.equals(entry.RoomLogo)){
                    avatarView.setTag(entry.RoomLogo);
                    imageLoader.displayImage(
                                    ImageUtils.getQualityFileName(adapter.context,entry.RoomLogo, 4),
                                    avatarView,ImageOptions.getIconOptions());
                }
            }
        }
    }

    private void loadMembers(String roomId){
        // action 4 delivers the member list of the room
        ChatDataTask task = new ChatDataTask(
                adapter.context,
                4,
                new ChatRoomMembersCallback(this));
        // The room id is the task's only argument; the outcome comes back through
        // ChatRoomMembersCallback.
        task.execute(roomId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_header:
                // Mode 0 turns the member lookup off; any other mode value is also what the
                // callback compares member ids against.
                if (adapter.mode != 0){
                    loadMembers(room.RoomId);
                }
                break;
        }
    }
}
