package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 文章BaseModel
 * 
 */
public class BaseArticle extends BaseData implements Serializable {

	/**
	 * Fixed id: changing it stops previously serialized articles from being read back.
	 */
	private static final long serialVersionUID = -9130959797232437956L;
	public int ArticleId; // 文章ID
	public String Title; // 标题
	public String Summary; // 文章简要
	public int SectionCode; // 版块编号
	public String SectionName; // 版块名字
	/**
	 * Codes and counts are plain ints and default to zero when absent.
	 */
	public int ClientCode; // 登陆客户端
	public boolean IsTop; // 是否置顶
	public boolean IsDigest; // 是否加精
	public int ArticleCategoryCode; // 文章分类
	public int ArticleTypeCode; // 文章类型
	public String CategoryName; // 文章分类名称
	public int ReplyCount; // 文章回复数量
	public List<BaseRawContent> RawContents; // 文章混合内容集合
	public List<BaseFileOption> Pics; // 图片集合
	public String Pic1;
	public String Pic2;
	public String Pic3;
	public String UpdateDate; // 更新时间
	public String CreateDate; // 创建时间
	public String ShareLink; // 分享的链接地址
	public String HyperLink; // 超连接URL
	public BaseLink Link; // 分享的链接内容
	public int ForwardCount; // 转发数量
	/**
	 * Same type nested, so serializing an article also serializes the one it holds.
	 */
	public BaseArticle OriginalArticleModel;
	public String Tag; // 主题名
	public boolean IsHot; // 是否热贴
	public UserSimpleInfo UserInfo;
	public int OriginalArticleId; // 原文ID
	public int ParentArticleId; // 被转发的ArticleId
	public boolean IsFavorite; // 是否已经被收藏，true为已经被收藏
	public int LastFloorNumber; // 最后回复楼层数量
	public int ShareCount; // 分享的数量
	public int LikeCount; // 被赞的数量
	public boolean IsLike; // 是否赞了本文章
	public String LastReplyDate; // 最后回复时间
	public boolean IsOfficial; // 是否官博
	public int FriendStatus; // 朋友关系
}
