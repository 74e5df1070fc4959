package com.quararex.dna.model2;

/**
 * 话题基类
 */
public class BaseTopic extends BaseData {
	public int TopicId;// 话题id
	public String Topic;// 话题
	public String LastMentionDate;// 最近提及话题的时间
	public boolean IsHot;// 是否热门
	public int ArticleCount; // 关联的帖子总数
}
