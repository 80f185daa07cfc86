/*
 * Builds the list of apps and fixed entries shown in the read-aloud app list, each row carrying
 * its stored on/off switch from NotificationUtil.isAppNotificationEnabled. getInstance creates one
 * shared instance, and its constructor loads the list at once through refresh. refresh puts the
 * fixed entries from NotificationConstants.specialPackages first, then every launcher app except
 * this one, sorted by label. Later refreshes swap in a whole new list. The updated flag, which
 * refresh sets and notifyOnlyListUpdated clears, tells a screen whether to reload.
 */
package app.notification;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.AppLog;
import res.DrawableIds;

/**
 * The read-aloud app list: the fixed entries, then every launchable app but this one, each with
 * its stored switch. Loaded on first use and again on refresh (language or theme change).
 */
public final class NotificationCache {
    /**
     * Guards only the creation of the instance in getInstance; the other methods read and replace
     * items without taking it.
     */
    public static final Object LOCK = new Object();
    public static NotificationCache instance;
    /**
     * Replaced by a new list on each refresh rather than edited in place, so a caller that kept an
     * older list keeps the older rows.
     */
    public static ArrayList<NotificationItem> items = new ArrayList<>();
    /**
     * Set true at the end of each refresh and never cleared here.
     */
    public boolean initialized;
    public boolean updated;
    /** The screen waiting for the list, if any. */
    public Object listener;

    private NotificationCache(Context context) {
        refresh(context);
    }

    public static NotificationCache getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                // Uses the application-wide context when there is one, because the instance
                // outlives the caller; it falls back to the given context when
                // getApplicationContext returns null.
                instance = new NotificationCache(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            }
            return instance;
        }
    }

    public static boolean isCreated() {
        return instance != null;
    }

    public static boolean isInitialized() {
        // Reads the field once, so the null check and the flag read use the same object.
        NotificationCache cache = instance;
        return cache != null && cache.initialized;
    }

    public final ArrayList<NotificationItem> getItems() {
        return items;
    }

    public final ArrayList<NotificationItem> getApps() {
        return items;
    }

    /**
     * Indices 0 and 1 of specialPackages are the call pseudo-packages and are always added;
     * indices 2 to 5 are added only if installed. If the calendar app is missing, the list starts
     * with five fixed entries.
     */
    public final void refresh(Context context) {
        ArrayList<NotificationItem> list = new ArrayList<>();
        for (int i = 0; i < NotificationConstants.specialPackages.length; i++) {
            String packageName = NotificationConstants.specialPackages[i];
            if (i >= 2 && !isInstalled(context, packageName)) {
                continue;
            }
            NotificationItem item = new NotificationItem(packageName, context.getString(NotificationConstants.specialAppNames[i]), NotificationUtil.isAppNotificationEnabled(packageName));
            item.entryFlag = i < 2;
            item.iconId = DrawableIds.ic_notify;
            list.add(item);
        }
        // Collecting the fixed packages here keeps a launchable app that is already a fixed entry,
        // such as com.android.phone, from being listed twice.
        Set<String> seen = new HashSet<>();
        for (NotificationItem item : list) {
            seen.add(item.packageName);
        }
        PackageManager packageManager = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = packageManager.queryIntentActivities(launcher, 0);
        ArrayList<NotificationItem> installed = new ArrayList<>();
        for (ResolveInfo info : apps) {
            String packageName = info.activityInfo.packageName;
            // seen.add returns false for a package met before, so an app with several launcher
            // activities gets only one row.
            if (packageName.equals(context.getPackageName()) || !seen.add(packageName)) {
                continue;
            }
            installed.add(new NotificationItem(packageName, String.valueOf(info.loadLabel(packageManager)), NotificationUtil.isAppNotificationEnabled(packageName)));
        }
        // Only the launcher apps are sorted, and without regard to case; the fixed entries stay
        // ahead of them in specialPackages order.
        Collections.sort(installed, (a, b) -> a.appName.compareToIgnoreCase(b.appName));
        list.addAll(installed);
        // Assigned only once the list is complete, so readers see either the old list or the full
        // new one.
        items = list;
        initialized = true;
        updated = true;
        AppLog.log(NotificationConstants.TAG, "refresh() : " + list.size());
    }

    /** The list has been loaded once. */
    public final boolean isListCreated() {
        return initialized;
    }

    /** The app list changed (an update was announced) since the screen last reloaded it. */
    public final boolean getChangePackageStatus() {
        return updated;
    }

    /** Reloads the list for the screen; the change is then taken. */
    public final void notifyOnlyListUpdated(Context context) {
        refresh(context);
        // refresh has just set updated to true; clearing it afterwards makes
        // getChangePackageStatus return false until another refresh runs.
        updated = false;
    }

    public final ArrayList<NotificationItem> getNotificationAppList() {
        return items;
    }

    /** The apps whose switch is on (allowed), or off. */
    public final ArrayList<NotificationItem> getAllowedNotificationList(boolean allowed) {
        // A new list is built on each call, but it holds the same item objects as items.
        ArrayList<NotificationItem> list = new ArrayList<>();
        for (NotificationItem item : items) {
            if (item.checked == allowed) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Changes only the in-memory flag of the incoming-call row; no stored setting is written.
     */
    public final void setCheckIncomingCallStatus(boolean checked) {
        for (NotificationItem item : items) {
            if (NotificationConstants.INCOMING_CALL_PACKAGENAME.equals(item.packageName)) {
                item.checked = checked;
            }
        }
    }

    /** Names again in the current language: the fixed entries from their strings, apps from their labels. */
    public final void updateAppNameApp(Context context) {
        AppLog.log(NotificationConstants.TAG, "updateAppNameApp() " + items.size());
        PackageManager packageManager = context.getPackageManager();
        for (NotificationItem item : items) {
            // A fixed entry's position in specialPackages picks its string from specialAppNames.
            int special = java.util.Arrays.asList(NotificationConstants.specialPackages).indexOf(item.packageName);
            if (special >= 0) {
                item.appName = context.getString(NotificationConstants.specialAppNames[special]);
                continue;
            }
            try {
                item.appName = String.valueOf(packageManager.getApplicationLabel(packageManager.getApplicationInfo(item.packageName, 0)));
            } catch (PackageManager.NameNotFoundException e) {
                AppLog.log(NotificationConstants.TAG, "updateAppNameApp() : " + e);
            }
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A fixed entry is drawn with its own icon, an app with its launcher icon. */
    public static Drawable getAppIcon(Context context, String packageName, boolean entry, int iconId) {
        if (entry) {
            return context.getDrawable(iconId);
        }
        try {
            // Strips "_DUAL" so a dual copy such as "com.foo_DUAL" shows the icon of "com.foo". If
            // that app is gone, the given icon is used, or ic_notify when iconId is 0.
            return context.getPackageManager().getApplicationIcon(packageName.replace("_DUAL", ""));
        } catch (PackageManager.NameNotFoundException e) {
            return context.getDrawable(iconId != 0 ? iconId : DrawableIds.ic_notify);
        }
    }
}
