// Stands in for the Volley helper's RequestManager: a shared instance that sends a RequestMap as a
// multipart POST on a background thread and reports to a RequestListener on the main looper.
package com.external.volley.http;

import android.content.Context;

import com.external.volley.Request;
import com.external.volley.RequestQueue;
import com.external.volley.Response;
import com.external.volley.VolleyError;

import java.io.IOException;

public class RequestManager {

    public interface RequestListener {
        void onRequest();

        void onSuccess(String response, String url, int actionId);

        void onError(String errorMsg, String url, int actionId);
    }

    private static RequestManager instance;

    private final RequestQueue queue = new RequestQueue();
    private Context context;

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void post(final String url, final RequestMap data, final RequestListener listener, final int actionId) {
        if (listener != null) {
            listener.onRequest();
        }
        final RequestMap body = data != null ? data : new RequestMap();
        queue.add(new Request<String>(Request.Method.POST, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onError(error.getMessage(), url, actionId);
                }
            }
        }) {
            @Override
            public String getBodyContentType() {
                return body.getContentType();
            }

            @Override
            public byte[] getBody() throws IOException {
                return body.toMultipartBody();
            }

            @Override
            protected String parseResponse(String text) {
                return text;
            }

            @Override
            protected void deliverResponse(String response) {
                if (listener != null) {
                    listener.onSuccess(response, url, actionId);
                }
            }
        });
    }
}
