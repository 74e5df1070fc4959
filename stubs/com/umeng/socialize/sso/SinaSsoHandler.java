// Stand-in for the Umeng social SDK's com.umeng.socialize.sso.SinaSsoHandler (Weibo).
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
    @Override
    public int getRequestCode() {
        return 5650;
    }
}
