/*
 * Public-field record of a user as a friend entry: identity and head image, gender and user type
 * codes, world, character, job and partition, creation date, friend status code, last login place
 * and a search distance kept as a string.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

/**
 * 朋友信息
 * 
 */
public class BaseFriend extends BaseData {
	public int UserId;
	public String UserName; // 用户名
	public String HeadImage; // 用户头像
	public int GenderCode; // 性别代码
	public String WorldName;
	public String CharacterName;
	public int JobCode;
	public String PartitionName;
	public String CreateDate; // 创建时间
	public int FriendStatusCode; // 朋友关系
	public String LocationAddress; // 上次登录地点
	public int UserTypeCode; // 用户类型代码
	public String Distance; // 周边查找距离
}
