// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbiz.JumpToBizProfile: the request to open an official
// account's profile in WeChat.
package com.tencent.mm.sdk.modelbiz;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class JumpToBizProfile {
    public static class Req extends BaseReq {
        public String toUserName;
        public int profileType;
    }
}
