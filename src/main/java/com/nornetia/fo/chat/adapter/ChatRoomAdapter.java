package com.nornetia.fo.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.db.ChatDataTask;
import com.nornetia.fo.chat.model.ChatRoom;
import com.nornetia.fo.chat.model.ChatRoomEntry;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.StringUtils2;

import java.util.ArrayList;
import java.util.TreeSet;

/**房间列表适配器*/
public class ChatRoomAdapter extends BaseAdapter {
	private ArrayList<ChatRoom> rooms = new ArrayList<ChatRoom>();

	Context context;
	private DisplayImageOptions displayOptions;
	private Gson gson;
	int mode;
	
	/**
	 * Copies the set into a new list in the set's iteration order, giving index access; later
	 * changes to the set do not reach the adapter.
	 */
	private ArrayList<ChatRoom> toList(TreeSet<ChatRoom> rooms){
		ArrayList<ChatRoom> list=new ArrayList<ChatRoom>();
		list.addAll(rooms);
		return list;
	}

	public ChatRoomAdapter(Context context,int mode,TreeSet<ChatRoom> rooms){
		this.context = context;
		this.rooms=toList(rooms);
		gson = new Gson();
		displayOptions = ImageOptions.getUserPhotoOptions();
		this.mode=mode;
	}

	/**
	 * Does not refresh the list; call notifyDataSetChanged afterwards.
	 */
	public void setRooms(TreeSet<ChatRoom> rooms){
		this.rooms=toList(rooms);
	}
	
	public void setMode(int mode){
		this.mode=mode;
	}
	
	@Override
	public int getCount() {
		return rooms.size();
	}

	@Override
	public Object getItem(int position) {
		return getRoom(position);
	}

	public ChatRoom getRoom(int position) {
		return rooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the room order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoomViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.chat_room_list_item, null);
			holder = new RoomViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (RoomViewHolder) convertView.getTag();
		}

		ChatRoom room = getRoom(position);
		// With mode 0 the row is returned without being bound, so a recycled row keeps the
		// previous room's contents.
		if (room == null || mode==0) {
			return convertView;
		}
		
		holder.timeText.setText(DateUtils2.getRelativeDateTime(room.LastChatDate));
		ChatRoomEntry entry = null;
		// A parse failure leaves entry null; only the time and avatar click are then updated.
		try {
			entry = gson.fromJson(room.getJsonContent(),
					ChatRoomEntry.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		holder.avatarView.setOnClickListener(new RoomClickListener(this, room));
		
		if (entry != null) {
			if (!StringUtils2.isEmpty(entry.RoomName)) {
				holder.nameText.setText(entry.RoomName);
			} else if (room.RoomTypeCode == 1) {
				holder.nameText.setText(context.getResources().getString(R.string.group_chat_label));
			} else {
				holder.nameText.setText(entry.RoomName);
			}
			holder.messageText.setText(entry.LastChatMessage);

			// The badge shows only for a positive count; zero or a negative count hides it.
			if (room.Count > 0) {
				holder.countText.setVisibility(View.VISIBLE);
				holder.countText.setText(room.Count + "");
			} else {
				holder.countText.setVisibility(View.GONE);
			}
			ImageLoader.getInstance().displayImage(entry.RoomLogo, holder.avatarView,
					displayOptions);
		}
		return convertView;
	}

	/**打开房间成员的个人主页*/
	void openRoomMemberProfile(String roomId){
		// Action 4 must match the only case that MemberQueryCallback handles.
		new ChatDataTask(this.context, 4,
				new MemberQueryCallback(this)).execute(roomId);
	}
	
	class RoomViewHolder {
		public TextView timeText;
		public TextView nameText;
		public TextView messageText;
		public TextView countText;
		public ImageView avatarView;

		public RoomViewHolder(View view) {
			timeText = (TextView) view.findViewById(R.id.update_time_tv);
			nameText = (TextView) view.findViewById(R.id.collect_nickname_tv);
			avatarView = (ImageView) view.findViewById(R.id.avatar);
			messageText=(TextView) view.findViewById(R.id.last_message_tv);
			countText=(TextView) view.findViewById(R.id.offline_msg_count);
		}
	}
}
