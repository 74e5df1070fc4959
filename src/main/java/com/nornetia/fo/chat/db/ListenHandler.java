/*
 * Receives the messages posted by scheduleConnect; what = 1 calls connect on the owner's Handler
 * thread, and any other what is ignored.
 */
package com.nornetia.fo.chat.db;

import android.os.Handler;
import android.os.Message;

class ListenHandler extends Handler {
    final GlobalMessageListener owner;
	
	ListenHandler(GlobalMessageListener owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.connect();
			break;
		}
	}

}
