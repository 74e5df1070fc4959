/*
 * Image record with ids, url, size, dimensions and title; the constructor sets only Url, leaving
 * the numbers 0 and Title null.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

/**
 * Album
 */
public class BaseAlbum extends BaseData {
	public int Id;
	public int ArticleId;
	public String Url;
	public int Size;
	public int Width;
	public int Height;
	public String Title;

	public BaseAlbum(String src) {
		Url = src;
	}
}
