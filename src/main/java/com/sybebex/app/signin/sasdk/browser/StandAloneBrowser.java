/*
 * Opens the stored URL in an external browser through an ACTION_VIEW intent. The target package is
 * chosen once, at construction. It is the package BrowserUtil reports as an available standalone
 * browser, or else the default web handler found through the PackageManager. At launch the intent
 * is pinned to that package only if it is still installed and enabled. Optional headers go along
 * as Browser.EXTRA_HEADERS.
 */
package com.sybebex.app.signin.sasdk.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.text.TextUtils;

import com.sybebex.app.signin.sasdk.common.SDKLog;

import java.util.List;

public class StandAloneBrowser extends BaseBrowser {
    private static final String TAG = "StandAloneBrowser";

    public StandAloneBrowser(Context context, Activity activity, Bundle header) {
        super(context, activity, header);
    }

    /**
     * Called once from the BaseBrowser constructor and stored in mTargetBrowserPackageName. It may
     * return null when neither lookup finds a package.
     */
    @Override
    public String generateTargetBrowserPackageName() {
        final Context context = mContextReference.get();

        String targetPackageName = BrowserUtil.getAvailableStandaloneBrowserName(context);
        if (TextUtils.isEmpty(targetPackageName)) {
            targetPackageName = findPackageNameToBindBrowser(context);
        }
        SDKLog.i(TAG, "targetPackageName : " + targetPackageName);

        return targetPackageName;
    }

    @Override
    public void start() {
        startStandaloneBrowser();
    }

    /**
     * setUrl must be called before this, because mUrl becomes the intent data. The activity
     * reference must still be alive, since startActivity is invoked on it.
     */
    public final void startStandaloneBrowser() {
        SDKLog.i(TAG, "startStandaloneBrowser");

        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
            // If the chosen package is missing or disabled at launch time, the intent stays
            // unpinned, so the system resolves any matching handler.
            if (BrowserUtil.isAvailableBrowserInstalledAndEnabled(mContextReference.get(), mTargetBrowserPackageName)) {
                i.setPackage(mTargetBrowserPackageName);
            }

            if (mHeader != null) {
                i.putExtra(Browser.EXTRA_HEADERS, mHeader);
            }
            SDKLog.i(TAG, "startActivity with ACTION_VIEW");
            mActivityReference.get().startActivity(i);

        } catch (ActivityNotFoundException anfe) {
            // No activity can handle the intent, so the launch is dropped and only logged.
            SDKLog.e(TAG, "No browser packages to handle the url !!!");
        }
    }

    public final String findPackageNameToBindBrowser(Context context) {
        String targetPackageName = null;

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
            ResolveInfo resolveInfo = context.getPackageManager()
                    .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            SDKLog.i(TAG, "resolve packageName : " + resolveInfo.activityInfo.packageName);

            // to check whether resolve package is valid or not
            List<ResolveInfo> appList = context.getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            // The resolved package is kept only if it also appears among the activities that
            // actually match the intent. If the resolved entry is not one of them, the result
            // stays null.
            for (ResolveInfo info : appList) {
                if (info.activityInfo.packageName.equalsIgnoreCase(resolveInfo.activityInfo.packageName)) {
                    targetPackageName = resolveInfo.activityInfo.packageName;
                    break;
                }
            }

            SDKLog.i(TAG, "findPackageNameToBindBrowser : " + targetPackageName);
        } catch (Exception e) {
            SDKLog.e(TAG, "Exception occurred during findPackageNameToBind", e);
        }

        // Null when no match is found or when any step throws, for example when nothing resolves
        // and resolveInfo is null.
        return targetPackageName;
    }
}
