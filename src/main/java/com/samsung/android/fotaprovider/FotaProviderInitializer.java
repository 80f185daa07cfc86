package com.samsung.android.fotaprovider;

import android.content.Context;

import com.samsung.android.fotaprovider.log.Log;

/**
 * Starts the firmware-update provider inside the app's process: Application.onCreate calls
 * initialize once, and the provider's classes read the application context from getContext.
 */
public final class FotaProviderInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        // While the application attaches, it has no application context yet: keep it itself.
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        Log.I("init()");
    }

    public static Context getContext() {
        return context;
    }
}
