/*
 * Concrete BaseModel whose four hooks do nothing, so its results reach callers only through a
 * NetworkListener or the public fields.
 */
package com.fenvovio.imei.model;

import android.content.Context;

/**
 * 通用 Model
 */
public class CommonModel extends BaseModel {

    public CommonModel(Context context) {
        super(context);
    }

    @Override
    protected void onResponseSuccess(String url, Object data) {

    }

    @Override
    protected void onEmpty() {

    }

    @Override
    protected void notLogin(String msg) {

    }

    @Override
    protected void onResponseError(String msg) {
    }
}
