/*
 * Serializable link record with url, title, description and picture, the type of the Link fields
 * in BaseArticle and BaseRawContent.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

import java.io.Serializable;

/**
 * Link
 * 
 * 
 */
public class BaseLink extends BaseData implements Serializable {
	private static final long serialVersionUID = 5555943190230817083L;
	public String Url; // 链接
	public String Title; // 标题
	public String Description; // 描述
	public String Pic; // 图片
}
