// Stands in for the WeChat SDK's IWXAPI: the app's handle to WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Sends a request; a pay request is answered by starting the app's .wxapi.WXPayEntryActivity. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer out of the intent and hands it to handler.onResp; false when it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
