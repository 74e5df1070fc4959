/*
 * Receives the result of a Umeng update check and shows the Umeng update dialog on
 * activity.activity for the two listed statuses; any other status does nothing.
 */
package com.nornetia.fo.main;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateListener implements UmengUpdateListener {

	final MainActivity activity;

	UpdateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// Status codes 0 and 2 both show the update dialog
		switch (updateStatus) {
		case 0:
			UmengUpdateAgent.showUpdateDialog(activity.activity, updateInfo);
			break;
		case 2:
			UmengUpdateAgent.showUpdateDialog(activity.activity, updateInfo);
			break;
		}
	}

}
