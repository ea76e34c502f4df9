// Stands in for the maker's MutiUploadRequest (com.lizhi.library): a multipart POST of a MultipartEntity whose answer is a JSON object.
package com.lizhi.library.network;

import com.external.volley.Request;
import com.external.volley.Response;

import java.io.IOException;

import org.json.JSONObject;

public class MutiUploadRequest extends Request<JSONObject> {

    private final Response.Listener<JSONObject> listener;
    private final MultipartEntity entity;

    public MutiUploadRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                             MultipartEntity entity) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public String getBodyContentType() {
        return entity.getContentType();
    }

    @Override
    public byte[] getBody() throws IOException {
        return entity.toMultipartBody();
    }

    @Override
    protected JSONObject parseResponse(String body) throws Exception {
        return new JSONObject(body);
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
