// Stand-in for the sign-in web SDK's browser lookup: the browsers are the apps that open an http page.
package com.sybebex.app.signin.sasdk.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class BrowserUtil {
    public static final List<String> usableBrowsers = new ArrayList<>();

    public static void initUsableBrowsers(Context context) {
        usableBrowsers.clear();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0)) {
            usableBrowsers.add(info.activityInfo.packageName);
        }
    }

    public static boolean hasNoUsableBrowser() {
        return usableBrowsers.isEmpty();
    }

    public static String getAvailableStandaloneBrowserName(Context context) {
        return usableBrowsers.isEmpty() ? "" : usableBrowsers.get(0);
    }

    public static boolean isAvailableBrowserInstalledAndEnabled(Context context, String packageName) {
        return usableBrowsers.contains(packageName);
    }
}
