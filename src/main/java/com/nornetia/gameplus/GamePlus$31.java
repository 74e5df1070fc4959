/*
 * Posts the activation-code request and reports the outcome in two ways: to the caller's callback
 * and to a Handler, where message 0 means success and message 1 means failure. On failure the
 * callback is not invoked. Only a toast and the handler message are used.
 */
package com.nornetia.gameplus;

import android.content.Context;
import android.os.Handler;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.callback.my_activateCodeCallback;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.Map;

/**
 * 我的界面 mytools_activateCode
 */
final class GamePlus$31 extends GLPostRequest {
    final my_activateCodeCallback val$callback;
    final Handler val$handler;
    final Context val$context;

    GamePlus$31(String url, String param, String sign, my_activateCodeCallback callback, Handler handler, Context context)
    {
        super(url, param, sign);
        this.val$callback = callback;
        this.val$handler = handler;
        this.val$context = context;
    }

    protected void onSuccess(Map<?, ?> params) {
        this.val$callback.callback(1, params);
        this.val$handler.sendEmptyMessage(0);
    }

    protected void onFailure(Map<?, ?> params) {
        // Shows the server's message when one is present. A null map or a missing message key
        // falls back to a fixed network-timeout text.
        if ((params != null) && (params.get("message") != null))
        {
            ToastUtil.showMessage(this.val$context, params.get("message").toString());
        }
        else
        {
            ToastUtil.showMessage(this.val$context, "网络超时，请稍候再试");
        }
        this.val$handler.sendEmptyMessage(1);
    }

}
