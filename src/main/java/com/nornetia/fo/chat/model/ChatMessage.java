/*
 * Holds one chat message as a row of table tb_sns_chatmessage through the afinal SQLite
 * annotations. Fields marked @Transient (room name, room logo and the parsed entry) live only in
 * memory. Instances are Serializable, clone shallowly, and sort newest first by comparing
 * CreateDate as text.
 */
package com.nornetia.fo.chat.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import com.quararex.dna.model2.BaseData;

import java.io.Serializable;

/**
 * 会话消息
 */
@Table(name = "tb_sns_chatmessage")
public class ChatMessage extends BaseData implements Serializable, Cloneable, Comparable<ChatMessage> {
	@Transient
	private static final long serialVersionUID = -3413555826782022517L;
	/**
	 * 自增长ID
	 */
	@Id(column = "_id")
	public long uid;
	/**
	 * Stored as an ordinary column, separate from uid, which is the _id primary key; getId and
	 * setId use this field, not uid.
	 */
	public long Id;
	/**
	 * 全局唯一GUID
	 */
	public String GUID;
	/**
	 * 谈话ID
	 */
	public String RoomId;
	/**
	 * 发消息的用户ID
	 */
	public int UserId;
	/**
	 * 消息类型
	 */
	public int ChatMessageTypeCode;
	/**
	 * 发送的范围
	 */
	public int Scope;
	/**
	 * 发送时间
	 */
	public String CreateDate;
	/**
	 * 是否删除
	 */
	public int IsDelete;
	/**
	 * 扩展消息
	 */
	public String JsonContent;

	/****** below is not table fields ******/

	@Transient
	public String RoomName;

	@Transient
	public String RoomLogo;

	/**
	 * 消息实体
	 */
	@Transient
	public ChatMessageEntry entry;

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public String getGUID() {
		return GUID;
	}

	public void setGUID(String gUID) {
		GUID = gUID;
	}

	public String getRoomId() {
		return RoomId;
	}

	public void setRoomId(String roomId) {
		RoomId = roomId;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public int getChatMessageTypeCode() {
		return ChatMessageTypeCode;
	}

	public void setChatMessageTypeCode(int chatMessageTypeCode) {
		ChatMessageTypeCode = chatMessageTypeCode;
	}

	public int getScope() {
		return Scope;
	}

	public void setScope(int scope) {
		Scope = scope;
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

	public String getJsonContent() {
		return JsonContent;
	}

	public void setJsonContent(String jsonContent) {
		JsonContent = jsonContent;
	}

	public ChatMessageEntry getEntry() {
		return entry;
	}

	public void setEntry(ChatMessageEntry entry) {
		this.entry = entry;
	}

	/**
	 * The copy shares the same entry object, so editing entry fields through one message changes
	 * the other too.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// 复制浅拷贝
		return super.clone();
	}

	@Override
	public int compareTo(ChatMessage another) {
		// Arguments are reversed so newer text sorts first: this "10:05" and another "10:01" give
		// "10:01".compareTo("10:05") < 0, so this comes first. If another or either date is null,
		// the two count as equal.
		if (another != null && CreateDate != null && another.CreateDate != null) {
			return another.CreateDate.compareTo(CreateDate);
		}
		return 0;
	}
}
