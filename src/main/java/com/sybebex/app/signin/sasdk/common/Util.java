/*
 * Static helpers for the sign-in SDK. They cover cached device facts, a hex-and-AES string
 * decrypter, network and night-mode checks, and detection of the separate sign-in package through
 * its version and manifest metadata. They also give signed-in checks through a content provider or
 * the platform AccountManager, a partner-link lookup in a bundled JSON asset, and a map from
 * request codes to intent actions. Each cached getter is synchronized on the class and fills its
 * static field on first use; a null field means not yet computed.
 */
package com.sybebex.app.signin.sasdk.common;

import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    private static final String TAG = "Util";

    /**
     * These cache fields are public, so any assignment to them changes what the getters return;
     * once non-null, a value is returned for the rest of the process.
     */
    public static String sLocale;
    public static String sBuildModel;
    public static String sManufacturer;
    public static String sAndroidID;
    public static String sDevicePhysicalAddress;
    public static String sDeviceOS;
    public static String sCompetitorDevice;
    public static String sCountryCode;
    public static String sLanguageCode;

    /**
     * Gets the default locale of the device, cut to at most 5 characters. For the device language, use the method
     * "getLanguageCode".
     *
     * @return locale value
     */
    public static synchronized String getLocale() {
        if (sLocale != null) {
            return sLocale;
        }

        sLocale = Locale.getDefault().toString();
        SDKLog.i(TAG, "LangCodeBefore : " + sLocale);

        // An 11-character value such as en_US_POSIX keeps only its first five, en_US; shorter
        // values such as fr pass through unchanged.
        if (sLocale != null && sLocale.length() > 5) {
            sLocale = sLocale.substring(0, 5); // 5-char length such as en_US
        }

        SDKLog.i(TAG, "LangCodeAfter : " + sLocale);
        return sLocale;
    }

    public static synchronized String getBuildModel() {
        if (sBuildModel != null) {
            return sBuildModel;
        }

        // Build values are constants for the process, so this cache only saves re-reading them.
        sBuildModel = Build.MODEL;
        return sBuildModel;
    }

    public static synchronized String getManufacturer() {
        if (sManufacturer != null) {
            return sManufacturer;
        }

        sManufacturer = Build.MANUFACTURER;
        return sManufacturer;
    }

    @SuppressLint("HardwareIds")
    public static synchronized String getAndroidID(Context context) {
        if (sAndroidID != null) {
            return sAndroidID;
        }

        // If the secure setting returns null, the field stays null, so the next call queries again
        // instead of caching.
        sAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return sAndroidID;
    }

    public static synchronized String getDevicePhysicalAddress(Context context) {
        if (sDevicePhysicalAddress != null) {
            return sDevicePhysicalAddress;
        }

        // Reuses the getAndroidID cache but keeps its own copy, so later changes to sAndroidID do
        // not alter this value once it is built.
        sDevicePhysicalAddress = "ANID:" + getAndroidID(context);
        return sDevicePhysicalAddress;
    }

    public static synchronized String getDeviceOSVersion() {
        if (sDeviceOS != null) {
            return sDeviceOS;
        }

        // Stored as the decimal API level, for example level 33 becomes the string "33".
        sDeviceOS = String.valueOf(Build.VERSION.SDK_INT);
        return sDeviceOS;
    }

    public static synchronized String isCompetitorDevice() {
        if (sCompetitorDevice != null) {
            return sCompetitorDevice;
        }

        // Case-insensitive match against the literal manufacturer name. A match caches "N",
        // anything else caches "Y", and the answer is a String rather than a boolean.
        if (Build.MANUFACTURER.equalsIgnoreCase("Samsung")) {
            sCompetitorDevice = "N";
        } else {
            sCompetitorDevice = "Y";
        }

        return sCompetitorDevice;
    }

    /**
     * Gets the country code of the current network.
     *
     * @return countryCode, or an empty string if unknown
     */
    public static synchronized String getCountryCode(Context context) {
        if (sCountryCode != null) {
            return sCountryCode;
        }

        sCountryCode = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
        // Null is turned into empty text so that it gets cached; an empty result is then never
        // queried again for the life of the process.
        if (sCountryCode == null) {
            sCountryCode = "";
        }

        SDKLog.i(TAG, "countryCode : " + sCountryCode);
        return sCountryCode;
    }

    /**
     * Gets the language code of the device; "fil" is reported as "tl".
     *
     * @return languageCode
     */
    public static synchronized String getLanguageCode(Context context) {
        if (sLanguageCode != null) {
            return sLanguageCode;
        }

        // Uses the first locale of the context's resource configuration. Because the value is
        // cached, a later language change is not picked up.
        sLanguageCode = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        if ("fil".equalsIgnoreCase(sLanguageCode)) {
            sLanguageCode = "tl";
        }

        SDKLog.i(TAG, "languageCode : " + sLanguageCode);
        return sLanguageCode;
    }

    /**
     * Expects hex text, for example ab01 becomes the bytes 0xAB 0x01. Only the first 16 bytes of
     * the key, in the platform charset, form an AES-128 key, used with the provider's default AES
     * mode and padding. A key shorter than 16 bytes, odd-length or non-hex input, or a decryption
     * failure is caught and yields null.
     */
    public static String decrypt(String encrypted, String key) {
        String res = null;

        try {
            byte[] enc = Hex.decodeHex(encrypted.toCharArray());
            byte[] raw = key.getBytes();

            SecretKey skeySpec = new SecretKeySpec(raw, 0, 16, "AES");
            // Builds a key from the encoded bytes of the first spec, so it holds exactly those 16
            // bytes.
            SecretKeySpec skeySpec2 = new SecretKeySpec(skeySpec.getEncoded(), "AES");

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec2);
            byte[] decrypted = cipher.doFinal(enc);

            // The plaintext bytes are decoded with the platform default charset.
            res = new String(decrypted);
        } catch (Exception e) {
            SDKLog.e(TAG, "Exception occurred during decrypt", e);
        }

        return res;
    }

    /**
     * Any failure, such as a missing service, is logged and counts as not connected. A network
     * that exists but is not yet connected also gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                isConnected = true;
            }
        } catch (Exception e) {
            SDKLog.e(TAG, "Exception occurred during isNetworkConnected", e);
        }

        SDKLog.i(TAG, "== isNetworkConnected == " + isConnected);
        return isConnected;
    }

    /**
     * Reads the boolean SupportStandAlone entry from the sign-in package's manifest metadata. A
     * missing package, missing metadata or missing key all give false.
     */
    public static boolean getSupportStandAloneFromMetaData(Context context) {
        boolean supportStandAlone = false;

        ApplicationInfo info = getStandAloneApplicationInfo(context);
        if (info != null && info.metaData != null) {
            supportStandAlone = info.metaData.getBoolean("SupportStandAlone", false);
        }

        SDKLog.i(TAG, "getSupportStandAloneFromMetaData : " + supportStandAlone);
        return supportStandAlone;
    }

    /**
     * Starts true and is overwritten on every path. A missing package gives false in the catch.
     * When package info exists, the finally block decides by version alone: 220267000 gives true
     * and 220266999 gives false.
     */
    public static boolean isIotSaAppInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;

        boolean isIotSaInstalled = true;
        try {
            packageInfo = packageManager.getPackageInfo("com.sybebex.app.signin", 0);
            SDKLog.i(TAG, "SA does exist");

            if (packageInfo == null) {
                isIotSaInstalled = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            SDKLog.i(TAG, "SA doesn't exist");
            isIotSaInstalled = false;
        } finally {
            if (packageInfo != null) {
                SDKLog.i(TAG, "SA version = " + packageInfo.versionCode);

                // minimum version code of the IoT-capable SA app
                if (packageInfo.versionCode >= 220267000) {
                    SDKLog.i(TAG, "iot SA version");
                    isIotSaInstalled = true;
                } else {
                    SDKLog.i(TAG, "old SA version");
                    isIotSaInstalled = false;
                }
            }
        }

        SDKLog.i(TAG, "isIotSaAppInstalled ? " + isIotSaInstalled);
        return isIotSaInstalled;
    }

    public static boolean isStandAloneSaAppInstalled(Context context) {
        // This is exactly the metadata flag, so the package being installed without the flag still
        // gives false.
        boolean isStandAloneSaAppInstalled = getSupportStandAloneFromMetaData(context);
        SDKLog.i(TAG, "isStandAloneSaAppInstalled ? " + isStandAloneSaAppInstalled);

        return isStandAloneSaAppInstalled;
    }

    public static boolean canUseIotSaApp(Context context) {
        // True only for a version at or above the IoT threshold whose metadata does not set the
        // standalone flag.
        boolean canUseIotSaApp = isIotSaAppInstalled(context) && !getSupportStandAloneFromMetaData(context);

        SDKLog.i(TAG, "canUseIotSaApp ? " + canUseIotSaApp);
        return canUseIotSaApp;
    }

    /**
     * Loads the whole partner.json asset, expecting an object with a partner array whose entries
     * hold name and link strings. Returns the link of the first entry whose name matches
     * case-insensitively; for example, an entry with name Shop and link x, queried with shop,
     * gives x. No match, a missing asset or bad JSON all give an empty string.
     */
    public static String getPartnerDeepLinkUrlFromAsset(final Context context, final String partnerPageName) {
        String url = "";

        AssetManager assetManager = context.getAssets();
        AssetManager.AssetInputStream assetInputStream;
        String json_str;
        JSONObject json;
        JSONArray partnerArray;
        int size = 0;

        try {
            assetInputStream = (AssetManager.AssetInputStream) assetManager.open("partner.json");
            size = assetInputStream.available();
            byte[] buffer = new byte[size];
            assetInputStream.read(buffer);
            assetInputStream.close();
            json_str = new String(buffer, "UTF-8");

            json = new JSONObject(json_str);
            partnerArray = json.getJSONArray("partner");
            for (int i = 0; i < partnerArray.length(); i++) {
                if (partnerPageName.equalsIgnoreCase(partnerArray.getJSONObject(i).getString("name"))) {
                    url = partnerArray.getJSONObject(i).getString("link");
                    break;
                }
            }
        } catch (IOException | JSONException e) {
            SDKLog.e(TAG, "IOException occurred during getPartnerDeepLinkUrlFromAsset", e);
        }

        return url;
    }

    public static String getUiModeForWebView(Context context) {
        String uiModeForWebView;

        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // Only MODE_NIGHT_YES gives "N"; the no, auto and custom night modes all give "C".
        if (uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES) {
            uiModeForWebView = "N";
        } else {
            uiModeForWebView = "C";
        }

        SDKLog.i(TAG, "getUiModeForWebView ? " + uiModeForWebView);
        return uiModeForWebView;
    }

    public static boolean isSamsungAccountSignedIn(final Context context, final String packageName) {
        // The provider route takes priority. When the provider version in metadata is above zero,
        // its answer is final even if the standalone flag is also set. Otherwise the standalone
        // flag selects the account-type lookup, and with neither the result is false.
        if (getSupportAccountManagerProvider(context)) {
            return isAccountSignedInFromAccountManagerProvider(context, packageName);
        }

        if (getSupportStandAloneFromMetaData(context)) {
            return isAccountSignedInFromAndroidAccountManager(context);
        }

        SDKLog.i(TAG, "There is no stand alone client for getting signed in status.");
        return false;
    }

    /**
     * Null when the sign-in package is absent. Callers also check metaData, which is null when the
     * manifest declares no meta-data.
     */
    public static ApplicationInfo getStandAloneApplicationInfo(Context context) {
        ApplicationInfo info;

        try {
            info = context.getPackageManager().getApplicationInfo("com.sybebex.app.signin",
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            SDKLog.i(TAG, "Stand alone client package is not installed");
            info = null;
        }

        return info;
    }

    public static boolean getSupportAccountManagerProvider(Context context) {
        float providerVersion = 0.0f;

        ApplicationInfo info = getStandAloneApplicationInfo(context);
        if (info != null && info.metaData != null) {
            providerVersion = info.metaData.getFloat("AccountManagerProvider", 0.0f);
        }

        // Any positive float counts, so 1.0 gives true; a missing key reads as 0.0 and gives
        // false.
        boolean result = providerVersion > 0.0f;

        SDKLog.i(TAG, "getSupportAccountManagerProvider : " + result);
        return result;
    }

    public static boolean isAccountSignedInFromAccountManagerProvider(final Context context, final String packageName) {
        boolean isSignedIn = false;
        ContentResolver resolver = context.getContentResolver();
        Bundle response = null;

        try {
            Uri uri = Uri.parse("content://com.samsung.android.samsungaccount.accountmanagerprovider");
            // packageName is passed as the call's argument. Any exception, such as an absent
            // provider, leaves response null and the result false.
            response = resolver.call(uri, "getSamsungAccountId", packageName, null);
        } catch (Exception e) {
            SDKLog.i(TAG, "isAccountSignedInFromAccountManagerProvider - Exception : " + e);
        }

        if (response != null) {
            // result_code defaults to 1, so a bundle without it counts as a failure. Success also
            // needs a non-empty account id in result_message.
            int resultCode = response.getInt("result_code", 1);
            String samsungAccountId = response.getString("result_message", "");

            // result code 0 means success
            if (resultCode == 0) {
                isSignedIn = !TextUtils.isEmpty(samsungAccountId);
                SDKLog.i(TAG, "getSamsungAccountId request is succeed : " + isSignedIn);
                return isSignedIn;
            }
        }

        SDKLog.i(TAG, "getSamsungAccountId request is failed : ");
        return isSignedIn;
    }

    public static boolean isAccountSignedInFromAndroidAccountManager(final Context context) {
        boolean isSignedIn = false;

        // A null manager is treated as signed out.
        AccountManager am = AccountManager.get(context);
        if (am == null) {
            SDKLog.i(TAG, "AccountManager is null.");
            return false;
        }

        // Counts accounts of the sign-in account type; one or more means signed in.
        int length = am.getAccountsByType("com.sybebex.app.signin").length;
        if (length > 0) {
            isSignedIn = true;
        }

        SDKLog.i(TAG, "isAccountSignedInFromAndroidAccountManager ? " + isSignedIn);
        return isSignedIn;
    }

    /**
     * Maps request codes to intent actions for the separate sign-in package, and unknown codes
     * give an empty string. Codes 103 and 104 get different actions here, although MetaManager
     * maps both to the sign-up URL. Code 112 has an action here but no URL in MetaManager.
     */
    public static String getStandAloneAction(int requestCode) {
        switch (requestCode) {
            case 103:
                return "com.samsung.android.samsungaccount.action.REQUEST_SIGN_UP_FROM_WEB_SDK";
            case 105:
                return "com.samsung.android.samsungaccount.action.REQUEST_SIGN_IN_FROM_WEB_SDK";
            case 104:
                return "com.samsung.android.samsungaccount.action.REQUEST_SIGN_UP_WITH_PARTNER_ACCOUNT_FROM_WEB_SDK";
            case 108:
                return "com.samsung.android.samsungaccount.action.REQUEST_CHANGE_PASSWORD_FROM_WEB_SDK";
            case 106:
                return "com.samsung.android.samsungaccount.action.REQUEST_CONFIRM_PASSWORD_FROM_WEB_SDK";
            case 107:
                return "com.samsung.android.samsungaccount.action.REQUEST_SIGN_OUT_FROM_WEB_SDK";
            case 112:
                return "com.samsung.android.mobileservice.action.ACTION_WEBVIEW_WITH_PASSWORD_EXTERNAL";
            default:
                return "";
        }
    }
}
