// Stand-in for the Umeng social SDK's com.umeng.socialize.sso.UMSsoHandler: a platform's sign-in handler, known to
// the share configuration by its request code. No platform's sign-in can run here, so no result comes back.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    public abstract int getRequestCode();

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
