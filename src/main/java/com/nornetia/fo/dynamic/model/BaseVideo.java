/*
 * Serializable video record with channel, file url, original url, size, thumbnail url, dimensions
 * and title, the type of BaseRawContent's Video payload.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

import java.io.Serializable;

/**
 * Video
 * 
 */
public class BaseVideo extends BaseData implements Serializable {
	public int Channel; // 通道
	public String Url; // 文件名
	public String OriginalUrl; // 原视频地址
	public int Size; // 文件大小
	public String ThumbnailUrl; // 缩略图地址
	public int Width;
	public int Height;
	public String Title;
}
