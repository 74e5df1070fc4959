/*
 * Runs the chat module's local database reads and writes on an AsyncTask background thread and
 * hands the outcome back on the UI thread. A caller builds the task with an action code and a
 * ResultCallback, then calls execute with that action's arguments. doInBackground goes to
 * runAction, which checks the arguments, casts them and calls one public data method;
 * onPostExecute passes the ResultObject to dispatchResult and then to the callback. Every data
 * method first calls openDb, which selects the logged-in user's database from a static per-user
 * cache. JsonContent columns are written through StringUtils2.encode and decoded on the way back
 * out.
 */
package com.nornetia.fo.chat.db;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.nornetia.fo.chat.model.ChatMessage;
import com.nornetia.fo.chat.model.ChatMessageEntry;
import com.nornetia.fo.chat.model.ChatRoom;
import com.nornetia.fo.chat.model.ChatRoomMember;
import com.nornetia.fo.chat.model.ChatRoomMemberEntry;
import com.nornetia.fo.chat.model.ModuleList;
import com.nornetia.fo.chat.model.ModuleMessage;
import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.ToastUtils;
import com.quararex.dna.utils.StringUtils2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 功能：聊天消息数据库异步任务
 * 类名：ChatDataTask
 */
public class ChatDataTask extends AsyncTask<Object, Void, Object> {

    /**
     * Stays null until openDb succeeds; all of the data methods return their empty value while
     * this is unset.
     */
    private Context appContext;
    /**
     * Set by each openDb call to the cached database of the user who is logged in at that moment,
     * so one task instance follows any change of user between calls.
     */
    private net.tsz.afinal.FinalDb db;
    /**
     * Static and keyed by the decimal user id, so every task and every thread share one FinalDb
     * per user for the whole process.
     */
    private static HashMap<String, net.tsz.afinal.FinalDb> dbCache = new HashMap<String, net.tsz.afinal.FinalDb>();

    /**
     * 获取消息列表时的分页个数
     */
    private final static int MSG_PAGE_SIZE = 10;

    //接口操作类型
    public final static int ACTION_GET_MSG_LIST_BY_PAGE = 1;
    public final static int ACTION_GET_ROOM_LIST = 2;
    public final static int ACTION_SAVE_ROOM_MESSAGES = 3;
    public final static int ACTION_GET_MEMBERS_BY_ROOM_ID = 4;
    public final static int ACTION_GET_MSG_LIST_BY_PAGE_V2 = 5;
    public final static int ACTION_GET_ROOM_BY_USER_ID = 6;
    public final static int ACTION_GET_ROOM_AND_MEMBERS = 7;
    public final static int ACTION_SAVE_ROOMS_WITH_MEMBERS = 8;
    public final static int ACTION_SAVE_MEMBERS = 9;
    public final static int ACTION_SAVE_OR_UPDATE_ROOM = 10;
    public final static int ACTION_DELETE_ROOM_BY_ID = 11;
    public final static int ACTION_DELETE_MEMBERS_BY_USER_IDS = 12;
    public final static int ACTION_INIT_MODULES = 13;
    public final static int ACTION_UPDATE_MODULE_COUNT = 14;
    public final static int ACTION_SAVE_JUST_MESSAGES = 15;
    public final static int ACTION_RESERVED_16 = 16;
    public final static int ACTION_GET_MSG_LIST_TOP = 17;
    public final static int ACTION_GET_MODULES_BY_IDS = 18;
    public final static int ACTION_GET_TOP_MODULE_ID = 19;
    public final static int ACTION_GET_TOTAL_MSG_COUNT = 20;
    public final static int ACTION_UPDATE_MEMBERS_WITH_IDS = 21;
    public final static int ACTION_DELETE_CHAT_MESSAGES = 22;
    public final static int ACTION_GET_ROOM_ALBUM_LIST = 23;
    public final static int ACTION_GET_ROOM_BY_ID = 24;


    /**
     * With this constructor actionType stays -1 and the callback stays null, so executing the task
     * matches no case and returns a ResultObject with null data. It is meant for calling the
     * public data methods directly.
     */
    public ChatDataTask(Context context) {
        super();
        this.appContext = context;
    }

    /**
     * Selects the branch in runAction; -1 matches none of the ACTION_* constants.
     */
    private int actionType = -1;

    private ResultCallback callback;

    /**
     * 构造函数
     * @param context 上下文
     * @param actionType 操作类型
     * @param callback 调用回调
     */
    public ChatDataTask(Context context, int actionType, ResultCallback callback) {
        super();
        this.appContext = context;
        this.callback = callback;
        this.actionType = actionType;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Runs on the background thread, so every database call below stays off the UI thread when
        // the task is started through execute.
        return runAction(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast holds because runAction always returns a ResultObject, even when no case
        // matched.
        dispatchResult((ResultObject) result);
    }
    /**
     * 获取数据库(基于每个用户)
     * @param context
     *@param userId  用户ID
     */
    public static net.tsz.afinal.FinalDb getDb(Context context, int userId) {
        // A cache hit returns at once, so the file is created and its unique keys are set up only
        // once per user in this process.
        net.tsz.afinal.FinalDb db = dbCache.get(String.valueOf(userId));
        if (null == db) {
            // For user 42 the file is "db_dnstation_42.db", which keeps each user's chats in a
            // separate database.
            db = net.tsz.afinal.FinalDb.create(context, "", String.format("db_dnstation_%s.db", String.valueOf(userId)), false,
                1, null);

            ToastUtils.log(TAG, "Db file name:" + String.format("db_dnstation_%s.db", String.valueOf(userId)));
            
            // Called after the new FinalDb is created and before its unique keys are registered.
            net.tsz.afinal.db.table.TableInfo.reset();

            // Rooms get RoomId as their unique key, and members get the RoomId and UserId pair, so
            // one user has one member row per room.
            db.setUniqueKey(ChatRoom.class, new String[] { "RoomId" });
            db.setUniqueKey(ChatRoomMember.class, new String[] { "RoomId", "UserId" });
            dbCache.put(String.valueOf(userId), db);
        }
        return db;
    }

    private boolean openDb() {
        boolean success = false;
        if (null != this.appContext) {
            // The user id comes from the login cache on every call, not from the constructor, so a
            // task follows whoever is logged in when it runs.
            int userId = CacheStore.getInstance(this.appContext).getInt(LoginUtils.USER_ID_KEY);
            // A zero or negative id is taken as no logged-in user; no database is opened and the
            // caller receives its empty result.
            if (userId > 0) {
                this.db = ChatDataTask.getDb(this.appContext, userId);
                if (null != this.db) {//判断初始化是否完成
                    success = true;
                }
            }
        }
        return success;
    }

    // 转义单引号，避免拼接到 SQL 条件中的值破坏语句
    private static String escapeSql(String value) {
        // Doubles each single quote, so "it's" becomes "it''s" and the value stays inside its
        // quoted SQL literal. A null value stays null and turns into the text null when
        // concatenated.
        return value == null ? null : value.replace("'", "''");
    }

    protected ResultObject runAction(Object... params) {
        // The result always carries the action code, so one callback can tell which request
        // finished. Data stays null when no case matches, when a save throws while cloning, and
        // for ACTION_INIT_MODULES, whose boolean is discarded.
        ResultObject result = new ResultObject(this.actionType, null);
        switch (this.actionType) {
        case ACTION_INIT_MODULES:
            // A wrong argument count throws here, inside the background thread, before any
            // database work starts.
            if (params.length != 1) {
                throw new InvalidParameterException("Invalid params length, need 1 parametes");
            }
            if (!(params[0] instanceof Context)) {
                throw new InvalidParameterException("Unsupported params, need context");
            }
            // The Context for the asset file comes from params, not from appContext, although
            // openDb inside initModules still uses appContext.
            this.initModules((Context)params[0]);
            break;
        case ACTION_GET_ROOM_LIST: {
            result.setData(this.getRoomList());
            break;
        }

        case ACTION_GET_MSG_LIST_BY_PAGE:
        case ACTION_GET_MSG_LIST_BY_PAGE_V2:
            if (params.length != 3) {
                throw new InvalidParameterException("Invalid params length, need 3 parametes");
            }
            // Both message-page action codes run the same query. The arguments are room id,
            // 1-based page and an extra row offset; a null Integer fails on unboxing.
            result.setData(this.getMsgListByPage((String)params[0], (Integer)params[1], (Integer)params[2]));
            break;
        case ACTION_SAVE_ROOM_MESSAGES: {
            if (params.length != 2) {
                throw new InvalidParameterException("Invalid params length, need 2 parametes");
            }
            ChatRoom room = (ChatRoom)params[0];
            List<ChatMessage> messages = (List<ChatMessage>)params[1];

            try {
				// saveMessages rewrites JsonContent in place with its encoded form, so it is given
				// clones and not the caller's room and list. Any exception from cloning or saving
				// is printed, and the data stays null.
				result.setData(this.saveMessages((ChatRoom) room.clone(), 
						(List<ChatMessage>) ListCloneUtils.cloneList(messages)));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
            break;
        }
        case ACTION_GET_MEMBERS_BY_ROOM_ID: {
            if (params.length != 1) {
                throw new InvalidParameterException("Invalid params length, need 1 parametes");
            }
            result.setData(this.getMembersByRoomId((String)params[0]));
            break;
        }
        case ACTION_GET_ROOM_BY_USER_ID: {
            if (params.length != 2) {
                throw new InvalidParameterException("Invalid params length, need 2 parametes");
            }
            result.setData(this.getRoomByUserId((Integer)params[0], (Integer)params[1]));
            break;
        }
        case ACTION_GET_ROOM_AND_MEMBERS: {
            if (params.length != 2) {
                throw new InvalidParameterException("Invalid params length, need 2 parametes");
            }
            result.setData(this.getRoomAndMembersByUserId((Integer)params[0], (Integer)params[1]));
            break;
        }
        case ACTION_SAVE_OR_UPDATE_ROOM: {
            if (params.length != 1) {
                throw new InvalidParameterException("Invalid params length, need 1 parametes");
            }
            ChatRoom room = (ChatRoom)params[0];
            try {
				// Works on a clone for the same reason: the save encodes JsonContent in place.
				result.setData(this.saveOrUpdateRoom((ChatRoom) room.clone()));
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
            break;
        }
        case ACTION_SAVE_ROOMS_WITH_MEMBERS: {
            if (params.length != 1) {
                throw new InvalidParameterException("Invalid params length, need 1 parametes");
            }
            List<ChatRoom> rooms = (List<ChatRoom>)params[0];
			try {
				// Each cloned room is saved separately and setData is overwritten each time, so
				// the result holds only the last room's outcome; it stays null for an empty list.
				for (ChatRoom room : (List<ChatRoom>) ListCloneUtils.cloneList(rooms)) {
					result.setData(this.saveRoomWithMembers(room));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
            break;
        }
        case ACTION_SAVE_MEMBERS: {
            if (params.length != 1) {
                throw new InvalidParameterException("Invalid params length, need 1 parametes");
            }
            List<ChatRoomMember> members = (List<ChatRoomMember>)params[0];
			try {
				result.setData(this.saveMembers((List<ChatRoomMember>) ListCloneUtils.cloneList(members)));
			} catch (Exception e) {
				e.printStackTrace();
			}
            break;
        }
        case ACTION_DELETE_ROOM_BY_ID: {
            if (params.length != 1) {
                throw new InvalidParameterException("Invalid params length, need 1 parametes");
            }
            String roomId = (String)params[0];
            result.setData(this.deleteRoomById(roomId));
            break;
        }
        case ACTION_DELETE_MEMBERS_BY_USER_IDS: {
            // When the user-id list is omitted, deleteMembersByUserIds gets null and deletes every
            // member of the room, and with them the room's messages.
            if (params.length != 1 && params.length != 2) {
                throw new InvalidParameterException("Invalid params length, need 1 or 2 parametes");
            }
            String roomId = (String)params[0];
            List<Integer> memberIds = (params.length == 2) ? (List<Integer>)params[1] : null;
            result.setData(this.deleteMembersByUserIds(roomId, memberIds));
            break;
        }
        
        case ACTION_DELETE_CHAT_MESSAGES: {
            if (params.length != 1 && params.length != 2) {
                throw new InvalidParameterException("Invalid params length, need 1 or 2 parametes");
            }
            String roomId = (String)params[0];
            // Without a user-id list, every message in the room is deleted.
            List<Integer> memberIds = (params.length == 2) ? (List<Integer>)params[1] : null;
            result.setData(this.deleteChatMessages(roomId, memberIds));
            break;
        }
        case ACTION_UPDATE_MEMBERS_WITH_IDS: {
            if (params.length != 1) {
                throw new InvalidParameterException("Invalid params length, need 1 parametes");
            }
            // The map's keys pick which member rows change. Each value becomes the new JsonContent
            // of the rows for that user in every room.
            Map<Integer, ChatRoomMemberEntry> membersMap = (Map<Integer, ChatRoomMemberEntry>)params[0];
            result.setData(this.updateMembersWithIds(membersMap));
            break;
        }
        case ACTION_UPDATE_MODULE_COUNT: {
            if (params.length != 2) {
                throw new InvalidParameterException("Invalid params length, need 2 parametes");
            }
            
            HashMap<String, Integer> counts = (HashMap<String, Integer>) params[0];
            // ADD and SUB use the per-module amounts in counts; CLEAR ignores them and sets the
            // counts to zero.
            MessageCountOp countOperate = (MessageCountOp) params[1];
            
            result.setData(this.updateModuleCount(counts, countOperate));
            break;
        }
        case ACTION_SAVE_JUST_MESSAGES: {
            if (params.length != 1) {
                // Needs exactly one argument, the message list, even though the exception text
                // asks for two.
                throw new InvalidParameterException("Invalid params length, need 2 parametes");
            }
            List<ChatMessage> messages = (List<ChatMessage>)params[0];
			try {
				// Only messages are written here; unlike ACTION_SAVE_ROOM_MESSAGES, no room row is
				// touched.
				result.setData(this.saveJustMessages((List<ChatMessage>) ListCloneUtils.cloneList(messages)));
			} catch (Exception e) {
				e.printStackTrace();
			}
            break;
        }
        case ACTION_GET_MSG_LIST_TOP: {
            if (params.length != 2) {
                throw new InvalidParameterException("Invalid params length, need 2 parametes");
            }
            result.setData(this.getMsgListTop((String)params[0], (Integer)params[1]));
            break;
        }
        case ACTION_GET_MODULES_BY_IDS: {
            if (params.length != 1) {
                throw new InvalidParameterException("Invalid params length, need 1 parametes");
            }
            List<String> ids = (List<String>)params[0];
            result.setData(this.getModulesByIds(ids));
            break;
        }
        case ACTION_GET_TOP_MODULE_ID: {
            if (params.length != 1) {
                throw new InvalidParameterException("Invalid params length, need 1 parametes");
            }
            String id = (String)params[0];
            result.setData(this.getTopModuleId(id));
            break;
        }
        case ACTION_GET_TOTAL_MSG_COUNT: {
            // Takes no arguments, so params is not checked.
            result.setData(this.getTotalChatMessageCount());
            break;
        }
        case ACTION_GET_ROOM_BY_ID: {
            if (params.length != 1) {
                throw new InvalidParameterException("Invalid params length, need 1 parametes");
            }
            result.setData(this.getRoomById((String)params[0]));
            break;
        }
        
        case ACTION_GET_ROOM_ALBUM_LIST:{
        	 if (params.length != 2) {
                 throw new InvalidParameterException("Invalid params length, need 2 parametes");
             }
        	 // Arguments are room id and a 1-based page; each page holds 16 picture messages.
        	 result.setData(this.getRoomAlbumList((String)params[0], (Integer)params[1]));
             break;
        	 
        }
        
        }
        return result;
    }

    protected void dispatchResult(ResultObject result) {
        // Calls the base onPostExecute before handing the result to the callback; a task without a
        // callback simply drops the result.
        super.onPostExecute(result);
        if (null != this.callback) {
            this.callback.onResult(result);
        }
    }
    
   
    /**
     * Tells updateModuleCount how to apply each module's amount. SUB never takes a count below
     * zero.
     */
    public enum MessageCountOp {
        ADD, SUB, CLEAR
    }

    private static final String TAG = ChatDataTask.class.getName();

    /**
     * 
     * 功能：数据库操作数据请求回调
     * 类名：ResultCallback
     */
    public interface ResultCallback {
        /**
         * Called on the UI thread from onPostExecute. result.getData's type depends on the action
         * code, for example a List of ChatMessage for the page queries or a Boolean for saves.
         */
        void onResult(ResultObject result);
    }

    /**
     * 
     *根据房间ID获取新消息 递增加载
     * @param roomId 房间ID
     * @param page 分页编号
     * @param offset 偏移
     */
    public List<ChatMessage> getMsgListByPage(String roomId, int page, int offset) {
        // null is returned only when no database can be opened; otherwise the list comes from the
        // query.
        List<ChatMessage> msgs = null;

        if (!openDb()) {
            return msgs;
        }
        ToastUtils.log(TAG, "getMsgListByPage-----start");
        long start = Calendar.getInstance().getTimeInMillis();
        // Rows run from newest to oldest, and the start row is (page-1)*10 plus offset. Page 2
        // with offset 3 gives LIMIT 10 OFFSET 13, so rows 14 to 23 are returned. The offset lets
        // the caller skip rows that arrived after paging began.
        String whereStr = " CreateDate DESC LIMIT " + MSG_PAGE_SIZE + " OFFSET " + (((page - 1) * MSG_PAGE_SIZE) + offset);
        msgs = this.db.findAllByWhere(ChatMessage.class, " RoomId = '" + escapeSql(roomId) + "' ", whereStr);

        for (ChatMessage msg : msgs) {
            // Rows hold the encoded form written by the save methods; it is decoded here so
            // callers see the plain JSON.
            msg.JsonContent = StringUtils2.decode(msg.JsonContent);
        }
        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log(TAG, "getMsgListByPage-----end ms:" + (end - start));

        return msgs;
    }

    /**
     * 
     *获取聊天列表数据
     */
    public List<ChatRoom> getRoomList() {
        List<ChatRoom> rooms = null;
        if (!this.openDb()) {
            return rooms;
        }
        ToastUtils.log(TAG, "getRoomList-----start");
        long start = Calendar.getInstance().getTimeInMillis();
        // Rooms are sorted with the most recent LastChatDate first.
        rooms = this.db.findAll(ChatRoom.class, " LastChatDate DESC ");
        for (ChatRoom room : rooms) {
            room.JsonContent = StringUtils2.decode(room.JsonContent);
        }

        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log(TAG, "getRoomList-----end  ms:" + (end - start));
        return rooms;
    }

    /**
     * 
     * 功能：根据userId获取私聊房间信息，不带聊天成员
     * @param userId 
     * @return 
     */
    public List<ChatRoom> getRoomByUserId(int userId, int receiverUserId) {
    	
        List<ChatRoom> rooms = null;
        if (!this.openDb()) {
            return rooms;
        }
        
        ToastUtils.log(TAG, "getRoomByUserId-----start");
        long start = Calendar.getInstance().getTimeInMillis();

        // The INTERSECT keeps only rooms that both users belong to as members. The join then keeps
        // only those with RoomTypeCode 0. The ids are ints, so they are placed into the SQL
        // unquoted.
        String sql = "SELECT tb_sns_chatroom.* FROM (SELECT RoomId FROM tb_sns_chatroommember WHERE UserId = " + userId
            + " INTERSECT SELECT RoomId FROM tb_sns_chatroommember WHERE UserId = " + receiverUserId
            + ") AS  A INNER JOIN tb_sns_chatroom ON A.RoomId = tb_sns_chatroom.RoomId WHERE RoomTypeCode = 0;";

        // findDbModelBySQL yields a single row model, so the list below holds at most one room.
        net.tsz.afinal.db.sqlite.DbModel cursor = this.db.findDbModelBySQL(sql);
        // From here on the list is never null: it is empty when the two users share no matching
        // room.
        rooms = new ArrayList<ChatRoom>();

        if (null != cursor) {
            ChatRoom room = ChatRoom.getChatRoomFromDbModel(cursor);
            room.JsonContent = StringUtils2.decode(room.JsonContent);
            rooms.add(room);
        }
        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log(TAG, "getRoomByUserId-----end ms:" + (end - start));
        return rooms;
    }
    
    /**
     * 
     * 功能：获取用户可聊天信息
     * @param userId 
     * @return 
     */
    public ChatRoom getRoomAndMembersByUserId(int userId, int receiverUserId) {
    	
        ChatRoom room = null;
        if (!this.openDb()) {
            return room;
        }
        
        ToastUtils.log(TAG, "getRoomAndMembersByUserId-----start");
        long start = Calendar.getInstance().getTimeInMillis();

        // Reuses getRoomByUserId, which calls openDb again; the cached database makes that second
        // call cheap.
        List<ChatRoom> rooms = this.getRoomByUserId(userId, receiverUserId);
        if (rooms.size() > 0) {
        	room = rooms.get(0);
            if (null != room) {
                String roomId = room.RoomId;
                // Members are read straight from the table instead of through getMembersByRoomId,
                // so their JsonContent is decoded in this loop.
                List<ChatRoomMember> members = this.db.findAllByWhere(ChatRoomMember.class, "RoomId = '" + escapeSql(roomId) + "' ");
                for (ChatRoomMember member : members) {
                    member.JsonContent = StringUtils2.decode(member.JsonContent);
                }
                room.ChatRoomMembers = members;
            }
        } else {
            // The end time is logged only when no room was found.
            long end = Calendar.getInstance().getTimeInMillis();
            ToastUtils.log(TAG, "getRoomAndMembersByUserId-----end ms:" + (end - start));
        	return room;
        }
        return room;
        
    }

    /**
     * 
     *根据房间ID拉取聊天成员列表
     * @param roomId 房间ID
     */
    public List<ChatRoomMember> getMembersByRoomId(String roomId) {

        // Returns null without a database; otherwise a possibly empty list whose JsonContent is
        // decoded.
        List<ChatRoomMember> members = null;
        if (!this.openDb()) {
            return members;
        }
        ToastUtils.log(TAG, "getMembersByRoomId-----start");
        long start = Calendar.getInstance().getTimeInMillis();
        members = this.db.findAllByWhere(ChatRoomMember.class, "RoomId = '" + escapeSql(roomId) + "' ");
        for (ChatRoomMember member : members) {
            member.JsonContent = StringUtils2.decode(member.JsonContent);
        }
        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log(TAG, "getMembersByRoomId-----end ms:" + (end - start));
        return members;
    }

    /**
     * 
     *重置房间信息
     * @param room 房间对象
     */
    public boolean saveOrUpdateRoom(ChatRoom room) {

        // A null room counts as success; nothing is written.
        boolean success = true;
        if (!this.openDb()) {
            return false;
        }
        ToastUtils.log(TAG, "saveOrUpdateRoom-----start");
        long start = Calendar.getInstance().getTimeInMillis();
        if (null != room) {
            try {
                // The room's JsonContent is encoded in place, so after this call the passed object
                // holds the stored form.
                room.JsonContent = StringUtils2.encode(room.JsonContent);
                // saveOrUpdate handles both new and existing rooms, so this one call serves for
                // create and for update.
                this.db.saveOrUpdate(room, (String) null);
            } catch (Exception e) {
                success = false;
                e.printStackTrace();
            }

        }
        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log("MyTest", "saveOrUpdateRoom------end ms:" + (end - start));
        return success;
    }

    /**
     * 
     *重置房间及房间成员
     * @param room 房间对象
     */
    public boolean saveRoomWithMembers(ChatRoom room) {

        boolean success = true;
        if (!this.openDb()) {
            return false;
        }
        ToastUtils.log(TAG, "saveRoomWithMembers-----start");
        long start = Calendar.getInstance().getTimeInMillis();

        if (null != room) {
            try {
                room.JsonContent = StringUtils2.encode(room.JsonContent);
                // Failure here stops the member writes below, so members are never saved for a
                // room that failed to save.
                this.db.saveOrUpdate(room, (String) null);
            } catch (Exception e) {
                success = false;
                e.printStackTrace();
            }

            if (null != room.ChatRoomMembers) {
                if (success) {
                    // A failing member sets the result to false, but the loop goes on, so the
                    // other members are still written.
                    for (ChatRoomMember member : room.ChatRoomMembers) {
                        try {
                            member.JsonContent = StringUtils2.encode(member.JsonContent);
                            this.db.saveOrUpdate(member, (String) null);
                        } catch (Exception e) {
                            success = false;
                            e.printStackTrace();
                        }

                    }
                }
            }

        }
        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log("MyTest", "saveRoomWithMembers------end ms:" + (end - start));
        return success;
    }

    /**
     * 
     *保存房间成员列表
     * @param members 成员列表
     */
    public boolean saveMembers(List<ChatRoomMember> members) {
        // A null list counts as success. A failing member marks the whole call false, but the rest
        // are still attempted.
        boolean success = true;
        if (!this.openDb()) {
            return false;
        }
        ToastUtils.log(TAG, "saveMembers-----start");
        long start = Calendar.getInstance().getTimeInMillis();
        if (null != members) {
            for (ChatRoomMember member : members) {
                try {
                    member.JsonContent = StringUtils2.encode(member.JsonContent);
                    this.db.saveOrUpdate(member, (String) null);
                } catch (Exception e) {
                    success = false;
                    e.printStackTrace();
                }
            }
        }
        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log("MyTest", "saveMembers------end ms:" + (end - start));
        return success;
    }

    /**
     * 
     *保存消息列表
     * @param room 房间对象
     * @param messages 实际消息列表
     */
    public int saveMessages(ChatRoom room, List<ChatMessage> messages) {
        // Returns how many messages were written before any failure. For example, if the third of
        // five messages throws, the result is 2 and the room row is not updated.
        int saveCount = 0;
        if (!this.openDb()) {
            return saveCount;
        }
        ToastUtils.log(TAG, "saveMessages-----start");
        long start = Calendar.getInstance().getTimeInMillis();
        try {
            for (ChatMessage msg : messages) {
                msg.JsonContent = StringUtils2.encode(msg.JsonContent);
                // Messages use save, not saveOrUpdate, so each call adds a new row.
                this.db.save(msg);
                saveCount++;
            }
            // The room is written only after every message has been saved, so its stored state is
            // updated only when all messages were written.
            room.JsonContent = StringUtils2.encode(room.JsonContent);
            this.db.saveOrUpdate(room, (String) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log("MyTest", "saveMessages------end ms:" + (end - start));
        return saveCount;
    }

    /**
     * 
     *根据房间ID删除房间
     * @param roomId 房间ID
     */
    public boolean deleteRoomById(String roomId) {
        boolean success = true;
        if (!this.openDb()) {
            return false;
        }
        ToastUtils.log(TAG, "deleteRoomById-----start");
        long start = Calendar.getInstance().getTimeInMillis();
        // An empty or null room id skips all deletes and still reports success.
        if (!StringUtils2.isEmpty(roomId)) {
            try {
                this.db.deleteByWhere(ChatRoom.class, " RoomId = '" + escapeSql(roomId) + "'");

                // Deletion cascades: this call removes all members of the room and then, through
                // deleteChatMessages, all of its messages. Its result becomes this method's
                // result.
                success = this.deleteMembersByUserIds(roomId, null);
            } catch (Exception e) {
                success = false;
                e.printStackTrace();
            }
        }
        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log("MyTest", "deleteRoomById------end ms:" + (end - start));
        return success;
    }

    /**
     * 
     *根据房间ID和用户ID列表删除指定的用户离开聊天房间
     * @param roomId 房间ID
     * @param userIds 用户ID列表
     */
    public boolean deleteMembersByUserIds(String roomId, List<Integer> userIds) {
        boolean success = true;
        if (!this.openDb()) {
            return false;
        }
        ToastUtils.log(TAG, "deleteMembersByUserIds-----start");

        long start = Calendar.getInstance().getTimeInMillis();
        if (!StringUtils2.isEmpty(roomId)) {
            // The condition always limits rows to the room; the user filter is added only for a
            // non-empty id list.
            String where = " RoomId = '" + escapeSql(roomId) + "'";
            StringBuffer sb = new StringBuffer();
            if ((null != userIds) && (userIds.size() > 0)) {
                // For ids [5, 8] the buffer becomes "5,8," and then "5,8" after the trailing comma
                // is removed. The condition reads " RoomId = 'r' AND UserId IN(5,8)".
                for (Integer userId : userIds) {
                    sb.append(userId).append(",");
                }
                int len = sb.length();
                // With at least one id the buffer holds at least two characters, for example "5,",
                // so the last character is always the trailing comma.
                if (len > 1) {
                    sb.deleteCharAt(len - 1);
                }

                where += " AND UserId IN(" + sb.toString() + ")";
            }

            try {
                this.db.deleteByWhere(ChatRoomMember.class, where);
            } catch (Exception e) {
                success = false;
                e.printStackTrace();
            }
            // deleteChatMessages is placed before && so it always runs, even when member deletion
            // failed. The result is true only when both succeed.
            success = this.deleteChatMessages(roomId, userIds) && success;
        }
        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log("MyTest", "deleteMembersByUserIds------end ms:" + (end - start));
        return success;
    }


    /**
     * 功能：删除指定删除离开的成员的消息，删除房间及成员后也需要删除该房间的消息
     * 
     * @param roomId
     *            房间ID
     * @param userIds
     *            成员列表
     * @return
     */
    public boolean deleteChatMessages(String roomId, List<Integer> userIds) {
        boolean success = true;
        if (!this.openDb()) {
            return false;
        }
        ToastUtils.log(TAG, "deleteChatMessage-----start");

        long start = Calendar.getInstance().getTimeInMillis();
        // An empty room id skips the delete and returns true.
        if (!StringUtils2.isEmpty(roomId)) {
            String where = " RoomId = '" + escapeSql(roomId) + "'";
            StringBuffer sb = new StringBuffer();
            // The same comma-list building as in deleteMembersByUserIds: only the leaving users'
            // messages go, and a null or empty list removes the whole room's messages.
            if ((null != userIds) && (userIds.size() > 0)) {
                for (Integer userId : userIds) {
                    sb.append(userId).append(",");
                }
                int len = sb.length();
                if (len > 1) {
                    sb.deleteCharAt(len - 1);
                }
                where += " AND UserId IN(" + sb.toString() + ")";
            }

            try {
                this.db.deleteByWhere(ChatMessage.class, where);
                success = true;
            } catch (Exception e) {
                success = false;
                e.printStackTrace();
            }
        }
        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log("MyTest", "deleteChatMessage------end ms:" + (end - start));

        return success;
    }


    /**
     * 功能：初始化模块信息，仅当模块信息不存在时执行
     */
    public boolean initModules(Context ctx) {
        boolean success = true;
        if (!this.openDb()) {
            return false;
        }
        
        // Checks whether any ModuleMessage row exists. The asset is read only when the table is
        // empty, so modules saved or updated later are not overwritten.
        boolean hasRecord = this.db.hasRecord(ModuleMessage.class, (String) null);
        ToastUtils.log(TAG, "hasRecord:" + hasRecord);
        
        if (!hasRecord) {
            InputStream is = null;
            try {
                is = ctx.getAssets().open("data/app_module_init.json");
                if (null != is) {
                    // Gson maps the asset JSON onto ModuleList. A null result, or a null modules
                    // list, leaves the table untouched and still returns true.
                    ModuleList moduleList = new Gson().fromJson(new InputStreamReader(is), ModuleList.class);
                    if (null != moduleList) {
                        List<ModuleMessage> modules = moduleList.modules;
                        if (null != modules) {
                            // Clears the table just before saving the asset's modules.
                            this.db.deleteAll(ModuleMessage.class);
                            for (ModuleMessage module : modules) {
                                this.db.save(module);
                            }
                        } else {
                            ToastUtils.log(TAG, "初始化模块数据表失败，提取文件对象为空");
                        }
                    }
                } else {
                    ToastUtils.log(TAG, "初始化模块数据表失败，InputStream 为空");
                }
            } catch (IOException ioe) {
                // Only I/O failures while reading the asset make the result false. The stream is
                // closed in finally whichever way the block ends.
                success = false;
                ioe.printStackTrace();
            } finally {
                if (null != is) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return success; 

    }

    /**
     * 功能：更新模块消息数目
     */
    public List<ModuleMessage> updateModuleCount(HashMap<String, Integer> counts, MessageCountOp op) {
        List<ModuleMessage> modules = null;
        if (!this.openDb()) {
            // null means no database; otherwise the modules that were updated, an empty list if
            // none matched.
            return modules;
        }

        ToastUtils.log(TAG, "updateModuleCount-----start");
        long start = Calendar.getInstance().getTimeInMillis();

        Iterator<String> it = counts.keySet().iterator();
        StringBuffer sb = new StringBuffer();
        while (it.hasNext()) {
            // Each key must be a numeric string, since it is parsed with Integer.valueOf. For
            // counts {"3":2, "7":5} the buffer ends up as "3,7", and the query reads " ModuleId
            // IN(3,7)".
            Integer moduleId = Integer.valueOf(it.next());
            sb.append(moduleId).append(",");
        }

        int len = sb.length();
        if (len > 1) {
            sb.deleteCharAt(len - 1);
        }

        String where = " ModuleId IN(" + sb.toString() + ")";
        ToastUtils.log(TAG, "ACTION_UPDATE_MODULE_MSG_COUNT:" + where);
        modules = this.db.findAllByWhere(ModuleMessage.class, where);
        if (null != modules && modules.size() > 0) {
            for (ModuleMessage module : modules) {
                if (op == MessageCountOp.ADD) {
                    int msgNum = module.MsgNum;
                    // Amounts are looked up again by String.valueOf(module.ModuleId), so keys must
                    // be written in that plain decimal form. ADD with MsgNum 4 and amount 2 stores
                    // 6.
                    module.MsgNum = msgNum + counts.get(String.valueOf(module.ModuleId));
                } else if (op == MessageCountOp.SUB) {
                    module.MsgNum = module.MsgNum - counts.get(String.valueOf(module.ModuleId));
                    // SUB stops at zero: MsgNum 4 minus amount 5 gives -1, which is stored as 0.
                    if (module.MsgNum < 0) {
                        module.MsgNum = 0;
                    }
                } else if (op == MessageCountOp.CLEAR) {
                    module.MsgNum = 0;
                }
                // Each changed module is written back one at a time; the same objects are returned
                // with their new counts.
                this.db.update(module);
            }
        }

        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log("MyTest", "updateModuleCount------end ms:" + (end - start));

        return modules;
    }

    public boolean saveJustMessages(List<ChatMessage> messages) {
        // Messages are saved in order with a new row each. The first failure stops the loop,
        // earlier messages stay saved, and the result is false.
        boolean success = true;
        if (!this.openDb()) {
            return false;
        }
        ToastUtils.log(TAG, "saveJustMessages-----start");
        long start = Calendar.getInstance().getTimeInMillis();
        try {
            for (ChatMessage msg : messages) {
                msg.JsonContent = StringUtils2.encode(msg.JsonContent);
                this.db.save(msg);
            }
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }

        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log("MyTest", "saveJustMessages------end ms:" + (end - start));

        return success;
    }

    /**
     * 功能：获取房间内最新的若干条消息
     * 
     * @param roomId
     * @param count
     * @return
     */
    public List<ChatMessage> getMsgListTop(String roomId, int count) {
        List<ChatMessage> messages = null;
        if (!this.openDb()) {
            return messages;
        }

        ToastUtils.log(TAG, "getMsgListTop-----start");
        long start = Calendar.getInstance().getTimeInMillis();
        // Takes the newest count rows of the room. This is the first page of getMsgListByPage with
        // a chosen size instead of MSG_PAGE_SIZE.
        String sql = " CreateDate DESC LIMIT " + count + " OFFSET 0";
        messages = this.db.findAllByWhere(ChatMessage.class, " RoomId = '" + escapeSql(roomId) + "' ", sql);

        for (ChatMessage msg : messages) {
            msg.JsonContent = StringUtils2.decode(msg.JsonContent);
        }

        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log(TAG, "getMsgListTop-----end ms:" + (end - start));

        return messages;
    }

    /**
     * 功能：通过模块ID统计各模块的消息数目
     * 
     * @param ids
     * @return
     */
    public List<Map<String, Integer>> getModulesByIds(List<String> ids) {
        // null means no database. Otherwise the list is empty when no module matched, or holds
        // exactly one map from each requested id to its summed MsgNum.
        List<Map<String, Integer>> counts = null;
        if (!this.openDb()) {
            return counts;
        }

        ToastUtils.log(TAG, "getModulesByIds-----start");
        long start = Calendar.getInstance().getTimeInMillis();

        Iterator<String> it = ids.iterator();
        StringBuffer sb = new StringBuffer();
        while (it.hasNext()) {
            String moduleId = it.next();
            // For ids ["12","34"] the buffer grows to " Path like '%12%' OR Path like '%34%' OR".
            // Trimming the last two characters removes the final OR.
            sb.append(" Path like '%" + escapeSql(moduleId) + "%' OR");
        }

        int len = sb.length();
        if (len > 1) {
            sb.delete(len - 2, len);
        }
        
        ToastUtils.log(TAG, "getModulesByIds:moduleIdsIn:" + sb.toString());
        List<ModuleMessage> modules = this.db.findAllByWhere(ModuleMessage.class, sb.toString());
        counts = new ArrayList<Map<String, Integer>>();
        if (null != modules && modules.size() > 0) {
            Map<String, Integer> map = new HashMap<String, Integer>();

            // Each id starts at 0 and adds the MsgNum of every fetched module whose Path contains
            // the id as a substring. This is the same plain substring test as the LIKE above, so
            // one module can count toward several ids.
            for (String id : ids) {
                map.put(id, 0);
                for (ModuleMessage module : modules) {
                    if (module.Path.contains(id)) {
                        int preCount = map.get(id);
                        map.put(id, preCount + module.MsgNum);
                    }
                }
            }

            // When "1004" is among the ids, the Count of every stored room is added to its total
            // on top of its module counts.
            if (map.containsKey("1004")) {
                List<ChatRoom> rooms = this.db.findAll(ChatRoom.class);
                int totle = 0;
                if (null != rooms && rooms.size() > 0) {
                    for (int i = 0; i < rooms.size(); i++) {
                        totle += rooms.get(i).Count;
                    }
                    map.put("1004", map.get("1004") + totle);
                }
            }
            counts.add(map);
        }
        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log(TAG, "getModulesByIds-----end ms:" + (end - start));
        return counts;
    }

    /**
     * 功能：获取咋底层Path中的顶级节点
     * 
     * @param moduleId
     * @return
     */
    public List<String> getTopModuleId(String moduleId) {
        List<String> ids = null;
        if (!this.openDb()) {
            return ids;
        }

        ToastUtils.log(TAG, "getTopModuleId-----start");
        long start = Calendar.getInstance().getTimeInMillis();

        ids = new ArrayList<String>();
        // The id is trimmed and parsed as an int, so " 12 " becomes ModuleId=12, and a non-numeric
        // id throws NumberFormatException.
        String where = " ModuleId=" + Integer.valueOf(moduleId.trim());
        List<ModuleMessage> modules = this.db.findAllByWhere(ModuleMessage.class, where);
        if (null != modules && modules.size() > 0) {
            ModuleMessage module = modules.get(0);
            String path = module.Path;
            if (null != path) {
                // Path is a comma-separated chain, and its first element is taken as the top node:
                // "5,12,40" yields "5". split always returns at least one element for a non-null
                // string.
                String[] paths = path.split(",");
                if (null != paths && paths.length > 0) {
                    ids.add(paths[0]);
                }
            }
        }

        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log(TAG, "getTopModuleId-----end ms:" + (end - start));

        // null only without a database; otherwise empty when the module or its path is missing, or
        // a single top id.
        return ids;
    }
    


    /**
     * 
     *根据房间ID拉取房间对象
     * @param roomId 房间ID
     */
    public ChatRoom getRoomById(String roomId) {

        ChatRoom room = null;
        if (!this.openDb()) {
            return room;
        }
        ToastUtils.log(TAG, "getRoomById-----start");
        long start = Calendar.getInstance().getTimeInMillis();
        // The id is escaped for the quoted literal; only the first matching row is used, which the
        // RoomId unique key keeps to one.
        List<ChatRoom> rooms = this.db.findAllByWhere(ChatRoom.class, " RoomId = '" + escapeSql(roomId) + "' ");
        

        if (null != rooms && rooms.size() > 0) {
            room = rooms.get(0);
            room.JsonContent = StringUtils2.decode(room.JsonContent);
            // Attaches the members through getMembersByRoomId, which decodes their JsonContent;
            // the room's own JsonContent is decoded just above.
            List<ChatRoomMember> members = this.getMembersByRoomId(roomId);
            room.ChatRoomMembers = members;
        } else {
            // The end time is logged only when the room is missing.
            long end = Calendar.getInstance().getTimeInMillis();
            ToastUtils.log(TAG, "getRoomById-----end ms:" + (end - start));
            return room;
        }

        return room;
    }

    /**
     * 功能：获取通知在聊天消息的数目
     * @return
     */
    public int getTotalChatMessageCount() {
        int totleCount = 0;
        if (!this.openDb()) {
            return totleCount;
        }
        ToastUtils.log(TAG, "getTotalChatMessageCount-----start");
        long start = Calendar.getInstance().getTimeInMillis();

        try {
            // Sums the Count field over every stored room. getModulesByIds uses the same sum for
            // id "1004".
            List<ChatRoom> rooms = this.db.findAll(ChatRoom.class);
            if (null != rooms && rooms.size() > 0) {
                totleCount = 0;
                for (int i = 0; i < rooms.size(); i++) {
                    totleCount += rooms.get(i).Count;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log(TAG, "getTotalChatMessageCount-----end ms:" + (end - start));

        return totleCount;
    }
    
   
    /**
     * 功能：更新聊天成员信息
     */
    public boolean updateMembersWithIds(Map<Integer, ChatRoomMemberEntry> membersMap) {
        boolean success = true;

        if (!this.openDb()) {
            return false;
        }

        ToastUtils.log(TAG, "updateMembersWithIds-----start");
        long start = Calendar.getInstance().getTimeInMillis();

        Gson gson = new Gson();
        
        Set<Integer> rids = membersMap.keySet();
        StringBuffer sb = new StringBuffer();
        // For keys {7, 9} the condition becomes " UserId IN(7,9)". It has no room filter, so rows
        // for those users in every room are updated.
        for (Integer id : rids) {
            sb.append(id).append(",");
        }

        int len = sb.length();
        if (len > 1) {
            sb.deleteCharAt(len - 1);
        }

        String where = " UserId IN(" + sb.toString() + ")";
        try {
            List<ChatRoomMember> members = this.db.findAllByWhere(ChatRoomMember.class, where);
            if (null != members) {
                for (ChatRoomMember member : members) {
                	// The map is looked up by each row's UserId, and the entry serialized by Gson
                	// replaces the old JsonContent in encoded form.
                	ChatRoomMemberEntry entry = membersMap.get(member.UserId);
                    member.JsonContent = StringUtils2.encode(gson.toJson(entry));
                    this.db.update(member);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        long end = Calendar.getInstance().getTimeInMillis();
        ToastUtils.log(TAG, "updateMembersWithIds-----end ms:" + (end - start));

        return success;
    }
    
    
     /**
	 * 
	 * 功能：获取相册列表 
	 * @return List<BaseFileOption>
	 */

	 public List<BaseFileOption> getRoomAlbumList(String roomId, int page){
		 
		 // The list is created before openDb, so this method returns an empty list and never null,
		 // even without a database.
		 List<BaseFileOption> uriList = new ArrayList<BaseFileOption>();
		 
		 if(!this.openDb()){
			 return uriList;
		 }
		 
		 ToastUtils.log(TAG, "getRoomAlbumList-----start");
		 long start = Calendar.getInstance().getTimeInMillis();
		 
		 
		 final int PAGE_COUNT = 16 ;
		 // Pages are 1-based with 16 rows each: page 1 gives OFFSET 0, page 3 gives OFFSET 32,
		 // newest first.
		 String limit = " CreateDate DESC LIMIT " + PAGE_COUNT + " OFFSET " + ((page - 1)*PAGE_COUNT);
		 
		 // Only messages with ChatMessageTypeCode 1 in the room are read. Uses the db field
		 // directly, which openDb has just set.
		 List<ChatMessage> list = db.findAllByWhere(ChatMessage.class, " RoomId = '" + escapeSql(roomId) + "' AND ChatMessageTypeCode=1", limit);
		 Gson gson = new Gson();
		 
		 if(null != list && list.size() > 0){
			 for (ChatMessage msg : list){
				 // Each stored message is decoded and parsed into a ChatMessageEntry. Only
				 // messages whose PIC is set add an entry, so a page can return fewer than 16
				 // items.
				 ChatMessageEntry messageEntry = gson.fromJson(StringUtils2.decode(msg.JsonContent), ChatMessageEntry.class);
				 if(null != messageEntry){
					 if(null != messageEntry.PIC){
						 uriList.add(messageEntry.PIC);
					 }
				 }
			 }
		 }
		 
		 long end = Calendar.getInstance().getTimeInMillis();
	     ToastUtils.log(TAG, "getRoomAlbumList-----end ms:" + (end - start));
	     
		 return uriList;
		 
	 }

    
}
