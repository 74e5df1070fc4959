/*
 * Serializable picture record of url, file size, width and height, used as BaseRawContent's Pic
 * payload.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

import java.io.Serializable;

/**
 * 图片信息
 * 
 */
public class BasePic extends BaseData implements Serializable {
	public String Url; // 文件名
	public int Size; // 文件大小
	public int Width;
	public int Height;
}
