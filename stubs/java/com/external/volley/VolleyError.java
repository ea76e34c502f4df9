// Stands in for Volley's VolleyError: any failure of a request (no connection, HTTP error status, unreadable answer).
package com.external.volley;

public class VolleyError extends Exception {

    /** HTTP status of the answer, or -1 when no answer arrived. */
    public final int statusCode;

    public VolleyError(String message) {
        this(message, -1, null);
    }

    public VolleyError(Throwable cause) {
        this(String.valueOf(cause), -1, cause);
    }

    public VolleyError(String message, int statusCode, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}
