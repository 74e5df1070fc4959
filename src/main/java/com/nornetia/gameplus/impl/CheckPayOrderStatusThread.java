/*
 * Polls the server for one payment order's status on a background thread until a result has
 * reached the callback or the thread is interrupted. Each round sends an asynchronous request and
 * then sleeps. A reply with status "1" reports success through doCallback. Any other status, an
 * unparsable body or a failed request opens a single status dialog, which is given this object.
 * The callback field is also the loop's stop flag: doCallback clears it on the UI thread, and
 * because it is volatile the polling thread sees the change.
 */
package com.nornetia.gameplus.impl;

import android.app.Activity;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.CheckPayOrderStatusCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.log.LogDebugger;

import java.util.Map;

import org.json.JSONObject;

public class CheckPayOrderStatusThread implements Runnable{

	private String mOrderId = null;
	Activity mActivity = null;
	
	CheckPayOrderStatusDialog dialog = null;
	volatile CheckPayOrderStatusCallback mCallback = null;
	
	boolean dialogIsOpen = false;
	
	public CheckPayOrderStatusThread(Activity activity, String orderId, CheckPayOrderStatusCallback callback){
		super();
		this.mActivity = activity;
		this.mCallback = callback;
		this.mOrderId = orderId;
	}
	
	private final String getPayResultUrl(String orderId){
		return Config.DOMAIN + "/v1/gchannel/pay/orderstatus?orderid="+orderId;
	}
	
	@Override
	public void run(){
        
        // The thread waits 2 s after the first request and 5 s after each later one. After the
        // first sleep, 2000 < 5000 raises the period to 5000; from then on the check fails and the
        // period stays at 5000.
        long sleepPeriod = 2*1000L;
        final long addToPeriod = 3*1000L;
        final long sleepPeriodMax = 5*1000L;
        
        // poll the order status until a callback has been delivered
        while( mCallback != null){
        
			GLPostRequest request = new GLPostRequest(getPayResultUrl(mOrderId), "", "") {
				@Override
				protected void onSuccess(Map<?, ?> map) {
					String res = (String)map.get("data");
					// A success reply with no data entry neither reports nor opens the dialog, so
					// the next round simply asks again.
					if(res!=null){
						try{
					        JSONObject json = new JSONObject(res);
					        
					        if("1".equals(json.get("status").toString())){
					        	
								doCallback(0, "支付成功。", null);
					        }
					        else{
					        	openCheckPayOrderStatusDialog();
					        }
						}
						catch(Exception e){
							openCheckPayOrderStatusDialog();
							e.printStackTrace();
						}
					}
				}
				
				@Override
				protected void onFailure(Map<?, ?> map) {
					LogDebugger.println(map.toString());
					openCheckPayOrderStatusDialog();
				}
			};
			GLRequestExecutor.doAsync(request);
			
			try {
				Thread.sleep(sleepPeriod);
				if(sleepPeriod < sleepPeriodMax){
					sleepPeriod += addToPeriod;
				}
			} catch (InterruptedException e) {
				break;
			}
    	}
	}
	
	final void openCheckPayOrderStatusDialog(){
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The flag is read and set only inside UI-thread runnables, so a run of failed
				// rounds opens one dialog, not one per round.
				if(!dialogIsOpen){
					dialogIsOpen = true;
					dialog = new CheckPayOrderStatusDialog(mActivity, CheckPayOrderStatusThread.this);
					dialog.show();
				}
			}});
	}
	
	void doCallback(final int errorCode, final String description, final Map<String, String> args){
		if(mActivity != null){
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(mCallback != null){
						if(dialogIsOpen){
							dialogIsOpen = false;
							dialog.dismiss();
						}
						mCallback.callback(errorCode, description, args);
						mCallback = null;
					}
				}});
		}
		else if(mCallback != null){
			mCallback.callback(errorCode, description, args);
			mCallback = null;
		}
	}
}
