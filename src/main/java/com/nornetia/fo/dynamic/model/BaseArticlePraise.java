/*
 * BaseData record of a praise: id, creation date and the user's simple info.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

public class BaseArticlePraise extends BaseData {
	public int Id;
	public String CreateDate;
	public UserSimpleInfo UserInfo;
}
