/*
 * Captures BaseModel<List<BaseComment>> as a runtime type, so Gson can deserialize a comment-list
 * response despite generic type erasure.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class CommentListTypeToken3 extends
        TypeToken<BaseModel<List<BaseComment>>> {
    final ArticleDetailActivity activity;
    CommentListTypeToken3(ArticleDetailActivity activity) {
        this.activity = activity;
    }
}
