/*
 * Handles the server reply to a create-catalog request started by CatalogCreateCallback. It toasts
 * the server message and, on a zero return code, closes the owner's dialog and asks the adapter's
 * callback to refresh at the owner's position.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class CatalogCreateResultListener implements ArticleNavigator.FriendActionCallback {
    final CatalogCreateCallback owner;

    CatalogCreateResultListener(CatalogCreateCallback cataloghanlder) {
        owner = cataloghanlder;
    }

    @Override
    public void onResult(BaseModel<?> model) {
        if (model != null) {
            ToastUtils.show(owner.adapter.context, model.Message);
            if (model.ReturnCode == 0) {
                owner.dialog.dismiss();
                if (owner.adapter.callback != null) {
                    owner.adapter.callback.onRefresh(1, owner.position);
                }
            }
        } else {
            // A null model gets a generic error toast, and the dialog is left open.
            ToastUtils.show(owner.adapter.context, owner.adapter.context.getString(R.string.unknow_error));
        }
    }
}
