package com.samsung.scsp.framework.core;

/**
 * Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): its context (loadPackageInfo reads the app's package info);
 * called members only.
 */
public class SContext {
    public android.content.Context context;

    public static Object loadPackageInfo(SContext sContext) throws android.content.pm.PackageManager.NameNotFoundException {
        return sContext.context.getPackageManager().getPackageInfo(sContext.context.getPackageName(), 0);
    }
}
