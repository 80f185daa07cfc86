package sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for the vendor analytics SDK's start-up, which the process start calls once. Here
 * nothing leaves the phone (the analytics helpers only log), so it only records that it ran.
 */
public final class SdkInitializer {
    public static boolean initialized;

    public static void initialize(Context context) {
        Log.i("Pearl_SdkInitializer", "initialize() : " + context.getPackageName());
        initialized = true;
    }
}
