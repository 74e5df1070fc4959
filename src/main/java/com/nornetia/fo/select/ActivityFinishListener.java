/*
 * Finishes the screen held in SelectArticleDetailActivity's activity field when an
 * ArticleCacheTask result carries action 5. Every other action is ignored.
 */
package com.nornetia.fo.select;

import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask;

class ActivityFinishListener implements ArticleCacheTask.ResultListener {
    final SelectArticleDetailActivity activity;

    ActivityFinishListener(SelectArticleDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onResult(ResultObject resultObject) {
        // Only action 5 has an effect, and the default branch leaves the screen open.
        switch (resultObject.getAction()) {
            case 5:
                this.activity.activity.finish();
                break;
            default:
                break;
        }
    }

}
