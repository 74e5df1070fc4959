/*
 * Serializable emoji record with image url, code, title, name and size; the type of
 * BaseRawContent's Emoji payload.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

import java.io.Serializable;

public class BaseEmoji extends BaseData implements Serializable {
	public String Url;
	public String EmojiCode;
	public String Title;
	public String Name;
	public int Height;
	public int Width;
}
