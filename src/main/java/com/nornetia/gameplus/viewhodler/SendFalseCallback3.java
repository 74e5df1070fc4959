/*
 * Login callback that, only on stateCode -100, runs the owner's hasSendMsg(false); every other
 * code is ignored.
 */
package com.nornetia.gameplus.viewhodler;

import com.nornetia.gameplus.callback.LoginCallback;

import java.util.Map;

class SendFalseCallback3 implements LoginCallback
{
	final GuestGetCodeView	owner;

	SendFalseCallback3(GuestGetCodeView view)
	{
		super();
	    this.owner = view;
	}
	

	public void callback(int stateCode, String msg, Map<String, String> data) {
		if(stateCode==-100){
			owner.hasSendMsg(false);
		}
	}
}
