/*
 * A row of the SQLite table tb_article_articlefootpoint, mapped with the afinal sqlite
 * annotations, with uid as the _id key. Each row ties an article id to a last floor number and a
 * read floor number, plus a sort value, a user id and a content string. The argument constructors
 * fill the article and floor fields in growing sets through the setters, and bean getters and
 * setters expose every field.
 */
package com.nornetia.fo.dynamic.model.db;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import com.quararex.dna.model2.BaseData;

@Table(name = "tb_article_articlefootpoint")
public class DBArticleFootpoint extends BaseData {

	@Id(column = "_id")
	public long uid;

	public int articleId;

	public int lastFloorNumber;

	public int readFoorNumber;

	public int sort;

	public int taUserid;

	public String content;

	/**
	 * Leaves every field at its default: 0 for the numbers and null for content.
	 */
	public DBArticleFootpoint() {

	}

	/**
	 * uid, taUserid and content stay at their defaults in this and the other argument
	 * constructors; sort is set only by the four-argument form.
	 */
	public DBArticleFootpoint(int articleId, int readFoorNumber) {
		setArticleId(articleId);
		setReadFoorNumber(readFoorNumber);
	}

	public DBArticleFootpoint(int articleId, int lastFloorNumber, int readFoorNumber) {
		setArticleId(articleId);
		setReadFoorNumber(readFoorNumber);
		setLastFloorNumber(lastFloorNumber);
	}

	public DBArticleFootpoint(int articleId, int lastFloorNumber, int readFoorNumber, int sort) {
		setArticleId(articleId);
		setReadFoorNumber(readFoorNumber);
		setLastFloorNumber(lastFloorNumber);
		setSort(sort);
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public int getArticleId() {
		return articleId;
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

	public int getLastFloorNumber() {
		return lastFloorNumber;
	}

	public void setLastFloorNumber(int lastFloorNumber) {
		this.lastFloorNumber = lastFloorNumber;
	}

	public int getReadFoorNumber() {
		return readFoorNumber;
	}

	public void setReadFoorNumber(int readFoorNumber) {
		this.readFoorNumber = readFoorNumber;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getTaUserid() {
		return taUserid;
	}

	public void setTaUserid(int taUserid) {
		this.taUserid = taUserid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
