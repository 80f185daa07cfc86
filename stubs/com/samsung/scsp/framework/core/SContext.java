package com.samsung.scsp.framework.core;

/**
 * Stand-in for the vendor cloud SDK's context (loadPackageInfo reads the app's package info), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class SContext {
    public android.content.Context context;

    public static Object loadPackageInfo(SContext sContext) throws android.content.pm.PackageManager.NameNotFoundException {
        return sContext.context.getPackageManager().getPackageInfo(sContext.context.getPackageName(), 0);
    }
}
