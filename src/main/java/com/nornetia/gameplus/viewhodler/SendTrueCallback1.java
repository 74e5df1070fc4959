/*
 * Login callback that, only on stateCode -100, runs hasSendMsg(true), which also sends dialog
 * message 1 after a successful handshake.
 */
package com.nornetia.gameplus.viewhodler;

import com.nornetia.gameplus.callback.LoginCallback;

import java.util.Map;

class SendTrueCallback1 implements LoginCallback
{
	final GuestGetCodeView	owner;

	SendTrueCallback1(GuestGetCodeView view)
	{
		super();
	    this.owner = view;
	}
	

	public void callback(int stateCode, String msg, Map<String, String> data) {
		
		if(stateCode==-100){
			owner.hasSendMsg(true);
		}
	}
}
