/*
 * Gson TypeToken subclass that captures the type BaseModel<List<BaseComment>> so a reply list can
 * be deserialized with its generic type intact.
 */
package com.nornetia.fo.select.article;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class ReplyListTypeToken extends TypeToken<BaseModel<List<BaseComment>>> {

final CommentAdapter adapter;

ReplyListTypeToken(CommentAdapter a){
	adapter = a;
}

}
