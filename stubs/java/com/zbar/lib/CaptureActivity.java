// Stands in for the zbar library's CaptureActivity (the camera QR scanner, a device, not rebuilt): it finishes at
// once with RESULT_OK and extra "result" = the system property zbar.result, or RESULT_CANCELED when that is unset.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    public static final String PROP_RESULT = "zbar.result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = System.getProperty(PROP_RESULT);
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result", result));
        }
        finish();
    }
}
