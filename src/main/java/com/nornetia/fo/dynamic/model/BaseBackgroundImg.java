/*
 * Serializable record of a custom cover image: url, id, name, a checked flag and its height and
 * width.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

import java.io.Serializable;

/**
 * 
 * 个人动态自定义封面图片
 * 
 */
public class BaseBackgroundImg extends BaseData implements Serializable {
	public String imgurl;
	public int Id;
	public String Name;
	public boolean checked;
	public int Height;
	public int Width;

}
