/*
 * One element of an article's or comment's mixed content list: a ResourceType code plus one
 * payload. Each constructor sets ResourceType and exactly one of Paragraph, Pic, Video or Emoji,
 * leaving the other payloads null; Link is only set by assigning the field directly.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

import java.io.Serializable;

public class BaseRawContent extends BaseData implements Serializable {
	/**
	 * Stored as passed in; nothing checks that it agrees with which payload is set.
	 */
	public int ResourceType;
	public BaseParagraph Paragraph;
	public BasePic Pic;
	public BaseVideo Video;
	public BaseLink Link;
	public BaseEmoji Emoji;

	public BaseRawContent(int resourceType, BaseParagraph paragraph) {
		ResourceType = resourceType;
		Paragraph = paragraph;
	}

	public BaseRawContent(int resourceType, BasePic pic) {
		ResourceType = resourceType;
		Pic = pic;
	}

	public BaseRawContent(int resourceType, BaseVideo video) {
		ResourceType = resourceType;
		Video = video;
	}

	public BaseRawContent(int resourceType, BaseEmoji emoj) {
		ResourceType = resourceType;
		Emoji = emoj;
	}
}
