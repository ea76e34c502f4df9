// Stands in for the maker's LZToast (com.lizhi.library): shows a short android.widget.Toast.
package com.lizhi.library.widget;

import android.content.Context;
import android.widget.Toast;

public class LZToast {

    private static LZToast instance;

    private final Context context;

    private LZToast(Context context) {
        this.context = context;
    }

    public static synchronized LZToast getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new LZToast(app);
        }
        return instance;
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
