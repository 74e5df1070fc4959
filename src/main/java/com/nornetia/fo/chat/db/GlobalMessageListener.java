/*
 * Keeps a long-poll loop against the "/push" endpoint running for the logged-in user and turns
 * each pushed payload into stored counts, room updates, broadcasts and an optional notification.
 * startListening cancels any earlier loop, loads UserInfo, starts a logging Timer and calls
 * connect. ConnectCallback and ConnectErrorListener then call scheduleConnect, whose Handler
 * message re-enters connect, so the loop repeats until stopListening or a reply that stops it.
 * handleModuleResult stores the payload through ChatDataTask, fetching rooms and members it lacks
 * via the callback classes, and ChatDataTask results come back through onResult as HAS_GLOBAL_MSG
 * broadcasts.
 */
package com.nornetia.fo.chat.db;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.model.ChatMessage;
import com.nornetia.fo.chat.model.ChatMessageEntry;
import com.nornetia.fo.chat.model.ChatRoom;
import com.nornetia.fo.chat.model.ChatRoomEntry;
import com.nornetia.fo.chat.model.ChatRoomMember;
import com.nornetia.fo.chat.model.ChatRoomMemberEntry;
import com.nornetia.fo.chat.model.GlobalMsgModule;
import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.main.MainActivity;
import com.nornetia.fo.message.store.MessageCountStore;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.StringUtils2;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import org.json.JSONArray;

public class GlobalMessageListener implements ChatDataTask.ResultCallback{
	/**
	 * msg_flag values for the HAS_GLOBAL_MSG broadcast; onResult sends MSG_FLAG_GLOBAL for action
	 * 14 results.
	 */
	public static final int MSG_FLAG_GLOBAL   = 1;
	public static final int NOTIFICATION_ID   = 10;
	public static final int MSG_FLAG_BLUE 	  = 11;
	public static final int MSG_FLAG_RECORD   = 21;
	//10s发送一次心跳包检测
	private static final int POLL_INTERVAL_MS      = 10000;
	//连接错误延迟30秒后重连
	private static final int ERROR_RETRY_DELAY_MS  = 30000;
	private static final int RETRY_DELAY_MS  	   = 15000;
	/**
	 * Socket timeout for one long-poll request, 600000 ms = 10 minutes; connect pairs it with zero
	 * retries.
	 */
	private static final int CONNECT_TIMEOUT_MS    = 600000;
	static final String TAG 		 = GlobalMessageListener.class.getName();
	private static boolean useTimer  = true;
	/**
	 * Static, so it is shared by every instance: stopListening on any instance cancels whichever
	 * Timer was started last.
	 */
	private static Timer  timer 	 = null;
	/**
	 * Created lazily by getInstance from the first Activity passed; later calls return it
	 * unchanged and ignore their argument.
	 */
	private static GlobalMessageListener instance  = null;
	private UserInfo userInfo;
	//连接开始时间
	long connectStartTime    = 0;
	//连接结束时间
	long connectErrorTime    = 0;
	//缺失房间
	private Map<String, ChatRoom> pendingRooms = new HashMap<String, ChatRoom>();
	/**
	 * Progress of the poll loop: TRY_CONNECT or DELAY mean a reconnect is queued with zero or
	 * positive delay, CONNECTING means a request is in flight, COMPLETE_CONNECT means a reply
	 * arrived, and BLOK means the loop was stopped.
	 */
	public enum ListenState {
		IDEL,
		TRY_CONNECT,
		CONNECTING,
		COMPLETE_CONNECT, 
		DELAY,
		BLOK
	}
	ListenState state = ListenState.IDEL;

	Activity activity;
	
	BroadcastReceiver receiver = new LoginStatusReceiver(this);
	/**
	 * The no-Looper Handler constructor binds to the looper of the thread that builds this object,
	 * which is also where connect will run.
	 */
	private Handler handler = new ListenHandler(this);
	
	private GlobalMessageListener(){}
	public GlobalMessageListener(Activity activity){
		this.activity = activity;
	}
	/**
	 * Not synchronized; the check-then-create is only single-instance when called from one thread.
	 */
	public static GlobalMessageListener getInstance(Activity activity){
		if(instance == null){
			instance = new GlobalMessageListener(activity);
		}
		return instance;
	}
	
	public static GlobalMessageListener getExistingInstance(){
		return instance;
	}
	
	/**
	 * Registers the receiver for the two actions before starting, so login changes can start or
	 * stop polling; pair with unregister on the same activity.
	 */
	public void register(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.nornetia.fo.ACTION_LOGIN_STATUS_CHANGED");
		intentFilter.addAction("com.nornetia.fo.ACTION_SHOULD_RESTART_LISTEN");
		activity.registerReceiver(receiver, intentFilter);
		startListening();
	}
	
	public void unregister(){
		stopListening();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; catching it lets unregister run more than once.
		try {
			activity.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void loadUserInfo(){
		if(activity != null){
			userInfo = UserInfo.getUserInfo(activity);
		}
	}
	
	public void stopListening(){
		ToastUtils.log(TAG, "stopGlobalListener:invoke method");
		if(useTimer && timer != null){
			timer.cancel();
			timer = null;
		}
		// Resets the HTTP client as well as the Timer, and sets BLOK so callers can see the loop
		// has ended.
		HttpClientApi.init();
		state = ListenState.BLOK;
	}
	
	public void startListening(){
		// Stopping first means repeated calls never leave two Timers running.
		stopListening();
		ToastUtils.log(TAG, "startGlobalListener:invoke method");
		loadUserInfo();
		if(userInfo != null){
			state = ListenState.IDEL;
			if(useTimer){
				timer = new Timer();
				// HeartbeatTask only logs the state, first at once and then every
				// POLL_INTERVAL_MS; reconnects are driven by the Handler, not by this Timer.
				timer.schedule(new HeartbeatTask(this),0,POLL_INTERVAL_MS);
			}
			if(state == ListenState.IDEL){
				connect();
			}
		}else {
			state = ListenState.IDEL;
			ToastUtils.log(TAG, "startGlobalListener:userInfo is empty");
		}
	}
	
	/**
	 * Each section of the payload is handled on its own; a null or empty section is skipped and
	 * does not stop the others.
	 */
	void handleModuleResult(BaseModel<GlobalMsgModule.BaseMsgModule> result){
		GlobalMsgModule.BaseMsgModule module = result.ReturnObject;
		if(module != null){
			HashMap<String,Integer> moduleMsgCount = module.ModuleMessageCount;
			if(moduleMsgCount != null && moduleMsgCount.size() > 0){
				saveMessageCount(moduleMsgCount);
			}
			HashMap<String,Integer>  blueMsgCount = module.BlueUserArticleCount;
			if(blueMsgCount != null && blueMsgCount.size() > 0){
				saveBlueUserMessageCount(blueMsgCount);
			}
			List<ChatRoom> lastchatRooms = module.LatestMessageCount;
			if(lastchatRooms != null && lastchatRooms.size() > 0){
				mergeRooms(lastchatRooms);
				// Only the first room in LatestMessageCount feeds the notification; its
				// JsonContent is parsed as ChatRoomEntry to get the message text and sender name.
				ChatRoom lastRoom = lastchatRooms.get(0);
				String lastMsg = "";
				String lastTitle = "";
				if (lastRoom != null) {
					ChatRoomEntry entry = new Gson().fromJson(lastRoom.JsonContent,
							ChatRoomEntry.class);
					if (entry != null) {
						lastMsg = entry.LastChatMessage;
						lastTitle = entry.LastChatUserName;
					}
				}
				// A notification needs both texts non-empty and MainActivity.isStopped; tapping it
				// opens MainActivity with app_moduleId 2005.
				if(lastMsg != null && !"".equals(lastMsg) && lastTitle != null && !"".equals(lastTitle)){
					if (MainActivity.isStopped){		
						ToastUtils.log(GlobalMessageListener.TAG, "MainActivity 关闭");
						BuilderIntent builder = new BuilderIntent(activity,
								MainActivity.class).withExtra("app_moduleId",
								2005);
						showNotification(activity, lastTitle, lastMsg, builder);
					}else{
						ToastUtils.log(GlobalMessageListener.TAG, "MainActivity 没有关闭");
					}
				}
			}
			List<ChatMessage> roomMessages = module.RoomMessage;
			if(roomMessages != null && roomMessages.size() > 0){
				handleRoomMessages(roomMessages);
			}
		}
	}
	
	final void connect(){
		ToastUtils.log(TAG, "startConnect:开始连接");
		// User info is re-read on every attempt; without it the state becomes BLOK and no request
		// is sent, which ends the loop.
		loadUserInfo();
		if(userInfo != null){
			String url = HttpClientApi.fileUrl("/push");
			connectStartTime = System.currentTimeMillis();
			// Arguments are timeout, max retries 0 and backoff multiplier 1.0: one attempt that
			// may wait up to 10 minutes, and a timeout reaches ConnectErrorListener as
			// TimeoutError.
			DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(CONNECT_TIMEOUT_MS, 
					0, 
					1.0f);
			state = ListenState.CONNECTING;
			Type type = new GlobalMsgTypeToken(this).getType();
			HttpClientApi.postWithPolicy(activity, url, null, type, 
					new ConnectCallback(this), 
					new ConnectErrorListener(this), retryPolicy, null);
		}else {
			ToastUtils.log(TAG, "startConnect:userInfo is empty");
			state = ListenState.BLOK;
		}
	}
	
	/**
	 * A positive delay gives DELAY, zero or less gives TRY_CONNECT; message 1 is what
	 * ListenHandler maps to connect, and Handler treats a negative delay as zero.
	 */
	void scheduleConnect(long duration){
		if(duration > 0){
			state = ListenState.DELAY;
		}else{
			state = ListenState.TRY_CONNECT;
		}
		handler.sendEmptyMessageDelayed(1, duration);
	}
	
	private void sendMessageCount(HashMap<String,Integer> countMap){
		// ChatDataTask action 14 with ADD; onResult turns a true result into MSG_FLAG_GLOBAL.
		new ChatDataTask(activity, 14, this)
			.execute(countMap, ChatDataTask.MessageCountOp.ADD);
	}
	
	private void saveMessageCount(HashMap<String,Integer> countMap){
		// Counts are stored under key_message_count, then the broadcast tells receivers to reload
		// them.
		MessageCountStore.saveCount(activity, "key_message_count", countMap);
		activity.sendBroadcast(new Intent("com.nornetia.fo.ACTION_MESSAGE_STATUS_CHANGED"));
	}
	
	private void saveBlueUserMessageCount(HashMap<String,Integer> countMap){
		MessageCountStore.saveCount(activity, "key_blue_user_message_count", countMap);
		activity.sendBroadcast(new Intent("com.nornetia.fo.ACTION_MESSAGE_STATUS_CHANGED"));
	}
	//处理消息
	private void handleRoomMessages(List<ChatMessage> messages){
		// The room is looked up only by the first message's RoomId, and the whole batch is applied
		// to that room.
		if(messages != null && messages.size() > 0){
			ChatRoom room = new ChatDataTask(activity).getRoomById(messages.get(0).RoomId);
			if (room != null) {
				List<Integer> outRoomUserIds = new ArrayList<Integer>();
				Map<Integer, ChatRoomMemberEntry> enterRoomUserInfo = new HashMap<Integer, ChatRoomMemberEntry>();
				boolean update = false;
				Gson gson = new Gson();
				for (ChatMessage message : messages) {
					// Codes 2, 3, 4 and 5 only gather changes here; they are applied after the
					// loop, and any other code just passes through to updateRoomLastMessage.
					switch (message.ChatMessageTypeCode) {
					case 2:
						//需要重新获取房间成员
						update = true;
						// A flag rather than a fetch, so several code 2 messages in one batch
						// cause a single member request.
						break;
					case 3:
						outRoomUserIds.add(message.UserId);
						break;
					case 4:
						ChatRoomEntry briefEntry = gson.fromJson(room.JsonContent,
								ChatRoomEntry.class);
						if(briefEntry != null){
							briefEntry.RoomName = message.RoomName;
							briefEntry.RoomLogo = message.RoomLogo;
							// Rewrites the room's JsonContent in memory; it is persisted by
							// updateRoomLastMessage at the end.
							room.JsonContent = gson.toJson(briefEntry);
						}
						break;
					case 5:
						int userId = message.getUserId();
						ChatMessageEntry entry = gson.fromJson(message.JsonContent,
								ChatMessageEntry.class);
						if(entry != null){
							String UserName = entry.UserName;
							String HeadImg = entry.HeadImg;
							// A later message for the same userId replaces the earlier entry in
							// the map.
							enterRoomUserInfo.put(userId, new ChatRoomMemberEntry(UserName,HeadImg));
						}
						break;
					default:
						break;
					}
				}
				if (update) {
					fetchRoomMembers(room.RoomId);
				}
				if(outRoomUserIds.size() > 0 ){
					updateRoomUsers(room.RoomId,outRoomUserIds);
				}
				if(enterRoomUserInfo.size() > 0){
				    updateRoomMemberInfo(enterRoomUserInfo);
				}
				// Always runs for a found room, saving the code 4 changes together with the
				// messages.
				updateRoomLastMessage(room, messages);
			}
		}
	}
	private void fetchRoomMembers(String roomId) {
		ToastUtils.log("MyTest", "获取Room成员");
		String url = SignedUrlBuilder.identity(activity,
				"/api/Chat/GetRoomMember");
		// The GET result reaches saveRoomMembers through RoomMemberCallback.
		url += "?roomId=" + roomId;
		Type type = new RoomMemberTypeToken(this).getType();
		HttpClientApi.getApi(activity,url,null,type,new RoomMemberCallback(this),null,null);
	}
	void saveRoomMembers(List<ChatRoomMember> members){
		// ChatDataTask action 9 writes the fetched member list.
		new ChatDataTask(activity, 9, this).execute(members);
	}
	private void updateRoomUsers(String roomId,List<Integer> outRoomUserIds){
		// An empty roomId skips the action 12 write.
		if(!StringUtils2.isEmpty(roomId)){
			new ChatDataTask(activity,12,this).execute(roomId,outRoomUserIds);
		}
	}
	
	private void updateRoomMemberInfo(Map<Integer, ChatRoomMemberEntry> members){
		new ChatDataTask(activity,21,this).execute(members);
	}
	
	/**
	 * messages.get(0) is treated as the latest message. Its text becomes LastChatMessage; if the
	 * text is empty but PIC is set, the picture label is used instead, and otherwise the old text
	 * stays.
	 */
	private void updateRoomLastMessage(ChatRoom room,List messages){
		if(messages != null && messages.size() > 0){
			Gson gson = new Gson();
			ChatMessage lastMessage = (ChatMessage)messages.get(0);
			room.LastChatDate = lastMessage.CreateDate;
			ChatRoomEntry briefEntry = gson.fromJson(room.JsonContent,
					ChatRoomEntry.class);
			ChatMessageEntry entry = gson.fromJson(lastMessage.JsonContent,
					ChatMessageEntry.class);
			if(entry != null && briefEntry != null){
				if(!StringUtils2.isEmpty(entry.Message)){
					briefEntry.LastChatMessage = entry.Message;
				}else if(entry.PIC != null){
					briefEntry.LastChatMessage = activity.getResources().getString(R.string.pic_type_label);
				}
			}
			room.JsonContent = gson.toJson(briefEntry);
			room.LastChatUserId = lastMessage.UserId;
			// Action 3; onResult broadcasts flag 4 with the positive Integer it returns as
			// record_num.
			new ChatDataTask(activity,3,this).execute(room,messages);
		}
	}
	
	private void saveRooms(List<ChatRoom> chatRooms){
		new ChatDataTask(activity,8,this).execute(chatRooms);
	}
	
	/**
	 * Pushed rooms already stored take the pushed last user, date and JsonContent, and Count is
	 * added (stored 3 plus pushed 2 gives 5). Rooms not found, or whose stored JSON parses to
	 * null, go into pendingRooms keyed by RoomId to be fetched.
	 */
	private void mergeRooms(List<ChatRoom> chatRooms){
		List<ChatRoom> updateRooms = new ArrayList<ChatRoom>();
		Gson gson = new Gson();
		List<ChatRoom> originRooms = new ChatDataTask(activity).getRoomList();
		for(ChatRoom pushRoom : chatRooms){
			boolean isExist = false;
			if(originRooms != null){
				for(ChatRoom room : originRooms){
					if(pushRoom.RoomId.equals(room.RoomId)){
						ChatRoomEntry entry = gson.fromJson(room.JsonContent,ChatRoomEntry.class);
						if(entry != null){
							room.LastChatUserId  = pushRoom.LastChatUserId;
							room.LastChatDate    = pushRoom.LastChatDate;
							room.Count 			+= pushRoom.Count;
							room.JsonContent 	 = pushRoom.JsonContent;
							updateRooms.add(room);
							isExist = true;
						}
						break;
					}
				}
			}
			if(!isExist){
				pendingRooms.put(pushRoom.RoomId, pushRoom);
			}
		}
		if(updateRooms != null && updateRooms.size() > 0){
			if(updateRooms != null && updateRooms.size() > 0){
				// Matched rooms are written in one batch via ChatDataTask action 8.
				new ChatDataTask(activity,8,this).execute(updateRooms);
			}
		}
		// pendingRooms is cleared only by applyFetchedRooms, so ids still waiting are requested
		// again on each merge.
		if(pendingRooms != null && pendingRooms.size() > 0){
			fetchRooms(pendingRooms.keySet());
		}
	}
	
	private void fetchRooms(Set<String> roomIds) {
		ToastUtils.log("MyTest", "获取Room和成员");
		String url = HttpClientApi.apiUrl("/api/Chat/GetRoomsWithIds");
		// The room ids are sent as a JSON array body.
		JSONArray params = new JSONArray(roomIds);
		Type type = new RoomListTypeToken(this).getType();
		HttpClientApi.postRaw(activity, url, params.toString() , type, new RoomListCallback(this), null, null);
	}
	
	/**
	 * Each fetched room takes Count from the pushed copy kept in pendingRooms, so the pushed count
	 * survives the save; pendingRooms is cleared even when roomList is empty.
	 */
	final void applyFetchedRooms(List<ChatRoom> roomList){
		if(roomList != null && roomList.size() > 0){
			//用Push消息新添加的Room对象
			Gson gson = new Gson();
			for(ChatRoom roomResult : roomList){
				ChatRoomEntry entry = gson.fromJson(roomResult.JsonContent, ChatRoomEntry.class);
				if (entry != null) {
					ChatRoom cacheRoom = pendingRooms.get(roomResult.RoomId);
					if (cacheRoom != null) {
						roomResult.Count = cacheRoom.Count;
					}
				}
			}
			saveRooms(roomList);
		}
		pendingRooms.clear();
	}
	
	@Override
	public void onResult(ResultObject result) {
		int messageType       = 0;
		int newMessageCount   = 0;
		if(result != null){
			switch (result.getAction()) {
			case 3:
				if(result.getData() != null && (Integer)result.getData() > 0){
					messageType = 4;
					newMessageCount = (Integer)result.getData();
				}
				break;
			case 8:
				if(result.getData() != null && (Boolean)result.getData()){
					messageType   = 2;
				}
				break;
			case 14:
				if(result.getData() != null && (Boolean)result.getData()){
					messageType   = MSG_FLAG_GLOBAL;
				}
				break;
			}
			if(messageType > 0){
				Intent intent = new Intent();
				intent.setAction("com.nornetia.fo.HAS_GLOBAL_MSG");
				intent.putExtra("msg_flag", messageType);
				intent.putExtra("record_num", newMessageCount);
				activity.sendBroadcast(intent);
			}
		}
	}
	
	private void showNotification(Context context,
			String title, String content, Intent intent) {
		// A stored chat_notification_on value of 2 turns notifications off.
		if (CacheStore.getInstance(context).getInt("chat_notification_on") == 2) {
			return;
		}
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancelling the fixed NOTIFICATION_ID first keeps at most one chat notification on
		// screen.
		mNotificationManager.cancel(NOTIFICATION_ID);
		Notification n = new Notification(R.drawable.ic_launcher,title, System.currentTimeMillis());
		n.defaults = Notification.DEFAULT_SOUND;
		n.defaults |= Notification.DEFAULT_VIBRATE;
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.icon = R.drawable.ic_launcher;
		intent.putExtra(
				"has_notification",
				true);
		n.setLatestEventInfo(context, title, content, 
				PendingIntent.getActivity(context.getApplicationContext(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK));
		mNotificationManager.notify(NOTIFICATION_ID,n);
	}
}
