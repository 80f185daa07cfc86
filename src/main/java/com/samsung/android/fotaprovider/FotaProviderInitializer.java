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
        context = appContext.getApplicationContext();
        Log.I("init()");
    }

    public static Context getContext() {
        return context;
    }
}
