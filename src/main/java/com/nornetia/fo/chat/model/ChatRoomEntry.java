/*
 * Display data for a room: its name, logo, preview of the last message and sender, notice and
 * description. ChatRoom.entry is transient, so none of this is stored in the room table.
 */
package com.nornetia.fo.chat.model;

import com.quararex.dna.model2.BaseData;

public class ChatRoomEntry extends BaseData {
	/**
	 * 会话昵称
	 */
	public String RoomName;
	/**
	 * 会话头像
	 */
	public String RoomLogo;
	/**
	 * 聊天预览信息
	 */
	public String LastChatMessage;
	/**
	 * 聊天预览人名称
	 */
	public String LastChatUserName;
	/**
	 * 聊天预览人头像
	 */
	public String LastChatUserHeadImg;
	/**
	 * 群级别的公告
	 */
	public String Notice;
	/**
	 * 群公告类型
	 */
	public int NoticeTypeCode;
	/**
	 * 群描述
	 */
	public String Description;
}
