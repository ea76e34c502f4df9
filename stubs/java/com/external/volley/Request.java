// Stands in for Volley's Request: one HTTP request (method, url, body) and how its answer is parsed and delivered.
package com.external.volley;

import java.io.IOException;

public abstract class Request<T> {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** Tags are not used by this queue. */
    public void setTag(Object tag) {
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** The request body, or null to send none. */
    public byte[] getBody() throws IOException {
        // Volley builds the body from getParams(), but this stub has no getParams, so only an
        // override sends a body.
        return null;
    }

    /** Turns the answer text into the result; runs on the worker thread. */
    protected abstract T parseResponse(String body) throws Exception;

    /** Hands the result to the listener; runs on the main thread. */
    protected abstract void deliverResponse(T response);

    void deliverError(VolleyError error) {
        errorListener.onErrorResponse(error);
    }
}
