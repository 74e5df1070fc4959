/*
 * Second step of the GHome chain. Whatever the logout result code is, it starts a fresh GHome
 * login on the first step's activity, and GHomeReloginCallback handles the answer.
 */
package com.quararex.dna.utils;

import com.quararex.ghome.sdk.GHome;
import com.quararex.ghome.sdk.common.IGHomeApi;

import java.util.Map;

class GHomeLogoutCallback implements IGHomeApi.Callback {
    final GHomeLoginCallback parent;
    
    GHomeLogoutCallback(GHomeLoginCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void callback(int code, String msg, Map<String, String> map) {
        GHome.getInstance().login(parent.activity, new GHomeReloginCallback(this));
    }
}
