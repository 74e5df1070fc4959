/*
 * Handles the result of a friend action that advances the relationship. It shows the server
 * message, and on success raises FriendStatusCode by one and refreshes the action buttons. A null
 * result shows a generic error instead.
 */
package com.nornetia.fo.dynamic;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator.FriendActionCallback;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class FriendStatusIncrementCallback implements FriendActionCallback {
	final PersonalDynamicActivity owner;
	FriendStatusIncrementCallback(PersonalDynamicActivity p) {
		this.owner = p;
	}
	
	@Override
    public void onResult(BaseModel<?> model) {
        if(model != null) {
            ToastUtils.show(owner.activity, model.Message);
            if(model.ReturnCode == 0) {
                owner.userInfo.FriendStatusCode += 1;
                owner.updateActionButtons();
            }
        } else {
            ToastUtils.show(owner.activity, owner.activity.getString(R.string.unknow_error));
        }
    }

}
