/*
 * Response model whose ReturnObject carries string-keyed module message counts and article counts,
 * the latest rooms and the latest room messages.
 */
package com.nornetia.fo.chat.model;

import com.quararex.dna.model2.BaseData;
import com.quararex.dna.model2.BaseModel;

import java.util.HashMap;
import java.util.List;

/**
 * 初始化通知消息
 */
public class GlobalMsgModule extends BaseModel {

	/**
	 * A non-static inner class, so each instance needs an enclosing GlobalMsgModule.
	 */
	public class BaseMsgModule extends BaseData {

		/**
		 * 模块消息列表
		 */
		public HashMap<String, Integer> ModuleMessageCount;

		/**
		 * 模块文章列表
		 */
		public HashMap<String, Integer> BlueUserArticleCount;

		/**
		 * 最新会话消息列表
		 */
		public List<ChatRoom> LatestMessageCount;

		/**
		 * 最新会话消息
		 */
		public List<ChatMessage> RoomMessage;
	}

	public BaseMsgModule ReturnObject;
}
