/*
 * Handler through which SplashScreenActivity posts its countdown and default-image Runnables;
 * handleMessage ignores messages.
 */
package com.nornetia.fo.main;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler{
	private final SplashScreenActivity activity;
	
	SplashHandler(SplashScreenActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
    }
}
