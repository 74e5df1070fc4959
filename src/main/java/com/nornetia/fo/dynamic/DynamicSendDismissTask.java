/*
 * Runnable that dismisses the activity's progressDialog when it is non-null; nothing else happens.
 */
package com.nornetia.fo.dynamic;

class DynamicSendDismissTask implements Runnable {
	
	final DynamicSendActivity activity;
	
	DynamicSendDismissTask(DynamicSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.progressDialog != null){
			activity.progressDialog.dismiss();
		}
	}
}
