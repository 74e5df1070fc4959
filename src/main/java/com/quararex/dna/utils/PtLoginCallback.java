/*
 * Second step of the platform third-party login started by ThirdLoginCallback. On code 0 it passes
 * the "sndaId" and "ticket" map entries to the app's third-party login as type 1. The activity,
 * the useContext flag and the caller's callback come from the parent.
 */
package com.quararex.dna.utils;

import com.quararex.ptsdk.api.GHPSDKApi;

import java.util.Map;

class PtLoginCallback implements GHPSDKApi.Callback {
    final ThirdLoginCallback parent;
    
    PtLoginCallback(ThirdLoginCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void callback(int code, String msg, Map<String, String> map) {
        // A non-zero code ends the chain silently. The caller's callback gets neither onSuccess
        // nor onFailure.
        if (code == 0) {
            // The map is read only on success. A missing key gives null, and the null is passed
            // on.
            String sndaId = map.get("sndaId");
            String ticket = map.get("ticket");
            ToastUtils.log(LoginUtils.TAG, "ptLogin sndaId:" + sndaId);

            if (parent.useContext) {
                LoginUtils.thirdPartyLoginWithContext(parent.activity, ticket, sndaId, 1, parent.loginCallback);
            } else {
                LoginUtils.thirdPartyLogin(parent.activity, ticket, sndaId, 1, parent.loginCallback);
            }
        }
    }
}
