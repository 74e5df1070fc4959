/*
 * Flat search-result record pairing article fields such as id, title, summary, section, category,
 * type, picture and update date with the posting user's id, name and head image, plus a reply id,
 * floor number and Code.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

public class BaseSearchArticle extends BaseData {
	public int ArticleId;

	public String Title;

	public String Summary;

	public int UserId;

	public String UserName;

	public String HeadImage;

	public int SectionCode;

	public String SectionName;

	public int ArticleCategoryCode;

	public String Pic1;

	public String UpdateDate;

	public int ReplyId;

	public int ArticleTypeCode;

	public int FloorNumber;

	public int Code;

}
