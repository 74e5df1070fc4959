/*
 * Turns an article's stored reading footprint into the floor from which replies load. It writes
 * sortOrder, fallbackFloor and floorNumber on the activity, reached through the
 * ArticleDetailListener's owner, and then calls loadReplies.
 */
package com.nornetia.fo.select;

import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask.ResultListener;
import com.nornetia.fo.dynamic.model.db.DBArticleFootpoint;

class ArticleFootprintListener implements ResultListener {

    final ArticleDetailListener owner;

    ArticleFootprintListener(ArticleDetailListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final ResultObject resultObject) {
        switch (resultObject.getAction()) {
            case 4:
                DBArticleFootpoint footpoint = (DBArticleFootpoint) resultObject.getData();
                if (footpoint != null) {
                    owner.owner.sortOrder = footpoint.getSort();
                    owner.owner.fallbackFloor = footpoint.readFoorNumber;
                    // Sort order 0 starts one floor before the last read floor and order 1 one
                    // floor after, so read floor 5 gives 4 or 6. Any other order keeps floorNumber
                    // as it was.
                    if (owner.owner.sortOrder == 0) {
                        owner.owner.floorNumber = footpoint.readFoorNumber - 1;
                    } else if (owner.owner.sortOrder == 1) {
                        owner.owner.floorNumber = footpoint.readFoorNumber + 1;
                    }
                    // Read floor 0 with order 0 gives -1, which is clamped to 0.
                    if (owner.owner.floorNumber < 0) {
                        owner.owner.floorNumber = 0;
                    }
                }
                // Replies load even when no footprint was stored, using the existing floorNumber.
                owner.owner.loadReplies(false, owner.owner.floorNumber, true);
                break;
        }
    }
}
