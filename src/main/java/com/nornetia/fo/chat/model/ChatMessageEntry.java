/*
 * In-memory body of a chat message: its text or picture, plus the sender's display name and
 * avatar. ChatMessage.entry is transient, so this body is not stored with the message row.
 */
package com.nornetia.fo.chat.model;

import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.quararex.dna.model2.BaseData;

public class ChatMessageEntry extends BaseData {
	/**
	 * 聊天消息体-文字
	 */
	public String Message;

	/**
	 * 聊天消息体-图片
	 */
	public BaseFileOption PIC;

	/**
	 * 用户名称
	 */
	public String UserName;

	/**
	 * 用户头像
	 */
	public String HeadImg;
}
