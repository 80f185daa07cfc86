/*
 * Static helpers for the signed-in account, the finding app, per-device preferences, version
 * codes, data-store paths, search highlighting, toasts and null checks. The sign-in checks and
 * getLoginId all go through getAccount, so "signed in" means at least one account of
 * AppUtils.ACCOUNT_TYPE exists. The only mutable state is currentToast, which showToast reads and
 * replaces so that a new toast cancels the one still on screen.
 */
package util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.widget.Toast;

import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.searchable.util.TextHighlightUtil;

import java.io.File;

/** Helpers around the sign-in account, the per-device preferences, finding and search rows. */
public final class CommonUtil {
    public static final String TAG = "Pearl_CommonUtil";
    public static final String APP_VERSION = "(2.0.02)";
    /** The client id the sign-in server knows this app by. */
    public static final String APP_ID = "YOUR_CLIENT_ID";
    public static final String FIND_PACKAGE = "com.samsung.android.fmm";
    public static Toast currentToast;

    private CommonUtil() {
    }

    /**
     * When several accounts of the type exist, the first is used. An empty result gives null
     * rather than an exception, and the sign-in checks and getLoginId rely on that null.
     */
    public static Account getAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(AppUtils.ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0] : null;
    }

    public static boolean isSamsungSignedIn(Context context) {
        return getAccount(context) != null;
    }

    public static boolean isAccountSignedIn(Context context) {
        // A null context returns false before AccountManager.get is reached.
        return context != null && isSamsungSignedIn(context);
    }

    public static String getLoginId(Context context) {
        Account account = getAccount(context);
        // The account name is the login id; it is null when no account of the type is registered.
        return account != null ? account.name : null;
    }

    public static String getAppId(Context context) {
        return APP_ID;
    }

    public static Intent buildSamsungAccountSettingsIntent() {
        Intent intent = new Intent(Settings.ACTION_SYNC_SETTINGS);
        // EXTRA_ACCOUNT_TYPES limits the sync settings screen to the app's own account type.
        intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[]{AppUtils.ACCOUNT_TYPE});
        return intent;
    }

    /** Finding works when the finding app is on the phone and the account is signed in. */
    public static boolean isRegisteredFindingEnv(Context context, String deviceId) {
        return Util.isInstalledPackage(FIND_PACKAGE) && isSamsungSignedIn(context);
    }

    public static void openDeviceFinder(Activity activity, String address) {
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity, so a missing finding app only logs a warning.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(FIND_PACKAGE);
        if (intent == null) {
            Log.w(TAG, "openDeviceFinder() : no finding app");
            return;
        }
        // The address goes in the "deviceId" extra.
        intent.putExtra("deviceId", address);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "openDeviceFinder() : " + e);
        }
    }

    public static String getCurrentDeviceKey() {
        return AppUtils.getDeviceId();
    }

    public static String getDeviceKey() {
        return getCurrentDeviceKey();
    }

    public static void putBooleanForCurrentDevice(String key, Boolean value) {
        app.listeners.AppHelper.putBooleanForCurrentDevice(key, value);
    }

    public static long getVersionCodeLong(PackageInfo packageInfo) {
        // getLongVersionCode gives the full version code as a long and needs API 28 or later.
        return packageInfo.getLongVersionCode();
    }

    /** The file a Glance widget state is stored in. */
    public static File getDataStoreFile(Context context, String name) {
        // Files sit in a "datastore" folder under the app's files directory, so the name "battery"
        // gives files/datastore/battery. The application context keeps the path the same whichever
        // context is passed in.
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + name);
    }

    public static Spanned highlightQuery(Context context, String query, String text) {
        // SpannableString.valueOf returns its argument when it is already a SpannableString, and
        // otherwise copies the text and its spans.
        return SpannableString.valueOf(TextHighlightUtil.highlightText(context, query, text));
    }

    /** Each toast replaces the one before it. */
    public static void showToast(Context context, String message) {
        if (currentToast != null) {
            // The previous toast is cancelled before the field is overwritten, so toasts do not
            // queue up behind each other.
            currentToast.cancel();
        }
        currentToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    public static void logWithVersion(String tag, String message) {
        // Each debug line starts with the version, e.g. "(2.0.02) connected".
        Log.d(tag, APP_VERSION + " " + message);
    }

    public static void checkParamNotNull(Object value, String name) {
        if (value == null) {
            // The message names the parameter; for "context" it ends in "is null: context".
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullParam(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void throwLateinitError(String name) {
        // This method always throws and never returns normally. It needs the Kotlin standard
        // library on the classpath.
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
