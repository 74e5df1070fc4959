package com.nornetia.fo.main;

import android.os.Bundle;
import android.view.View;

import com.nornetia.fo.R;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.LoginUtils;

/**
 * 登录: the screen LoginUtils opens with the action com.nornetia.fo.ACTION_LOGIN_ACTIVITY. Each button signs in
 * through one of LoginUtils' channels; the screen closes once the server login succeeds, and the login-status
 * broadcast tells the other screens.
 */
public class LoginActivity extends BaseActionBarActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dn_activity_login);

		initActionBar();
		if (titleView != null) {
			titleView.setText("登录");
		}
		findViewById(R.id.login_ghome_btn).setOnClickListener(this);
		findViewById(R.id.login_ghpsdk_btn).setOnClickListener(this);
		findViewById(R.id.login_qq_btn).setOnClickListener(this);
		findViewById(R.id.login_wechat_btn).setOnClickListener(this);
		findViewById(R.id.login_weibo_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int channel;
		switch (v.getId()) {
		case R.id.login_ghome_btn:
			channel = 5;
			break;
		case R.id.login_ghpsdk_btn:
			channel = 1;
			break;
		case R.id.login_qq_btn:
			channel = 2;
			break;
		case R.id.login_wechat_btn:
			channel = 3;
			break;
		default:
			channel = 4;
			break;
		}
		LoginUtils.loginWithChannel(this, channel, new LoginUtils.LoginCallback2() {
			@Override
			public void onSuccess(UserInfo user) {
				finish();
			}

			@Override
			public void onFailure() {
			}
		});
	}
}
