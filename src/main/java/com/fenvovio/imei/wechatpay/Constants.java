/*
 * Shared WeChat values: the app id, which AppRegister registers, plus the merchant number and API
 * key.
 */
package com.fenvovio.imei.wechatpay;

public class Constants {

    // 微信开放平台申请到的app id
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    // 商户号
    public static final String MCH_ID = "YOUR_MCH_ID";

    // api key
    public static final String API_KEY = "YOUR_API_KEY";
}
