package com.nornetia.fo.wxapi;

import com.quararex.ptsdk.thirdlogin.WXLoginActivity;

/**
 * 微信授权登录
 */
public class WXLoginEntryActivity extends WXLoginActivity {

}
