// Stands in for the Volley helper's RequestManager: a shared instance that sends a RequestMap as a
// multipart POST on a background thread and reports to a RequestListener on the main looper.
package com.external.volley.http;

import android.content.Context;

import com.external.volley.Request;
import com.external.volley.RequestQueue;

import java.io.IOException;

public class RequestManager {

    public interface RequestListener {
        void onRequest();

        void onSuccess(String response, String url, int actionId);

        void onError(String errorMsg, String url, int actionId);
    }

    private static final RequestManager instance = new RequestManager();

    private final RequestQueue queue = new RequestQueue();

    public static RequestManager getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public void post(final String url, final RequestMap data, final RequestListener listener, final int actionId) {
        listener.onRequest();
        queue.add(new Request<String>(Request.Method.POST, url,
                error -> listener.onError(error.getMessage(), url, actionId)) {
            @Override
            public String getBodyContentType() {
                return data.getContentType();
            }

            @Override
            public byte[] getBody() throws IOException {
                return data.toMultipartBody();
            }

            @Override
            protected String parseResponse(String text) {
                return text;
            }

            @Override
            protected void deliverResponse(String response) {
                listener.onSuccess(response, url, actionId);
            }
        });
    }
}
