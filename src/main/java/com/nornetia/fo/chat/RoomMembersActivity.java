/*
 * Shows and manages the settings screen of one chat room: its name, member grid and notification
 * switch, plus actions to rename, quit, clear history, open its album or report it. onCreate reads
 * the room id from the intent, builds the views and asks ChatDataTask for the local room (action
 * 24). onResult then fills members, redraws through refreshView and requests the same room from
 * the server. Other local work also goes through ChatDataTask, while rename, quit and notice
 * changes are posted with HttpClientApi.
 */
package com.nornetia.fo.chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.db.ChatDataTask;
import com.nornetia.fo.chat.model.ChatRoom;
import com.nornetia.fo.chat.model.ChatRoomEntry;
import com.nornetia.fo.chat.model.ChatRoomMember;
import com.nornetia.fo.chat.model.ChatRoomMemberEntry;
import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.dynamic.ReportDialogs;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.StringUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群信息activity
 */
public class RoomMembersActivity extends BaseActionBarActivity implements
		android.view.View.OnClickListener, ChatDataTask.ResultCallback {

	/**
	 * onActivityResult only handles results that carry this request code.
	 */
	private static final int REQUEST_CODE = 10;

	private View infoLayout, nameLayout;
	private CheckBox ignoreCheckBox;
	private GridView memberGrid;

	Gson gson;
	private int currentUserId;
	/**
	 * refreshView overwrites roomId with room.RoomId whenever a room is loaded.
	 */
	String roomId, roomName;
	TextView nameView;
	int avatarSize;
	/**
	 * In refreshView, 0 hides the member grid and 1 shows it; only the creator of a type-1 room
	 * gets the edit action.
	 */
	int roomTypeCode;
	/**
	 * Together with the current user being the creator, this turns on the per-member delete icons
	 * in the grid.
	 */
	boolean canManage;
	ChatRoom room;
	boolean isActive = true;
	/**
	 * Room members followed by one trailing null, added in onResult, which the grid draws as the
	 * add tile.
	 */
	ArrayList<ChatRoomMember> members = new ArrayList<ChatRoomMember>();
	MembersAdapter adapter;
	/**
	 * Parsed from room.JsonContent. saveRoomName edits and re-serializes it, so a rename is only
	 * saved after a successful parse.
	 */
	ChatRoomEntry roomEntry;
	// 下载头像图片
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions = ImageOptions
			.getUserPhotoOptions();
	/**
	 * Notification setting taken from roomEntry; the value 1 checks the ignore box.
	 */
	int noticeType = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_room_members_detail_layout);

		gson = new Gson();
		// With user id 0 or no room_id, loadRoom does nothing and refreshView never runs, so the
		// ignore box stays disabled.
		currentUserId = prefs.getInt(LoginUtils.KEY_USER_ID);
		roomId = getIntent().getStringExtra("room_id");
		avatarSize = activity.getResources().getDimensionPixelSize(
				R.dimen.default_avatar_big);

		// The views must exist before loadRoom, because its result path calls refreshView, which
		// uses them.
		initViews();

		loadRoom();
	}

	private void initViews() {
		if (titleView != null) {
			// Temporary title; refreshView replaces it with the info label and member count.
			titleView.setText("私信详情");
		}

		infoLayout = findViewById(R.id.chat_info_rl);
		nameLayout = findViewById(R.id.chat_name_rl);
		nameLayout.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.chat_name_tv);

		View leftButton = findViewById(R.id.exit_mulit_chat_tv);
		leftButton.setOnClickListener(this);

		memberGrid = (GridView) findViewById(R.id.grid_view);
		adapter = new MembersAdapter();
		memberGrid.setAdapter(adapter);
		memberGrid
				.setOnItemClickListener(new RoomMemberClickListener(this));

		ignoreCheckBox = (CheckBox) findViewById(R.id.ignore_notification_cb);
		// Stays disabled until refreshView has a room, so the switch cannot be used for an unknown
		// room.
		ignoreCheckBox.setEnabled(false);

		findViewById(R.id.chat_image_rl).setOnClickListener(this);

		findViewById(R.id.clear_chat_rl).setOnClickListener(this);

		findViewById(R.id.report_chat_rl).setOnClickListener(this);

	}

	/**
	 * Re-reads all room-derived state and redraws the screen; it runs after each local load.
	 * Without a room it disables the switch and hides both the info section and the grid.
	 */
	final void refreshView() {
		if (room != null) {
			roomId = room.RoomId;
			roomTypeCode = room.RoomTypeCode;
			// A parse failure is only logged. roomEntry keeps its previous value (null on first
			// load), so the name and notice type keep their earlier values too.
			try {
				roomEntry = gson.fromJson(room.JsonContent, ChatRoomEntry.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (roomEntry != null) {
				roomName = roomEntry.RoomName;
				noticeType = roomEntry.NoticeTypeCode;
			}

			if (rightText != null) {
				if (roomTypeCode == 1 && room.CreaterUserId == currentUserId) {
					rightText.setVisibility(View.VISIBLE);
					rightText.setText(activity.getString(R.string.edit_label));
					rightText.setOnClickListener(new EditToggleListener(this));
				} else {
					rightText.setVisibility(View.GONE);
				}
			}

			// An empty name falls back to the default group-chat label.
			if (StringUtils2.isEmpty(roomName)) {
				// 群聊
				nameView.setText(getString(R.string.unknow_mulit_chat_name));
			} else {
				nameView.setText(roomName);
			}

			if (roomTypeCode == 0) {
				infoLayout.setVisibility(View.VISIBLE);
				memberGrid.setVisibility(View.GONE);
			} else if (roomTypeCode == 1) {
				infoLayout.setVisibility(View.VISIBLE);
				memberGrid.setVisibility(View.VISIBLE);
			}

			// The count leaves out the trailing add tile: three members plus the null give a size
			// of 4 and a title ending in "(3)".
			titleView.setText(getString(R.string.chat_info_label) + "("
					+ (members.size() - 1) + ")");

			ignoreCheckBox.setEnabled(true);

			// The listener is detached while the stored value is applied, so setChecked does not
			// fire NotifyToggleListener as if the user had toggled the box. It is attached again
			// afterwards.
			ignoreCheckBox.setOnCheckedChangeListener(null);
			if (noticeType == 1) {
				ignoreCheckBox.setChecked(true);
			} else {
				ignoreCheckBox.setChecked(false);
			}
			ignoreCheckBox.setOnCheckedChangeListener(new NotifyToggleListener(
					this));
			adapter.notifyDataSetChanged();
		} else {

			ignoreCheckBox.setEnabled(false);
			infoLayout.setVisibility(View.GONE);
			memberGrid.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// operate_type 12 reloads the room. 13 passes 13 back to the caller and closes this
		// screen. Other values are ignored.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE
				&& data != null) {
			int operateType = data.getIntExtra("operate_type", 0);
			if (operateType == 12) {
				loadRoom();
			} else if (operateType == 13) {
				Intent intent = new Intent();
				intent.putExtra("operate_type", 13);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	private void loadRoom() {
		// Loading needs both a room id and a nonzero user id. Action 24 returns the room through
		// onResult.
		if (!StringUtils2.isEmpty(this.roomId) && currentUserId != 0) {
			ChatDataTask task = new ChatDataTask(activity, 24, this);
			task.execute(roomId);
		}
	}

	private void showRenameDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.mulit_chat_name_label);
		final EditText editText = new EditText(activity);
		editText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		editText.setText(roomName);
		// The current name is preselected so typing replaces it.
		editText.selectAll();
		editText.setFocusable(true);
		builder.setView(editText);

		builder.setPositiveButton(R.string.ok, new RenameRoomDialogListener(this, editText));
		builder.setNegativeButton(R.string.cancel, new CancelRenameDialogListener(this, editText));
		AlertDialog dlg = builder.create();
		// Clearing these flags and asking for a visible soft input lets the keyboard open for the
		// EditText as soon as the dialog shows.
		dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
	            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dlg.getWindow().setSoftInputMode(
      		    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dlg.show();
	}

	private void showQuitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.delete_mulit_chat_notice);
		builder.setPositiveButton(R.string.ok, new DialogConfirmListener(this));
		builder.setNegativeButton(R.string.cancel, null);
		builder.show();
	}

	void saveRoomName(String roomId, String roomName) {
		// Without a parsed roomEntry the rename is not saved locally. The new name is written into
		// the entry, re-serialized into room.JsonContent, and the room is saved with action 10.
		// The result goes to RenameResultCallback along with the new name.
		if (roomEntry != null) {
			roomEntry.RoomName = roomName;
			room.JsonContent = gson.toJson(roomEntry);
			ChatDataTask task = new ChatDataTask(activity, 10,
					new RenameResultCallback(this, roomName));
			task.execute(room);
		}
	}

	void deleteLocalRoom(String roomId) {
		// Action 11 deletes the room by id; the result goes to ExitResultCallback, not onResult.
		ChatDataTask task = new ChatDataTask(activity, 11,
				new ExitResultCallback(this));
		task.execute(roomId);
	}

	void deleteLocalMembers(String roomId, List<Integer> ids) {
		// Action 12 receives the room id and user ids; onResult case 12 then reloads the room so
		// the grid reflects the removal.
		if (!StringUtils2.isEmpty(roomId)) {
			ChatDataTask task = new ChatDataTask(activity, 12, this);
			task.execute(roomId, ids);
		}
	}

	void clearRoomMessages(String roomId, List<Integer> ids) {
		// Action 22; onResult case 22 closes the screen with operate_type 14 once the task reports
		// true.
		if (!StringUtils2.isEmpty(roomId)) {
			ChatDataTask task = new ChatDataTask(activity, 22, this);
			task.execute(roomId, ids);
		}
	}

	void saveLocalRoom(ChatRoom room) {
		// Uses the same action 10 as saveRoomName, but the result reaches onResult, which has no
		// case for 10 and ignores it.
		ChatDataTask task = new ChatDataTask(activity, 10, this);
		task.execute(room);
	}

	private void showClearChatDialog() {
		new com.common.ui.dialog.ConfirmDialog(activity).setTitle("").setMessage("确认清空聊天记录？")
				.setConfirmText("确认").setCancelText("取消").setOnButtonClickListener(new DialogActionListener(this)).show();
	}

	void updateRoomInfo(final String roomId, final String roomName) {
		// The URL is signed with the user's identity. RoomNameUpdateCallback gets the new name and
		// id to use once the server answers.
		String url = SignedUrlBuilder.identity(activity,
				HttpClientApi.apiUrl("/api/Chat/UpdateRoomInfo"));

		JSONObject json = new JSONObject();
		// A JSONException is only logged, so the body is sent with whatever fields were added
		// before it.
		try {
			json.put("roomId", roomId);
			json.put("roomName", roomName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Type type = new RoomMembersObjectType(this).getType();
		HttpClientApi.postRaw(activity, url, json.toString(), type,
				new RoomNameUpdateCallback(this, roomName, roomId), null, progressDialog);
	}

	void quitRoom(String roomId, int userId) {
		String url = SignedUrlBuilder.identity(activity,
				HttpClientApi.apiUrl("/api/Chat/QuitRoom"));
		JSONObject json = new JSONObject();
		try {
			json.put("roomId", roomId);
			// outUserId is the member being removed. MemberDeleteListener uses this for other
			// members, while removing yourself goes through showQuitDialog.
			json.put("outUserId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Type type = new RoomMembersObjectResultType(this).getType();
		HttpClientApi.postRaw(activity, url, json.toString(), type,
				new ExitRoomCallback(this, userId, roomId), null,
				progressDialog);
	}

	void updateNoticeType(String roomId, int noticeCode) {
		String url = SignedUrlBuilder.identity(activity,
				HttpClientApi.apiUrl("/api/Chat/UpdateNoticeType"));

		JSONObject json = new JSONObject();
		try {
			json.put("roomId", roomId);
			json.put("noticeType", noticeCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The dialog is shown before posting and is also passed to postRaw. NoticeTypeCallback
		// receives the requested code.
		progressDialog.show();
		Type type = new RoomMembersCommonType(this).getType();
		HttpClientApi
				.postRaw(activity, url, json.toString(), type,
						new NoticeTypeCallback(this, noticeCode), null, progressDialog);
	}

	private void fetchRooms(final List<String> roomIds) {
		// Unlike the other requests, this URL is not signed and no progress dialog is passed. The
		// ids are sent as a bare JSON array, and the reply goes to ChatRoomListCallback or
		// RoomMembersErrorListener.
		String url = HttpClientApi.apiUrl("/api/Chat/GetRoomsWithIds");

		JSONArray condition = new JSONArray(roomIds);
		Type type = new ChatRoomListType(this).getType();
		HttpClientApi.postRaw(activity, url, condition.toString(), type,
				new ChatRoomListCallback(this),
				new RoomMembersErrorListener(this), null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_name_rl:
			showRenameDialog();
			break;
		case R.id.exit_mulit_chat_tv:
			showQuitDialog();
			break;

		case R.id.chat_image_rl: {
			new BuilderIntent(activity, RoomAlbumActivity.class).putExtra(
					"room_id", roomId).start();
			break;
		}

		case R.id.clear_chat_rl: {
			showClearChatDialog();
		}
		break;

		case R.id.report_chat_rl: {
			ReportDialogs.showReportDialog(activity, 3, roomId, -1, null);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onResult(ResultObject resultObject) {
		switch (resultObject.getAction()) {
		case 24:
			// The loaded room replaces the current one even when it is null, in which case
			// refreshView hides the details.
			room = (ChatRoom) resultObject.getData();

			if (room != null) {
				List<ChatRoomMember> ms = room.ChatRoomMembers;
				// members is refilled only from a non-empty member list, with a null appended for
				// the add tile; otherwise the old list stays.
				if (ms != null && ms.size() > 0) {
					members.clear();
					members.addAll(ms);
					members.add(null);
				}
			}
			refreshView();

			// After the local copy is shown, the same room is requested from the server by its id.
			List<String> roomIds = new ArrayList<String>();
			roomIds.add(roomId);

			fetchRooms(roomIds);
			break;
		case 22:
			Object obj = resultObject.getData();
			if (obj != null) {
				Boolean result = (Boolean) obj;
				// Only a true result closes the screen; a false or missing result leaves it open.
				if (result != null && result.booleanValue()) {
					Intent intent = new Intent();
					intent.putExtra("operate_type", 14);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
			break;
		case 12:
			// refresh...
			loadRoom();
			break;
		default:
			break;
		}
	}

	public class MembersAdapter extends BaseAdapter {
		final RoomMembersActivity membersActivity = RoomMembersActivity.this;

		@Override
		public int getCount() {
			return members.size();
		}

		@Override
		public Object getItem(int position) {
			return members.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are stable only while the list stays the
			// same.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MemberViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(RoomMembersActivity.this)
						.inflate(R.layout.chat_room_member_grid_item, null);
				holder = new MemberViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				// For a recycled view the holder is rebuilt from the view instead of being read
				// back from the tag.
				holder = new MemberViewHolder(convertView);
			}

			ChatRoomMember member = members.get(position);
			// A null entry is the add tile, so only addIcon is shown for it.
			if (member != null) {
				holder.addIcon.setVisibility(View.GONE);
				holder.nicknameView.setVisibility(View.GONE);
				holder.avatarView.setVisibility(View.VISIBLE);
				String json = member.JsonContent;
				ChatRoomMemberEntry roomMember = null;
				if (json != null) {
					try {
						roomMember = gson.fromJson(json,
								ChatRoomMemberEntry.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (roomMember != null) {
						holder.nicknameView.setVisibility(View.VISIBLE);
						holder.nicknameView.setText(roomMember.UserName);

						// The tag remembers the last avatar URL, so a recycled cell with the same
						// HeadImg skips reloading. A new URL is stored before the load starts.
						String oldAvatarUrl = (String) holder.avatarView
								.getTag();
						boolean reloadHeader = false;
						if ((oldAvatarUrl == null || !oldAvatarUrl
								.equals(roomMember.HeadImg))) {
							holder.avatarView.setTag(roomMember.HeadImg);
							reloadHeader = true;
						}

						if (reloadHeader) {
							imageLoader
									.displayImage(ImageUtils
											.getQualityFileName(activity,
													roomMember.HeadImg,
													4),
											holder.avatarView,
											displayOptions,
											new ImageScaleListener(this));
						}
					}
				}
				// This reads room.CreaterUserId, so it relies on room being set whenever members
				// are present.
				if (canManage && room.CreaterUserId == currentUserId) {
					holder.deleteIcon.setVisibility(View.VISIBLE);
					holder.deleteIcon
							.setOnClickListener(new MemberDeleteListener(
									member.UserId));
				} else {
					holder.deleteIcon.setVisibility(View.GONE);
				}
			} else {
				// The add tile never shows a delete icon.
				holder.nicknameView.setVisibility(View.GONE);
				holder.avatarView.setVisibility(View.GONE);
				holder.addIcon.setVisibility(View.VISIBLE);
				holder.deleteIcon.setVisibility(View.GONE);
			}
			return convertView;
		}

		public class MemberViewHolder {
			public ImageView avatarView;
			public ImageView addIcon;
			public ImageView deleteIcon;
			public ImageView checkIcon;
			public TextView nicknameView;

			public MemberViewHolder(View view) {
				this.avatarView = (ImageView) view.findViewById(R.id.avatar);
				this.nicknameView = (TextView) view
						.findViewById(R.id.nickname_tv);
				this.addIcon = (ImageView) view
						.findViewById(R.id.add_members_iv);
				this.deleteIcon = (ImageView) view
						.findViewById(R.id.del_member_action_iv);
			}
		}
	}

	/**
	 * Bound to one member id per cell. Deleting yourself goes through the quit confirmation; other
	 * members are removed at once through quitRoom.
	 */
	class MemberDeleteListener implements View.OnClickListener {
		private int userId;

		public MemberDeleteListener(int userId) {
			this.userId = userId;
		}

		@Override
		public void onClick(View v) {
			if (userId == currentUserId) {
				showQuitDialog();
			} else {
				quitRoom(roomId, userId);
			}
		}
	}

}
