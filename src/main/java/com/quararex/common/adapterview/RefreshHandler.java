/*
 * On its Looper, a message whose data holds the key getRefreshThreadHandler clears the static
 * ChildContainer.refreshing flag, then the container's adapter rebuilds its children through
 * setContainer.
 */
package com.quararex.common.adapterview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class RefreshHandler extends Handler {

	final ChildContainer container;

	RefreshHandler(ChildContainer container, Looper looper) {
		super(looper);
		this.container = container;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// Exceptions are logged as warnings under the container's TAG, not rethrown.
		try {
			Bundle bundle = message.getData();
			if (bundle.containsKey("getRefreshThreadHandler")) {
				ChildContainer.refreshing = false;
				container.adapter.setContainer(container);
			}
		} catch (Exception exception) {
			Log.w(container.TAG, exception);
		}
	}

}
