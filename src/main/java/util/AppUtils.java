/*
 * Static helpers shared by the whole app, all reached through getAppContext(), which hands out the
 * static Application.instance. Most methods are thin aliases that end in a few cores:
 * getDeviceAddress and getDeviceId for the earbuds, isInCall and isTalkBackEnabled for call and
 * accessibility state, getCountryCode with the Util region tests, and the private preference file
 * named by PREFERENCE_NAME for setup, consent and update fields. The earbud address comes from the
 * core service when it holds a device and otherwise from the saved last-launch id, so callers
 * still get an address while disconnected. Launch and broadcast helpers build intents aimed at the
 * manager package or this app; some catch ActivityNotFoundException and only log it.
 */
package util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.app.NotificationManagerCompat;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.ui.SingleSnackbar;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The app's shared helpers: the managed earbuds (their address is also the per-device preference
 * key), phone and call state, region, packages, broadcasts and the setup and update state.
 * Phone-wide rules are those of common.util.Util.
 */
public final class AppUtils {
    /**
     * Tag of every log line written here except logScreenEvent, which uses its own tag.
     */
    public static final String TAG = "Pearl_AppUtils";
    /**
     * Name of the private SharedPreferences file behind getPreferences; every flag, agreement and
     * update field written by this class lives there, while the saved earbud address is kept
     * through Preferences instead.
     */
    public static final String PREFERENCE_NAME = "app_utils";
    /**
     * Package of the manager app; the install, enabled and launch checks and the plugin launch
     * intent all point at it.
     */
    public static final String WATCH_MANAGER_PACKAGE = "com.samsung.android.app.watchmanager";
    public static final String PLUGIN_PACKAGE = "com.samsung.accessory.pearlmgr";
    public static final String ACCOUNT_TYPE = "com.sybebex.app.signin";
    /** The haptic pattern of a seek bar step on the phones that have one. */
    public static final int SEEK_BAR_HAPTIC = 41;

    /**
     * Private constructor, since the class holds only static members and is never instantiated.
     */
    private AppUtils() {
    }

    // ---------------------------------------------------------------- context and state store

    public static Context getAppContext() {
        // Returns the static Application.instance as is; helpers below call methods on it
        // directly, so it has to be set before any of them runs.
        return Application.instance;
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static SharedPreferences getPreferences() {
        // MODE_PRIVATE keeps the file readable only by this app; the platform caches the
        // SharedPreferences object per name, so calling this for each read or write does not
        // reopen the file.
        return getAppContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- the managed earbuds

    /** The earbuds the app manages: the connected ones, else the ones set up last. */
    public static String getDeviceAddress() {
        // The live device wins: only when the core service is absent or holds no device does the
        // saved last-launch id answer, and that can itself be null when nothing was ever set up.
        BluetoothDevice device = Application.coreService != null ? Application.coreService.getDevice() : null;
        return device != null ? device.getAddress() : getSavedAddress();
    }

    /** The earbuds set up last; their address is also the key of the per-device preferences. */
    public static void saveDeviceAddress(String address) {
        // Goes through Preferences rather than getPreferences, so the address is stored outside
        // the "app_utils" file.
        Preferences.setLastLaunchDeviceId(address);
    }

    public static String getSavedAddress() {
        return Preferences.getLastLaunchDeviceId();
    }

    /**
     * Alias of getSavedAddress, like getLastDeviceAddress; the aliases after it return the
     * live-first getDeviceAddress instead.
     */
    public static String getSavedDeviceAddress() {
        return getSavedAddress();
    }

    public static String getLastDeviceAddress() {
        return getSavedAddress();
    }

    public static String getCurrentDeviceAddress() {
        return getDeviceAddress();
    }

    public static String getCurrentAddress() {
        return getDeviceAddress();
    }

    public static String getConnectedAddress() {
        return getDeviceAddress();
    }

    public static String getSelectedAddress() {
        return getDeviceAddress();
    }

    public static String getLocalAddress() {
        return getDeviceAddress();
    }

    public static String getCurrentDevice() {
        return getDeviceAddress();
    }

    public static String getDevice() {
        return getDeviceAddress();
    }

    /** The device id, which is the earbuds' address; it keys the per-device preferences. */
    public static String getDeviceId() {
        // The order is the reverse of getDeviceAddress: the saved id wins and the live device is
        // used only when nothing is saved, so the preference key stays stable while another pair
        // is connected. Example: saved AA, connected BB gives getDeviceId AA but getDeviceAddress
        // BB.
        String saved = getSavedAddress();
        return saved != null ? saved : getDeviceAddress();
    }

    public static String getCurrentDeviceId() {
        return getDeviceId();
    }

    public static String getPreferenceName() {
        return getDeviceId();
    }

    public static String getPrefsName() {
        return getDeviceId();
    }

    public static String getPreferenceDeviceKey() {
        return getDeviceId();
    }

    public static String getRegistrationId() {
        return getDeviceId();
    }

    public static boolean isSameAddress(String address, String other) {
        // The address and device id comparisons below all end here, so they share one
        // case-insensitive rule.
        return Util.equalsIgnoreCase(address, other);
    }

    public static boolean equalsAddress(String address, String other) {
        return isSameAddress(address, other);
    }

    public static boolean isSameDeviceId(String deviceId, String other) {
        return isSameAddress(deviceId, other);
    }

    public static boolean isSamePackage(String packageName, String other) {
        // Case-sensitive equals; a null packageName gives false even when other is null too.
        return packageName != null && packageName.equals(other);
    }

    public static BluetoothAdapter getAdapter() {
        // getSystemService can return null on hardware without Bluetooth; the adapter is then null
        // and callers treat Bluetooth as unavailable.
        BluetoothManager manager = (BluetoothManager) getAppContext().getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    public static boolean isBluetoothAvailable() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** The bonded Bluetooth devices. */
    public static List<BluetoothDevice> getDeviceList() {
        BluetoothAdapter adapter = getAdapter();
        // With Bluetooth off the bonded set is not queried at all, so the list is empty; a new
        // ArrayList is built on each call, so callers can change it freely.
        Set<BluetoothDevice> bonded = adapter != null && adapter.isEnabled() ? adapter.getBondedDevices() : null;
        return bonded != null ? new ArrayList<>(bonded) : new ArrayList<>();
    }

    /** Earbuds are registered on this phone while they are bonded. */
    public static boolean isDeviceRegistered(String address) {
        // Linear scan of the bonded devices; with Bluetooth off this answers false even for paired
        // earbuds.
        for (BluetoothDevice device : getDeviceList()) {
            if (isSameAddress(device.getAddress(), address)) {
                return true;
            }
        }
        return false;
    }

    /** The other earbud of an LE audio pair: the bonded device of the same name. */
    public static BluetoothDevice findPairDevice(BluetoothDevice device) {
        for (BluetoothDevice other : getDeviceList()) {
            // A match must have a different address and a non-null name equal to the given
            // device's; the first such bonded device in the set's order is returned, and a device
            // with a null name never matches.
            if (!isSameAddress(other.getAddress(), device.getAddress()) && other.getName() != null && other.getName().equals(device.getName())) {
                return other;
            }
        }
        return null;
    }

    public static List<BluetoothDevice> getConnectedLeAudioDevices() {
        BluetoothManager manager = (BluetoothManager) getAppContext().getSystemService(Context.BLUETOOTH_SERVICE);
        // Lists devices connected over GATT, that is LE links of any kind; an empty list when the
        // Bluetooth service is absent.
        return manager != null ? manager.getConnectedDevices(BluetoothProfile.GATT) : new ArrayList<>();
    }

    public static boolean isDeviceConnected() {
        // Connection state comes only from the core service, so with no service running the
        // earbuds always count as disconnected.
        return Application.coreService != null && Application.coreService.isConnected();
    }

    public static boolean isSppConnected() {
        return isDeviceConnected();
    }

    /** A flag kept per device (e.g. the fit test tutorial was seen). */
    public static boolean hasDeviceFlag(String deviceId) {
        // The key is "device_flag_" plus the id, giving each earbud pair its own flag; a missing
        // key reads as false.
        return getPreferences().getBoolean("device_flag_" + deviceId, false);
    }

    /** The icon type from the earbuds' name: 1 for a Pro model, 0 for the others. */
    public static int getDeviceType(String name) {
        // Case-sensitive substring test: "Buds Pro" gives 1, while "buds pro" or a null name gives
        // 0.
        return name != null && name.contains("Pro") ? 1 : 0;
    }

    // ---------------------------------------------------------------- calls and audio

    public static boolean isInCall() {
        // Every call-state alias below ends here, so changing this test changes all of them at
        // once.
        return Util.isCalling();
    }

    public static boolean isCalling() {
        return isInCall();
    }

    public static boolean isDuringCall() {
        return isInCall();
    }

    public static boolean isCallActive() {
        return isInCall();
    }

    public static boolean isTelephoneCall() {
        return isInCall();
    }

    /** Settings that the earbuds cannot change in a call are disabled during one. */
    public static boolean isControlDisabled() {
        return isInCall();
    }

    public static boolean isDeviceBusy() {
        return isInCall();
    }

    public static boolean isBusy() {
        return isInCall();
    }

    /** A VoIP (communication) call. */
    public static boolean isCpCall() {
        AudioManager audioManager = (AudioManager) getAppContext().getSystemService(Context.AUDIO_SERVICE);
        // Only MODE_IN_COMMUNICATION counts, so a cellular call in MODE_IN_CALL returns false
        // here.
        return audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION;
    }

    @SuppressWarnings("deprecation")
    public static boolean isScoConnected() {
        AudioManager audioManager = (AudioManager) getAppContext().getSystemService(Context.AUDIO_SERVICE);
        // isBluetoothScoOn is deprecated on newer API levels, which is why the warning is
        // suppressed.
        return audioManager.isBluetoothScoOn();
    }

    public static int requestAudioFocus(AudioManager audioManager, AudioManager.OnAudioFocusChangeListener listener, int focusGain) {
        return Util.requestAudioFocus(audioManager, listener, focusGain);
    }

    /** The TTS language if the engine has it, else the phone's. */
    public static Locale getTtsLocale(TextToSpeech tts) {
        Locale locale = getLocale();
        // isLanguageAvailable returns LANG_AVAILABLE (0) or higher for language, country and
        // variant matches and negative codes for missing data or unsupported languages, so any
        // negative result falls back to US English.
        return tts.isLanguageAvailable(locale) >= TextToSpeech.LANG_AVAILABLE ? locale : Locale.US;
    }

    public static boolean isTtsDisabled() {
        // Spoken output is off exactly while a call is in progress, using the same test as
        // isInCall.
        return isInCall();
    }

    // ---------------------------------------------------------------- accessibility and screen

    public static boolean isTalkBackEnabled() {
        // Every accessibility lock alias below ends here, so TalkBack alone decides them.
        return Util.isTalkBackEnabled();
    }

    /** With TalkBack on, the row reads and toggles the switch, so the switch takes no focus itself. */
    public static boolean isUiLocked() {
        return isTalkBackEnabled();
    }

    public static boolean isSwitchLocked() {
        return isTalkBackEnabled();
    }

    public static boolean isSettingLocked() {
        return isTalkBackEnabled();
    }

    public static boolean isTouchDisabled() {
        return isTalkBackEnabled();
    }

    public static boolean shouldDisableFocus() {
        return isTalkBackEnabled();
    }

    public static void announce(Context context, String text) {
        Util.sendAccessibilityEvent(context, text);
    }

    public static void applySeekBarFeedback(SeekBar seekBar) {
        // Passes SEEK_BAR_HAPTIC as the pattern for each step of the bar.
        Util.performHapticFeedback(seekBar, SEEK_BAR_HAPTIC);
    }

    public static String describeView(View view) {
        return Util.toSimpleString(view);
    }

    public static boolean isTablet() {
        return Util.isTablet();
    }

    public static boolean isTabletDevice() {
        return isTablet();
    }

    public static boolean isLargeScreen() {
        return Util.isLargeScreen(getAppContext());
    }

    public static boolean isLargeScreen(Context context) {
        return Util.isLargeScreen(context);
    }

    /** The size class of the screen: 1 for a large screen, 0 otherwise. */
    public static int getDisplayMode(Context context) {
        return Util.isLargeScreen(context) ? 1 : 0;
    }

    public static boolean isInUserUse() {
        PowerManager powerManager = (PowerManager) getAppContext().getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
        // True only when the screen is interactive and the keyguard is not locked; a lit screen
        // showing the lock screen gives false.
        return powerManager.isInteractive() && !keyguardManager.isKeyguardLocked();
    }

    /**
     * Runs the widget's launch once the lock screen is gone. Only the vendor platform can dismiss
     * the lock screen from a widget, so on a locked plain phone nothing is launched.
     */
    public static void requestDismissKeyguard(KeyguardManager keyguardManager, PendingIntent onDismissed, Intent options) {
        if (keyguardManager.isKeyguardLocked()) {
            Log.i(TAG, "requestDismissKeyguard() : locked");
            return;
        }
        // With no lock the pending intent is fired at once; a cancelled pending intent is logged
        // and nothing is launched.
        try {
            onDismissed.send();
        } catch (PendingIntent.CanceledException e) {
            Log.e(TAG, "requestDismissKeyguard() : " + e);
        }
    }

    public static void showSnackbar(Activity activity, int resId) {
        SingleSnackbar.show(activity, resId);
    }

    public static void showMessageSnackbar(Activity activity, String message) {
        SingleSnackbar.show(activity, message);
    }

    public static int getCurrentUserId() {
        return braladex.android.os.UserHandle.myUserId();
    }

    // ---------------------------------------------------------------- phone, One UI and region

    public static boolean isSamsungDevice() {
        return Util.isSamsungDevice();
    }

    public static boolean isSemDevice() {
        return isSamsungDevice();
    }

    public static boolean isSemAvailable() {
        return isSamsungDevice();
    }

    public static boolean isOneUiDevice() {
        return isSamsungDevice();
    }

    public static boolean isOneUiVersionAtLeast(int version) {
        return Util.isSupportOneUIVersion(version);
    }

    public static boolean isVersionAtLeast(int version) {
        return isOneUiVersionAtLeast(version);
    }

    public static boolean isVersionSupported(int version) {
        return isOneUiVersionAtLeast(version);
    }

    public static boolean isSupportedFeature(int version) {
        return isOneUiVersionAtLeast(version);
    }

    public static boolean isInternalBuild() {
        // The property is read as an int with default 0, so a missing or non-numeric value counts
        // as a non-internal build; only the value 1 counts.
        return getIntProperty("ro.debuggable") == 1;
    }

    public static String getSystemProperty(String key) {
        // An unset property reads as the empty string rather than null.
        return SystemProperties.get(key, "");
    }

    public static int getIntProperty(String key) {
        return SystemProperties.getInt(key, 0);
    }

    public static Locale getLocale() {
        return Util.getLocale();
    }

    public static Locale currentLocale() {
        return getLocale();
    }

    public static Locale getDisplayLocale() {
        return getLocale();
    }

    public static boolean isJapanLocale() {
        // Compares the language only, so "ja" matches whatever country the locale has.
        return "ja".equals(getLocale().getLanguage());
    }

    /** Japanese and Chinese lists join their items with the ideographic comma. */
    public static boolean useIdeographicComma() {
        return Util.isJapaneseOrChineseLanguage();
    }

    /** The phone's country (ISO code); the terms, notices and updates follow it. */
    public static String getCountryCode() {
        return Util.getCountryIso();
    }

    public static String getRegion() {
        return getCountryCode();
    }

    public static String getRegionCode() {
        return getCountryCode();
    }

    public static String getModelName() {
        return getCountryCode();
    }

    public static boolean isChina() {
        // Takes the country from getCountryCode and applies the same Util test as the overload
        // that takes an explicit code.
        return Util.isChina(getCountryCode());
    }

    public static boolean isChina(String countryIso) {
        return Util.isChina(countryIso);
    }

    public static boolean isChinaRegion() {
        return isChina();
    }

    public static boolean isChinaRegion(String countryIso) {
        return Util.isChina(countryIso);
    }

    public static boolean isChinaModel() {
        return Util.isChinaModel();
    }

    public static boolean isChinaModel(String countryIso) {
        return Util.isChina(countryIso);
    }

    public static boolean isDomesticDevice() {
        return isChina();
    }

    public static boolean isJapan() {
        return Util.isJapan(getCountryCode());
    }

    public static boolean isUs(String countryIso) {
        return Util.isUSA(countryIso);
    }

    public static boolean isKoreaModel(String countryIso) {
        return Util.isKorea(countryIso);
    }

    /** The terms variants: GDPR (with Brazil), USA, Turkey, China, global. */
    public static boolean isLegacyModel(String countryIso) {
        return Util.isGDPRCountry(countryIso);
    }

    public static boolean isSpecialModel(String countryIso) {
        return Util.isBrazil(countryIso);
    }

    public static boolean isSpecialRegion(String countryIso) {
        return Util.isUSA(countryIso);
    }

    public static boolean isDefaultTermsModel(String countryIso) {
        return Util.isTurkey(countryIso);
    }

    /** Legal notice version codes: 02 GDPR, 04 Korea, 05 China, 06 Brazil, 07 Turkey. */
    public static boolean isRegion02(String countryIso) {
        return Util.isGDPRCountry(countryIso);
    }

    public static boolean isRegion04(String countryIso) {
        return Util.isKorea(countryIso);
    }

    public static boolean isRegion05(String countryIso) {
        return Util.isChina(countryIso);
    }

    public static boolean isRegion06(String countryIso) {
        return Util.isBrazil(countryIso);
    }

    public static boolean isRegion07(String countryIso) {
        return Util.isTurkey(countryIso);
    }

    public static boolean isConsentRegion(String countryIso) {
        return Util.isGDPRCountry(countryIso);
    }

    public static boolean isExtendedConsentRegion(String countryIso) {
        return Util.isLGPDCountry(countryIso);
    }

    /** Turkey asks for "I agree" wording on the diagnostic data consent. */
    public static boolean usesAgreeWording(String countryIso) {
        return Util.isTurkey(countryIso);
    }

    /** The agreement is titled "Terms and conditions" where the phone is not in the GDPR area. */
    public static boolean isTermsRegion(Context context) {
        return !Util.isGDPRCountry(getCountryCode());
    }

    /** The sales code of a US model (its manual is the US one). */
    public static boolean isEuropeanSalesCode(String salesCode) {
        return Util.isUSAModel(salesCode);
    }

    /** The sales code of a Canadian model (its manual is the Canadian one). */
    public static boolean isMiddleEastSalesCode(String salesCode) {
        return Util.isCanadaModel(salesCode);
    }

    public static boolean isSalesCodeOne(String salesCode) {
        return Util.isUSAModel(salesCode);
    }

    public static boolean isSalesCodeTwo(String salesCode) {
        return Util.isCanadaModel(salesCode);
    }

    // ---------------------------------------------------------------- network

    public static int getNetworkStatus() {
        // All three network helpers return the same Util.getActiveNetworkInfo value.
        return Util.getActiveNetworkInfo();
    }

    public static int getNetworkType() {
        return Util.getActiveNetworkInfo();
    }

    public static int getActiveNetworkType() {
        return Util.getActiveNetworkInfo();
    }

    /**
     * Single Volley queue shared by the app, created on first use by getRequestQueue.
     */
    public static RequestQueue requestQueue;

    /**
     * Synchronized so two threads asking for the first time cannot build two queues; the
     * application context is used so the queue never holds on to an activity, and
     * Volley.newRequestQueue starts the queue before returning it.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    // ---------------------------------------------------------------- packages and launches

    public static String getWatchManagerPackageName() {
        return WATCH_MANAGER_PACKAGE;
    }

    public static String getWearablePackageName() {
        return WATCH_MANAGER_PACKAGE;
    }

    public static String getManagerPackageName() {
        return WATCH_MANAGER_PACKAGE;
    }

    public static String getCompanionPackage() {
        return WATCH_MANAGER_PACKAGE;
    }

    public static String getPluginPackageName() {
        return PLUGIN_PACKAGE;
    }

    public static boolean isPackageInstalled(String packageName) {
        return Util.isInstalledPackage(packageName);
    }

    public static boolean isWearableInstalled() {
        return isPackageInstalled(WATCH_MANAGER_PACKAGE);
    }

    public static boolean isWearableEnabled() {
        try {
            // getApplicationInfo throws when the package is missing, which reads as false; enabled
            // is false when the user has disabled the installed app.
            return getAppContext().getPackageManager().getApplicationInfo(WATCH_MANAGER_PACKAGE, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The manager app can update the earbuds by itself. */
    public static boolean isAutoUpdateAllowed() {
        return isWearableEnabled();
    }

    public static boolean isGwAutoUpdateSupported() {
        // Checks installation only, not whether the app is enabled, unlike isAutoUpdateAllowed.
        return isPackageInstalled(WATCH_MANAGER_PACKAGE);
    }

    /** Without the manager app, the widget opens this app instead. */
    public static boolean isLaunchFallbackSupported() {
        return true;
    }

    public static boolean isLaunchFallbackAvailable() {
        // getLaunchIntentForPackage is null when this package has no launcher activity, so the
        // fallback is then unavailable.
        return getAppContext().getPackageManager().getLaunchIntentForPackage(getAppContext().getPackageName()) != null;
    }

    public static long getSavedVersion() {
        try {
            // getLongVersionCode exists from API 28; -1 means the plugin package is not installed.
            return getAppContext().getPackageManager().getPackageInfo(PLUGIN_PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1L;
        }
    }

    public static int getPermissionNameResId(Context context, String permissionGroup) {
        return Util.setNameOfStoragePermission(context, permissionGroup);
    }

    public static int checkPermissionGroup(Context context, String permissionGroup) {
        return Util.setNameOfStoragePermission(context, permissionGroup);
    }

    public static boolean isNotificationAccessEnabled(Context context) {
        // The set holds packages that own an enabled notification listener; this app's own package
        // name must be in it.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static void cancelNotification(Context context, int id) {
        Util.clearNotification(context, id);
    }

    public static void startSettingsActivity(Context context, int requestCode) {
        // requestCode only appears in the log; NEW_TASK lets the Bluetooth settings screen start
        // from any context, including a non-activity one.
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "startSettingsActivity(" + requestCode + ") : " + e);
        }
    }

    /** Opens the manager app's screen of the earbuds. */
    public static void launchDevicePlugin(Activity activity, String address, String modelName, String deviceName) {
        Intent intent = new Intent();
        // An explicit component inside the manager package; the address goes under both "MAC" and
        // "deviceid", and a missing activity throws ActivityNotFoundException to the caller
        // because nothing is caught here.
        intent.setClassName(WATCH_MANAGER_PACKAGE, WATCH_MANAGER_PACKAGE + ".setupwizard.LaunchActivityFromPlugin");
        intent.putExtra("MAC", address);
        intent.putExtra("deviceid", address);
        intent.putExtra("model_name", modelName);
        intent.putExtra("device_name", deviceName);
        activity.startActivity(intent);
    }

    public static void launchDeviceInfo(Activity activity, Locale locale, String deviceName, String address) {
        // The phone's Build.MODEL goes in as the model name.
        launchDevicePlugin(activity, address, Build.MODEL, deviceName);
    }

    public static void launchManager(Activity activity, boolean newTask) {
        // Null when the manager app is not installed or has no launcher activity; the launch is
        // then skipped with a warning.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WATCH_MANAGER_PACKAGE);
        if (intent == null) {
            Log.w(TAG, "launchManager() : no manager app");
            return;
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /** Hands the earbuds over to the plugin of the device chosen on the dashboard. */
    public static void switchDevice(Activity activity, String deviceId, String packageName, String deviceName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // The fallback intent carries only the package, with no action or component, so the
            // start below can fail and is caught.
            intent = new Intent().setPackage(packageName);
        }
        intent.putExtra("deviceid", deviceId);
        intent.putExtra("device_name", deviceName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "switchDevice() : " + e);
        }
    }

    /** Stops this app's background work once another plugin took over. */
    public static void releasePlugin(String packageName) {
        Log.i(TAG, "releasePlugin() : " + packageName);
        ActivityManager activityManager = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        // getAppTasks lists only this app's own tasks, so finishing them closes this app's screens
        // and leaves other apps untouched; packageName is only logged.
        for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
            task.finishAndRemoveTask();
        }
    }

    public static void killApplication(String packageName) {
        Log.i(TAG, "killApplication() : " + packageName);
        // Kills this process itself; packageName only appears in the log.
        Process.killProcess(Process.myPid());
    }

    public static void restartApp(String packageName) {
        Intent intent = getAppContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // CLEAR_TASK together with NEW_TASK discards the existing task so the app starts
            // fresh; NEW_TASK is also required when starting from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getAppContext().startActivity(intent);
        }
    }

    /** Marks that the activity is about to exit, so its resume does not relaunch anything. */
    public static void markExitPending(Activity activity, boolean pending) {
        // Written to the shared file, not per activity, so one flag covers every activity that
        // reads "exit_pending".
        getPreferences().edit().putBoolean("exit_pending", pending).apply();
    }

    // ---------------------------------------------------------------- features of the earbuds and phone

    public static boolean isSupportedDevice() {
        return isSamsungDevice();
    }

    public static boolean isAdaptSoundSupported() {
        return com.samsung.accessory.hearablemgr.FeatureManager.has(com.samsung.accessory.hearablemgr.Feature.AUTO_ADJUST_SOUND);
    }

    public static boolean isHotCommandSupported() {
        return com.samsung.accessory.hearablemgr.FeatureManager.has(com.samsung.accessory.hearablemgr.Feature.HOT_COMMAND_LANGUAGE_UPDATE);
    }

    public static boolean isAutoConnectSupported() {
        // Auto connect needs Android 10 (Q) or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean shouldEnsureNotifications() {
        return !isNotificationAccessEnabled(getAppContext());
    }

    public static boolean isWidgetSupported() {
        // isRequestPinAppWidgetSupported, available from API 26, tells whether the current
        // launcher can pin a widget on request.
        return android.appwidget.AppWidgetManager.getInstance(getAppContext()).isRequestPinAppWidgetSupported();
    }

    public static boolean supportsWidget() {
        return isWidgetSupported();
    }

    public static boolean isSemWidgetSupported() {
        return isSamsungDevice();
    }

    public static boolean isCheckMarkSupported() {
        return isOneUiVersionAtLeast(60000);
    }

    public static boolean isVoiceInputLimited() {
        return isChinaModel();
    }

    public static boolean isVoiceInputUnsupported() {
        return !android.speech.SpeechRecognizer.isRecognitionAvailable(getAppContext());
    }

    public static boolean isLimitedMode() {
        return !isSamsungDevice();
    }

    public static boolean isRestricted() {
        ActivityManager activityManager = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        // isBackgroundRestricted exists from API 28 (P); the version test short-circuits first, so
        // older phones always count as unrestricted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activityManager.isBackgroundRestricted();
    }

    public static boolean isFindingActive() {
        return getPreferences().getBoolean("finding_active", false);
    }

    public static boolean usesDarkFontSetting() {
        return isSamsungDevice();
    }

    public static boolean shouldUseDarkFontObserver() {
        return isSamsungDevice();
    }

    public static boolean isSettingDisabled() {
        return false;
    }

    public static boolean isTouchpadLockEnabled() {
        return isTalkBackEnabled();
    }

    public static boolean isDashboardUnavailable() {
        return !isPackageInstalled(WATCH_MANAGER_PACKAGE);
    }

    public static boolean shouldSkipDashboardCopy() {
        return getPreferences().getBoolean("dashboard_copied", false);
    }

    // ---------------------------------------------------------------- agreements and update state

    public static void setEulaAgreement(boolean agreed) {
        // apply writes to disk asynchronously but updates the in-memory values at once, so a read
        // right after already sees the new agreement.
        getPreferences().edit().putBoolean("eula_agreement", agreed).apply();
    }

    public static void setPrivacyNoticeAgreement(boolean agreed) {
        getPreferences().edit().putBoolean("privacy_notice_agreement", agreed).apply();
    }

    public static void setTermsTitle(String title) {
        getPreferences().edit().putString("terms_title", title).apply();
    }

    public static void setTermsDescription(String description) {
        getPreferences().edit().putString("terms_description", description).apply();
    }

    public static String getSamsungAccountId() {
        android.accounts.Account[] accounts = android.accounts.AccountManager.get(getAppContext()).getAccountsByType(ACCOUNT_TYPE);
        // Takes the first account of ACCOUNT_TYPE; null when the phone holds none.
        return accounts.length > 0 ? accounts[0].name : null;
    }

    public static boolean isAccountMissing(String accountId) {
        // A null id and an empty id both count as missing.
        return accountId == null || accountId.isEmpty();
    }

    /** 0 when signed in to the account, -1 otherwise. */
    public static int getAccountState() {
        return isAccountMissing(getSamsungAccountId()) ? -1 : 0;
    }

    public static int getFumoStatus() {
        // The update fields below all read 0 until they are first written.
        return getPreferences().getInt("fumo_status", 0);
    }

    public static void setFumoStatus(int status) {
        getPreferences().edit().putInt("fumo_status", status).apply();
    }

    public static void setResultCode(String resultCode) {
        getPreferences().edit().putString("fumo_result_code", resultCode).apply();
    }

    public static int getInitiatedType() {
        return getPreferences().getInt("fumo_initiated_type", 0);
    }

    public static int getLowBatteryCount() {
        return getPreferences().getInt("fumo_low_battery_count", 0);
    }

    public static int getFotaMode() {
        return getPreferences().getInt("fota_mode", 0);
    }

    public static void setUiMode(int mode) {
        getPreferences().edit().putInt("fota_ui_mode", mode).apply();
    }

    // ---------------------------------------------------------------- broadcasts

    public static void sendBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }

    public static void broadcast(Context context, Intent intent) {
        sendBroadcast(context, intent);
    }

    public static void sendBroadcastIntent(Context context, Intent intent) {
        sendBroadcast(context, intent);
    }

    public static void sendIntentSafely(Context context, Intent intent) {
        try {
            // Only RuntimeException is caught, such as a SecurityException from a protected
            // broadcast; checked failures cannot occur here.
            context.sendBroadcast(intent);
        } catch (RuntimeException e) {
            Log.e(TAG, "sendIntentSafely() : " + e);
        }
    }

    /** Widget updates go to this app's own widget providers. */
    public static void sendWidgetIntent(Context context, Intent intent) {
        // setPackage limits delivery to receivers inside this app; note that the caller's intent
        // is changed in place.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    // ---------------------------------------------------------------- small helpers

    public static void closeQuietly(Closeable closeable) {
        Util.safeClose(closeable);
    }

    public static void closeCursor(android.database.Cursor cursor) {
        Util.safeClose(cursor);
    }

    public static Object requireNonNull(Object object) {
        if (object == null) {
            // Throws a NullPointerException without message; otherwise the same object is
            // returned, so the call can wrap an expression.
            throw new NullPointerException();
        }
        return object;
    }

    /** Rethrows the failure a coroutine step resumed with. */
    public static void throwOnFailure(Object result) {
        // If result is a Kotlin Result failure its exception is rethrown; any other value passes
        // without effect.
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** A width and a height packed in one long (width in the high half). */
    public static long packSize(float width, float height) {
        // The mask keeps the height's sign bits out of the high half: height -1.0f has raw bits
        // 0xBF800000, which without the mask widen to 0xFFFFFFFFBF800000 and would overwrite the
        // width. With width 1.0f (0x3F800000) and height 2.0f (0x40000000) the result is
        // 0x3F80000040000000.
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    public static String toDebugString(Object value) {
        // String.valueOf gives "null" for a null value instead of throwing.
        return String.valueOf(value);
    }

    public static void logDebugOnly(String message) {
        // Debug lines are written only on builds where ro.debuggable is 1.
        if (isInternalBuild()) {
            Log.d(TAG, message);
        }
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    /** Screen events go to the analytics log. */
    public static void logScreenEvent(String screenId, String eventId) {
        // Uses the separate tag "Pearl_SA" rather than TAG, so analytics lines can be filtered
        // apart from the other logs.
        Log.i("Pearl_SA", "screen " + screenId + " event " + eventId);
    }
}
