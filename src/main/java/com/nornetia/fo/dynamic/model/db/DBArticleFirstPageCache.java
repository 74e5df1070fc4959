package com.nornetia.fo.dynamic.model.db;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import com.quararex.dna.model2.BaseData;

/**
 * The first page of an article list, one row per section, category and sort.
 */
@Table(name = "tb_article_firstpagecache")
public class DBArticleFirstPageCache extends BaseData {

	@Id(column = "_id")
	public long uid;

	public int section;

	public int category;

	public int sort;

	public String content;
}
