/*
 * Decides when to report the paired earbuds' left and right serial numbers and host details to a
 * remote server, then builds and sends that report. Small getters and setters keep serial numbers,
 * firmware version, consent versions, SKU and heartbeat state in Preferences, mostly keyed by the
 * Bluetooth address. sendAddDevice and sendHeartbeat read that state, check whether a report is
 * due, and start an SOAgentServiceThread. The thread checks consent, network and the shared
 * mIsRunningThread flag, packs the state into an AccessoryVO, and posts it with retries. After a
 * successful send it records the sent serial numbers, so the next sendAddDevice only reports again
 * when a serial number differs.
 */
package com.samsung.accessory.hearablemgr.common.soagent;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SemSystemProperties;
import android.text.TextUtils;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import braladex.android.os.SystemProperties;
import braladex.android.util.Log;
import com.samsung.accessory.obsato.common.soagent.AccessoryObject;
import com.samsung.accessory.obsato.common.soagent.AccessoryVO;

/**
 * Every member is static, so all callers share the stored state and the mIsRunningThread flag.
 */
public class SOAgentServiceUtil {

    /**
     * Default for stored serial numbers that are missing; isTestSN treats this value as a test
     * unit, so isValidSN rejects it.
     */
    public static final String SERIAL_EMPTY = "00000000000";
    /**
     * Stored in place of a blank firmware version, so the stored value is never an empty string.
     */
    public static final String EMPTY = "empty";
    /**
     * True only while a send thread is past its readiness checks; isReadyToSend refuses to start
     * another send while it is set.
     */
    public static boolean mIsRunningThread = false;
    /**
     * Outer attempts per send; each attempt may run the request twice, so one send makes at most
     * six requests.
     */
    private static int RETRY_COUNT = 3;

    /**
     * Rejects null or empty input, the test serial, and any string holding a character at or below
     * code 31 (control characters such as tab or newline).
     */
    public static boolean isValidSN(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return false;
        }

        if (isTestSN(sn)) {
            Log.d("Pearl_SOAgentServiceUtil", "isValidSN() :: you are using test devices");
            return false;
        }

        for (char c : sn.toCharArray()) {
            if (c <= 31) {
                Log.d("Pearl_SOAgentServiceUtil", "isValidSN() input : " + sn);
                return false;
            }
        }
        return true;
    }

    public static boolean isTestSN(String sn) {
        if (SERIAL_EMPTY.equals(sn)) {
            return true;
        }
        return false;
    }

    /**
     * Each side is stored on its own, so an invalid left value does not block saving a valid right
     * one.
     */
    public static void setLastActivateSN(String serialNumber0, String serialNumber1) {
        if (isValidSN(serialNumber0)) {
            Preferences.putStringSecure("preference_sell_out.last_activate_serial_number0", serialNumber0);
        }
        if (isValidSN(serialNumber1)) {
            Preferences.putStringSecure("preference_sell_out.last_activate_serial_number1", serialNumber1);
        }

    }

    /**
     * Returns SERIAL_EMPTY when nothing is stored, and isValidSN rejects that value.
     */
    public static String getLastActivateSNLeft(String BTAddresS) {
        return Preferences.getStringSecure("preference_sell_out.last_activate_serial_number0", SERIAL_EMPTY, BTAddresS);
    }

    public static String getLastActivateSNRight(String BTAddresS) {
        return Preferences.getStringSecure("preference_sell_out.last_activate_serial_number1", SERIAL_EMPTY, BTAddresS);
    }

    /**
     * Records the serials from the last successful send; isChangedSerialNumber compares new
     * serials against these.
     */
    public static void setLastSellOutSerialNumber(String serialNumber0, String serialNumber1, String BTAddresS) {
        if (!TextUtils.isEmpty(serialNumber0)) {
            Preferences.putStringSecure("preference_sell_out.last_sell_out_serial_number0", serialNumber0, BTAddresS);
        }

        if (!TextUtils.isEmpty(serialNumber1)) {
            Preferences.putStringSecure("preference_sell_out.last_sell_out_serial_number1", serialNumber1, BTAddresS);
        }
    }

    /**
     * Only valid inputs are compared, so an invalid or missing side can never report a change. For
     * example, left "A1" against a stored "A0" returns true, while left "A1" against a stored "A1"
     * with an invalid right returns false.
     */
    public static Boolean isChangedSerialNumber(String serialNumber0, String serialNumber1, String address) {
        String serialNumberLeft = Preferences.getStringSecure("preference_sell_out.last_sell_out_serial_number0", SERIAL_EMPTY, address);
        String serialNumberRight = Preferences.getStringSecure("preference_sell_out.last_sell_out_serial_number1", SERIAL_EMPTY, address);

        if (isValidSN(serialNumber0)) {
            if (!serialNumber0.equals(serialNumberLeft)) {
                Log.d("Pearl_SOAgentServiceUtil", "left serial number is changed");
                return true;
            }
        }

        if (isValidSN(serialNumber1)) {
            if (!serialNumber1.equals(serialNumberRight)) {
                Log.d("Pearl_SOAgentServiceUtil", "right serial number is changed");
                return true;
            }
        }
        return false;
    }

    /**
     * The value is stored under one global key, not per address.
     */
    public static void setDeviceSWVersion(String swVersion) {
        if (TextUtils.isEmpty(swVersion)) {
            Log.d("Pearl_SOAgentServiceUtil", "setDeviceSWVersion() version is empty");
            swVersion = EMPTY;
        }
        Preferences.putString("preference_sell_out.device_sw_version", swVersion);
    }

    public static String getDeviceSWVersion(String address) {
        return Preferences.getString("preference_sell_out.device_sw_version", "", address);
    }

    /**
     * Both lookups share one try block, so if the first package is missing, the second lookup is
     * skipped and the result is "GW:/Plugin:".
     */
    public static String getClientVersion() {
        String uhmVersion = "";
        String versionName = "";
        try {
            uhmVersion = Application.getContext().getPackageManager().getPackageInfo(
                    UhmFwUtil.getUhmPackageName(), 0).versionName;
            versionName = Application.getContext().getPackageManager().getPackageInfo(
                    Application.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Example: versions "2.0" and "1.5" give "GW:2.0/Plugin:1.5".
        return "GW:" + uhmVersion + "/Plugin:" + versionName;
    }

    public static String getEulaVersion(String address) {
        return Preferences.getString("preference_sell_out.eula_version", "", address);
    }

    public static void setEulaVersion(String version) {
        Log.d("Pearl_SOAgentServiceUtil", "setEulaVersion : " + version);
        Preferences.putString("preference_sell_out.eula_version", version);
    }

    public static String getPrivacyNoticeVersion(String address) {
        return Preferences.getString("preference_sell_out.privacy_notice", "", address);
    }

    public static void setPrivacyNoticeVersion(String version) {
        Log.d("Pearl_SOAgentServiceUtil", "setPrivacyNoticeVersion : " + version);
        Preferences.putString("preference_sell_out.privacy_notice", version);
    }

    public static String getCountryIso() {
        return SystemProperties.getCountryIso();
    }

    public static String getDeviceHostModelID() {
        return Build.MODEL;
    }

    public static String getDeviceHostModelOS() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns -1 when no heartbeat time is stored; isPassedHeartbeatTime treats -1 as "not due".
     */
    public static long getHeartbeatTime(String address) {
        return Preferences.getLong("preference_sell_out.heartbeat_time", -1, address);
    }

    /**
     * Stores the time plusDay days from now as an epoch millisecond deadline; a negative plusDay
     * sets it in the past.
     */
    public static void setHeartbeatTime(int plusDay, String address) {
        Date currentDate = Calendar.getInstance().getTime();
        // The cast to long before multiplying avoids int overflow. For example, plusDay 7 adds 7 ×
        // 86,400,000 = 604,800,000 ms.
        long timePlusOneDay = currentDate.getTime() + ((long) plusDay * 24 * 60 * 60 * 1000); // To insert the heartbeat duration.
        Preferences.putLong("preference_sell_out.heartbeat_time", timePlusOneDay, address);
    }

    /**
     * Returns one of two fixed base hosts, choosing the second when isChina() is true; heartbeats
     * use the same host.
     */
    public static String getAddDeviceServer() {
        String addDeviceServerName = "https://dir-apis.samsungdm.com";
        boolean isChina = isChina();
        Log.d("Pearl_SOAgentServiceUtil", "getAddDeviceServer() isChinaServer : " + isChina);

        if (isChina) {
            addDeviceServerName = "https://dir-apis.samsung.com.cn";
        }
        return addDeviceServerName;
    }

    /**
     * Checks three sources in order: the network MCC, then the SIM MCC, then the country ISO. The
     * first non-empty MCC decides alone, true only when it equals "460".
     */
    public static boolean isChina() {
        String tmcc = Util.getMccByNetwork();

        if (!TextUtils.isEmpty(tmcc)) {
            Log.d("Pearl_SOAgentServiceUtil", "tmcc: " + tmcc);
            return "460".equals(tmcc);
        }

        String smcc = Util.getMcc();
        if (!TextUtils.isEmpty(smcc)) {
            Log.d("Pearl_SOAgentServiceUtil", "smcc: " + smcc);
            return "460".equals(smcc);
        }

        return checkChinaISO();
    }

    /**
     * Reads the ISO from a source chosen by Util.isSamsungDevice(); an empty ISO returns false.
     */
    public static boolean checkChinaISO() {
        String countryIso;
        if (Util.isSamsungDevice()) {
            countryIso = SemSystemProperties.getCountryIso();
        } else {
            countryIso = Util.getCountryIso();
        }

        if (!TextUtils.isEmpty(countryIso)) {
            Log.d("Pearl_SOAgentServiceUtil", "getCountryIso: " + countryIso);
            return Util.isChina(countryIso);
        }
        return false;
    }

    public static String getHeartbeatServer(String address) {
        return Preferences.getStringSecure("preference_sell_out.heartbeat_url", "", address);
    }

    public static void setHeartbeatServer(String url, String address) {
        Preferences.putStringSecure("preference_sell_out.heartbeat_url", url, address);
    }

    /**
     * Formats the current moment with timeToString; it is used as the report timestamp.
     */
    public static String getCurrentTime() {
        Date currentDate = Calendar.getInstance().getTime();
        return timeToString(currentDate.getTime());
    }

    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe, and send
     * threads call this. Output uses the device's default locale and time zone.
     */
    public static String timeToString(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String currentTime = simpleDateFormat.format(time);
        return currentTime;
    }

    /**
     * Returns true only when a deadline is stored and the current time is strictly after it; no
     * stored deadline means the heartbeat is not due.
     */
    public static boolean isPassedHeartbeatTime(String address) {
        boolean isPassed = false;

        Date currentDate = Calendar.getInstance().getTime();
        long currentTime = currentDate.getTime();

        long heartbeatExpiredTime = getHeartbeatTime(address);
        Log.d("Pearl_SOAgentServiceUtil", "heartbeatTime : " + timeToString(heartbeatExpiredTime));

        if (heartbeatExpiredTime == -1) {
            Log.d("Pearl_SOAgentServiceUtil", "Heartbeat time is null");
            return isPassed;
        }

        if (currentTime > heartbeatExpiredTime) {
            isPassed = true;
        }
        return isPassed;
    }

    /**
     * The sub-code takes priority; the Bluetooth address is used only when the sub-code is empty.
     */
    public static void setSKU(String BTAddress, String sublasetCode) {
        String sku = BTAddress;
        if (!TextUtils.isEmpty(sublasetCode)) {
            sku = sublasetCode;
        }
        setSKU(sku);
    }

    /**
     * Keeps only the last three characters, so "AB:CD:EF" gives ":EF". Empty input stores "ZZZ".
     * Input shorter than three characters throws inside substring; the exception is caught and
     * logged, and nothing is stored.
     */
    public static void setSKU(String inputSku) {
        try {
            String sku;
            if (TextUtils.isEmpty(inputSku)) {
                sku = "ZZZ";
            } else {
                int endIndex = inputSku.length();
                sku = inputSku.substring(endIndex - 3);
            }
            Preferences.putString("preference_sell_out.device_sku", sku);
        } catch (StringIndexOutOfBoundsException e) {
            Log.d("Pearl_SOAgentServiceUtil", "setSKU() exception : " + e);
        }
    }

    /**
     * Returns "ZZZ" when no SKU has been stored.
     */
    public static String getSKU(String address) {
        return Preferences.getString("preference_sell_out.device_sku", "ZZZ", address);
    }

    /**
     * Gathers the stored per-address values, carrier codes and host build info into one report.
     * The first serial fills the device ID, unique number and serial number, and the second fills
     * only the second device ID.
     */
    public static AccessoryVO makeAccessoryVO(String serialNumber0, String serialNumber1, String address) {
        AccessoryVO accessoryVO = new AccessoryVO();
        accessoryVO.setModelName(getModelName());

        accessoryVO.setDeviceID("TWID:" + serialNumber0);
        accessoryVO.setSecondDeviceID("TWID:" + serialNumber1);
        accessoryVO.setCustomerCode(getSKU(address));
        accessoryVO.setUniqueNumber(serialNumber0);
        accessoryVO.setSerialNumber(serialNumber0);

        accessoryVO.setMccByNetwork(Util.getMccByNetwork());
        accessoryVO.setMncByNetwork(Util.getMncByNetwork());
        accessoryVO.setMccBySim(Util.getMcc());
        accessoryVO.setMncBySim(Util.getMnc());
        accessoryVO.setFingerPrint("");

        accessoryVO.setFwVersion(getDeviceSWVersion(address));
        accessoryVO.setClientVersion(getClientVersion());

        String eulaVersion = getEulaVersion(address);
        String policyVersion = getPrivacyNoticeVersion(address);
        // Both consent versions share one field, joined by "|"; for example "3|2", or "|" when
        // neither is stored.
        accessoryVO.setEulaVersion(eulaVersion + "|" + policyVersion);
        accessoryVO.setCountryIso(getCountryIso());
        accessoryVO.setDeviceHostModelID(getDeviceHostModelID());

        accessoryVO.setDeviceHostModelOS("Android;" + getDeviceHostModelOS());
        accessoryVO.setBTAddress(address);
        accessoryVO.setTimeStamp(getCurrentTime());
        return accessoryVO;
    }

    /**
     * Consent counts as given whenever any privacy notice version is stored for the address.
     */
    public static boolean isAgreePrivacyNotice(String address) {
        return !TextUtils.isEmpty(getPrivacyNoticeVersion(address));
    }

    /**
     * Runs one report request off the calling thread; the fields are fixed at construction.
     */
    public static class SOAgentServiceThread extends Thread {
        public final String server;
        public final String api;
        public final String method;
        public final String leftSN;
        public final String rightSN;
        public final String btAddress;

        /**
         * @param server API server name
         * @param api API request URL
         * @param method HTTP method
         * @param leftSN Left Serial number
         * @param rightSN Right Serial number
         * @param BTAddress Bluetooth address
         */
        public SOAgentServiceThread(String server, String api, String method, String leftSN, String rightSN, String BTAddress) {
            super();
            this.server = server;
            this.api = api;
            this.method = method;
            this.leftSN = leftSN;
            this.rightSN = rightSN;
            this.btAddress = BTAddress;
        }

        @Override
        public void run() {
            // Returns before setting the running flag, so a rejected run leaves the flag as
            // another thread left it.
            if (!isReadyToSend(leftSN, rightSN, btAddress)) {
                return;
            }
            mIsRunningThread = true;
            boolean isValidLeftSN = SOAgentServiceUtil.isValidSN(leftSN);
            boolean isValidRightSN = SOAgentServiceUtil.isValidSN(rightSN);

            // Picks which serial is the primary ID and which marker goes in the secondary slot.
            // Both valid: right then left. Only left valid: left then "LEFT_ONLY". Only right
            // valid: right then "RIGHT_ONLY". Neither valid: left then "LEFT_ONLY".
            String primarySerialNumber = rightSN;
            String secondarySerialNumber = leftSN;

            if (!isValidLeftSN || !isValidRightSN) {
                secondarySerialNumber = "LEFT_ONLY";
                if (isValidRightSN) {
                    secondarySerialNumber = "RIGHT_ONLY";
                } else {
                    primarySerialNumber = leftSN;
                }
            }

            AccessoryVO accessoryVO = SOAgentServiceUtil.makeAccessoryVO(primarySerialNumber, secondarySerialNumber, btAddress);
            AccessoryObject accessoryObject = new AccessoryObject(accessoryVO);
            boolean isSuccess = false;
            // Stops at the first success; if all three attempts fail, nothing is recorded.
            for (int i = 0; i < RETRY_COUNT; i++) {
                isSuccess = sendAccessoryInfo(server, api, method, accessoryObject);
                if (isSuccess) {
                    break;
                }
            }

            // The original left and right values are stored, not the reordered primary and
            // secondary, so later change checks compare each side against itself.
            if (isSuccess) {
                SOAgentServiceUtil.setLastSellOutSerialNumber(leftSN, rightSN, btAddress);
            }
            // Reset only at the end of run; an exception thrown earlier in run would leave the
            // flag set.
            mIsRunningThread = false;
        }

        /**
         * Checks run in order and stop at the first failure: consent, at least one serial present,
         * address present, network available, then no send already running.
         */
        public final boolean isReadyToSend(String leftSerialNumber, String rightSerialNumber, String btAddress) {

            if (!SOAgentServiceUtil.isAgreePrivacyNotice(btAddress)) {
                Log.d("Pearl_SOAgentServiceUtil", "user is not agree new Privacy Notice");
                return false;
            }

            if (TextUtils.isEmpty(leftSerialNumber) && TextUtils.isEmpty(rightSerialNumber)) {
                Log.d("Pearl_SOAgentServiceUtil", "serial number is empty");
                return false;
            }

            if (TextUtils.isEmpty(btAddress)) {
                Log.d("Pearl_SOAgentServiceUtil", "device address is empty");
                return false;
            }

            // A negative value from Util.getActiveNetworkInfo() counts as no network.
            if (Util.getActiveNetworkInfo() < 0) {
                Log.d("Pearl_SOAgentServiceUtil", "Network is not available");
                return false;
            }

            if (mIsRunningThread) {
                Log.d("Pearl_SOAgentServiceUtil", "Sell out thread is running...");
                return false;
            }

            return true;
        }

        /**
         * Each attempt builds a new AccessoryClient, and a retry reuses that same client once.
         */
        public final boolean sendAccessoryInfo(String server, String api, String method, AccessoryObject accessoryObject) {
            RestfulClient client = new AccessoryClient(server, api, method, accessoryObject);
            int result = client.execute();

            // 3: retry requested
            if (result == 3) {
                Log.d("Pearl_SOAgentServiceUtil", "Retry");
                result = client.execute();
            }

            // 2: error
            if (result == 2) {
                Log.d("Pearl_SOAgentServiceUtil", "Fail to send");
                return false;
            }
            // Any result other than 2 counts as success, including a second 3.
            return true;
        }
    }

    /**
     * Synchronized on the class with sendHeartbeat. Only choosing and starting the thread is
     * covered; the request itself runs on the started thread.
     */
    public static synchronized void sendAddDevice(String btAddress) {
        String serialNumberLeft = getLastActivateSNLeft(btAddress);
        String serialNumberRight = getLastActivateSNRight(btAddress);

        // Stored activation serials are compared with the last successfully sent ones; when
        // nothing has been activated, both read as SERIAL_EMPTY, which is invalid, so no change is
        // found.
        Boolean isChanged = isChangedSerialNumber(serialNumberLeft, serialNumberRight, btAddress);
        if (!isChanged) {
            Log.d("Pearl_SOAgentServiceUtil", "sendAddDevice is fail :: already registered");
            return;
        }

        // The firmware version must be stored before registering; the stored EMPTY marker counts
        // as present.
        if (TextUtils.isEmpty(getDeviceSWVersion(btAddress))) {
            Log.d("Pearl_SOAgentServiceUtil", "sendAddDevice is fail :: It's not exist sw version");
            return;
        }
        Log.d("Pearl_SOAgentServiceUtil", "sendAddDevice()");
        String server = getAddDeviceServer();
        String api = getAddDeviceApi();
        SOAgentServiceThread serviceThread = new SOAgentServiceThread(server, api, "POST", serialNumberLeft, serialNumberRight, btAddress);
        serviceThread.start();
    }

    public static synchronized void sendHeartbeat(String btAddress, boolean ignoreHeartbeatTime) {
        String url = getHeartbeatServer(btAddress);
        boolean isEmpty = TextUtils.isEmpty(url);

        // Without a stored heartbeat URL, the call falls back to a registration attempt instead.
        if (isEmpty) {
            Log.d("Pearl_SOAgentServiceUtil", "sendHeartbeat is fail : Heartbeat server url is empty");
            SOAgentServiceUtil.sendAddDevice(btAddress);
            return;
        }

        // When ignoreHeartbeatTime is true, the deadline check is skipped and the heartbeat is
        // sent whenever a URL exists.
        if (!ignoreHeartbeatTime && !isPassedHeartbeatTime(btAddress)) {
            Log.d("Pearl_SOAgentServiceUtil", "sendHeartbeat is fail : Heartbeat time is not yet passed");
            return;
        }
        Log.d("Pearl_SOAgentServiceUtil", "sendHeartbeat()");

        // Heartbeats reuse the activation serials and the registration host, and send with PUT to
        // the heartbeat path.
        String serialNumberLeft = getLastActivateSNLeft(btAddress);
        String serialNumberRight = getLastActivateSNRight(btAddress);
        String server = getAddDeviceServer();
        String api = getHeartbeatApi();
        SOAgentServiceThread serviceThread = new SOAgentServiceThread(server, api, "PUT", serialNumberLeft, serialNumberRight, btAddress);
        serviceThread.start();
    }

    public static String getAddDeviceApi() {
        return "/api/v1/device";
    }

    public static String getHeartbeatApi() {
        return "/api/v1/device/heartbeat";
    }

    public static String getModelName() {
        return "SM-R400N";
    }
}
