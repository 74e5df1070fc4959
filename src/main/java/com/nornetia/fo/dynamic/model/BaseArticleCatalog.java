/*
 * Catalog entry that points into an article by article id, reply id and floor number.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

public class BaseArticleCatalog extends BaseData {
	public int CatalogId;
	public int ArticleId;
	public int ReplyId;
	public int FloorNumber;
	public String CatalogName;
}
