/*
 * Holds one conversation as a row of table tb_sns_chatroom, with its display entry and member list
 * kept only in memory. Two rooms are equal and hash alike when their RoomId matches, which lets
 * sets and maps merge copies of one room. Rooms sort newest first by LastChatDate text.
 * getChatRoomFromDbModel builds a room from a query row. clone gives the copy its own member list.
 */
package com.nornetia.fo.chat.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;
import net.tsz.afinal.db.sqlite.DbModel;

import com.quararex.dna.model2.BaseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话
 */
@Table(name = "tb_sns_chatroom")
public class ChatRoom extends BaseData implements Serializable, Cloneable, Comparable<ChatRoom> {
	@Transient
	private static final long serialVersionUID = -4552125798309643408L;
	/**
	 * 自增长ID
	 */
	@Id(column = "_id")
	public long uid;

	/**
	 * 会话ID
	 */
	public String RoomId;
	/**
	 * 会话类型
	 */
	public int RoomTypeCode;
	/**
	 * 最后聊天时间
	 */
	public String LastChatDate;
	/**
	 * 创建时间
	 */
	public String CreateDate;
	/**
	 * 是否删除
	 */
	public int IsDelete;
	/**
	 * 创建人ID
	 */
	public int CreaterUserId;
	/**
	 * 最后聊天人ID
	 */
	public int LastChatUserId;
	/**
	 * 扩展消息
	 */
	public String JsonContent;
	/**
	 * 未读消息
	 */
	public int Count;

	/**
	 * 会话实体
	 */
	@Transient
	public ChatRoomEntry entry;

	/**
	 * 会话成员
	 */
	@Transient
	public List<ChatRoomMember> ChatRoomMembers;

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getRoomId() {
		return RoomId;
	}

	public void setRoomId(String roomId) {
		RoomId = roomId;
	}

	public int getRoomTypeCode() {
		return RoomTypeCode;
	}

	public void setRoomTypeCode(int roomTypeCode) {
		RoomTypeCode = roomTypeCode;
	}

	public String getLastChatDate() {
		return LastChatDate;
	}

	public void setLastChatDate(String lastChatDate) {
		LastChatDate = lastChatDate;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public int getIsDelete() {
		return IsDelete;
	}

	public void setIsDelete(int isDelete) {
		IsDelete = isDelete;
	}

	public int getCreaterUserId() {
		return CreaterUserId;
	}

	public void setCreaterUserId(int createrUserId) {
		CreaterUserId = createrUserId;
	}

	public int getLastChatUserId() {
		return LastChatUserId;
	}

	public void setLastChatUserId(int lastChatUserId) {
		LastChatUserId = lastChatUserId;
	}

	public String getJsonContent() {
		return JsonContent;
	}

	public void setJsonContent(String jsonContent) {
		JsonContent = jsonContent;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public ChatRoomEntry getEntry() {
		return entry;
	}

	public void setEntry(ChatRoomEntry entry) {
		this.entry = entry;
	}

	public List<ChatRoomMember> getMembers() {
		return ChatRoomMembers;
	}

	public void setMembers(List<ChatRoomMember> members) {
		ChatRoomMembers = members;
	}

	/**
	 * Copies eight named columns, so the DbModel must come from a query that selects them under
	 * these exact names. uid and Count stay 0, and entry and ChatRoomMembers stay null; the caller
	 * must fill them if it needs them.
	 */
	public static ChatRoom getChatRoomFromDbModel(DbModel model) {
		ChatRoom chatRoom = new ChatRoom();
		chatRoom.RoomId = model.getString("RoomId");
		chatRoom.RoomTypeCode = model.getInt("RoomTypeCode");
		chatRoom.LastChatDate = model.getString("LastChatDate");
		chatRoom.CreateDate = model.getString("CreateDate");
		chatRoom.IsDelete = model.getInt("IsDelete");
		chatRoom.CreaterUserId = model.getInt("CreaterUserId");
		chatRoom.LastChatUserId = model.getInt("LastChatUserId");
		chatRoom.JsonContent = model.getString("JsonContent");
		return chatRoom;
	}

	@Override
	public boolean equals(Object o) {
		// The cast throws ClassCastException for an object that is not a ChatRoom. A null argument
		// casts to null and falls through to super.equals.
		ChatRoom chatRoom = (ChatRoom) o;
		// Rooms match on RoomId alone, so the argument's RoomId must be non-null.
		return chatRoom != null ? chatRoom.RoomId.equals(this.RoomId) : super.equals(o);
	}

	@Override
	public int hashCode() {
		// Consistent with equals, since both use RoomId only; RoomId must be set before a room
		// goes into a hash set or map.
		return this.RoomId.hashCode();
	}

	/**
	 * Sorts by LastChatDate as text, newest first. If this room has no LastChatDate or the other
	 * room is null, this room is reported as smaller and sorts ahead; a room with a LastChatDate
	 * sorts after one without.
	 */
	@Override
	public int compareTo(ChatRoom another) {
		if (another != null && LastChatDate != null) {
			// Example: this "10:05" and another "10:01" give "10:01".compareTo("10:05") < 0, so
			// this room sorts first.
			return another.LastChatDate != null ? another.LastChatDate.compareTo(LastChatDate) : 1;
		}
		return -1;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// 复制浅拷贝
		ChatRoom chatRoom = (ChatRoom) super.clone();

		// 复制成员列表
		if (ChatRoomMembers != null) {
			// ChatRoomMembers must be an ArrayList at run time or this cast fails. Adding or
			// removing members on the copy leaves the original list unchanged, but both lists
			// still share the same ChatRoomMember objects.
			chatRoom.ChatRoomMembers = (List<ChatRoomMember>) ((ArrayList<ChatRoomMember>) ChatRoomMembers).clone();
		}
		return chatRoom;
	}
}
