// Stands in for Volley's RequestQueue: runs each request with HttpURLConnection on a background thread
// and delivers the answer (or a VolleyError) on the main looper. The JVM proxy settings apply.
package com.external.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {

    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "volley-worker");
            t.setDaemon(true);
            return t;
        }
    });

    public <T> Request<T> add(final Request<T> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        });
        return request;
    }

    private <T> void perform(final Request<T> request) {
        try {
            String body = execute(request);
            final T result = request.parseResponse(body);
            post(new Runnable() {
                @Override
                public void run() {
                    if (!request.isCanceled()) {
                        request.deliverResponse(result);
                    }
                }
            });
        } catch (Throwable e) {
            final VolleyError error = e instanceof VolleyError ? (VolleyError) e : new VolleyError(e);
            post(new Runnable() {
                @Override
                public void run() {
                    if (!request.isCanceled()) {
                        request.deliverError(error);
                    }
                }
            });
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Sends the request and returns the answer text; throws a VolleyError for a non-2xx status. */
    static String execute(Request<?> request) throws IOException, VolleyError {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            byte[] body = request.getBody();
            if (request.getMethod() == Request.Method.POST) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", request.getBodyContentType());
                if (body == null) {
                    body = new byte[0];
                }
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            } else {
                conn.setRequestMethod("GET");
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = in == null ? "" : read(in, charsetOf(conn.getContentType()));
            if (code < 200 || code > 299) {
                throw new VolleyError("HTTP " + code + " " + request.getUrl(), code, null);
            }
            return text;
        } finally {
            conn.disconnect();
        }
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return Charset.forName("UTF-8");
    }

    private static String read(InputStream in, Charset charset) throws IOException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            return new String(buf.toByteArray(), charset);
        } finally {
            in.close();
        }
    }
}
