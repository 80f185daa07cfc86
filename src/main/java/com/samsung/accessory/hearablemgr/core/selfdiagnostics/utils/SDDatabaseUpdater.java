/*
 * Keeps a self-diagnostics flag for each device in the settings content provider. Each flag is a
 * row whose keyField is "wearableDiagnosticsSupport_" followed by a Bluetooth address and whose
 * keyValue is "SUPPORTED" or "NONE". updateDatabase writes the flag for the last launched device
 * from the SELF_DIAGNOSTIC feature check, then writes "NONE" for every other registered device
 * that belongs to one of the two listed packages. Each write queries first, then updates a
 * matching row or inserts a new one, and getDBValue reads the value back with "NONE" as the
 * default. The static context set by updateDatabase is what
 * disableSelfDiagnosticForAllUnselectedBudsDevices uses, so updateDatabase has to run first.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.obsato.common.uhm.SettingsDBProvider;
import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

import java.util.List;
import com.samsung.accessory.obsato.core.selfdiagnostics.utils.SDInstanceHolder;

/**
 * The lint warning is suppressed because a Context is kept in a static field.
 */
@SuppressLint("StaticFieldLeak")
public class SDDatabaseUpdater {
    private static final String TAG = "SDDatabaseUpdater";

    private static final String SELF_DIAGNOSTIC_FOR_BUDS = "wearableDiagnosticsSupport_";
    private static final String SUPPORTED = "SUPPORTED";
    private static final String NONE = "NONE";
    private static final String KEY_FIELD = "keyField";
    private static final String KEY_VALUE = "keyValue";

    /**
     * Set only by updateDatabase, and read by disableSelfDiagnosticForAllUnselectedBudsDevices.
     */
    public static Context mContext;

    /**
     * An exact, case-sensitive match against two package names; name must be non-null.
     */
    public static boolean isSDSupportedBudsPackage(String name) {
        return name.equals("com.samsung.accessory.zenithmgr")
                || name.equals("com.samsung.accessory.pearlmgr");
    }

    /**
     * Example: with current address A, devices A and B from a listed package, and C from another
     * package, only B gets "NONE". A is skipped as current, and C is skipped by its package.
     */
    public static void disableSelfDiagnosticForAllUnselectedBudsDevices(List<DeviceRegistryData> deviceList, String currentBudsBtAddress) {
        for (DeviceRegistryData device : deviceList) {
            SDLog.i(TAG, "disableSelfDiagnosticForAllUnselectedBudsDevices ", "btAddress " + device.deviceId + "packageName " + device.packageName);
            if (!device.deviceId.equals(currentBudsBtAddress)) {
                if (isSDSupportedBudsPackage(device.packageName)) {
                    disableSelfDiagnostic(mContext, device.deviceId);
                }
            }
        }
    }

    public static void updateDatabase(Context context) {
        SDLog.enter(TAG, "updateDatabase");

        // This must be stored before the disable pass at the end of this method, which reads
        // mContext rather than taking a context argument.
        mContext = context;

        String currentBudsBtAddress = UhmFwUtil.getLastLaunchDeviceId();
        SDLog.i(TAG, "updateDatabase:: ", "currentDevicebtAddress: " + currentBudsBtAddress);

        boolean isSDInstalled = FeatureManager.has(Feature.SELF_DIAGNOSTIC);

        // saveDBValue may return without writing when SDUtil.isDisableSelfDiagnostic() is true,
        // but the disable pass below runs either way.
        saveDBValue(mContext, isSDInstalled, currentBudsBtAddress);

        List<DeviceRegistryData> deviceList = Application.getUhmDatabase().getDeviceList();
        disableSelfDiagnosticForAllUnselectedBudsDevices(deviceList, currentBudsBtAddress);
    }

    public static void disableSelfDiagnostic(Context context, String btAddress) {
        String function = "disableSelfDiagnostic";
        SDLog.enter(TAG, function);
        SDLog.i(TAG, function, "btAddress " + btAddress);

        // The value is always "NONE", and unlike saveDBValue there is no isDisableSelfDiagnostic
        // check here.
        String isSDSupported = NONE;
        String key = SELF_DIAGNOSTIC_FOR_BUDS + btAddress;
        SDLog.i(TAG, function, "isSDSupported: " + isSDSupported);

        ContentResolver contentResolver = context.getContentResolver();
        String[] selectionArgs = new String[]{key};
        String selection = KEY_FIELD + "=?";

        // try-with-resources closes the cursor on every path and skips a null resource, so a null
        // query result does not throw on close.
        try (Cursor mCursor = contentResolver.query(SettingsDBProvider.CONTENT_URI, null, selection,
                selectionArgs, null)) {

            // When a row matches, only keyValue is updated, and every row matching the key is
            // changed. When none matches, a row with both columns is inserted.
            if (mCursor != null && mCursor.getCount() > 0) {
                SDLog.d(TAG, function, "mCursor is not null update value");
                ContentValues contentValues = SDInstanceHolder.getInstance().getContentValues(false);
                contentValues.put(KEY_VALUE, isSDSupported);
                contentResolver.update(SettingsDBProvider.CONTENT_URI, contentValues, selection, selectionArgs);
            } else {
                SDLog.d(TAG, function, "mCursor is null insert new value");
                ContentValues contentValues = SDInstanceHolder.getInstance().getContentValues(false);
                contentValues.put(KEY_FIELD, key);
                contentValues.put(KEY_VALUE, isSDSupported);
                contentResolver.insert(SettingsDBProvider.CONTENT_URI, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SDLog.e(TAG, function, "exception: " + e.getLocalizedMessage());
        }
    }

    public static void saveDBValue(Context context, boolean isDeviceSupportsSD, String btAddress) {
        String function = "saveDBValue";
        SDLog.i(TAG, function, "isAppInstalled: " + isDeviceSupportsSD + "btAddress " + btAddress);

        // When the feature is switched off through SDUtil, no row is written or changed for this
        // address.
        if (SDUtil.isDisableSelfDiagnostic()) {
            SDLog.i(TAG, function, "Disabled self diagnostic feature");
            return;
        }
        String key = SELF_DIAGNOSTIC_FOR_BUDS + btAddress;

        // true gives "SUPPORTED" and false gives "NONE".
        String isSDSupported = (isDeviceSupportsSD) ? SUPPORTED : NONE;
        SDLog.i(TAG, function, "isSDSupported: " + isSDSupported);

        ContentResolver contentResolver = context.getContentResolver();
        String[] selectionArgs = new String[]{key};
        String selection = KEY_FIELD + "=?";

        try (Cursor mCursor = contentResolver.query(SettingsDBProvider.CONTENT_URI, null, selection,
                selectionArgs, null)) {

            if (mCursor != null && mCursor.getCount() > 0) {
                SDLog.d(TAG, function, "mCursor is not null update value");
                ContentValues contentValues = SDInstanceHolder.getInstance().getContentValues(false);
                contentValues.put(KEY_VALUE, isSDSupported);
                contentResolver.update(SettingsDBProvider.CONTENT_URI, contentValues, selection, selectionArgs);
            } else {
                SDLog.d(TAG, function, "mCursor is null insert new value");
                ContentValues contentValues = SDInstanceHolder.getInstance().getContentValues(false);
                contentValues.put(KEY_FIELD, key);
                contentValues.put(KEY_VALUE, isSDSupported);
                contentResolver.insert(SettingsDBProvider.CONTENT_URI, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SDLog.e(TAG, function, "exception: " + e.getLocalizedMessage());
        }
    }

    /**
     * Returns keyValue from the first matching row. It returns "NONE" when no row matches, when
     * the column is missing or when an exception occurs, and it can return null if the stored
     * value is null.
     */
    public static String getDBValue(Context context, String btAddress) {
        String function = "getDBValue";

        String isSDSupported = NONE;
        String key = SELF_DIAGNOSTIC_FOR_BUDS + btAddress;

        ContentResolver contentResolver = context.getContentResolver();
        String[] selectionArgs = new String[]{key};
        String selection = KEY_FIELD + "=?";

        Cursor mCursor = null;
        try {
            mCursor = contentResolver.query(SettingsDBProvider.CONTENT_URI, null,
                    selection, selectionArgs, null);

            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                int index = mCursor.getColumnIndex(KEY_VALUE);
                SDLog.i(TAG, function, "index: " + index);
                if (index != -1) {
                    isSDSupported = mCursor.getString(index);
                    SDLog.i(TAG, function, "got value from cursor " + isSDSupported);
                }
            }
        } catch (Exception exception) {
            SDLog.e(TAG, function, "Exception occurred: " + exception.getMessage());
        }

        // The cursor is closed here, after the catch, so it is closed whether the query succeeded
        // or threw.
        if (mCursor != null) {
            mCursor.close();
        }

        return isSDSupported;
    }
}
