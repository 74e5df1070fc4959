/*
 * Location record with an icon, a place name and a full address.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

/**
 * 位置信息
 * 
 */
public class BaseLocation extends BaseData {
	public String Icon;
	public String Place; // 位置
	public String Address; // 完整地址
}
