// Stands in for the maker's VolleyUtil (com.lizhi.library): the app's one request queue.
package com.lizhi.library.utils;

import android.content.Context;

import com.external.volley.RequestQueue;

public class VolleyUtil {

    private static final RequestQueue queue = new RequestQueue();

    public static RequestQueue getQueue(Context context) {
        return queue;
    }
}
