/*
 * Article category record built on BaseData, with a three-value constructor for building entries
 * in code and a no-argument one that leaves every field at its default.
 */
package com.nornetia.fo.discover.model;

import com.quararex.dna.model2.BaseData;

/**
 * 文章分类
 *
 */
public class BaseArticleCategory extends BaseData {
	public int CategoryCode;
	public String CategoryName;
	public int SectionCode;
	public int ArticleCount;
	public String Pic;
	public String Description;
	public int StyleCode;
	public String LocalPic;
	public int NewArticleCount;
	/**
	 * readCount is the only field with a getter and setter; the other fields are read and written
	 * directly.
	 */
	public int readCount;

	/**
	 * Sets only code, name and count; every other field keeps its default of zero or null.
	 */
	public BaseArticleCategory(int categoryCode, String categoryName,
			int articleCount) {
		super();
		CategoryCode = categoryCode;
		CategoryName = categoryName;
		ArticleCount = articleCount;
	}

	public BaseArticleCategory() {
		super();
	}

	
	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	
	public int getReadCount() {
		return readCount;
	}
}
