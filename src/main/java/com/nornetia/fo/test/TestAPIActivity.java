/*
 * Screen that inflates a test layout and, on creation, initializes GHPSDKApi with the value
 * AppInfoUtils returns for the key woa_key_appid, passing InitCallback to receive the result.
 */
package com.nornetia.fo.test;

import android.app.Activity;
import android.os.Bundle;

import com.nornetia.fo.R;
import com.quararex.dna.utils.AppInfoUtils;
import com.quararex.dna.widgets.LoadingDialog;
import com.quararex.ptsdk.api.GHPSDKApi;

public class TestAPIActivity extends Activity {

	public static final String TAG = TestAPIActivity.class.getName();
	Activity activity;
	LoadingDialog progressDialog;
	
	private boolean initDone = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_api_layout);
		// The field is set before initialize runs because InitCallback shows its toast through
		// activity.activity.
		activity = this;
		
		progressDialog = new LoadingDialog(activity);
		try {
			// Any exception from reading the key or from initialize is only printed, so the screen
			// still opens.
			GHPSDKApi.initialize(this, AppInfoUtils.getMetaData(activity, "woa_key_appid"), 1, new InitCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	

}
