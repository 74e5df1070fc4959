/*
 * Receives the WeChat SDK's authorization result and hands it on to the WeiXinLogin object
 * registered with ThirdLoginManager. onCreate and onNewIntent both pass their intent to the
 * IWXAPI, which calls back onReq or onResp on this activity. onResp maps the response code to a
 * WeiXinLogin callback and, once a login object is found, finishes the activity. The API object is
 * created in onCreate, which runs before onNewIntent can use it.
 */
package com.quararex.ptsdk.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quararex.mcommon.util.L;
import com.quararex.mcommon.util.ManifestUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WXLoginActivity extends Activity implements IWXAPIEventHandler {
	private final String TAG = "WXLoginActivity";
	private IWXAPI api;
	
	private WeiXinLogin weiXinLogin;

    private static String _APP_ID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		L.d(TAG, "onCreate, this=" + this.toString());
		
		// The app id is read from manifest meta-data into a static field, so each new instance
		// repeats the same lookup.
		_APP_ID = ManifestUtil.getMetaData(this, "WEIXIN_APP_ID");
		
		api = WXAPIFactory.createWXAPI(this, _APP_ID, false);
		
 		api.handleIntent(getIntent(), this);
	}
	
    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
    	L.d(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data); 

        switch (requestCode) { 
        // Only request code 257 closes the activity; any other result goes to the superclass and
        // nothing more.
        case 257:
        {
        	// 关闭当前的Activity。
        	finish();
        	break;
        }
        }
    } 
    
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		L.d(TAG, "onNewIntent" + intent.toString());

		// Needed when this activity is reused and receives a new intent instead of a fresh
		// onCreate; without it such intents would not reach onResp.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		L.d(TAG, "onReq " + req.toString());
	}

	// 微信授权的结果回调函数。
	// 根据错误码分别回调给WeiXinLogin，成功时将code作为token回传，然后关闭当前的Activity。
	@Override
	public void onResp(BaseResp resp) {
		L.d(TAG, "onResp 01:" + resp.toString() + ", errcode="
				+ resp.errCode);
		
		if (resp instanceof SendAuth.Resp) {
			// 获取WeixinLogin的实例，直接返回数据。
			weiXinLogin = (WeiXinLogin)ThirdLoginManager.GetLoginObj(300);
			
			// If no login object is registered under 300, nothing is reported and the activity
			// stays open.
			if (null != weiXinLogin) {
				weiXinLogin.check();
				int result;
				
				// Example: a user cancel calls WeiXinCallback(1, "cancel", null) and logs
				// result=2; result is used only for that log line.
				switch (resp.errCode) {
				  case BaseResp.ErrCode.ERR_AUTH_DENIED:
				  {
					  weiXinLogin.WeiXinCallback(-1, "auth denied", null);
					  result = 3;
					  break;	  
				  }
				  case BaseResp.ErrCode.ERR_USER_CANCEL:
				  {
					  weiXinLogin.WeiXinCallback(1, "cancel", null);
					  result = 2;
					  break;
				  }
				  case BaseResp.ErrCode.ERR_OK:
				  {
					  // On success the authorization code itself is passed under the key token.
					  String code = ((SendAuth.Resp) resp).code;
					  
					  Map<String, String> data = new HashMap<String, String>();
					  data.put("token", code);
					  
					  weiXinLogin.WeiXinCallback(0, "ok", data);
					  
					  result = 0;
					  break;
				  }
				  // Other error codes are reported to WeiXinLogin as a failure, and the activity
				  // still finishes.
				  default:
					  weiXinLogin.WeiXinCallback(-1, "error " + resp.errCode, null);
					  result = 4; 
					  break;
				}
				
				// 关闭当前的Activity。
				finish();
				
				L.d(TAG, "onResp result=" + Integer.toString(result));
			}
		}
		else {
			L.d(TAG, "onResp 02:" + resp.toString() + ", errcode="
					+ resp.errCode);
		}
	}
}
