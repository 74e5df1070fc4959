/*
 * Confirms a friend selection. With fromType 1 it returns the chosen names as an at-mention
 * string; with fromType 7 it only closes; any other type ignores the tap.
 */
package com.nornetia.fo.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nornetia.fo.main.BaseActionBarFragmentActivity;
import com.quararex.dna.utils.ToastUtils;

class FriendSelectConfirmListener implements android.view.View.OnClickListener {
	final FriendListActivity activity;
	FriendSelectConfirmListener(FriendListActivity p0) {
		this.activity = p0;
	}
	@Override
	public void onClick(View v) {
		if(activity.fromType == 1){
			activity.extraText = "";
			if(activity.friends.size() != 0){
				for(int i = 0;i < activity.selectedIds.size();i++){
					// Each selected id indexes friends, so selecting two users named a and b
					// builds "@a @b " with a trailing space.
					activity.extraText = activity.extraText + "@" + activity.friends.get(activity.selectedIds.get(i)).UserName + " ";
				}
			}
			ToastUtils.log(BaseActionBarFragmentActivity.currentPageName, "atString =" +activity.extraText);

			Intent intent = new Intent();
			intent.putExtra("at", activity.extraText);
			activity.setResult(Activity.RESULT_OK,intent);
			activity.finish();
		}else if(activity.fromType == 7){
			activity.finish();
		}
	}
}
