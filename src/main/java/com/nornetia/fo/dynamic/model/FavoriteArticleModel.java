/*
 * Public-field record of one favorite entry: a key value, user and favorite code, title, author
 * and head image, creation date, comment count, section, ids, last floor number and an integer
 * status.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

/**
 * 我的收藏实体
 * 
 */
public class FavoriteArticleModel extends BaseData {
	public int FKeyValue;

	public int UserId;

	public int FavoriteCode;

	public String Title;

	public String CreateDate;

	public String HeadImage;

	public String Author;

	public int CommentCount;

	public int SectionCode;

	public int Id;

	public int GameId;

	public int LastFloorNumber;

	public int status;
}
