/*
 * A named Gson type token that lets loadArticle parse replies as BaseModel<BaseArticle>.
 */
package com.nornetia.fo.dynamic.editor;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;

final class LoadArticleToken extends TypeToken<BaseModel<BaseArticle>> {}
