/*
 * Posts a RequestMap through the RequestManager singleton rather than through BaseModel's Volley
 * path, and reads only the status from the reply. None of the BaseModel hooks run for uploads.
 * responseData and the shared BaseResponse are left untouched; only the public status field is
 * replaced, with a fresh LZSTATUS for each reply. On success the whole parsed JSONObject is passed
 * to the listener, not a data field.
 */
package com.fenvovio.imei.model;

import android.content.Context;

import com.external.volley.http.RequestManager;
import com.external.volley.http.RequestMap;
import com.fenvovio.imei.bean.LZSTATUS;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传 Model
 */
public class UploadModel extends BaseModel {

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

    public UploadModel(Context context) {
        super(context);
        // Runs on every construction and hands RequestManager the application context, not the
        // context that was passed in.
        RequestManager.getInstance().init(context.getApplicationContext());
    }

    public void upload(String url, RequestMap params) {
        RequestManager.getInstance().post(url, params,new RequestManager.RequestListener() {
            @Override
            public void onRequest() {

            }

            @Override
            public void onSuccess(String response,String url, int actionId) {
                try {
                    JSONObject object = new JSONObject(response);
                    status = new LZSTATUS();
                    status.fromJSON(object);
                    // A status that is neither SUCCESS nor FAIL notifies nobody.
                    if (networkListener != null && status.error == LZSTATUS.SUCCESS) {
                        networkListener.onResponseSuccess(url, object);
                    } else if (networkListener != null && status.error == LZSTATUS.FAIL) {
                        networkListener.onResponseError(status.msg);
                    }

                } catch (JSONException e) {
                    // An unparsable response is told as a network error.
                    e.printStackTrace();
                    if (networkListener != null)
                        networkListener.onNetworkError();
                }

            }

            @Override
            public void onError(String errorMsg, String url, int actionId) {
                // errorMsg is not passed on; the listener only learns that a network error
                // happened.
                if (networkListener != null)
                    networkListener.onNetworkError();
            }
        }, 2);
    }
}
