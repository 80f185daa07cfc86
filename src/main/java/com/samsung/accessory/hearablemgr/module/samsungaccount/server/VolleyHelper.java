/*
 * Lazily creates a Volley request queue from the application context on first call and keeps it in
 * a static field, so later account requests reuse the same queue.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.server;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;

public final class VolleyHelper {
    public static RequestQueue volleyRequestQueue;

    public static RequestQueue getRequestQueue() {
        if (volleyRequestQueue == null) {
            SALog.i("VolleyHelper", "Volley request queue created.");
            volleyRequestQueue = Volley.newRequestQueue(Application.getContext());
        }
        return volleyRequestQueue;
    }
}
