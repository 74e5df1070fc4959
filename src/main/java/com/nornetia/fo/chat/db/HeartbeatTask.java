/*
 * TimerTask that startListening runs every 10000 ms on the Timer's thread; it only logs the
 * owner's current state.
 */
package com.nornetia.fo.chat.db;

import com.quararex.dna.utils.ToastUtils;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
	final GlobalMessageListener owner;

	HeartbeatTask(GlobalMessageListener owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		ToastUtils.log(GlobalMessageListener.TAG,"startGlobalListener:心跳检测" + "  state:" + owner.state.name());
	}
}
