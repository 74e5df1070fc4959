/*
 * Gson type token for BaseModel<BaseComment>, the parsed type of article-reply responses.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;

final class ArticleReplyResultType extends TypeToken<BaseModel<BaseComment>> {}
