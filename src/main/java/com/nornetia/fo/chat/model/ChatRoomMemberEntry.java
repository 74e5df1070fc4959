/*
 * Display data for a room member: name, avatar and title. The only constructor sets name and
 * avatar, so Description starts null until it is assigned.
 */
package com.nornetia.fo.chat.model;

import com.quararex.dna.model2.BaseData;

public class ChatRoomMemberEntry extends BaseData {

	public ChatRoomMemberEntry(String userName, String headImg) {
		UserName = userName;
		HeadImg = headImg;
	}

	/**
	 * 会话成员名称
	 */
	public String UserName;
	/**
	 * 会话成员头像
	 */
	public String HeadImg;
	/**
	 * 会话成员头衔
	 */
	public String Description;
}
