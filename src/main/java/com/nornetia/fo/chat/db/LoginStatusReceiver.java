/*
 * Reacts to the two actions register() subscribes to. A login status change starts polling when
 * LoginUtils reports a login and stops it otherwise. A restart request only ever starts polling.
 * startListening stops any running loop first, so repeated broadcasts do not stack Timers.
 */
package com.nornetia.fo.chat.db;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quararex.dna.utils.LoginUtils;

class LoginStatusReceiver extends BroadcastReceiver {
	final GlobalMessageListener owner;
	LoginStatusReceiver(GlobalMessageListener owner){
		this.owner = owner;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if("com.nornetia.fo.ACTION_LOGIN_STATUS_CHANGED".equals(intent.getAction())){
			if(LoginUtils.isLoggedIn(owner.activity)){
				owner.startListening();
			}else{
				owner.stopListening();
			}
		}else if("com.nornetia.fo.ACTION_SHOULD_RESTART_LISTEN".equals(intent.getAction())){
			if(LoginUtils.isLoggedIn(owner.activity)){
				owner.startListening();
			}
		}
	}
}
