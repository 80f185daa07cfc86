/*
 * Static helpers for the device account: reading the app id resource, checking that an account of
 * the sign-in type exists, probing whether the settings action resolves, reading the profile
 * display name and masking it for display. The checks that take no context use
 * AppContextHolder.context, which must be set first.
 */
package app.consent;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.regex.Pattern;

import appcontext.AppContextHolder;

import res.StringRes;

public abstract class SamsungAccountUtil {
    /**
     * Keeps only the low 16 bits of the class hash, so the value lies between 0 and 65535.
     */
    public static final int classTag = SamsungAccountUtil.class.hashCode() & 0xffff;

    public static final String getAppId(Context context) {
        return context.getString(StringRes.samsung_account_app_id);
    }

    public static boolean isSignedIn() {
        // True when at least one account of this type is registered.
        return AccountManager.get(AppContextHolder.context).getAccountsByType("com.sybebex.app.signin").length > 0;
    }

    /**
     * True when the account app answers the newer settings action.
     */
    public static boolean isSettingSupport() {
        Context context = AppContextHolder.context;
        return new Intent("com.samsung.android.samsungaccount.action.OPEN_SASETTINGS")
                .resolveActivity(context.getPackageManager()) != null;
    }

    /** The account's display name from the profile provider; empty when it cannot be read. */
    public static String getSamsungAccountUserDisplayName(Context context) {
        Log.i("Pearl_SamsungAccountSupport", "getSamsungAccountUserDisplayName");
        String accountName = "";
        if (context != null) {
            Uri uri = Uri.parse("content://com.samsung.android.mobileservice.profileProvider/new_profile_single");
            Cursor cursor;
            try {
                // A failing query is logged and treated as no cursor, so the name stays empty.
                cursor = context.getContentResolver().query(uri, new String[]{"account_given_name"}, null, null, null);
            } catch (Exception e) {
                Log.e("Pearl_SamsungAccountSupport", "exception : " + e);
                cursor = null;
            }
            if (cursor != null) {
                try {
                    Bundle extras = cursor.getExtras();
                    if (extras != null && extras.containsKey("extra_info_display_full_name")) {
                        accountName = String.valueOf(extras.getString("extra_info_display_full_name"));
                    }
                } catch (Exception e) {
                    Log.e("Pearl_SamsungAccountSupport", "exception : " + e);
                } finally {
                    // Closed in finally so the cursor is released even when reading the extras
                    // fails.
                    cursor.close();
                }
            }
        }
        return accountName;
    }

    /** Masks every character after the first; names longer than two keep their last one. */
    public static String inspectorUserDisplayName(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        // For "Kim", every letter after the first becomes a star ("K**"), then the last letter is
        // restored to give "K*m"; "Jo" becomes "J*" and "A" stays "A".
        String masked = Pattern.compile("(?<=.{1}).").matcher(name).replaceAll("*");
        if (masked.length() > 2) {
            masked = masked.substring(0, masked.length() - 1) + name.charAt(name.length() - 1);
        }
        return masked;
    }
}
