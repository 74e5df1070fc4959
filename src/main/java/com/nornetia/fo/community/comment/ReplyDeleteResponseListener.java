/*
 * Applies the server answer to a reply deletion: the message is toasted, and on return code 0 with
 * operation type 2 the row is removed and the hosting activity's result is set. A null response
 * shows the generic unknown-error text.
 */
package com.nornetia.fo.community.comment;

import android.app.Activity;
import android.content.Intent;

import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class ReplyDeleteResponseListener implements com.nornetia.fo.dynamic.editor.ArticleNavigator.FriendActionCallback {

	final ReplyDeleteDialogListener parent;

	ReplyDeleteResponseListener(ReplyDeleteDialogListener _parent) {
		super();
		parent = _parent;
	}

	@Override
	public void onResult(BaseModel<?> model) {
		if (model != null) {
			ToastUtils.show(parent.owner.context, model.Message);
			if (model.ReturnCode == 0) {
				if (parent.operationType == 2) {
					parent.owner.comments.remove(parent.position);
					parent.owner.notifyDataSetChanged();

					// -1 equals Activity.RESULT_OK; the extras carry the adapter's own list
					// position and operate code 15. The owner's context must be an Activity, or
					// the cast below fails.
					Intent i = new Intent();
					i.putExtra("position", parent.owner.position);
					i.putExtra("operate_type", 15);
					((Activity) parent.owner.context).setResult(
							-1, i);
				}
			}
		} else {
			ToastUtils.show(parent.owner.context, parent.owner.context.getString(R.string.unknow_error));
		}
	}

}
