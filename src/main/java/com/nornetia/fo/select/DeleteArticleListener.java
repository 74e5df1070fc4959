/*
 * Handles the delete-article reply. A non-null reply's message is always shown. On ReturnCode 0
 * the activity returns RESULT_OK with operate 1 and its position, then finishes. A null reply
 * shows the unknown-error text.
 */
package com.nornetia.fo.select;

import android.app.Activity;
import android.content.Intent;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator.FriendActionCallback;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class DeleteArticleListener implements FriendActionCallback {

	final SelectArticleDetailActivity owner;

	DeleteArticleListener(SelectArticleDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(BaseModel<?> response) {
		if (null != response) {
			ToastUtils.show(owner.activity, response.Message);
			if (0 == response.ReturnCode) {
				Intent data = new Intent();
				data.putExtra("operate", 1);
				data.putExtra("position",owner.position);
				// The result is set before finish so that it is delivered to the calling activity.
				owner.setResult(Activity.RESULT_OK, data);
				owner.activity.finish();
			}
		} else {
			ToastUtils.show(owner.activity, owner.activity.getString(
					R.string.unknow_error));
		}
	}

}
