/*
 * Resumes reading from a saved footpoint. For action 4 it copies the stored sort order and last
 * read floor into the activity, sets floorNumber next to that floor, and then loads replies. Other
 * actions are ignored.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask;
import com.nornetia.fo.dynamic.model.db.DBArticleFootpoint;

class FootpointCallback implements ArticleCacheTask.ResultListener {
    final ArticleLoadCallback callback;

    FootpointCallback(ArticleLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(ResultObject result) {
        switch (result.getAction()) {
        case 4:
            DBArticleFootpoint footpoint = (DBArticleFootpoint) result.getData();
            if (null != footpoint) {
                callback.activity.order = footpoint.getSort();
                callback.activity.lastReadFloor = footpoint.readFoorNumber;
                // resume next to the last read floor, on the side given by the sort order
                if (callback.activity.order == 0) {
                    // For example, readFoorNumber 5 gives 4 for order 0 and 6 for order 1; any
                    // other order keeps the previous floorNumber.
                    callback.activity.floorNumber = footpoint.readFoorNumber - 1;
                } else if (callback.activity.order == 1) {
                    callback.activity.floorNumber = footpoint.readFoorNumber + 1;
                }
                // Clamps the start floor, so floor 0 with order 0 (0 - 1 = -1) starts at 0.
                if (callback.activity.floorNumber < 0) {
                    callback.activity.floorNumber = 0;
                }
            }
            // Runs even when there is no footpoint, using the unchanged floorNumber.
            callback.activity.loadReplies(false, callback.activity.floorNumber, true);
            break;
        }
    }
}
