// Stands in for the maker's NormalPostRequest (com.lizhi.library): a form POST of the params whose answer is a JSON object.
package com.lizhi.library.network;

import com.external.volley.Request;
import com.external.volley.Response;
import com.lizhi.library.utils.LZUtils;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class NormalPostRequest extends Request<JSONObject> {

    private final Response.Listener<JSONObject> listener;
    private final Map<String, String> params;

    public NormalPostRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                             Map<String, String> params) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    public byte[] getBody() {
        // mapToString gives "&key=value..."; the body goes without the leading "&"
        return LZUtils.mapToString(params).replaceFirst("&", "").getBytes(StandardCharsets.UTF_8);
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
