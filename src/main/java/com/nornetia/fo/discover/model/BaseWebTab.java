/*
 * Web tab entry: ordering, icon, target URL, titles and flags for local files and outside links.
 */
package com.nornetia.fo.discover.model;

import com.quararex.dna.model2.BaseData;

public class BaseWebTab extends BaseData{

	public int Sort;
	public String IconUrl;
	public String Url;					// 地址
	public String Title;				// 标题
	public String Subtitle;				// 副标题
	public boolean IsLocal;				// 是否是本地文件
	public boolean IsOutLink;
}
