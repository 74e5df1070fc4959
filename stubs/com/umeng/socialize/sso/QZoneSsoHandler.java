// Stand-in for the Umeng social SDK's com.umeng.socialize.sso.QZoneSsoHandler (QQ zone).
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {
    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }

    @Override
    public int getRequestCode() {
        return 5657;
    }
}
