// Stands in for the WeChat SDK's IWXAPI: the app's handle to WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    /**
     * void here, unlike WeChat's SDK, whose registerApp, sendReq and handleIntent each return a
     * boolean.
     */
    void registerApp(String appId);

    /** Sends a pay request; it is answered by starting the app's .wxapi.WXPayEntryActivity. */
    void sendReq(BaseReq req);

    /** Reads WeChat's answer out of the intent and hands it to handler.onResp; does nothing when it holds none. */
    void handleIntent(Intent intent, IWXAPIEventHandler handler);
}
