package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.obsato.core.selfdiagnostics.enums.SelfDiagnosticsReleaseVersion;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.obsato.core.selfdiagnostics.utils.SDInstanceHolder;

public class SDUtil {

    private static final String TAG = "SDUtil ";

    /**
     *
     * @param testName - It represents which test is executed internally.
     * @param testStatus - After test result.
     * @return - It returns a message carrying the test data.
     */
    public static Message createMessageForSDClient(int testName, Bundle testStatus) {
        Message message = SDInstanceHolder.getInstance().getMessage(false);
        message.what = testName;
        message.setData(testStatus);
        return message;
    }

    /**
     *
     * @param budsId represents left bud and right bud speaker.
     * @return test values in bundle to play sound.
     */
    public static Bundle createSpeakerDataForBudsHandler(int budsId) {
        Bundle soundData = SDInstanceHolder.getInstance().getBundle(true);
        // Each builder tags its bundle with a different item byte under the same key, so these
        // values must stay distinct.
        soundData.putByte("BUDS_RESPONSE_MESSAGE_ITEM", (byte) 0xe9);
        soundData.putInt("TESTED_BUDS_ID", budsId);
        return soundData;
    }

    /**
     *
     * @param batteryStatus - represents battery status of Buds.
     * @return battery status data as bundle.
     */
    public static Bundle createBatteryStatusTestDataForBudsHandler(int batteryStatus) {
        Bundle batteryData = SDInstanceHolder.getInstance().getBundle(true);
        batteryData.putByte("BUDS_RESPONSE_MESSAGE_ITEM", (byte) 0xfa);
        batteryData.putInt("BATTERY_STATUS_KEY", batteryStatus);
        return batteryData;
    }

    /**
     *
     * @param micTestResult - represents result of mic test in buds.
     * @return result a bundle.
     */
    public static Bundle createMicTesResponseForBudsHandler(byte[] micTestResult) {
        Bundle result = SDInstanceHolder.getInstance().getBundle(true);
        result.putByte("BUDS_RESPONSE_MESSAGE_ITEM", (byte) 0xea);
        result.putByteArray("MIC_TEST_RES_KEY", micTestResult);
        return result;
    }

    /**
     *
     * @param wirelessChargingStatus - represents wireless charging status of Buds.
     * @return bundle for wireless charging status.
     */
    public static Bundle createWirelessChargingTestDataForBudsHandler(int wirelessChargingStatus) {
        Bundle wirelessChargingData = SDInstanceHolder.getInstance().getBundle(true);
        wirelessChargingData.putByte("BUDS_RESPONSE_MESSAGE_ITEM", (byte) 0xfc);
        wirelessChargingData.putInt("WIRELESS_CHARGING_STATUS_KEY", wirelessChargingStatus);
        return wirelessChargingData;
    }

    /**
     *
     * @param cableChargingStatus - represents cable charging status of Buds.
     * @return bundle for cable charging status.
     */
    public static Bundle createCableChargingTestDataForBudsHandler(int cableChargingStatus) {
        Bundle cableChargingData = SDInstanceHolder.getInstance().getBundle(true);
        cableChargingData.putByte("BUDS_RESPONSE_MESSAGE_ITEM", (byte) 0xfb);
        cableChargingData.putInt("CABLE_CHARGING_STATUS_KEY", cableChargingStatus);
        return cableChargingData;
    }

    /**
     *
     * @param budsId  represents left and right bud.
     * @return bundle for touch sensor data.
     */
    public static Bundle createTouchSensorTestDataForBudsHandler(int budsId) {
        Bundle touchSensorTestData = SDInstanceHolder.getInstance().getBundle(true);
        touchSensorTestData.putByte("BUDS_RESPONSE_MESSAGE_ITEM", (byte) 0x2d);
        touchSensorTestData.putInt("TESTED_BUDS_ID", budsId);
        return touchSensorTestData;
    }

    /**
     *
     * @param data - All test data.
     * @param context - represents context.
     */
    public static void sendMessageToBudsHandler(Bundle data, Context context) {
        // The handler is resolved with the application context, so a short-lived caller context is
        // not the one passed on.
        Handler handler = SDInstanceHolder.getInstance().getSDBudsMessageHandler(context.getApplicationContext());
        if (handler != null) {
            // Every bundle goes out under what = 3002; the receiver tells the tests apart only by
            // the BUDS_RESPONSE_MESSAGE_ITEM byte.
            handler.sendMessage(createMessageForSDClient(3002, data));
        } else {
            // With no handler, the test data is dropped and only logged.
            SDLog.e(TAG, "sendMessageToBudsHandler", "handler is null");
        }
    }

    /**
     * @param caseSerialNumber casetSerialNumber
     * @param caseSwVersion case firmware version
     */
    public static void saveCradleInfoInSharedPref(String caseSerialNumber, String caseSwVersion) {
        if (isDisableSelfDiagnostic()) {
            SDLog.i(TAG,"saveCradleInfoInSharedPref", "Disabled self diagnostic feature");
            return;
        }

        String deviceId = UhmFwUtil.getLastLaunchDeviceId();
        SDLog.i(TAG,"saveCradleInfoInSharedPref", "deviceId " + deviceId);
        SDLog.i(TAG,"saveCradleInfoInSharedPref", "deviceId "+deviceId+" caseSerialNumber " + caseSerialNumber + " caseSwVersion " + caseSwVersion);
        // Both values are keyed by the last launched device id, so they belong to whichever earbud
        // was launched most recently.
        Preferences.putString("case_serial_number_pref_key", caseSerialNumber, deviceId);
        Preferences.putString("case_software_version_pref_key", caseSwVersion, deviceId);
    }

    /**
     *
     * Save buds API version in prefernece
     *
     */
    public static void saveApiVersionInfoInSharedPref() {
        String deviceId = UhmFwUtil.getLastLaunchDeviceId();
        SDLog.i(TAG,"saveApiVersionInfoInSharedPref", "deviceId " + deviceId);
        // The stored value is always "1.0", the same as the getter's default, so reading it gives
        // "1.0" whether or not this ran.
        Preferences.putString("api_version_pref_key", "1.0", deviceId);
    }

    /**
     * @return stored buds API version, "1.0" by default.
     */
    public static String getApiVersionFromSharedPref(){
        String apiVersion = Preferences.getString("api_version_pref_key", "1.0");
        SDLog.i(TAG,"getApiVersionFromSharedPref", "apiVersion " + apiVersion);
        return apiVersion;
    }
    /**
     * @param skuLeft sku of left buds retrieved from buds.
     * @param skuRight sku of right bud retrieved from buds.
     */
    public static void saveModelFullNumberInPref(String skuLeft, String skuRight) {
        if (isDisableSelfDiagnostic()) {
            SDLog.i(TAG,"saveModelFullNumberInPref", "Disabled self diagnostic feature");
            return;
        }

        String deviceId  = UhmFwUtil.getLastLaunchDeviceId();
        SDLog.i(TAG,"saveModelFullNumberInPref", "deviceId "+deviceId+" sku_left " + skuLeft + " sku_right " + skuRight);
        String fullModelNumber = "";
        // With no SKU an empty string is stored, which overwrites any earlier model number for
        // this device.
        if(skuLeft ==null && skuRight==null) {
            fullModelNumber = "";
        } else if(skuLeft !=null && skuRight!=null){
            // When both buds report a SKU, the right bud's value wins.
            fullModelNumber = skuRight;
        } else {
            if(skuLeft ==null) {
                fullModelNumber = skuRight;
            } else {
                fullModelNumber = skuLeft;
            }
        }

        Preferences.putString("model_full_number_pref_key", fullModelNumber, deviceId);
    }

    /**
     *
     * @param state - It represents Test request state.
     */
    public static void saveTouchTestRequestStateInPref(boolean state) {
        String deviceId  = UhmFwUtil.getLastLaunchDeviceId();
        SDLog.i(TAG,"saveTouchTestRequestStateInPref", "deviceId "+deviceId+" state " + state);
        Preferences.putBoolean("touch_test_request_state_pref_key", state, deviceId);
    }

    /**
     *
     * @return - It returns Touch Test Request State from Shared Pref.
     */
    public static boolean getTouchTestRequestStateInPref() {
        // Reads false when the state was never saved.
        boolean state  = Preferences.getBoolean("touch_test_request_state_pref_key",false);
        SDLog.i(TAG,"getTouchTestRequestStateInPref", "touchTestRequestState " + state);
        return state;
    }

    /**
     *
     * @param revision - It represents the revision of the buds binary.
     */
    public static void saveBudsBinaryRevisionNumberInPref(int revision) {
        String deviceId  = UhmFwUtil.getLastLaunchDeviceId();
        SDLog.i(TAG,"saveBudsBinaryRevisionNumberInPref", "deviceId "+deviceId+" revision " + revision);
        Preferences.putInt("buds_binary_revision_number_key", revision, deviceId);
    }

    /**
     * @return binary revision number of the earbud, -1 if none is stored.
     */
    public static int getBudsBinaryRevisionNumberFromPref() {
        // -1 means no revision has been saved yet.
        int revisionNumber = Preferences.getInt("buds_binary_revision_number_key", -1);
        if (revisionNumber == -1) {
            SDLog.i(TAG,"getBudsBinaryRevisionNumberFromPref ", "default buds binary revision number -1");
        }
        SDLog.i(TAG, "getBudsBinaryRevisionNumberFromPref ", "revisionNumber: " + revisionNumber);
        return revisionNumber;
    }

    /**
     * @return true if wearable manager app is supported run time update.
     */
    public static boolean runTimeUpdateAvailable() {
        try {
            Bundle bundle = Application.getContext().getPackageManager()
                    .getApplicationInfo(UhmFwUtil.getUhmPackageName(),
                            PackageManager.GET_META_DATA).metaData;
            if (bundle != null) {
                // A missing key reads as false, so runtime update counts as supported only when
                // the flag is present and true.
                return bundle.getBoolean("com.samsung.android.app.watchmanager.RUNTIME_UPDATE_CHECK");
            }
        } catch (Exception e) {
            SDLog.e(TAG, "runTimeUpdateAvailable", "isWearableManagerSupportRuntimeUpdate() : Error : " + e.getMessage());
            return false;
        }
        return false;
    }

    /**
     * @param context represents app context.
     * @return true if member app is installed.
     */
    public static boolean isSamsungMemberInstalled(Context context) {
        return isPackageInstalled(context, "com.samsung.android.voc");
    }

    /**
     * @param context represents app context to check installed app.
     * @param packageName represents package name of the app.
     * @return true if package is installed
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo =
                    context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            SDLog.i(TAG,"isPackageInstalled", "error occurred "+e.getMessage());
        }

        boolean isInstalled = packageInfo != null;
        SDLog.i(TAG,"isPackageInstalled", "returning "+isInstalled);
        return isInstalled;
    }


    /*
    To access Samsung Member app various code, you need to update the Samsung Member version
     */
    public static boolean isSamsungMemberAvailableVersion(Context context) {
        // getPackageVersionCode never returns null, so unboxing here cannot throw; a missing
        // package yields 0, which falls outside every accepted range and gives false.
        Long version =
                getPackageVersionCode(context, "com.samsung.android.voc");
        SDLog.i(TAG,"isSamsungMemberAvailableVersion", "current version is "+version);
        boolean result = false;
        if(Build.VERSION.SDK_INT >= 28) {
            SDLog.i(TAG,"isSamsungMemberAvailableVersion", "Members app non_shell version check");
            // non_shell version of members app is available version
            result = ( ((version >= 44_001_5000) && (version < 130_000_0000)) || (version >= 140_060_2000) );
        } else {
            SDLog.i(TAG,"isSamsungMemberAvailableVersion", "Members app shell version check");
            // shell version of members app is available version
            result = ((version >= 24_961_5100L) && (version < 27_000_0000L)) ||
                    ((version >= 28_060_7100L) && (version < 30_000_0000L));
        }
        SDLog.i(TAG,"", "isSamsungMemberAvailableVersion: "+result);
        return result;
    }

    public static Long getPackageVersionCode(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo =
                    context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            SDLog.i(TAG,"getPackageVersionCode", "error occurred "+e.getMessage());
        }
        if (packageInfo != null) {
            // The int versionCode is widened to Long, so it compares against the long limits in
            // isSamsungMemberAvailableVersion without overflow.
            Long version = Long.valueOf(packageInfo.versionCode);
            SDLog.i(TAG,"getPackageVersionCode", "version "+version);
            return version;
        } else {
            // A missing package and a failed lookup both report version 0 rather than null.
            return Long.valueOf(0L);
        }

    }

    /**
     * @return true  isSupportedDiagnostics if device is supports.
     */
    public static boolean isSupportedDiagnostics() {
        Context context = Application.getContext();
        // The checks run in order and stop at the first failure, so the database and package
        // lookups only run when the feature flag is present.
        if (!FeatureManager.has(Feature.SELF_DIAGNOSTIC)) {
            return false;
        }
        if (!SDDatabaseUpdater.getDBValue(context, SDDeviceInfoUtil.getBudsBtAddress()).equals("SUPPORTED")) {
            return false;
        }

        // Ruling out a missing app first means the version check below only runs for an installed
        // package.
        if (!isSamsungMemberInstalled(context)) {
            return false;
        }

        return isSamsungMemberAvailableVersion(context);
    }


    /**
     * @return whether the new spec Diagnostic is supported; always false.
     */
    public static boolean isSupportedDiagnosticNewSpec() {
        // This is fixed at false, so every new-spec branch gated on it is skipped.
        boolean isDiagnosticNewSpecSupported = false;
        SDLog.i(TAG, "isSupportedDiagnosticNewSpec", "isDiagnosticNewSpecSupported :" + isDiagnosticNewSpecSupported);
        return isDiagnosticNewSpecSupported;
    }


    /**
     * To check the revision number stored in a shared preference and return the corresponding Self Diagnostics Release version.
     *
     * @return ZENITH_FIRST_MR for revisions from ZENITH_FIRST_MR up to below ZENITH_SECOND_MR,
     *         ZENITH_SECOND_MR otherwise.
     */
    public static SelfDiagnosticsReleaseVersion getSelfDiagnosticsMRVersion() {
        int revisionNumber = getBudsBinaryRevisionNumberFromPref();

        SDLog.i(TAG, "getSelfDiagnosticsMRVersion", "revisionNumber " + revisionNumber);

        // Revisions below ZENITH_FIRST_MR's number fall through to the default branch and also map
        // to ZENITH_SECOND_MR, so only this one range selects the first MR.
        if (revisionNumber >= SelfDiagnosticsReleaseVersion.ZENITH_FIRST_MR.getBinaryRevisionNumber() && revisionNumber < SelfDiagnosticsReleaseVersion.ZENITH_SECOND_MR.getBinaryRevisionNumber()) {
            SDLog.i(TAG, "SelfDiagnosticsReleaseVersion", "returning ZENITH_FIRST_MR");
            return SelfDiagnosticsReleaseVersion.ZENITH_FIRST_MR;
        } else if (revisionNumber >= SelfDiagnosticsReleaseVersion.ZENITH_SECOND_MR.getBinaryRevisionNumber()) {
            SDLog.i(TAG, "SelfDiagnosticsReleaseVersion", "returning ZENITH_SECOND_MR");
            return SelfDiagnosticsReleaseVersion.ZENITH_SECOND_MR;
        } else { // Default case
            SDLog.i(TAG, "SelfDiagnosticsReleaseVersion", "returning ZENITH_SECOND_MR");
            return SelfDiagnosticsReleaseVersion.ZENITH_SECOND_MR;
        }
    }

    /**
     * This always returns false, so the early returns guarded by it never run.
     */
    public static boolean isDisableSelfDiagnostic() {
        return false;
    }

    /**
     * Splits the last two decimal digits of value into one byte each, tens first: 47 gives {4, 7},
     * 1234 gives {3, 4}, and higher digits are dropped.
     */
    public static byte[] intToByte(int value) {
        byte[] cmd = new byte[2];
        cmd[0] = (byte) ((value / 10)%10 & 0xFF);
        cmd[1] = (byte) (value % 10 & 0xFF);
        return cmd;
    }
}
