/*
 * Holds one article reply as public fields: the reply, its author, date and article, plus the
 * parent reply's id, text and author, and floor and top-reply positions.
 */
package com.nornetia.fo.message.model;

import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.dynamic.model.UserSimpleInfo;
import com.quararex.dna.model2.BaseData;

public class BaseReplyArticle extends BaseData {

    public int SectionCode;

    public int ReplyId;

    public String Contents;

    public UserSimpleInfo UserInfo;

    public String ReplyDate;

    public BaseArticle Article;

    public int ParentReplyId;

    public String SectionName;

    public String ParentContents;

    public int ParentUserId;

    public String ParentUserName;

    public int Code;
    public int FloorNumber;

    public int TopReplyId;
}
