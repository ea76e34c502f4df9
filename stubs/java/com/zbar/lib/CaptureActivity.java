// Stands in for the zbar library's CaptureActivity (the camera QR scanner, a device, not rebuilt): it finishes at
// once with RESULT_OK and extra "result" = the system property zbar.result, or RESULT_CANCELED when that is unset.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class CaptureActivity extends Activity {

    public static final String PROP_RESULT = "zbar.result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = System.getProperty(PROP_RESULT);
        if (TextUtils.isEmpty(result)) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("result", result);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
