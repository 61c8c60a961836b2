/*
 * Stand-in for the old WeChat SDK's JumpToBizProfile (no registry serves the SDK): a request to
 * open an official account's profile in WeChat.
 */
package com.tencent.mm.sdk.modelbiz;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class JumpToBizProfile {
    public static class Req extends BaseReq {
        public String toUserName;
        public int profileType;
        public String extMsg;
    }
}
