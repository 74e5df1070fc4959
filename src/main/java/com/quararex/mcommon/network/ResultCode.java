package com.quararex.mcommon.network;

public enum ResultCode {
    NoNetwork("网络不可用，请检查网络设置");

    public final String msg;

    ResultCode(String msg) {
        this.msg = msg;
    }
}
