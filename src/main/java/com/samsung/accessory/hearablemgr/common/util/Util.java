/*
 * Answers phone-wide questions from system properties, Build, the configuration and system
 * services; most reach the app context through getContext(). getCountryIso takes the SIM country,
 * then the network country, then the locale country, and the region checks compare ISO codes
 * case-insensitively. Sales-code lists decide which phones count as USA, Canada and China models.
 * The remaining helpers are stateless and cover accessibility, audio focus, broadcasts, packages,
 * notifications, recent tasks and strings.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;


import appcontext.AppContextHolder;
import braladex.com.samsung.android.feature.FloatingFeature;

import java.io.Closeable;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Device, region, network and call state of the phone, and small helpers the screens share. */
public class Util {
    public static final String TAG = "Pearl_Util";

    /** ISO codes of the countries under the GDPR (EU, EEA, United Kingdom, Switzerland). */
    public static final List<String> GDPR_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE",
            "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES",
            "SE", "IS", "LI", "NO", "GB", "CH");
    /**
     * These are values of the ro.csc.sales_code property. List.contains uses equals, so matching
     * is exact and case-sensitive.
     */
    public static final List<String> USA_SALES_CODES = Arrays.asList("ATT", "AIO", "TMB", "TMK", "VZW", "SPR", "USC",
            "XAA", "XAG", "XAR", "DSH", "CCT", "CHA", "LRA", "ACG", "BST", "VMU", "XAS");
    public static final List<String> CANADA_SALES_CODES = Arrays.asList("BMC", "BWA", "CHR", "ESK", "FMC", "GLW",
            "KDO", "MTA", "RWC", "SOL", "TLS", "VMC", "VTR", "XAC");
    /**
     * isChinaModel also accepts the country-code property "China" when the sales code is not in
     * this list.
     */
    public static final List<String> CHINA_SALES_CODES = Arrays.asList("CHC", "CHM", "CHN", "CHU", "CTC", "CBK");

    /** The application context, set when the app starts. */
    public static Context getContext() {
        // If the holder has not been set, every helper that goes through this context fails.
        return AppContextHolder.context;
    }

    /**
     * Build.MANUFACTURER is compared ignoring case.
     */
    public static boolean isSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEmulator() {
        return com.samsung.accessory.obsato.Application.isEmulator;
    }

    public static int getSDKVer() {
        return Build.VERSION.SDK_INT;
    }

    /** The One UI version as major * 10000 + minor * 100 + patch (e.g. 60100), or 0 when not One UI. */
    public static int getOneUIVersion() {
        // A missing or non-numeric property yields the default 0.
        return SystemProperties.getInt("ro.build.version.oneui", 0);
    }

    public static boolean isSupportOneUIVersion(int version) {
        // For example, 60100 passes on One UI 6.1 and later. 0, meaning not One UI, fails every
        // positive version.
        return getOneUIVersion() >= version;
    }

    public static boolean oneUI7XOrHigher() {
        // 70000 is One UI 7.0 in the encoding of getOneUIVersion.
        return isSupportOneUIVersion(70000);
    }

    public static boolean isSupportedNewUIAutoUpdate() {
        // 60100 is One UI 6.1 in the same encoding.
        return isSupportOneUIVersion(60100);
    }

    /** The phone can share its battery wirelessly with the earbuds (a platform feature). */
    public static boolean isFloatingFeatureForPowerSharing() {
        return FloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_POWER_SHARING");
    }

    /** The positioned dialogs of large screens exist on Samsung phones only. */
    public static boolean canUseSemSetAnchor() {
        return isSamsungDevice();
    }

    public static boolean isTablet() {
        // Uses the smallest screen width, so rotating the phone does not change the answer.
        return getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLargeScreen(Context context) {
        // The size values rise from SMALL through NORMAL and LARGE to XLARGE, so >= LARGE also
        // takes in XLARGE.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static Locale getLocale() {
        // Takes the first, most preferred, of the user's locales.
        return getContext().getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Same as getLocale, but read from the given context's configuration instead of the app
     * context's.
     */
    public static Locale getConfigChange(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static boolean isEnglishLanguage() {
        return "en".equals(getLocale().getLanguage());
    }

    public static boolean isJapaneseOrChineseLanguage() {
        String language = getLocale().getLanguage();
        return "ja".equals(language) || "zh".equals(language);
    }

    public static String getSalesCode() {
        // Gives an empty string when the property is absent, which matches none of the sales-code
        // lists.
        return SystemProperties.get("ro.csc.sales_code", "");
    }

    public static boolean isUSAModel(String salesCode) {
        return USA_SALES_CODES.contains(salesCode);
    }

    public static boolean isCanadaModel(String salesCode) {
        return CANADA_SALES_CODES.contains(salesCode);
    }

    public static boolean isChinaModel() {
        return CHINA_SALES_CODES.contains(getSalesCode()) || "China".equals(SystemProperties.get("ro.csc.country_code"));
    }

    /** Brand names read "Galaxy" instead of "Samsung" where the country asks for it (Japan). */
    public static boolean hasReplaceBrandAsGalaxy() {
        // Japan is detected either by the country ISO or by the CSC country-code property.
        return "JP".equals(getCountryIso()) || "Japan".equals(SystemProperties.get("ro.csc.country_code"));
    }

    public static TelephonyManager getTelephonyManager() {
        // Can be null on phones without telephony, which getCountryIso and isRoamingNetwork allow
        // for.
        return (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The ISO country of the SIM, else of the network, else of the locale, in capitals. */
    public static String getCountryIso() {
        TelephonyManager telephonyManager = getTelephonyManager();
        String iso = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        // An empty string counts as absent, so a phone without a SIM falls through to the network
        // country and then to the locale country.
        if (iso == null || iso.isEmpty()) {
            iso = telephonyManager != null ? telephonyManager.getNetworkCountryIso() : null;
        }
        if (iso == null || iso.isEmpty()) {
            iso = getLocale().getCountry();
        }
        // Upper-casing with Locale.US turns "kr" into "KR" whatever the user's locale is. The
        // locale country can itself be empty, and then "" is returned.
        return iso.toUpperCase(Locale.US);
    }

    public static String getMcc() {
        // The SIM operator string is a 3-digit MCC followed by the MNC; "45005" gives MCC "450",
        // and strings shorter than 3 chars give "".
        String operator = getTelephonyManager().getSimOperator();
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    public static String getMnc() {
        String operator = getTelephonyManager().getSimOperator();
        // The MNC is everything after the first three digits, two or three of them; "45005" gives
        // "05".
        return operator != null && operator.length() > 3 ? operator.substring(3) : "";
    }

    public static String getMccByNetwork() {
        // Same split, but taken from the registered network rather than the SIM, so the result can
        // differ while roaming.
        String operator = getTelephonyManager().getNetworkOperator();
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    public static String getMncByNetwork() {
        String operator = getTelephonyManager().getNetworkOperator();
        return operator != null && operator.length() > 3 ? operator.substring(3) : "";
    }

    public static boolean isGDPRCountry(String countryIso) {
        // Matching ignores case, so "de" matches "DE"; a null code is never a GDPR country.
        return countryIso != null && GDPR_COUNTRIES.contains(countryIso.toUpperCase(Locale.US));
    }

    public static boolean isLGPDCountry(String countryIso) {
        // Brazil is the only country treated as under the LGPD here.
        return isBrazil(countryIso);
    }

    public static boolean isUSA(String countryIso) {
        // equalsIgnoreCase gives false for null, as it does in the other single-country checks.
        return "US".equalsIgnoreCase(countryIso);
    }

    public static boolean isKorea(String countryIso) {
        return "KR".equalsIgnoreCase(countryIso);
    }

    public static boolean isChina() {
        // Relies on getCountryIso, so the SIM, the network or the locale decides, in that order.
        return isChina(getCountryIso());
    }

    public static boolean isChina(String countryIso) {
        return "CN".equalsIgnoreCase(countryIso);
    }

    public static boolean isBrazil(String countryIso) {
        return "BR".equalsIgnoreCase(countryIso);
    }

    public static boolean isTurkey(String countryIso) {
        return "TR".equalsIgnoreCase(countryIso);
    }

    public static boolean isJapan(String countryIso) {
        return "JP".equalsIgnoreCase(countryIso);
    }

    public static boolean isVietnam(String countryIso) {
        return "VN".equalsIgnoreCase(countryIso);
    }

    /** The type of the connected network (ConnectivityManager.TYPE_*), or -1 when offline. */
    public static int getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // A network that is still connecting counts as offline and gives -1.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return -1;
        }
        return networkInfo.getType();
    }

    public static boolean isRoamingNetwork() {
        TelephonyManager telephonyManager = getTelephonyManager();
        // Gives false when the phone has no telephony service.
        return telephonyManager != null && telephonyManager.isNetworkRoaming();
    }

    /** A voice or VoIP call is going on. */
    public static boolean isCalling() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int mode = audioManager.getMode();
        // MODE_IN_CALL covers phone calls and MODE_IN_COMMUNICATION covers VoIP. A phone that is
        // only ringing does not count.
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }

    public static boolean isTalkBackEnabled() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // TalkBack is judged by touch exploration being on, so an accessibility service running
        // without it gives false.
        return accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }

    public static void sendAccessibilityEvent(Context context, String text) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // sendAccessibilityEvent throws IllegalStateException while accessibility is off, so this
        // check has to stay in front of it.
        if (accessibilityManager == null || !accessibilityManager.isEnabled()) {
            return;
        }
        // An announcement event makes the screen reader speak the text without moving focus.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.getText().add(text);
        accessibilityManager.sendAccessibilityEvent(event);
    }

    public static void performHapticFeedback(View view, int feedbackConstant) {
        view.performHapticFeedback(feedbackConstant);
    }

    @SuppressWarnings("deprecation")
    public static int requestAudioFocus(AudioManager audioManager, AudioManager.OnAudioFocusChangeListener listener, int focusGain) {
        // Uses the stream-based request, hence the suppressed deprecation warning; the result is
        // AUDIOFOCUS_REQUEST_GRANTED or AUDIOFOCUS_REQUEST_FAILED.
        return audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, focusGain);
    }

    /** Broadcasts inside this app only. */
    public static void sendPermissionBroadcast(Context context, Intent intent) {
        // Without a package set, the intent would go out as an implicit broadcast that other apps
        // could receive.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static boolean isInstalledPackage(String packageName) {
        try {
            // Flags 0 fetches only basic info. On newer Android versions, a package that is hidden
            // from this app by package visibility also reads as not installed.
            getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The label of the permission group (a platform string), or 0 when the group is unknown. */
    public static int setNameOfStoragePermission(Context context, String permissionGroup) {
        try {
            // labelRes is a resource id of the package that defines the group, and it can be 0
            // when the group has no label.
            return context.getPackageManager().getPermissionGroupInfo(permissionGroup, 0).labelRes;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "setNameOfStoragePermission() : " + permissionGroup + " not found");
            return 0;
        }
    }

    public static void clearNotification(Context context, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels only a notification posted with this id and no tag.
        notificationManager.cancel(id);
    }

    /** Removes this app's other tasks from the recent list. */
    public static void removeTaskHistory(String packageName) {
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // getAppTasks lists only this app's own tasks.
        for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            // Only tasks whose root component belongs to packageName and that are not running are
            // removed, so the current task stays.
            if (info.baseIntent.getComponent() != null && packageName.equals(info.baseIntent.getComponent().getPackageName()) && !info.isRunning) {
                task.finishAndRemoveTask();
            }
        }
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        // Two nulls count as equal, while a null and a non-null do not.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean hasEmoji(CharSequence text) {
        // Walks the text by code point, so a surrogate pair is tested as one character.
        for (int i = 0; i < text.length(); ) {
            int codePoint = Character.codePointAt(text, i);
            int type = Character.getType(codePoint);
            // OTHER_SYMBOL also matches signs such as © or ™, and SURROGATE catches an unpaired
            // half; the range 0x1F000 to 0x1FAFF covers the main emoji blocks.
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)) {
                return true;
            }
            // Moves on by one or two chars, as the code point needs.
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * Null is ignored and close failures are only logged, so it can be called from finally blocks
     * without throwing.
     */
    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            Log.w(TAG, "safeClose() : " + e);
        }
    }

    /** The class name and identity of an object, for logs. */
    public static String toSimpleString(Object object) {
        if (object == null) {
            return "null";
        }
        // Uses the identity hash rather than hashCode, so an overridden hashCode does not change
        // the log text; the result looks like "Foo@1a2b3c".
        return object.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }
}
