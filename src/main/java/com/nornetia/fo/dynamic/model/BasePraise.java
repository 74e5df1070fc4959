/*
 * BaseItem record of a praise: an id and the user's simple info.
 */
package com.nornetia.fo.dynamic.model;

public class BasePraise extends BaseItem {
	public int Id;
	public UserSimpleInfo UserInfo;
}
