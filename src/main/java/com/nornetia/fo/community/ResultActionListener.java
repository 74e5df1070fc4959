/*
 * Reacts to the article cache task's result. Action code 5 finishes the hosting activity, and
 * every other action is ignored.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask.ResultListener;

class ResultActionListener implements ResultListener {
    final ArticleDetailActivity activity;
    
    ResultActionListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResultObject result) {
        switch (result.getAction()) {
            case 5:
                activity.activity.finish();
                break;
            default:
                break;
        }
    }
}
