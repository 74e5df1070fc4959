/*
 * Handles the result of a catalog creation started by CatalogCreateListener. It toasts the
 * returned message. On ReturnCode 0 it dismisses the name dialog and notifies the adapter's
 * listener, if any, with the stored position. A null result shows R.string.unknow_error.
 */
package com.nornetia.fo.select.article;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class CatalogCreateCallback implements ArticleNavigator.FriendActionCallback{

final CatalogCreateListener listener;

CatalogCreateCallback(CatalogCreateListener l){
	listener = l;
}

@Override
public void onResult(BaseModel<?> result) {
	if(result != null){
		ToastUtils.showToast(listener.adapter.context, result.Message);
		if(result.ReturnCode == 0){
			listener.dialog.dismiss();
			if(listener.adapter.listener != null){
				listener.adapter.listener.onCatalogChanged(1, listener.position);
			}
		}
	}else{
		ToastUtils.showToast(listener.adapter.context, listener.adapter.context.getString(R.string.unknow_error));
	}
}

}
