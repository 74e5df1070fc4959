// Stand-in for the Umeng social SDK's com.umeng.socialize.weixin.controller.UMWXHandler (WeChat, or WeChat Moments
// after setToCircle(true); request codes 10086 / 10085). Its WeChat handle is the WeChat stand-in's (WeChat not
// installed), and its event handler takes WeChat's requests and answers without acting on them, as none can
// belong to a share here.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    private final IWXAPI api;
    private boolean circle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        api = WXAPIFactory.createWXAPI(context, appId);
    }

    public void setToCircle(boolean toCircle) {
        circle = toCircle;
    }

    @Override
    public int getRequestCode() {
        return circle ? 10085 : 10086;
    }

    public IWXAPI getWXApi() {
        return api;
    }

    public IWXAPIEventHandler getWXEventHandler() {
        return new IWXAPIEventHandler() {
            public void onReq(BaseReq req) {
            }

            public void onResp(BaseResp resp) {
            }
        };
    }
}
