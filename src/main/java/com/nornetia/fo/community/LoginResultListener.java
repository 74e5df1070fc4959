package com.nornetia.fo.community;

class LoginResultListener implements com.b.a.a.b_2.a_2 {
    final ArticleDetailActivity activity;

    LoginResultListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Reloads the current article by its own id; article must be non-null here.
        activity.loadArticle(activity.article.ArticleId, activity.article);
    }

    @Override
    public void b() {
    }
}
