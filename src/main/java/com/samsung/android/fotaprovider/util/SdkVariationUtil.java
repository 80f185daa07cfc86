/*
 * Collects platform calls behind static helpers: starting the job service in the foreground, exact
 * alarms that still fire while the device idles, roaming and file-based encryption checks, locale
 * parts, the user-unlocked action and pending-intent flags. No state is kept; each helper reads
 * only the Context, Configuration or manager it is given.
 */
package com.samsung.android.fotaprovider.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.telephony.SubscriptionManager;

import androidx.core.app.NotificationCompat;

import com.welveza.service.XDMJobService;
import com.samsung.android.fotaprovider.log.Log;

public class SdkVariationUtil {

    public static Class<?> getServiceClassForPendingIntent() {
        return XDMJobService.class;
    }

    public static void startService(Context context, Intent jobIntent) {
        // The started service must call startForeground promptly, or the platform stops it with an
        // error.
        context.startForegroundService(jobIntent);
    }

    public static boolean isRoamingNetworkConnected(Context context) {
        boolean nowRoaming = false;

        // Any exception is logged as a warning and the result stays false, as it also does when
        // the manager is null.
        try {
            int subId = SubscriptionManager.getDefaultDataSubscriptionId();
            SubscriptionManager mSubscriptionManager =
                    (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

            if (mSubscriptionManager != null) {
                nowRoaming = mSubscriptionManager.isNetworkRoaming(subId);
            }
        } catch (Exception e) {
            Log.W(e.toString());
        }


        return nowRoaming;
    }

    public static void setExactAlarm(AlarmManager am, int type, long triggerAtMillis, PendingIntent pendingIntent) {
        // Fires at the exact time even in idle mode, though the system rate-limits such alarms.
        am.setExactAndAllowWhileIdle(type, triggerAtMillis, pendingIntent);
    }

    public static boolean isFileBasedEncryptionDevice(Context context) {
        boolean isFileBasedEncryption = false;

        try {
            DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);

            // Only per-user encryption counts as file-based, so other active or inactive statuses
            // give false.
            if (dpm != null
                    && DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER == dpm.getStorageEncryptionStatus()) {
                isFileBasedEncryption = true;
            }
        } catch (IllegalStateException e) {
            Log.D(e + ": unmatched package name");
        }


        return isFileBasedEncryption;
    }

    public static String getLocaleLanguage(Configuration configuration) {
        // Index 0 is the highest-priority locale in the user's list.
        return configuration.getLocales().get(0).getLanguage();
    }

    public static String getLocaleCountry(Configuration configuration) {
        return configuration.getLocales().get(0).getCountry();
    }

    public static String getActionUserUnlockedIntent() {
        return Intent.ACTION_USER_UNLOCKED;
    }

    public static int getPendingIntentFlag() {
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing intent, and
        // FLAG_IMMUTABLE stops receivers from changing it.
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    public static NotificationCompat.Builder setNotificationBuilderPriority(NotificationCompat.Builder builder, int priority) {
        return builder;
    }
}
