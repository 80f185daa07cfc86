/*
 * Finds installed packages whose broadcast receivers handle the send-PUI-event action and declare
 * menu_name and description meta-data, then delivers that event to one chosen package.
 * getApp2AppPackages queries the package manager and builds one map per qualifying receiver.
 * sendPUIEventTo looks its target up in that list and either starts the named service in the
 * foreground or sends a broadcast limited to the package, then logs an analytics event. All
 * platform access goes through the application context.
 */
package com.samsung.accessory.obsato.core.service.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import braladex.android.util.Log;

public class App2AppUtil {
    private static final String TAG = "Pearl_App2AppUtil";

    public static List<HashMap<String, String>> getApp2AppPackages() {
        List<HashMap<String, String>> packageUris = new ArrayList<>();
        Intent intent = new Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT");
        PackageManager packageManager = getPackageManager();
        // GET_META_DATA is what fills activityInfo.metaData; without it every receiver would be
        // skipped at the metaData null check below.
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, PackageManager.GET_META_DATA | PackageManager.GET_SIGNATURES);

        Log.d(TAG, "getApp2AppPackages() : " + receivers.size());
        for (ResolveInfo ri : receivers) {
            if (ri == null) continue;
            ActivityInfo activityInfo = ri.activityInfo;
            if (activityInfo == null) continue;
            Bundle metaData = activityInfo.metaData;
            if (metaData == null) continue;
            String menuName = ri.activityInfo.metaData.getString("menu_name");
            String description = ri.activityInfo.metaData.getString("description");
            String serviceName = ri.activityInfo.metaData.getString("service");
            Log.d(TAG, "getApp2AppPackages() : menuName=" + menuName + ", description=" + description + ", service=" + serviceName);
            // Receivers lacking menu_name or description are dropped, while a missing service
            // entry is kept as a null value, which later selects the broadcast path.
            if (menuName != null && description != null) {
                HashMap<String, String> item = new HashMap<>();
                item.put("package_name", ri.activityInfo.packageName);
                item.put("menu_name", menuName);
                item.put("description", description);
                item.put("service", serviceName);
                packageUris.add(item);
            }
        }
        return packageUris;
    }

    public static void sendPUIEventTo(String packageName) {
        List<HashMap<String, String>> items = getApp2AppPackages();
        // With no candidates at all, nothing is sent and no analytics event is logged.
        if (items.size() == 0) {
            return;
        }
        // These stay "none" when no entry matches packageName; when several match, the break keeps
        // the first.
        String menuName = "none";
        String description = "none";
        String serviceName = "none";
        for (HashMap<String, String> h : items) {
            // packageName must be non-null, or this call throws.
            if (packageName.equals(h.get(("package_name")))) {
                menuName = h.get("menu_name");
                description = h.get("description");
                serviceName = h.get("service");
                break;
            }
        }
        // A null service name means the matched receiver declared no service meta-data, so the
        // event goes out as a package-scoped broadcast instead of an explicit service start.
        if (serviceName != null) {
            Intent intent = new Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT");
            intent.setPackage(packageName);
            intent.setClassName(packageName, serviceName);
            intent.putExtra("menu_name", nonNullString(menuName));
            intent.putExtra("description", nonNullString(description));
            Log.d(TAG, "startForegroundService");
            Application.getContext().startForegroundService(intent);
        } else {
            Intent intent = new Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT");
            intent.setPackage(packageName);
            intent.putExtra("menu_name", nonNullString(menuName));
            intent.putExtra("description", nonNullString(description));
            getContext().sendBroadcast(intent);
        }
        // Logged on both delivery paths, with the package name mapped to its detail value.
        SamsungAnalyticsUtil.sendEvent("9018", null, SamsungAnalyticsUtil.touchPadTapAndHoldOthersPkgNameToDetail(packageName));
    }
    public static PackageManager getPackageManager() {
        return getContext().getPackageManager();
    }

    public static Context getContext() {
        return Application.getContext();
    }
    /**
     * Keeps every intent extra a real string, using "none" in place of null.
     */
    public static String nonNullString(String string) {
        if (string == null) {
            return "none";
        }
        return string;
    }
}
