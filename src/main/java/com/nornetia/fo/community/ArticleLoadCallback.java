/*
 * Applies a loaded article to ArticleDetailActivity. It always dismisses the progress dialog
 * first. On ReturnCode 0 it stores the article and its type code, rebinds the label, header,
 * bottom bar and adapter, calls loadPraiseList, and then starts the reply load. Any other reply
 * only shows a toast.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class ArticleLoadCallback implements com.android.volley.Response.Listener<BaseModel<BaseArticle>> {
    final ArticleDetailActivity activity;

    ArticleLoadCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseModel<BaseArticle> data) {
        if (null != activity.progressDialog) {
            activity.progressDialog.dismiss();
        }
        if (null != data) {
            if (data.ReturnCode == 0) {
                activity.article = data.ReturnObject;
                activity.typeCode = this.activity.article.ArticleTypeCode;
                activity.updateLabel();
                activity.bindHeader();
                activity.updateBottomBar();
                activity.adapter.setArticle(this.activity.article);
                activity.adapter.notifyDataSetChanged();
                activity.loadPraiseList();
                // A reply requested before the article arrived runs once here; the flag is cleared
                // first so the reply is not repeated.
                if (activity.doReply) {
                    activity.doReply = false;
                    activity.replyToArticle();
                }
                // When unusedCount is above zero, replies load straight from the current
                // floorNumber. Otherwise the saved reading position is looked up first with action
                // 4, and FootpointCallback then starts the reply load.
                if (activity.unusedCount > 0) {
                    activity.loadReplies(false, this.activity.floorNumber, true);
                } else {
                    new ArticleCacheTask(activity.activity, 4, new FootpointCallback(this))
                            .execute(activity.articleId);
                }
            } else {
                ToastUtils.show(activity.activity, data.Message);
            }
        } else {
            ToastUtils.show(activity.activity, activity.activity.getResources().getString(R.string.unknow_error));
        }
    }
}
