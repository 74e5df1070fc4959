package com.nornetia.fo.shop.pay;

/**
 * The Alipay order a web page hands over (alPayAction, Gson).
 */
public class AlPayParams {
    public String orderInfo;
    public String signType;
    public String sign;
    public String orderId;
}
