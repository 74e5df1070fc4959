/*
 * Gson TypeToken capturing BaseModel<List<BaseComment>>, so the element type of the list is kept
 * at runtime; the stored activity is not read here.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class CommentListTypeToken2 extends TypeToken<BaseModel<List<BaseComment>>> {
    final ArticleDetailActivity activity;

    CommentListTypeToken2(ArticleDetailActivity activity) {
        this.activity = activity;
    }
}
