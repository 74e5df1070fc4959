/*
 * Holds one praise record as public fields: id, section code and name, text, creation date, a user
 * and the article.
 */
package com.nornetia.fo.message.model;

import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.dynamic.model.UserSimpleInfo;
import com.quararex.dna.model2.BaseData;

public class BasePraiseArticle extends BaseData {

	public int Id;
	public int SectionCode;
	public String SectionName;
	public String Contents;
	public String CreateDate;

	public UserSimpleInfo User;

	public BaseArticle Article;
}
