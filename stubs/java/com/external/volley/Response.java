// Stands in for Volley's Response: the two callback interfaces a request delivers to.
package com.external.volley;

public final class Response {

    /** Called on the main thread with the parsed answer. */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** Called on the main thread when the request failed. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
