/*
 * Last step of the GHome chain. On code 0 it passes the "userid" and "ticket" map entries to the
 * app's third-party login as type 5. A non-zero code does nothing, so the caller hears neither
 * outcome.
 */
package com.quararex.dna.utils;

import com.quararex.ghome.sdk.common.IGHomeApi;

import java.util.Map;

class GHomeReloginCallback implements IGHomeApi.Callback {
    final GHomeLogoutCallback parent;
    
    GHomeReloginCallback(GHomeLogoutCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void callback(int code, String msg, Map<String, String> map) {
        if (code == 0) {
            String sndaId = map.get("userid");
            String ticket = map.get("ticket");
            
            ToastUtils.log(LoginUtils.TAG, "ptLogin sndaId:" + sndaId);
            // parent.parent is the GHomeLoginCallback holding the activity, the useContext flag
            // and the caller's callback.
            if (parent.parent.useContext) {
                LoginUtils.thirdPartyLoginWithContext(parent.parent.activity, ticket, sndaId, 5, parent.parent.callback);
            } else {
                LoginUtils.thirdPartyLogin(parent.parent.activity, ticket, sndaId, 5, parent.parent.callback);
            }
        }
    }
}
