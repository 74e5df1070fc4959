/*
 * Opens the detail screen for an article fetched by ArticleNavigator.loadArticle. It acts only
 * when the reply is non-null, has ReturnCode 0 and carries a ReturnObject. SectionCode 1 then
 * opens SelectArticleDetailActivity and any other code opens ArticleDetailActivity, both with the
 * article under the extra "article".
 */
package com.nornetia.fo.dynamic.editor;

import android.content.Context;

import com.android.volley.Response.Listener;
import com.nornetia.fo.community.ArticleDetailActivity;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.select.SelectArticleDetailActivity;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utility.BuilderIntent;

final class OpenArticleCallback implements Listener<BaseModel<BaseArticle>> {
    final Context context;

    OpenArticleCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(BaseModel<BaseArticle> model) {
        // A failure code or a missing model ends silently, with no message to the user.
        if (model == null || model.ReturnCode != 0)
            return;

        BaseArticle article = model.ReturnObject;
        if (article == null)
            return;

        if(article.SectionCode == 1){
            BuilderIntent intent = new BuilderIntent(context, SelectArticleDetailActivity.class)
                    .put("article", article);
            context.startActivity(intent);
        } else {
            BuilderIntent intent = new BuilderIntent(context, ArticleDetailActivity.class)
                    .put("article", article);
            context.startActivity(intent);
        }
    }
}
