// Stands in for Volley's RequestQueue: runs each request with HttpURLConnection on a background thread
// and delivers the answer (or a VolleyError) on the main looper. The JVM proxy settings apply.
package com.external.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RequestQueue {

    public void add(Request<?> request) {
        // A new thread for every request, with no cache or retry, unlike Volley's fixed pool of
        // dispatcher threads.
        new Thread(() -> perform(request)).start();
    }

    private <T> void perform(Request<T> request) {
        try {
            T result = request.parseResponse(execute(request));
            post(() -> request.deliverResponse(result));
        } catch (Exception e) {
            post(() -> request.deliverError(new VolleyError(e)));
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Sends the request and returns the answer text; throws for a non-2xx status. */
    private static String execute(Request<?> request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        if (request.getMethod() == Request.Method.POST) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", request.getBodyContentType());
            try (OutputStream out = conn.getOutputStream()) {
                out.write(request.getBody());
            }
        }
        int code = conn.getResponseCode();
        if (code / 100 != 2) {
            throw new IOException("HTTP " + code + " " + request.getUrl());
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
