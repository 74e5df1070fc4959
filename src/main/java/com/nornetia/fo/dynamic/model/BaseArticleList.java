/*
 * One batch of BaseArticle entries, together with a long ts timestamp.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

import java.util.List;

/**
 * 
 * 文章列表BaseModel
 * 
 */
public class BaseArticleList extends BaseData {
	public long ts; // 时间戳
	public List<BaseArticle> list;
}
