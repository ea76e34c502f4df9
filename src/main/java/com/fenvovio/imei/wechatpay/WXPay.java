package com.fenvovio.imei.wechatpay;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.Random;

/**
 * 微信支付: fills a PayReq from the prepay id and the keys in Constants, signs it and sends it to
 * WeChat. The answer arrives in wxapi.WXPayEntryActivity, which reads orderSn and price kept here.
 */
public class WXPay {

    /**
     * Order number and amount of the payment last sent (a recharge may have no order number).
     */
    public static String orderSn;
    /**
     * Static, so only one payment is tracked: a later pay() overwrites what WXPayEntryActivity
     * reads.
     */
    public static String price;

    public static void pay(Context context, String prepayId, String orderSn, String price) {
        WXPay.orderSn = orderSn;
        WXPay.price = price;
        // Stored before sending because the answer activity reads them when WeChat returns.
        PayReq req = buildPayReq(prepayId);
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID);
        api.registerApp(Constants.APP_ID);
        api.sendReq(req);
    }

    public static PayReq buildPayReq(String prepayId) {
        PayReq req = new PayReq();
        req.appId = Constants.APP_ID;
        req.partnerId = Constants.MCH_ID;
        req.prepayId = prepayId;
        req.nonceStr = genNonceStr();
        // Seconds, not milliseconds: 1700000000123 ms gives "1700000000".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.packageValue = "Sign=WXPay";
        req.sign = genSign(req);
        return req;
    }

    /**
     * Upper-case MD5 of the fields in ascii key order, then "&key=" + API_KEY.
     */
    public static String genSign(PayReq req) {
        // Fields must stay in ascii key order and match the req values; any change here alone
        // makes the signature fail to match.
        String s = "appid=" + req.appId
                + "&noncestr=" + req.nonceStr
                + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId
                + "&prepayid=" + req.prepayId
                + "&timestamp=" + req.timeStamp
                + "&key=" + Constants.API_KEY;
        // md5 returns lower-case hex, and this signature is upper case.
        return md5(s).toUpperCase();
    }

    private static String genNonceStr() {
        Random random = new Random();
        // A 32-character hex MD5 of a random number below 10000 joined with nanoTime.
        return md5(String.valueOf(random.nextInt(10000)) + System.nanoTime());
    }

    private static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // & 0xff makes each byte a value from 0 to 255, so it prints as two hex digits:
                // byte -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are required on every Java platform, so this only turns the checked
            // exceptions into an unchecked one.
            throw new RuntimeException(e);
        }
    }
}
