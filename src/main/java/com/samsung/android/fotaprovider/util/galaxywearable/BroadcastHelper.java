/*
 * Sends broadcasts through the application context supplied by FotaProviderInitializer. When this
 * package targets SDK 26 or higher and the intent names no package, sendBroadcast asks
 * PackageManager for every matching receiver and sends each one its own explicit copy. It then
 * sends the original intent as well. The target SDK is read from this package's own package info.
 */
package com.samsung.android.fotaprovider.util.galaxywearable;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build.VERSION_CODES;
import android.text.TextUtils;

import com.samsung.android.fotaprovider.FotaProviderInitializer;

import java.util.ArrayList;
import java.util.List;

public class BroadcastHelper {

    public static void sendBroadcast(Intent intent) {
        // Send explicit broadcast if plugin targetSDK version is 26 or higher.
        if (getPluginTargetSdkVersion() >= VERSION_CODES.O && TextUtils.isEmpty(intent.getPackage())) {
            for (Intent intentReturn : convertImplicitToExplicitForBroadCast(intent)) {
                FotaProviderInitializer.getContext().sendBroadcast(intentReturn);
            }
        }
        // Runs in every case, after any explicit copies, so the unaltered implicit intent still
        // goes out.
        FotaProviderInitializer.getContext().sendBroadcast(intent);
    }

    public static ArrayList<Intent> convertImplicitToExplicitForBroadCast(Intent intent) {
        // Retrieve all broadcast receivers that can match the given intent
        PackageManager pm = FotaProviderInitializer.getContext().getPackageManager();
        // Flags of 0 add no extra match filters. Each result describes one receiver, and its
        // activityInfo field holds that receiver's package and class name.
        List<ResolveInfo> resInfo = pm.queryBroadcastReceivers(intent, 0);

        ArrayList<Intent> intentArrayList = new ArrayList<>();

        if (resInfo != null) {
            // Make implicit intent explicit by setting the
            // package name and component name
            for (ResolveInfo serviceInfo : resInfo) {
                String packageName = serviceInfo.activityInfo.packageName;
                String className = serviceInfo.activityInfo.name;
                ComponentName component = new ComponentName(packageName, className);

                // The copy constructor carries over action, data, extras and flags. Only the copy
                // gets a component, so the caller's intent is left as it was.
                Intent explicitIntent = new Intent(intent);
                explicitIntent.setComponent(component);
                intentArrayList.add(explicitIntent);
            }
        }
        // This is an empty list, not null, when the query returns null or finds no receiver, so
        // sendBroadcast can loop over it without a check.
        return intentArrayList;
    }

    public static int getPluginTargetSdkVersion() {
        int targetSdkVersion;
        try {
            final PackageInfo info = FotaProviderInitializer.getContext().getPackageManager().getPackageInfo(
                    FotaProviderInitializer.getContext().getPackageName(),
                    0);
            // The value comes from this app's own package, looked up by the context's package
            // name, not from any receiver's package.
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The fallback is 23, which is below 26, so a failed lookup makes sendBroadcast skip
            // the explicit copies and send only the original intent.
            targetSdkVersion = VERSION_CODES.M;
        }
        return targetSdkVersion;
    }

}
