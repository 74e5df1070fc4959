/*
 * Activity that receives WeChat Pay results. In onCreate it takes the IWXAPI from MyApplication
 * and has it dispatch each incoming intent to onReq or onResp. onResp passes the errCode of
 * payment responses to MyApplication's pay callback and then finishes.
 */
package com.nornetia.fo.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.nornetia.fo.main.BaseActionBarActivity;
import com.quararex.dna.main.MyApplication;
import com.quararex.dna.utils.RequestCallback;
import com.quararex.dna.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 
 * 微信支付结果回调的接收
 */
public class WXPayEntryActivity extends BaseActionBarActivity implements IWXAPIEventHandler {

	public static final String TAG = WXPayEntryActivity.class.getName();
	private IWXAPI wxApi;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = MyApplication.getWxApi();
        // wxApi is used without a null check here and in onNewIntent, so MyApplication must
        // already hold an API when this activity starts.
        wxApi.handleIntent(getIntent(), this);
    }

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, WXPayEntryActivity.this);
    }

	@Override
	protected void onResume() {
		super.onResume();
		ToastUtils.log(TAG, "onResume");
	}

	@Override
	public void onReq(BaseReq req) {
		ToastUtils.log(TAG, "onReq:"+req);
	}

	@Override
	public void onResp(BaseResp resp) {
		ToastUtils.log(TAG, "onResp:"+resp);
		if (resp.getType() == 5) { // 5 为微信支付回调类型
			ToastUtils.log(TAG, "onResp: resp.errCode"+resp.errCode+", resp.transaction:"+resp.transaction+",resp.errStr:"+resp.errStr);
			Bundle bundle = new Bundle();
			// Success and failure both go to onSuccess; the receiver tells them apart by errCode.
			bundle.putInt("errCode", resp.errCode);
			RequestCallback cs = MyApplication.getPayCallback();
			if (cs != null) {
				cs.onSuccess(bundle);
			}
			
		}
		// Finishes for every response type, not only payments.
		finish();
	}
	
	
}
