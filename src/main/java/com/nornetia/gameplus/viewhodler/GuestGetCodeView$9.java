/*
 * Retries getUpcode with the current CurrentType whenever the login callback reports code -100,
 * and ignores every other code.
 */
package com.nornetia.gameplus.viewhodler;

import com.nornetia.gameplus.callback.LoginCallback;

import java.util.Map;

class GuestGetCodeView$9 implements LoginCallback {
    final /* synthetic */ GuestGetCodeView this$0;

    GuestGetCodeView$9(GuestGetCodeView guestGetCodeView) {
        this.this$0 = guestGetCodeView;
    }

    @Override
    public void callback(int code, String message, Map<String, String> map) {
        if (code == -100) {
            this.this$0.getUpcode(GuestGetCodeView.CurrentType);
        }
    }
}
