/*
 * Stand-in for the old WeChat SDK's BaseReq (no registry serves the SDK): a request to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
