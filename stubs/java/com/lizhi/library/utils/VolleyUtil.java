// Stands in for the maker's VolleyUtil (com.lizhi.library): the app's one request queue.
package com.lizhi.library.utils;

import android.content.Context;

import com.external.volley.RequestQueue;

public class VolleyUtil {

    private static RequestQueue queue;

    public static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            queue = new RequestQueue();
        }
        return queue;
    }
}
