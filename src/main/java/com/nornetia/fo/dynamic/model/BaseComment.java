package com.nornetia.fo.dynamic.model;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 评论
 * 
 */
public class BaseComment extends BaseItem implements Serializable {
	/**
	 * Fixed id: changing it stops previously serialized comments from being read back.
	 */
	private static final long serialVersionUID = -5954036005249519339L;
	public int ArticleId;
	public int UserId;
	public String Contents;
	public String ReplyDate;
	public int ClientCode; // 登陆客户端
	public int ReplyId; // 回复ID
	public int ParentReplyId; // 父级回复ID
	public int FloorNumber; // 楼层
	public int Layer; // 层
	public int TopReplyId; // 顶级回复ID
	public int ParentReplyUserId; // 父级回复用户ID
	public int ReplyCount; // 子回复数
	/**
	 * Child replies use this same type, so comments nest as a tree.
	 */
	public List<BaseComment> Replies; // 回复集合
	public int GameId; // 游戏Id
	public int ArticleCreaterId; // 文章所在主体Id
	public List<BaseRawContent> RawContents; // 文章混合内容集合
	public UserSimpleInfo UserInfo; // 用户信息
	public int LikeCount; // 赞的人数量
	public boolean IsLike; // 是否赞了本评论
	public int FriendStatus; // 朋友关系
}
