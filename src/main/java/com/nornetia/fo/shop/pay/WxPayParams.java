package com.nornetia.fo.shop.pay;

/**
 * The WeChat pay request a web page hands over (wxPayAction, Gson).
 */
public class WxPayParams {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
    public String orderId;
}
