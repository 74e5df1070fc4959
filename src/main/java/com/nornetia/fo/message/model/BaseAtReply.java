/*
 * Holds one at-reply record as public fields: reply id, text, author, date, its article, and its
 * floor, top-reply and layer positions.
 */
package com.nornetia.fo.message.model;

import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.dynamic.model.UserSimpleInfo;
import com.quararex.dna.model2.BaseData;

public class BaseAtReply extends BaseData {

	public int SectionCode;

	public int ReplyId;

	public String Contents;

	public UserSimpleInfo UserInfo;

	public String ReplyDate;

	public BaseArticle Article;

	public int Code;

	public int FloorNumber;

	public int TopReplyId;

	public int Layer;

}
