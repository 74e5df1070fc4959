package com.quararex.ghome.sdk.common;

/** Messages of the GHome SDK's own result codes. */
public class Constants {
    public static String getErrorMsg(int code) {
        switch (code) {
            case -10869612:
                return "参数错误";
            case -10869613:
                return "不支持的扩展命令";
            default:
                return "未知错误(" + code + ")";
        }
    }
}
