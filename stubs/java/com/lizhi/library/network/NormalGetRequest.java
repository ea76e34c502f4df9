// Stands in for the maker's NormalGetRequest (com.lizhi.library): a GET whose answer is a JSON object.
package com.lizhi.library.network;

import com.external.volley.Request;
import com.external.volley.Response;

import org.json.JSONObject;

public class NormalGetRequest extends Request<JSONObject> {

    private final Response.Listener<JSONObject> listener;

    public NormalGetRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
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
