/*
 * Part of the API stand-in (see ApiServer): the chat and message family. Chat rooms, their members and
 * messages, the long poll /push (on the file base: held until something arrives for the signed-in user
 * or a timeout, then answered as the app's GlobalMsgModule), and the message lists (replies, likes, @ in
 * replies and posts, system messages, blue users). Other families report what they create for a user
 * through notice(...); systemMessage(...) adds a system message, as does each text the system property
 * fo.stub.system.messages gives (texts separated by "|"; the last is the newest).
 */
package com.nornetia.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ChatRoutes {
    /** Module ids of the message lists, as the app keys its counts. */
    public static final String AT_ARTICLE = "2001", LIKE = "2002", REPLY = "2003", NEW_FANS = "2006", AT_REPLY = "2007";

    /** How long /push holds a request with nothing to say (ms); the app then polls again. */
    static long pushTimeoutMs = Long.getLong("fo.push.timeout.ms", 30000L);

    private static final Object LOCK = new Object();
    private static final Map<String, Room> ROOMS = new LinkedHashMap<String, Room>();
    private static final Map<String, Inbox> INBOXES = new HashMap<String, Inbox>();
    private static final List<JsonObject> SYSTEM_MESSAGES = new ArrayList<JsonObject>();

    private ChatRoutes() {
    }

    static final class Room {
        String id;
        int type; // 0: two users, 1: group
        String name = "";
        String creator;
        String createDate;
        String lastDate;
        String lastUser;
        String lastText = "";
        int noticeType;
        final Map<String, JsonObject> members = new LinkedHashMap<String, JsonObject>();
        final List<JsonObject> messages = new ArrayList<JsonObject>();
    }

    /** What waits for one user. */
    /** How long after the user fetched a new room its messages are held back (see Inbox.deliverable). */
    static final long STORE_MS = 500;

    static final class Inbox {
        final Map<String, Integer> unannounced = new LinkedHashMap<String, Integer>();
        final Map<String, List<JsonObject>> undelivered = new LinkedHashMap<String, List<JsonObject>>();
        /** Rooms the user has fetched, with when (System.nanoTime()). */
        final Map<String, Long> knownRooms = new LinkedHashMap<String, Long>();
        final Map<String, Integer> moduleCounts = new LinkedHashMap<String, Integer>();
        boolean countsChanged;
        final Map<String, List<JsonObject>> lists = new HashMap<String, List<JsonObject>>();

        boolean hasNews() {
            return countsChanged || !unannounced.isEmpty() || deliverable() != null;
        }

        /**
         * A room whose messages can go in this answer: announced in an earlier answer and fetched by the
         * user at least STORE_MS ago, so the app (which stores a fetched room on a background thread, and
         * drops messages of a room it has not stored) has the room by then.
         */
        String deliverable() {
            for (String roomId : undelivered.keySet()) {
                Long known = knownRooms.get(roomId);
                if (known != null && System.nanoTime() - known >= STORE_MS * 1000000L
                        && !unannounced.containsKey(roomId)) {
                    return roomId;
                }
            }
            return null;
        }
    }

    static Inbox inbox(String userId) {
        Inbox in = INBOXES.get(userId);
        if (in == null) {
            in = new Inbox();
            INBOXES.put(userId, in);
        }
        return in;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date());
    }

    static String userName(ApiServer s, String userId) {
        JsonObject u = s.store.users.get(userId);
        return u != null && u.has("UserName") ? u.get("UserName").getAsString() : "";
    }

    static String headImage(ApiServer s, String userId) {
        JsonObject u = s.store.users.get(userId);
        for (String k : new String[] {"HeadImage", "HeadUrl"}) {
            if (u != null && u.has(k) && !u.get(k).isJsonNull()) {
                return u.get(k).getAsString();
            }
        }
        return "";
    }

    /**
     * Another family tells the user of something new for one of the message lists (a reply, a like,
     * an @, a new fan): the item goes first in that list and the module's count grows.
     */
    public static void notice(String toUserId, String moduleId, JsonObject item) {
        synchronized (LOCK) {
            Inbox in = inbox(toUserId);
            if (item != null) {
                if (AT_ARTICLE.equals(moduleId) && !item.has("ts")) {
                    item.addProperty("ts", System.currentTimeMillis());
                }
                List<JsonObject> list = in.lists.get(moduleId);
                if (list == null) {
                    list = new ArrayList<JsonObject>();
                    in.lists.put(moduleId, list);
                }
                list.add(0, item);
            }
            Integer n = in.moduleCounts.get(moduleId);
            in.moduleCounts.put(moduleId, n == null ? 1 : n + 1);
            in.countsChanged = true;
            LOCK.notifyAll();
        }
    }

    /** A system message for every user. */
    public static void systemMessage(ApiServer s, String contents) {
        JsonObject m = new JsonObject();
        m.addProperty("SystemMessageId", s.store.nextId());
        m.addProperty("Contents", contents);
        m.addProperty("CreateDate", now());
        synchronized (LOCK) {
            SYSTEM_MESSAGES.add(0, m);
        }
    }

    static void register(ApiServer s) {
        for (String text : System.getProperty("fo.stub.system.messages", "").split("\\|")) {
            if (!text.trim().isEmpty()) {
                systemMessage(s, text.trim());
            }
        }
        s.route("/push", call -> push(call));
        s.route("/api/Chat/GetRoom", call -> {
            String me = signedIn(call);
            String other = call.param("userId", null);
            if (other == null || other.equals(me) || !s.store.users.containsKey(other)) {
                return Envelope.fail(1, "用户不存在");
            }
            synchronized (LOCK) {
                for (Room r : ROOMS.values()) {
                    if (r.type == 0 && r.members.containsKey(me) && r.members.containsKey(other)) {
                        return know(me, r, s);
                    }
                }
                Room r = newRoom(s, 0, "", me);
                addMember(s, r, other);
                return know(me, r, s);
            }
        });
        s.route("/api/Chat/CreateChatRoom", call -> {
            String me = signedIn(call);
            JsonObject body = call.json();
            synchronized (LOCK) {
                Room r = newRoom(s, 1, body != null && body.has("name") ? body.get("name").getAsString() : "", me);
                if (body != null && body.has("toUserIds")) {
                    for (JsonElement id : body.getAsJsonArray("toUserIds")) {
                        if (s.store.users.containsKey(id.getAsString())) {
                            addMember(s, r, id.getAsString());
                        }
                    }
                }
                return know(me, r, s);
            }
        });
        s.route("/api/Chat/GetRoomMember", call -> {
            String me = signedIn(call);
            synchronized (LOCK) {
                Room r = member(call, me);
                return r == null ? Envelope.fail(1, "不在此聊天中") : new ArrayList<JsonObject>(r.members.values());
            }
        });
        s.route("/api/Chat/GetRoomsWithIds", call -> {
            String me = signedIn(call);
            List<JsonObject> found = new ArrayList<JsonObject>();
            synchronized (LOCK) {
                for (JsonElement id : JsonParser.parseString(call.body).getAsJsonArray()) {
                    Room r = ROOMS.get(id.getAsString());
                    if (r != null && r.members.containsKey(me)) {
                        found.add(know(me, r, s));
                    }
                }
            }
            return found;
        });
        s.route("/api/Chat/GoIntoRoom", call -> roomCall(call, null));
        s.route("/api/Chat/GoOutRoom", call -> roomCall(call, null));
        s.route("/api/Chat/SendMessage", call -> {
            String me = signedIn(call);
            synchronized (LOCK) {
                Room r = member(call, me);
                if (r == null) {
                    return Envelope.fail(1, "不在此聊天中");
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("Message", call.param("content", null));
                JsonObject body = call.json();
                entry.add("PIC", body != null && body.has("pic") ? body.get("pic") : null);
                JsonObject m = message(s, r, me, call.intParam("messageType", 0), entry);
                m.addProperty("GUID", call.param("guid", ""));
                post(s, r, m, me);
                return m.get("CreateDate").getAsString();
            }
        });
        s.route("/api/Chat/FileUpload", call -> {
            signedIn(call);
            String type = call.param("contentType", "image/jpeg");
            byte[] data = Base64.getMimeDecoder().decode(call.param("file", ""));
            JsonObject file = new JsonObject();
            file.addProperty("Url", FileRoutes.keep(s, data, type.substring(type.indexOf('/') + 1)));
            file.addProperty("Size", data.length);
            int[] size = pngSize(data);
            file.addProperty("Width", size[0]);
            file.addProperty("Height", size[1]);
            return file;
        });
        s.route("/api/Chat/JoinRoom", call -> {
            String me = signedIn(call);
            JsonObject body = call.json();
            synchronized (LOCK) {
                Room r = member(call, me);
                if (r == null || body == null || !body.has("joinUserIds")) {
                    return Envelope.fail(1, "不在此聊天中");
                }
                List<JsonObject> joined = new ArrayList<JsonObject>();
                StringBuilder names = new StringBuilder();
                for (JsonElement id : body.getAsJsonArray("joinUserIds")) {
                    String uid = id.getAsString();
                    if (s.store.users.containsKey(uid) && !r.members.containsKey(uid)) {
                        joined.add(addMember(s, r, uid));
                        names.append(names.length() > 0 ? "、" : "").append(userName(s, uid));
                    }
                }
                if (!joined.isEmpty()) {
                    r.type = 1;
                    post(s, r, system(s, r, me, 2, names + "加入了聊天"), null);
                }
                return joined;
            }
        });
        s.route("/api/Chat/QuitRoom", call -> {
            String me = signedIn(call);
            synchronized (LOCK) {
                Room r = member(call, me);
                String out = call.param("outUserId", "0");
                if ("0".equals(out)) {
                    out = me;
                }
                if (r == null || r.members.get(out) == null) {
                    return Envelope.fail(1, "不在此聊天中");
                }
                if (!out.equals(me) && !me.equals(r.creator)) {
                    return Envelope.fail(1, "只有创建者可以移除成员");
                }
                r.members.remove(out);
                inbox(out).knownRooms.remove(r.id);
                inbox(out).undelivered.remove(r.id);
                inbox(out).unannounced.remove(r.id);
                post(s, r, system(s, r, out, 3, userName(s, out) + "离开了聊天"), null);
                return Envelope.of(0, out.equals(me) ? "已退出聊天" : "已移除成员", null);
            }
        });
        s.route("/api/Chat/UpdateRoomInfo", call -> {
            String me = signedIn(call);
            synchronized (LOCK) {
                Room r = member(call, me);
                if (r == null) {
                    return Envelope.fail(1, "不在此聊天中");
                }
                r.name = call.param("roomName", r.name);
                JsonObject m = system(s, r, me, 4, userName(s, me) + "修改聊天名称为" + r.name);
                m.addProperty("RoomName", r.name);
                m.addProperty("RoomLogo", "");
                post(s, r, m, me);
                return Envelope.of(0, "修改成功", null);
            }
        });
        s.route("/api/Chat/UpdateNoticeType", call -> roomCall(call, "noticeType"));

        s.route("/api/Message/GetMessageCount", call -> {
            String me = signedIn(call);
            synchronized (LOCK) {
                return new LinkedHashMap<String, Integer>(inbox(me).moduleCounts);
            }
        });
        s.route("/api/Message/ReplyList", call -> page(call, REPLY, "ReplyId", "lastId"));
        s.route("/api/Message/LikeList", call -> page(call, LIKE, "Id", "lastId"));
        s.route("/api/Message/AtReplyList", call -> page(call, AT_REPLY, "ReplyId", "lastId"));
        s.route("/api/Articles/At_TimeLine", call -> {
            List<JsonObject> list = page(call, AT_ARTICLE, "ts", "ts");
            JsonObject result = new JsonObject();
            result.add("list", ApiServer.GSON.toJsonTree(list));
            result.addProperty("ts", list.isEmpty() ? 0 : list.get(list.size() - 1).get("ts").getAsLong());
            return result;
        });
        s.route("/api/Message/SystemMessages", call -> {
            signedIn(call);
            synchronized (LOCK) {
                return after(SYSTEM_MESSAGES, "SystemMessageId", call.intParam("lastId", 0), call.intParam("pageSize", 10));
            }
        });
        s.route("/api/Message/BlueUserList", call -> {
            signedIn(call);
            List<JsonObject> blue = new ArrayList<JsonObject>();
            for (JsonObject u : s.store.users.values()) {
                if (u.has("UserTypeCode") && u.get("UserTypeCode").getAsInt() == 2) {
                    blue.add(u);
                }
            }
            return blue;
        });
    }

    /** The signed-in user; a request without one is refused by the thrown exception (500). */
    static String signedIn(Call call) {
        String me = call.userId();
        if (me == null) {
            throw new IllegalStateException("not signed in");
        }
        return me;
    }

    static Object push(Call call) throws InterruptedException {
        String me = call.userId();
        if (me == null) {
            return Envelope.fail(10701, "未登录");
        }
        long end = System.currentTimeMillis() + pushTimeoutMs;
        synchronized (LOCK) {
            Inbox in = inbox(me);
            while (!in.hasNews()) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return Envelope.fail(10701, "空闲");
                }
                // Checked again at least every STORE_MS: a fetched room's messages become deliverable with time.
                LOCK.wait(Math.min(left, STORE_MS));
            }
            JsonObject module = new JsonObject();
            String roomId = in.deliverable();
            if (in.countsChanged) {
                module.add("ModuleMessageCount", ApiServer.GSON.toJsonTree(in.moduleCounts));
                in.countsChanged = false;
            }
            JsonArray rooms = new JsonArray();
            for (Map.Entry<String, Integer> e : in.unannounced.entrySet()) {
                Room r = ROOMS.get(e.getKey());
                if (r != null) {
                    JsonObject room = roomJson(call.server, r, false);
                    room.addProperty("Count", e.getValue());
                    rooms.add(room);
                }
            }
            in.unannounced.clear();
            module.add("LatestMessageCount", rooms);
            if (roomId != null) {
                List<JsonObject> messages = in.undelivered.remove(roomId);
                JsonArray newestFirst = new JsonArray();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    newestFirst.add(messages.get(i));
                }
                module.add("RoomMessage", newestFirst);
            }
            return module;
        }
    }

    static Room newRoom(ApiServer s, int type, String name, String creator) {
        Room r = new Room();
        r.id = "R" + s.store.nextId();
        r.type = type;
        r.name = name;
        r.creator = creator;
        r.createDate = r.lastDate = now();
        r.lastUser = creator;
        ROOMS.put(r.id, r);
        addMember(s, r, creator);
        return r;
    }

    static JsonObject addMember(ApiServer s, Room r, String userId) {
        JsonObject m = new JsonObject();
        m.addProperty("Id", s.store.nextId());
        m.addProperty("RoomId", r.id);
        m.addProperty("UserId", Integer.parseInt(userId));
        m.addProperty("JoinDate", now());
        m.addProperty("CreateDate", now());
        m.addProperty("IsAllowChat", 1);
        m.addProperty("NoticeType", 0);
        JsonObject entry = new JsonObject();
        entry.addProperty("UserName", userName(s, userId));
        entry.addProperty("HeadImg", headImage(s, userId));
        m.addProperty("JsonContent", entry.toString());
        r.members.put(userId, m);
        return m;
    }

    /** The room as the app reads it (ChatRoom, JsonContent holding a ChatRoomEntry), now known to the user. */
    static JsonObject know(String me, Room r, ApiServer s) {
        Inbox in = inbox(me);
        if (!in.knownRooms.containsKey(r.id)) {
            in.knownRooms.put(r.id, System.nanoTime());
        }
        return roomJson(s, r, true);
    }

    static JsonObject roomJson(ApiServer s, Room r, boolean withMembers) {
        JsonObject room = new JsonObject();
        room.addProperty("RoomId", r.id);
        room.addProperty("RoomTypeCode", r.type);
        room.addProperty("LastChatDate", r.lastDate);
        room.addProperty("CreateDate", r.createDate);
        room.addProperty("CreaterUserId", Integer.parseInt(r.creator));
        room.addProperty("LastChatUserId", Integer.parseInt(r.lastUser));
        JsonObject entry = new JsonObject();
        StringBuilder names = new StringBuilder();
        for (String id : r.members.keySet()) {
            names.append(names.length() > 0 ? "、" : "").append(userName(s, id));
        }
        entry.addProperty("RoomName", r.name.isEmpty() ? names.toString() : r.name);
        entry.addProperty("RoomLogo", "");
        entry.addProperty("LastChatMessage", r.lastText);
        entry.addProperty("LastChatUserName", userName(s, r.lastUser));
        entry.addProperty("LastChatUserHeadImg", headImage(s, r.lastUser));
        entry.addProperty("NoticeTypeCode", r.noticeType);
        room.addProperty("JsonContent", entry.toString());
        if (withMembers) {
            room.add("ChatRoomMembers", ApiServer.GSON.toJsonTree(new ArrayList<JsonObject>(r.members.values())));
        }
        return room;
    }

    static Room member(Call call, String me) {
        Room r = ROOMS.get(call.param("roomId", ""));
        return r != null && r.members.containsKey(me) ? r : null;
    }

    /** GoIntoRoom, GoOutRoom (no change kept) and UpdateNoticeType (kept on the room). */
    static Object roomCall(Call call, String noticeParam) {
        String me = signedIn(call);
        synchronized (LOCK) {
            Room r = member(call, me);
            if (r == null) {
                return Envelope.fail(1, "不在此聊天中");
            }
            if (noticeParam != null) {
                r.noticeType = call.intParam(noticeParam, 0);
                r.members.get(me).addProperty("NoticeType", r.noticeType);
                return Envelope.of(0, "设置成功", null);
            }
            return null;
        }
    }

    static JsonObject message(ApiServer s, Room r, String from, int type, JsonObject entry) {
        entry.addProperty("UserName", userName(s, from));
        entry.addProperty("HeadImg", headImage(s, from));
        JsonObject m = new JsonObject();
        m.addProperty("Id", s.store.nextId());
        m.addProperty("GUID", "");
        m.addProperty("RoomId", r.id);
        m.addProperty("UserId", Integer.parseInt(from));
        m.addProperty("ChatMessageTypeCode", type);
        m.addProperty("Scope", 0);
        m.addProperty("CreateDate", now());
        m.addProperty("IsDelete", 0);
        m.addProperty("JsonContent", entry.toString());
        return m;
    }

    static JsonObject system(ApiServer s, Room r, String about, int type, String text) {
        JsonObject entry = new JsonObject();
        entry.addProperty("Message", text);
        return message(s, r, about, type, entry);
    }

    /** Keeps the message and queues it for every member but the sender, then wakes their polls. */
    static void post(ApiServer s, Room r, JsonObject m, String sender) {
        r.messages.add(m);
        r.lastDate = m.get("CreateDate").getAsString();
        r.lastUser = String.valueOf(m.get("UserId").getAsInt());
        JsonObject entry = JsonParser.parseString(m.get("JsonContent").getAsString()).getAsJsonObject();
        r.lastText = entry.has("Message") && !entry.get("Message").isJsonNull() ? entry.get("Message").getAsString()
                : entry.has("PIC") && !entry.get("PIC").isJsonNull() ? "[图片]" : r.lastText;
        for (String id : r.members.keySet()) {
            if (!id.equals(sender)) {
                Inbox in = inbox(id);
                Integer n = in.unannounced.get(r.id);
                in.unannounced.put(r.id, n == null ? 1 : n + 1);
                List<JsonObject> queue = in.undelivered.get(r.id);
                if (queue == null) {
                    queue = new ArrayList<JsonObject>();
                    in.undelivered.put(r.id, queue);
                }
                queue.add(m);
            }
        }
        LOCK.notifyAll();
    }

    /** One page of the user's list for a module, newest first, after the cursor; the first page clears the count. */
    static List<JsonObject> page(Call call, String moduleId, String idField, String cursorParam) {
        String me = signedIn(call);
        long cursor = Long.parseLong(call.param(cursorParam, "0"));
        synchronized (LOCK) {
            Inbox in = inbox(me);
            if (cursor == 0 && in.moduleCounts.containsKey(moduleId)) {
                in.moduleCounts.remove(moduleId);
                in.countsChanged = true;
            }
            List<JsonObject> list = in.lists.get(moduleId);
            return after(list == null ? new ArrayList<JsonObject>() : list, idField, cursor, call.intParam("pageSize", 10));
        }
    }

    static List<JsonObject> after(List<JsonObject> newestFirst, String idField, long cursor, int pageSize) {
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject item : newestFirst) {
            if ((cursor == 0 || item.get(idField).getAsLong() < cursor) && page.size() < pageSize) {
                page.add(item);
            }
        }
        return page;
    }

    /** Width and height of a PNG, else 0 x 0 (the app then sizes the picture itself). */
    static int[] pngSize(byte[] d) {
        if (d.length > 24 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return new int[] {((d[16] & 0xff) << 24) | ((d[17] & 0xff) << 16) | ((d[18] & 0xff) << 8) | (d[19] & 0xff),
                    ((d[20] & 0xff) << 24) | ((d[21] & 0xff) << 16) | ((d[22] & 0xff) << 8) | (d[23] & 0xff)};
        }
        return new int[] {0, 0};
    }
}
