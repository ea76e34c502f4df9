// Stands in for the WeChat SDK's WXAPIFactory (a billing service, not rebuilt). The WeChat app is not here:
// sendReq of a complete PayReq answers at once as WeChat would, by starting <app package>.wxapi.WXPayEntryActivity
// (FLAG_ACTIVITY_NEW_TASK) with the answer's errCode in its extras. The answer is errCode -2 (user cancelled)
// unless a test called setPayAnswerForTest(true), which makes it errCode 0 (paid). Nothing else changes that switch.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static final String ERR_CODE = "_wxapi_baseresp_errcode";

    private static boolean payAnswerPaid;
    private static String lastRegisteredAppId;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public void registerApp(String appId) {
                lastRegisteredAppId = appId;
            }

            @Override
            public void sendReq(BaseReq req) {
                if (!((PayReq) req).checkArgs()) {
                    return;
                }
                String pkg = context.getPackageName();
                Intent intent = new Intent();
                intent.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
                intent.putExtra(ERR_CODE, payAnswerPaid ? 0 : -2);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent.hasExtra(ERR_CODE)) {
                    BaseResp resp = new BaseResp();
                    resp.errCode = intent.getIntExtra(ERR_CODE, 0);
                    handler.onResp(resp);
                }
            }
        };
    }

    /** Test switch: true = the next pay requests are answered paid (errCode 0), false = cancelled (-2). */
    public static void setPayAnswerForTest(boolean paid) {
        payAnswerPaid = paid;
    }

    /** The app id of the last registerApp call, or null. */
    public static String getLastRegisteredAppId() {
        return lastRegisteredAppId;
    }
}
