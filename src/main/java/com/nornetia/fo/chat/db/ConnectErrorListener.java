/*
 * Handles a failed long-poll request. It marks the connection complete and logs the error, and for
 * a TimeoutError also logs how many milliseconds the request ran. It then always schedules a
 * reconnect after 30000 ms, whatever the error type.
 */
package com.nornetia.fo.chat.db;

import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.quararex.dna.network.ErrorCallback;
import com.quararex.dna.utils.ToastUtils;

class ConnectErrorListener implements ErrorCallback{
	final GlobalMessageListener owner;

	ConnectErrorListener(GlobalMessageListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onError(VolleyError error) {
		owner.state = GlobalMessageListener.ListenState.COMPLETE_CONNECT;
		ToastUtils.log(GlobalMessageListener.TAG, "startConnect:error:"
				+ error);
		if (error instanceof TimeoutError) {
			 // connectStartTime was stamped in connect(), so the logged difference is the
			 // request's running time in ms, close to the 600000 ms socket timeout.
			 owner.connectErrorTime = System.currentTimeMillis();
			ToastUtils.log(GlobalMessageListener.TAG,
					"startConnect:timeout:" + (owner.connectErrorTime - owner.connectStartTime));
			owner.connectStartTime = owner.connectErrorTime;
		} else if(error instanceof ServerError){
			ToastUtils.log(GlobalMessageListener.TAG,"ServerError, wait for timer start listeneer");
		}
		owner.scheduleConnect(30000L);
	}

}
