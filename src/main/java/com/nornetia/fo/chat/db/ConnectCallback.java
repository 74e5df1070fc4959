/*
 * Handles a successful reply to the long-poll request made by GlobalMessageListener.connect. It
 * marks the connection complete, then picks the next step from ReturnCode: process the payload and
 * reconnect at once, retry after 15000 ms, stop, or block the loop and show a notice screen. Every
 * branch that keeps polling goes through owner.scheduleConnect, so the next request is always made
 * by the listener's Handler.
 */
package com.nornetia.fo.chat.db;

import com.android.volley.Response;
import com.nornetia.fo.chat.model.GlobalMsgModule;
import com.nornetia.fo.profile.OfflineNoticeActivity;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.ToastUtils;

class ConnectCallback implements Response.Listener<BaseModel<GlobalMsgModule.BaseMsgModule>>{

	final GlobalMessageListener owner;
	ConnectCallback(GlobalMessageListener owner){
		this.owner = owner;
	}
	@Override
	public void onResponse(BaseModel<GlobalMsgModule.BaseMsgModule> Json) {
		// Set before branching, so any branch that neither reschedules nor blocks (code 10703)
		// leaves the loop idle in COMPLETE_CONNECT.
		owner.state = GlobalMessageListener.ListenState.COMPLETE_CONNECT;
		if (Json != null) {
			if (Json.ReturnCode == 0) {
				ToastUtils.log(GlobalMessageListener.TAG,"有数据返回");
				owner.handleModuleResult(Json);
				// A zero delay sets TRY_CONNECT and posts the reconnect immediately, so each data
				// reply chains straight into the next poll.
				owner.scheduleConnect(0);
			}else if(Json.ReturnCode == 10701){
				ToastUtils.log(GlobalMessageListener.TAG,"进入空闲,延迟 1min后启动监听");
				owner.scheduleConnect(15000L);
			}else if(Json.ReturnCode == 10703 ){
				ToastUtils.log(GlobalMessageListener.TAG,"账号在其他手机登陆,断开监听");
			}else if(Json.ReturnCode == 10716){
				ToastUtils.log(GlobalMessageListener.TAG,"账号在其他手机登陆,断开监听,并弹出提示框");
				// BLOK together with HttpClientApi.init() is the same pair stopListening uses, so
				// the loop is ended; the notice activity is started only while LoginUtils still
				// reports a login.
				owner.state = GlobalMessageListener.ListenState.BLOK;
				HttpClientApi.init();
				if(LoginUtils.isLoggedIn(owner.activity)) {
					new BuilderIntent(owner.activity,OfflineNoticeActivity.class).start();
				}
			}else {
				ToastUtils.log(GlobalMessageListener.TAG,"数据接收错误,延迟 5min后启动监听");
				owner.scheduleConnect(15000L);
			}
		} else {
			ToastUtils.log(GlobalMessageListener.TAG,"数据接收错误,延迟 5min后启动监听");
			owner.scheduleConnect(15000L);
		}
	}
	
}
