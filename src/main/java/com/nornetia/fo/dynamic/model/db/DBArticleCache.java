package com.nornetia.fo.dynamic.model.db;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import com.quararex.dna.model2.BaseData;

/**
 * One cached article-list answer: key "article_list_<section>_<category>_<sort>", content the
 * answer's JSON.
 */
@Table(name = "tb_article_articlecache")
public class DBArticleCache extends BaseData {

	@Id(column = "_id")
	public long uid;

	public String key;

	public String content;

	public DBArticleCache() {
	}

	public DBArticleCache(String key, String content) {
		this.key = key;
		this.content = content;
	}
}
