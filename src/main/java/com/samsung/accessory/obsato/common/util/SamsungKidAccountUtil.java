/*
 * Answers questions about the device's account app: whether the sign-in package advertises an
 * account-manager provider version in its manifest meta-data, which app ID this app uses, and
 * whether a named account is a child account, asked through a content-provider call. Each method
 * is static and keeps no state. The two boolean checks turn lookup failures into false.
 */
package com.samsung.accessory.obsato.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class SamsungKidAccountUtil {
    private static final String TAG = "Pearl_SamsungKidAccountUtil";
    /**
     * Masking with 0xFFFF keeps only the low 16 bits of the class's identity hash, so the code is
     * always between 0 and 65535; the value may differ between processes but is fixed within one.
     */
    public static final int REQUEST_CODE = SamsungKidAccountUtil.class.hashCode() & 0xFFFF;

    /**
     * True only when com.sybebex.app.signin is installed and its meta-data holds a positive float
     * under "AccountManagerProvider". A missing package, missing meta-data or missing key all give
     * 0 and so false.
     */
    public static boolean isSignedInFamily() {
        PackageManager packageManager = Application.getContext().getPackageManager();
        ApplicationInfo app = null;
        try {
            app = packageManager.getApplicationInfo("com.sybebex.app.signin", PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // Samsung Account is not installed; treated as version 0
        }
        float version = 0.0f;

        if ((app != null) && (app.metaData != null)) {
            version = app.metaData.getFloat("AccountManagerProvider", 0.0f);
        }
        Log.d(TAG, "version : " + version);
        return (version > 0.0f);
    }

    /**
     * Reads the ID from string resources; SendLMSHelper uses the same value as the client_id of
     * token requests and as the x-osp-appid header.
     */
    public static String getAppID(Context context) {
        return context.getString(R.string.samsung_account_app_id);
    }

    /**
     * Sends the account name as the argument of a provider call named isChildAccount and reads the
     * reply's result_code and result_message keys.
     */
    public static boolean isChildAccount(Context context, String accountName) {
        String COLUMN_URI = "content://com.samsung.android.samsungaccount.accountmanagerprovider";
        String METHOD_ISCHILDACCOUNT_CALL = "isChildAccount";
        String RESULT_MSG_CALL = "result_message";
        String RESULT_CODE_CALL = "result_code";
        // Starts at 1 so a reply without result_code counts as not a child account.
        int resultCode = 1;
        Bundle bundle;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            bundle = contentResolver.call(Uri.parse(COLUMN_URI), METHOD_ISCHILDACCOUNT_CALL, accountName, null);
        } catch (Exception e) {
            // Any exception from the call, for example when no provider answers the authority,
            // gives false.
            return false;
        }
        if (bundle != null) {
            resultCode = bundle.getInt(RESULT_CODE_CALL, resultCode);
            String str = bundle.getString(RESULT_MSG_CALL, "");
            Log.d(TAG, "isChildAccount() resultCode : " + resultCode);
            Log.d(TAG, "isChildAccount() resultMessage : " + str);
            // Both conditions are needed: code 0 with message "false", or code 1 with message
            // "true", both give false, as does a null bundle.
            if ((resultCode == 0) && ("true".equals(str))) {
                return true;
            }
        }
        return false;
    }
}
