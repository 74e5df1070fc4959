/*
 * Runnable that, when the activity has a progressDialog, makes it ignore outside touches and shows
 * it with the publishing message.
 */
package com.nornetia.fo.dynamic;

class DynamicSendShowProgressTask implements Runnable {
	
	final DynamicSendActivity activity;
	
	DynamicSendShowProgressTask(DynamicSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.progressDialog != null){
			activity.progressDialog.setCanceledOnTouchOutside(false);
			activity.progressDialog.showMessage("正在发表");
		}
	}
}
