// Stands in for Volley's VolleyError: any failure of a request (no connection, HTTP error status, unreadable answer).
package com.external.volley;

public class VolleyError extends Exception {

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
