/*
 * Holds one user's membership in a room as a row of table tb_sns_chatroommember. Beside the room
 * and user ids, a row carries the last message read, whether the user may still chat, a delete
 * flag, job and role codes, pin-to-top and notice settings. Display name and avatar live in the
 * transient entry, which is not stored. clone makes a shallow copy.
 */
package com.nornetia.fo.chat.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import com.quararex.dna.model2.BaseData;

import java.io.Serializable;

/**
 * 会话的用户群体
 */
@Table(name = "tb_sns_chatroommember")
public class ChatRoomMember extends BaseData implements Serializable, Cloneable {
	@Transient
	private static final long serialVersionUID = 7136037748291158704L;
	/**
	 * 自增长ID
	 */
	@Id(column = "_id")
	public long uid;

	/**
	 * An ordinary int column, distinct from uid, the _id primary key; getId and setId use this
	 * field.
	 */
	public int Id;
	/**
	 * 会话Id
	 */
	public String RoomId;
	/**
	 * 用户Id
	 */
	public int UserId;
	/**
	 * 加入群或会话的时间
	 */
	public String JoinDate;

	/**
	 * 已经读过的消息
	 */
	public long LastMessageId;
	/**
	 * 是否允许再发消息
	 */
	public int IsAllowChat;
	/**
	 * 是否删除
	 */
	public int IsDelete;

	/**
	 * 创建时间
	 */
	public String CreateDate;

	/**
	 * 职务名称
	 */
	public int Job;
	/**
	 * 角色
	 */
	public int Role;
	/**
	 * 扩展
	 */
	public String JsonContent;
	/**
	 * 设置置顶
	 */
	public int IsTop;
	/**
	 * 是否免打扰
	 */
	public int NoticeType;

	/**
	 * 会话成员实体
	 */
	@Transient
	public ChatRoomMemberEntry entry;

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	/**
	 * Returns the Id column, not the uid primary key.
	 */
	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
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

	public String getJoinDate() {
		return JoinDate;
	}

	public void setJoinDate(String joinDate) {
		JoinDate = joinDate;
	}

	public long getLastMessageId() {
		return LastMessageId;
	}

	public void setLastMessageId(long lastMessageId) {
		LastMessageId = lastMessageId;
	}

	public int getIsAllowChat() {
		return IsAllowChat;
	}

	public void setIsAllowChat(int isAllowChat) {
		IsAllowChat = isAllowChat;
	}

	public int getIsDelete() {
		return IsDelete;
	}

	public void setIsDelete(int isDelete) {
		IsDelete = isDelete;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public int getJob() {
		return Job;
	}

	public void setJob(int job) {
		Job = job;
	}

	public int getRole() {
		return Role;
	}

	public void setRole(int role) {
		Role = role;
	}

	public String getJsonContent() {
		return JsonContent;
	}

	public void setJsonContent(String jsonContent) {
		JsonContent = jsonContent;
	}

	public ChatRoomMemberEntry getEntry() {
		return entry;
	}

	public void setEntry(ChatRoomMemberEntry entry) {
		this.entry = entry;
	}

	public int getIsTop() {
		return IsTop;
	}

	public void setIsTop(int isTop) {
		IsTop = isTop;
	}

	public int getNoticeType() {
		return NoticeType;
	}

	public void setNoticeType(int noticeType) {
		NoticeType = noticeType;
	}

	/**
	 * The copy shares the same entry object, so changing the member's display name through one
	 * copy shows in both.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// 复制浅拷贝
		return super.clone();
	}
}
