/*
 * Handles the server reply to a delete-catalog request: toasts the server message and, when the
 * return code is zero, refreshes the adapter's list at the owner's position.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class CatalogDeleteResultListener implements ArticleNavigator.FriendActionCallback {
    final CatalogDeleteCallback owner;

    CatalogDeleteResultListener(CatalogDeleteCallback catalogdeletecallback) {
        owner = catalogdeletecallback;
    }

    @Override
    public void onResult(BaseModel<?> model) {
        if (model != null) {
            ToastUtils.show(owner.adapter.context, model.Message);
            // The refresh is skipped when the adapter has no callback set, and no dialog is
            // dismissed here.
            if (model.ReturnCode == 0 && owner.adapter.callback != null) {
                owner.adapter.callback.onRefresh(1, owner.position);
            }
        } else {
            ToastUtils.show(owner.adapter.context, owner.adapter.context.getString(R.string.unknow_error));
        }
    }
}
