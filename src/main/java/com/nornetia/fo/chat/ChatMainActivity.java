/*
 * Runs a single chat window for one room: it works out the room from the launching intent or from
 * a target user id, loads members and message history, and sends text or picture messages. Local
 * storage work goes through ChatDataTask, and onResult dispatches on the action code of each
 * request. Server calls go through HttpClientApi with callback objects built around this activity.
 * The load path is loadRoomData, then a local room or member read, then initRoom and loadMessages,
 * with network requests used when nothing is stored. Paging state (pageIndex, messageOffset,
 * noMoreData, canRequest) is shared between the loaders and onResult, and the messages list is
 * shared with the adapter.
 */
package com.nornetia.fo.chat;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.adapter.ChatMessageAdapter;
import com.nornetia.fo.chat.db.ChatDataTask;
import com.nornetia.fo.chat.model.ChatMessage;
import com.nornetia.fo.chat.model.ChatMessageEntry;
import com.nornetia.fo.chat.model.ChatRoom;
import com.nornetia.fo.chat.model.ChatRoomEntry;
import com.nornetia.fo.chat.model.ChatRoomMember;
import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.nornetia.fo.utils.ScrollState;
import com.quararex.common.emoji.widget.EmojiPanelView;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.BitmapUtils;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.utils.KeyboardUtils;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.StringUtils2;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;

/**
 * 跟客服聊天窗口，使用单个窗口
 */
public class ChatMainActivity extends BaseActionBarActivity implements
		View.OnClickListener, ChatDataTask.ResultCallback {

	/**
	 * Request code for the room settings screen; its result carries an operate_type that
	 * onActivityResult handles.
	 */
	public static final int REQUEST_ROOM_SETTINGS = 20;
	/**
	 * Starting page for history loads; pageIndex is reset to it on a new intent and when the
	 * history is cleared.
	 */
	private static final int FIRST_PAGE_INDEX = 1;
	PullToRefreshListView chatListView;
    TextView sendButton;
    private ImageView addActionIcon;
    ImageView emojiActionIcon;
    View addPanel;
    private View addPicAction;
    EmojiPanelView emojiPanel;
    EditText messageInput;
	Gson gson;
	/**
	 * Checked by onResume and initRoom before sending a join request; onNewIntent resets it to
	 * false so the new room gets joined.
	 */
	boolean hasJoinedRoom;
	
	/**
	 * Passed to the message loader and incremented on every action 1 or 5 result, even when that
	 * result is empty.
	 */
	private int pageIndex = FIRST_PAGE_INDEX;
	/**
	 * Offset passed to the loader with pageIndex; each action 3 save adds its reported count, so 0
	 * plus a save reporting 1 gives 1.
	 */
	int messageOffset = 0;
	/**
	 * False while a loadMessages task is pending; onResult sets it back to true.
	 */
	boolean canRequest = true;
	boolean noMoreData = false;// 是否已经没有更多的数据（下拉加载更多的label状态）
	
	/*
	 * 图片上传期间不能再选择图片
	 */
	boolean isUploadIdle = true;
	
	// 当前聊天室里的所有成员(包括客服)
	List<ChatRoomMember> roomMembers = new ArrayList<ChatRoomMember>();
	/**
	 * Keyed by UserId and filled from roomMembers by buildMemberMap; the same instance is handed
	 * to the adapter, so it is filled in place rather than replaced.
	 */
	Map<Integer, ChatRoomMember> memberMap = new HashMap<Integer, ChatRoomMember>();
	/**
	 * Target user from the "user_id" extra; 0 means none, and it is only used when no room extra
	 * was given.
	 */
	private int userId = 0;
	ChatMessageAdapter messageAdapter;
	ArrayList<ChatMessage> messages;
	/**
	 * Held while onResult inserts into messages.
	 */
	Object messageLock = new Object();
    private UserInfo currentUser;
    ChatRoom room;
    ChatRoomEntry roomEntry;
    private int pendingCount = 0;
    private ScrollState scrollState = ScrollState.SCROLL_IDEL;// 初始状态为空闲
    Handler uiHandler = new ChatMainHandler(this);
    BroadcastReceiver globalMsgReceiver = new GlobalMsgReceiver(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_main_layout);
		gson = new Gson();
		// The room extra takes priority; userId only matters in loadRoomData when room is null.
		userId = getIntent().getIntExtra("user_id", 0);
		currentUser = UserInfo.getUserInfo(activity);
		room = (ChatRoom) getIntent().getSerializableExtra("room");
		messages = new ArrayList<ChatMessage>();
		messageOffset = 0;//每次进入都重置为0
		initViews();
		// Without a logged-in user the window shows a toast and finishes, so the adapter is never
		// created and the receiver is never registered.
		if (currentUser != null) {
			messageAdapter = new ChatMessageAdapter(this, currentUser.UserId,
					messages, memberMap);
			if(room != null){
				messageAdapter.setNicknameMode(room.RoomTypeCode);
			}
			chatListView.setAdapter(messageAdapter);
			// Only a pull from the top of the list is enabled; the pull is handled by
			// ChatRefreshListener.
			chatListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			chatListView.setOnRefreshListener(new ChatRefreshListener(this));
			loadRoomData();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.nornetia.fo.HAS_GLOBAL_MSG");
			// Registered only on this branch; onDestroy unregisters under the same currentUser
			// check so the calls stay paired.
			activity.registerReceiver(globalMsgReceiver, filter);
		} else {
			ToastUtils.show(activity, activity.getResources().getText(R.string.no_net_work2));
			finish();
		}
	}
	
	private void initViews(){
		chatListView = (PullToRefreshListView) findViewById(R.id.chat_list);
	    sendButton = (TextView) findViewById(R.id.text_send_btn);
	    sendButton.setEnabled(true);
	    sendButton.setOnClickListener(this);
	    // 输入方式选项面板
	    addPanel = findViewById(R.id.add_panel_ll);
	    // 隐藏其它选项
		addPanel.setVisibility(View.GONE);
	    addActionIcon = (ImageView) findViewById(R.id.add_action_iv);
	    addActionIcon.setOnClickListener(this);
	    emojiActionIcon = (ImageView) findViewById(R.id.emoji_action_iv);
	    emojiActionIcon.setOnClickListener(this);
	    // The emoji icon starts hidden, so its click branch in onClick can only run once something
	    // shows the icon.
	    emojiActionIcon.setVisibility(View.GONE);
	    addPicAction = findViewById(R.id.add_pic_action_rl);
	    addPicAction.setOnClickListener(this);
	    messageInput = (EditText) findViewById(R.id.chat_msg_et);
	    messageInput.addTextChangedListener(new MessageInputWatcher(this));
	    messageInput.setOnFocusChangeListener(new FaceFocusListener(this));
	    messageInput.setOnClickListener(new FaceClickListener(this));
	    emojiPanel = (EmojiPanelView) findViewById(R.id.emoji_panel_view);
	    emojiPanel.setOnCorpusSelectedListener(new EmojiSelectListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ToastUtils.log(currentPageName, "invoke onNewIntent method");
		userId = intent.getIntExtra("user_id", 0);
		currentUser = UserInfo.getUserInfo(activity);
        room = (ChatRoom)intent.getSerializableExtra("room");
        messages = new ArrayList<ChatMessage>();
        messageOffset = 0;
        pageIndex = FIRST_PAGE_INDEX;
        noMoreData = false;
        hasJoinedRoom = false;
        // Needs the adapter from onCreate; if onCreate finished early without a user, nothing is
        // reloaded.
        if (currentUser != null && messageAdapter != null) {
        	messageAdapter.updateData(messages, memberMap);
        	if(room != null){
        		messageAdapter.setNicknameMode(room.RoomTypeCode);
        	}
        	messageAdapter.notifyDataSetChanged();
        	loadRoomData();
        }
	}

	@Override
    public void onClick(View view) {
		switch (view.getId()) {
			case R.id.emoji_action_iv:
				//隐藏软键盘
				KeyboardUtils.hideKeyboardForActivity(activity);
				//让表情按钮获得焦点
				emojiActionIcon.requestFocus();
				//隐藏其它选项面板
				addPanel.setVisibility(View.GONE);
				
				// The icon is chosen before toggling: a visible panel is about to close, so the
				// face icon returns; a hidden one is about to open, so the keyboard icon shows.
				if(emojiPanel.isShown()){
					emojiActionIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.dn_face_btn_selector));
				}else{
					emojiActionIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.dn_keyboard_btn_selector));
				}
				
				emojiPanel.toggle();
			break;
			
			case R.id.add_action_iv:
				//隐藏软键盘
				KeyboardUtils.hideKeyboardForActivity(activity);
				//让添加按钮获得焦点
				addActionIcon.requestFocus();
				//隐藏其它选项面板
				emojiPanel.hide();
				// The emoji and add panels never stay open together: opening one hides the other
				// and resets the emoji icon.
				emojiActionIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.dn_face_btn_selector));
				
				if(addPanel.isShown()){
					addPanel.setVisibility(View.GONE);
				}else{
					addPanel.setVisibility(View.VISIBLE);
				}
				break;
				
		    case R.id.text_send_btn:
		    	String input = messageInput.getText().toString();
		    	KeyboardUtils.hideKeyboard(this, messageInput);
		    	// Text sends use message type 0 and no picture.
		    	buildAndSendMessage(null, 0, input);
		    	break;
		    	
		    case R.id.add_pic_action_rl:
				// 打开相册
				if(isUploadIdle){
					KeyboardUtils.hideKeyboardForActivity(activity);
					openImagePicker();
				}
		    	break;
		    default:break;
		}
	}
    
    /**
     * 打开多选图片的Activity
     */
	private void openImagePicker(){
		// Request code 100 here must match the branch in onActivityResult; single mode is
		// requested, so max_select_count has no effect on the one image used.
		Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
		// 是否显示调用相机拍照
		intent.putExtra("show_camera", true);
		// 最大可选择图片数量
		intent.putExtra("max_select_count", 9);
		//默认选择模式（单选还是多选）
		int defaultMode = 0;//单选模式
		intent.putExtra("select_count_mode", defaultMode);
		activity.startActivityForResult(intent, 100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // 返回RESULT_OK，表示拍照或者选择照片成功了，返回RESULT_CANCELED，表示取消了拍照或者照片了
	    if (resultCode == RESULT_OK) {
	    	if (requestCode == REQUEST_ROOM_SETTINGS) {
	    		if(data != null){
	    			int operateType = data.getIntExtra("operate_type", 0);
	    			// Code 11 is a rename: 10 or 13 close the window, and 14 clears the loaded
	    			// history.
	    			if(operateType == 11){
	    				// 房间名已修改
	    				String updatedRoomName = data.getStringExtra("updated_room_name");
	    				ChatRoomEntry roomEntry = null;
	    				try{
	    					// The stored room JSON is parsed again so only RoomName changes and
	    					// the other fields are written back as they were.
	    					roomEntry = gson.fromJson(room.JsonContent, ChatRoomEntry.class);
	    				}catch(Exception e){
	    					e.printStackTrace();
	    				}
	    				if(roomEntry != null){
	    					roomEntry.RoomName = updatedRoomName;
	    					room.JsonContent = gson.toJson(roomEntry);
	    				}
	    				// The title is updated even if the JSON could not be parsed.
	    				titleView.setText(updatedRoomName);
	    			}else if(operateType == 10 || operateType == 13){
	    				// 关闭聊天窗口
	    				finish();
	    			}else if(operateType == 14){
	    				// 清空已加载的聊天记录
	    				pageIndex = FIRST_PAGE_INDEX;
		    			messageOffset = 0;
	    				messages.clear();
	    				messageAdapter.notifyDataSetChanged();
	    			}
    			}
	    	} else if (requestCode == 100){
	    		ArrayList<String> selectedImages = data.getStringArrayListExtra("select_result");
	    		if(selectedImages != null && selectedImages.size() > 0){
	    			// Only the first selected path is uploaded.
	    			String selectedImage = selectedImages.get(0);
			    	showProgressOnUiThread();
			    	// The progress dialog is shown first, and the image work then runs on a new
			    	// thread so decoding and encoding stay off the UI thread.
			    	new Thread(new ChatMessageRunnable(this, selectedImage)).start();
		    	}
	    	}
	    }
	}
	
	private void showProgressOnUiThread(){
		activity.runOnUiThread(new ShowProgressRunnable(this));
	}
	
    /**
     * Posts to the UI thread, so worker code such as uploadChatImage can call it.
     */
    final void dismissProgress(){
    	activity.runOnUiThread(new HideProgressTask(this));
    }

	@Override
	protected void onResume() {
		super.onResume();
		ToastUtils.log(currentPageName, "invoke onResume method");
		// Joins the room on every resume while not yet joined; onPause leaves it again, so
		// membership follows the window being in front.
		if(!hasJoinedRoom && room != null){
			enterRoom(room.RoomId);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(room != null){
			// Leaves on every pause, including before the window closes.
			leaveRoom(room.RoomId);
		}
	}

	@Override
	public void onDestroy() {
		messageOffset = 0;
		if (currentUser != null) {
			// Same condition as the registration in onCreate, so the receiver is never
			// unregistered without having been registered.
			activity.unregisterReceiver(globalMsgReceiver);
		}
		super.onDestroy();
	}
	
	/**
	 * The button ends up hidden, but its image and listener are already set, so showing it later
	 * needs only a visibility change.
	 */
	public void initRightButton() {
		//显示右侧按钮（导航图标）
		rightButton.setVisibility(View.VISIBLE);
		//先不显示
		rightButton.setVisibility(View.GONE);
		rightButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.dn_titlebar_icon_user));
		rightButton.setOnClickListener(new RoomMembersOpenListener(this));
	}
	
	//================================================START======进入页面流程进行数据加载===============================================
	/**
	 * 加载房间信息
	 */
	private void loadRoomData(){
		if(room!=null){
			try{
				// A parse failure keeps any earlier roomEntry, and the title is only set when an
				// entry exists.
				roomEntry = gson.fromJson(room.JsonContent, ChatRoomEntry.class);
			}catch(Exception e){
				e.printStackTrace();
			}
			if(roomEntry != null){
				titleView.setText(roomEntry.RoomName);
			}
			//从本地读取房间成员
			loadRoomMembers(room.RoomId);
			//获取房间成员
			fetchRoomMembers(room.RoomId, true);
		}else if(userId == 0){
			ToastUtils.show(activity, activity.getResources().getString(R.string.get_room_fail));
		}else{
			//前者：我的UserId，后者：客服的UserId
			loadUserRoom(currentUser.UserId,userId);
		}
	}
	
	//加载当前用户的房间信息
	private void loadUserRoom(int memberId, int targetId){
		ChatDataTask chatDataTask = new ChatDataTask(activity, 7, this);
		chatDataTask.execute(memberId,targetId);
	}
	
	//从本地缓存中读取聊天成员
	private void loadRoomMembers(String roomId){
		ChatDataTask chatDataTask = new ChatDataTask(activity, 4, this);
		chatDataTask.execute(roomId);
	}
	
	//更新房间信息
	void saveRoom(ChatRoom chatRoom){
		// The single room is wrapped in a list for the task; its action 8 result runs initRoom.
		ChatDataTask chatDataTask = new ChatDataTask(activity, 8, this);
		List<ChatRoom> chatRooms = new ArrayList<ChatRoom>();
		chatRooms.add(chatRoom);
		chatDataTask.execute(chatRooms);
	}
	
	//加载聊天记录
	void loadMessages(int type){
		if(room==null){
			ToastUtils.show(activity, activity.getResources().getString(R.string.get_room_fail));
		}else{
			// Cleared here and restored in onResult once the task reports back.
			canRequest = false;
			ChatDataTask chatDataTask = new ChatDataTask(activity, type, this);
			// Arguments are room id, page and offset in that order; the type (1 or 5) decides how
			// onResult places the list.
			chatDataTask.execute(room.RoomId,pageIndex,messageOffset);
		}
	}
	
	//请求更新房间信息
	void saveMembers(List<ChatRoomMember> chatRoomIds){
		// The action 9 result runs initRoom.
		ChatDataTask chatDataTask = new ChatDataTask(activity, 9, this);
		chatDataTask.execute(chatRoomIds);
	}
	
	//===============================================START=====聊天记录的载入==============================================
	//把历史聊天信息更新到房间信息
	void saveMessages(ChatRoom room, List<ChatMessage> messages){
		// Does nothing for a null or empty list. The first message is taken as the latest: its
		// date becomes LastChatDate and its content becomes the room preview.
		if(messages != null && messages.size() > 0){
			ChatMessage message = messages.get(0);
			this.room.LastChatDate = message.CreateDate;
			ChatRoomEntry cre = null;
			try{
				cre = gson.fromJson(room.JsonContent, ChatRoomEntry.class);
			}catch(Exception e){
				e.printStackTrace();
			}
			ChatMessageEntry cme = null;
			try{
				cme = gson.fromJson(message.JsonContent, ChatMessageEntry.class);
			}catch(Exception e){
				e.printStackTrace();
			}
			if(cme != null && cre != null){
				// Text wins over a picture; a picture-only message stores the picture label, and a
				// message with neither leaves the preview unchanged.
				if(!StringUtils2.isEmpty(cme.Message)){
					cre.LastChatMessage = cme.Message;
				}else if(cme.PIC != null){
					cre.LastChatMessage = activity.getResources().getString(R.string.pic_type_label);
				}
			}
			this.room.JsonContent = gson.toJson(cre);
			//当前用户发送了消息需要更改本次消息的房间最后聊天人（LastChatUserId）
			this.room.LastChatUserId = currentUser.UserId;
			ChatDataTask chatDataTask = new ChatDataTask(activity, 3, this);
			// The task's action 3 result is an Integer that onResult adds to messageOffset.
			chatDataTask.execute(room,messages);
		}
	}
	
	//清除当前房间的未读聊天信息
	private void clearUnreadCount(ChatRoom room){
		if(room != null){
			// The count is set to zero in memory before the action 10 save; that result broadcasts
			// the global message flag.
			room.Count = 0;
			ChatDataTask chatDataTask = new ChatDataTask(activity, 10, this);
			chatDataTask.execute(room);
		}
	}
	
	//================================================START=====获取房间及成员===============================================
	private void requestRoomAndMembers(final int userId){
		ToastUtils.log("MyTest", "获取Room及Members");
		// POSTs {"userId": n} to GetRoom; ChatRoomLoadCallback handles the reply and
		// progressDialog is passed for the request.
		String url = SignedUrlBuilder.identity(activity, HttpClientApi.apiUrl("/api/Chat/GetRoom"));
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String postBody = json.toString();
		Type type = new ChatRoomType(this).getType();
		HttpClientApi.postRaw(activity, url, postBody, type, new ChatRoomLoadCallback(this), null, progressDialog);
	}
	
	/**
	 * 获取房间成员信息
	 */
	private void fetchRoomMembers(String roomId, final boolean isFirstRoomLoading) {
		ToastUtils.log("MyTest", "获取Room成员");
		// The room id goes in the query string of a GET; isFirstRoomLoading tells the callback
		// which path called it: true from loadRoomData, false when no stored members were found.
		String url = SignedUrlBuilder.identity(activity, "/api/Chat/GetRoomMember") + "?roomId=" + roomId;
		Type type = new ChatMemberListType(this).getType();
		HttpClientApi.getApi(activity, url, null, type, new ChatMemberListCallback(this, isFirstRoomLoading), null, progressDialog);
	}
	
	/**
     * 发送加入房间请求
     * @param roomId
     */
	private void enterRoom(String roomId){
		ToastUtils.log(currentPageName, "requestIntoRoom:进入房间");
		// An empty room id only shows a toast and sends no request.
		if (StringUtils2.isEmpty(roomId)) {
			ToastUtils.show(activity, activity.getResources().getString(R.string.get_room_fail));
			return;
		}
		String url = SignedUrlBuilder.identity(activity, HttpClientApi.apiUrl("/api/Chat/GoIntoRoom"));
		JSONObject json = new JSONObject();
		try {
			json.put("roomId", roomId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String postBody = json.toString();
		Type type = new ChatMainObjectType(this).getType();
		// No progress dialog or error listener is passed, so the join request shows nothing on
		// screen.
		HttpClientApi.postRaw(activity, url, postBody, type, new EnterRoomCallback(this), null, null);
	}
	
	private void leaveRoom(String roomId) {
		ToastUtils.log(currentPageName, "requestGoOutRoom:离开房间");
		if (StringUtils2.isEmpty(roomId)) {
			ToastUtils.show(activity, activity.getResources().getString(R.string.get_room_fail));
			return;
		}
		String url = SignedUrlBuilder.identity(activity, HttpClientApi.apiUrl("/api/Chat/GoOutRoom"));
		JSONObject json = new JSONObject();
		try {
			json.put("roomId", roomId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String postBody = json.toString();
		Type type = new ChatMainResultType(this).getType();
		// Unlike enterRoom, leaving passes an error listener.
		HttpClientApi.postRaw(activity, url, postBody, type, new LeaveRoomCallback(this), new ChatMainErrorListener(this), null);
	}
	
	//逻辑处理（房间信息已经存在的情况）
	private void initRoom(String roomId) {
		// Reached from onResult actions 4, 7, 8 and 9 once members or room data are known.
		ToastUtils.log("MyTest", "initRoom:处理房间信息(监听和数量清零)");
		if (StringUtils2.isEmpty(roomId)) {
			ToastUtils.show(activity, activity.getResources().getString(R.string.get_room_fail));
			return;
		}
		// The settings entry only appears once a room id is known.
		showSettingsButton();
		//清除数目，进入房间逻辑
		clearUnreadCount(room);
		//未加入过房间需要加入一次
		if(!hasJoinedRoom){
			enterRoom(room.RoomId);
		}
	}
	
	/**
	 * 设置房间设置按钮
	 */
	private void showSettingsButton() {
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("设置");
		rightText.setOnClickListener(new RoomMembersEntryListener(this));
	}
	
	//===============================================START=====发送消息===============================================
    /**
     * 发送消息
     */
	private void sendMessages(final List<ChatMessage> commandChatMessages) {
		ToastUtils.log("MyTest", "发送消息");
    	// Only the first message is sent, but the whole list is handed to SendMessageCallback.
    	if(commandChatMessages == null || commandChatMessages.size() == 0){
			return;
		}
    	ChatMessage chatMessage = commandChatMessages.get(0);
		if (chatMessage == null || StringUtils2.isEmpty(chatMessage.RoomId)) {
			ToastUtils.show(activity, activity.getResources().getString(R.string.get_room_fail));
			return;
		}
		if(progressDialog != null){
			progressDialog.show();
		}
		String url = HttpClientApi.apiUrl(SignedUrlBuilder.identity(activity, "/api/Chat/SendMessage"));
		JSONObject json = new JSONObject();
		try {
			// Content is left out for empty text; the picture is turned into JSON by Gson and
			// parsed again so it is sent as a nested object, not a string.
			if(!StringUtils2.isEmpty(chatMessage.entry.Message)){
				json.put("content", chatMessage.entry.Message);
			}
			if(chatMessage.entry.PIC != null){
				json.putOpt("pic", new JSONObject(gson.toJson(chatMessage.entry.PIC)));
			}
			json.put("roomId", chatMessage.RoomId);
			json.put("guid", chatMessage.GUID);
			// The type is sent as a string, e.g. 0 becomes "0".
			json.put("messageType", String.valueOf(chatMessage.ChatMessageTypeCode));
		} catch (Exception e) {
			e.printStackTrace();
		}
		ToastUtils.log(currentPageName, "sendMessage:" + json.toString());
		String postBody = json.toString();
		Type type = new ChatMainCommonType(this).getType();
		HttpClientApi.postRaw(activity, url, postBody, type,
				new SendMessageCallback(this, chatMessage, commandChatMessages),
				new SendMessageErrorListener(this), progressDialog);
	}
    
    /**
     * 上传图片
     * @param sourcePath
     */
    final void uploadChatImage(String sourcePath){
		String originalContent = null;
    	String contentType = null;
    	String fileName = null;
    	Bitmap originalBitmap = null;
    	CacheStore cacheStore = CacheStore.getInstance(activity);
    	// The extension is taken from the last dot, e.g. "photo.PNG" gives ".PNG" and matches the
    	// png branch; any type other than gif or png is named .jpg and sent as image/jpeg. The
    	// name carries the current time in seconds.
    	String extension = sourcePath.substring(sourcePath.lastIndexOf("."));
    	if (extension.equalsIgnoreCase(".gif")) {
			fileName = cacheStore.getCachePath(LoginUtils.userDir) + "article_img_" + System.currentTimeMillis() / 1000 + ".gif";
			contentType = "image/gif";
		} else if (extension.equalsIgnoreCase(".png")) {
			fileName = cacheStore.getCachePath(LoginUtils.userDir) + "article_img_" + System.currentTimeMillis() / 1000 + ".png";
			contentType = "image/png";
		} else {
			fileName = cacheStore.getCachePath(LoginUtils.userDir) + "article_img_" + System.currentTimeMillis() / 1000 + ".jpg";
			contentType = "image/jpeg";
		}
    	try{
    		if (extension.equalsIgnoreCase(".gif")) {
    			// A gif over 1024*1024 = 1,048,576 bytes is refused: progress is dismissed and a
    			// toast shown before returning.
    			if(BitmapUtils.getFileLength(sourcePath) > 1024*1024){
    				String showTxt = "动图" + sourcePath + "超过1M,不能从移动设备上传，您可选择从Web端上传";
		    		dismissProgress();
			    	showToast(showTxt);
			    	return;
    			}
    			
    			// A gif is read as raw Base64 so its animation is kept, while other images are
    			// decoded and re-encoded.
    			originalContent = BitmapUtils.readFileBase64Limited(sourcePath, 1024*1024);
    		} else {
    			// Decoding is capped by the size limit from ImageUtils; PNG stays PNG and every
    			// other type is encoded as JPEG.
    			originalBitmap = BitmapUtils.decodeBitmapLimited(activity, sourcePath, ImageUtils.getImageSizeLimit(activity, 4));
    			if (extension.equalsIgnoreCase(".png")) {
    				originalContent = BitmapUtils.encodeBase64WithFormat(Bitmap.CompressFormat.PNG, originalBitmap);
    			} else {
    				originalContent = BitmapUtils.encodeBase64WithFormat(Bitmap.CompressFormat.JPEG, originalBitmap);
    			}
    		}
    	} catch (OutOfMemoryError e) {
    		e.printStackTrace();
    	}finally{
    		// The bitmap is recycled in finally, after its Base64 text has been produced, whether
    		// encoding succeeded or not.
    		if(originalBitmap != null){
				originalBitmap.recycle();
			}
    	}
    	// Null content posts the failure task and dismisses the progress instead of uploading.
    	if (originalContent == null) {
    		activity.runOnUiThread(new ImageProcessFailTask(this));
    		dismissProgress();
    		return;
    	}
    	String url = SignedUrlBuilder.identity(activity, HttpClientApi.apiUrl("/api/Chat/FileUpload"));
		JSONObject json = new JSONObject();
		try {
			json.put("contentType", contentType);
			json.put("fileName", fileName);
			json.put("file", originalContent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//上传期间禁止再次选择图片
		isUploadIdle = false;
		ToastUtils.log(currentPageName, "开始上传聊天图片");
	    	Type type = new FileOptionType(this).getType();
		HttpClientApi.postRaw(activity, url, json.toString(), type, new ChatFileOptionCallback(this), new ChatImageSendFailListener(this), progressDialog);
    }
    
    /**
     * 构造聊天消息对象
     * @param pic
     * @param messageType
     * @param messageContent
     */
    final void buildAndSendMessage(BaseFileOption pic, int messageType, String messageContent){
    	UserInfo currentUserInfo = currentUser;
        // Without a user or a room nothing is built or sent.
        if(currentUserInfo == null || room == null){
        	return;
        }
        List<ChatMessage> commandChatMessages = new ArrayList<ChatMessage>();
    	ChatMessage chatMessage = new ChatMessage();
    	// A fresh random GUID is sent with each message to the server.
    	chatMessage.GUID = UUID.randomUUID().toString();
        chatMessage.ChatMessageTypeCode = messageType;
        chatMessage.Scope = 0;
        chatMessage.RoomId = room.RoomId;
        chatMessage.CreateDate = DateUtils2.formatDateWithPattern(new Date(), "yyyy-MM-dd'T'HH:mm:ssZ");
        chatMessage.UserId = currentUserInfo.UserId;
        ChatMessageEntry chatMessageEntry = new ChatMessageEntry();
        chatMessageEntry.UserName = currentUserInfo.UserName;
        chatMessageEntry.HeadImg = currentUserInfo.HeadImage;
    	chatMessageEntry.Message = messageContent;
        chatMessageEntry.PIC = pic;
        chatMessage.entry = chatMessageEntry;
    	// JsonContent holds the same entry as JSON, the form saveMessages parses back.
    	chatMessage.JsonContent = gson.toJson(chatMessageEntry);
    	commandChatMessages.add(chatMessage);
		sendMessages(commandChatMessages);
    }
    
    //===============================================START=====UI改造===============================================

	//根据RoomMember列表来得到RoomMember对象集合
	final void buildMemberMap(){
		// Entries are only put, never removed, so a later member with the same UserId replaces the
		// earlier one and members missing from the new list stay in the map.
		for(ChatRoomMember member : roomMembers){
			memberMap.put(member.UserId, member);
		}
	}
	
	private void showToast(String message){
		// Runs on the UI thread so the upload thread can call it.
		activity.runOnUiThread(new ShowDialogRunnable(this, message));
	}
    
    //===============================================START=====Callback操作===============================================

	@Override
	public void onResult(ResultObject result) {
		// The refresh spinner is stopped and canRequest restored before the null check, so even a
		// null result ends the pending state.
		chatListView.onRefreshComplete();
		canRequest = true;
		if (result == null) {
			return;
		}
		switch (result.getAction()) {
			case 4:
			{
				// 本地读取的房间成员
				List<ChatRoomMember> dbRoomMembers = (List<ChatRoomMember>)result.getData();
				// Stored members are used right away; otherwise the room members are fetched from
				// the network with isFirstRoomLoading false.
				if(dbRoomMembers != null && dbRoomMembers.size() > 0){
					roomMembers.clear();
					roomMembers.addAll(dbRoomMembers);
					buildMemberMap();
					//从数据库中获取roomMember的方式用于进入房间
					initRoom(room.RoomId);
					loadMessages(5);
				}else{
					//本地没有成员时从网络获取
					fetchRoomMembers(room.RoomId, false);
				}
				break;
	    	}
			case 1:
	        case 5: {
				// The page advances even on an empty result; an empty or null list sets
				// noMoreData, which marks the end of the history.
				pageIndex++;
				List<ChatMessage> messages = (List<ChatMessage>)result.getData();
				if (messages == null || messages.size() == 0) {
					noMoreData = true;
				}else{
					noMoreData = false;
					synchronized (messageLock) {
						// Action 1 and 5 results are appended at the end of the shared list.
						this.messages.addAll(messages);
					}
				}
				//如果是新开始获取最新聊天记录情况（刷第一页），让我们的listview保持在底部，否则保持在上一次停留的地方
				if(result.getAction() == 5){
					// Action 5 sets the list to always scroll to the bottom, while action 1 uses
					// normal mode so the list stays where it was.
					chatListView.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				}else{
					chatListView.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
				}
				messageAdapter.updateData(this.messages, memberMap);
				messageAdapter.setNicknameMode(room.RoomTypeCode);
				messageAdapter.notifyDataSetChanged();
				break;
	    	}
	        case 17:{
	        	// 插入到列表头部的聊天记录
	        	List<ChatMessage> gotMessages = (List<ChatMessage>)result.getData();
	        	if(gotMessages != null && gotMessages.size()>0){
	        		synchronized (messageLock) {
	        			// Action 17 rows go in front of the current ones: with [c, d] loaded and
	        			// [a, b] received the list becomes [a, b, c, d].
	        			messages.addAll(0,gotMessages);
					}
	        	}
	        	chatListView.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
	        	messageAdapter.updateData(messages, memberMap);
	        	messageAdapter.setNicknameMode(room.RoomTypeCode);
	        	messageAdapter.notifyDataSetChanged();
	        	break;
	        }
	        // Actions 8 and 9 confirm a room or member save and continue with initRoom.
	        case 8:{
	        	initRoom(room.RoomId);
	        	break;
	        }
	        case 3:{
	        	// 保存房间和消息后，累加本地消息偏移
	        	if(result.getData() != null && (Integer)result.getData() != 0){
	        		messageOffset = messageOffset + (Integer)result.getData();
	        		Intent intent = new Intent();
        	        intent.setAction("com.nornetia.fo.HAS_GLOBAL_MSG");
        	        intent.putExtra("msg_flag", 2);
        	        activity.sendBroadcast(intent);
	        	}
	        	break;
	        }
	        case 10:{
	        	// 未读数已清除
	        	Intent intent = new Intent();
    	        intent.setAction("com.nornetia.fo.HAS_GLOBAL_MSG");
    	        intent.putExtra("msg_flag", 2);
    	        activity.sendBroadcast(intent);
	        	break;
	        }
	        case 9:{
	        	initRoom(room.RoomId);
	        	break;
	        }
	       	case 7:{
	       		// 本地读取的用户房间
	       		room = (ChatRoom)result.getData();
	       		if (room == null) {//从网络请求获取目标对象
	       			requestRoomAndMembers(userId);
	       		}else{
	       			if(room != null){
	       				try{
	       					roomEntry = gson.fromJson(room.JsonContent, ChatRoomEntry.class);
	       				}catch(Exception e){
	       					e.printStackTrace();
	       				}
	       				if(roomEntry != null){
	       					titleView.setText(roomEntry.RoomName);
	    	       		}
	       			}
	       			// Members stored with the room are used directly, which skips the separate
	       			// member lookup.
	       			if(room!=null && room.ChatRoomMembers!= null && room.ChatRoomMembers.size() > 0){
	       				roomMembers.clear();
	       				roomMembers.addAll(room.ChatRoomMembers);
	       				buildMemberMap();
	       				initRoom(room.RoomId);
	       				loadMessages(5);
	       			}else{
	       				//本地没有成员时从网络获取
	       				fetchRoomMembers(room.RoomId, false);
	       			}
	       		}
	        }
	        default:
	        	break;
		}
		
	}
}
