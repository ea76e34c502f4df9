// Stands in for the WeChat SDK's BaseResp: WeChat's answer to a request (errCode 0 = done, -2 = user cancelled).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    /**
     * Only errCode here; WeChat's BaseResp also carries errStr, transaction and openId.
     */
    public int errCode;
}
