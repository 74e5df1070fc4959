/*
 * Serializable record of a file's url, size and dimensions, the element type of BaseArticle's Pics
 * list, with a fixed serialVersionUID.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

import java.io.Serializable;

/**
 * File Options
 * 
 */
public class BaseFileOption extends BaseData implements Serializable {
	private static final long serialVersionUID = 4057452486704956093L;
	public String Url; // 地址
	public int Size; // 大小
	public int Width; // 宽度
	public int Height; // 高度
}
