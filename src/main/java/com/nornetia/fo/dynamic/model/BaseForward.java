/*
 * BaseItem record of a forward: article id, title, creation date and user.
 */
package com.nornetia.fo.dynamic.model;

public class BaseForward extends BaseItem {
	public int ArticleId;
	public String Title;
	public String CreateDate; // 创建时间
	public UserSimpleInfo UserInfo;
}
