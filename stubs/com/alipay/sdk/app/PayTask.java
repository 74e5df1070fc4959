// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (also the code's obfuscated com.alipay.sdk.app.c_2).
// No Alipay app or service here: every payment ends unpaid, answered as the SDK answers a payment the user
// cancelled (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return CANCELLED;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return pay(orderInfo);
    }
}
