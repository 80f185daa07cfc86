package com.samsung.accessory.hearablemgr.common.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.bluetooth.BluetoothDeviceAlias;
import com.samsung.accessory.obsato.common.bluetooth.BluetoothDeviceAliasName;
import com.samsung.accessory.obsato.common.bluetooth.BluetoothDeviceName;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import braladex.android.util.Log;

/**
 * Bluetooth 관련 헬퍼 클래스.
 */
public class BluetoothUtil {

    /**
     * BT 주소의 보안 처리를 위해 주소의 가운데 부분과 매치하는 패턴.
     */
    public static final Pattern PATTERN_BT_ADDRESS = Pattern.compile("([:-])([0-9A-Fa-f]{2}[:-]){4}");

    /**
     * @return BluetoothAdapter - 블루투스를 지원하지 않는 디바이스에서는 null
     */
    public static BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * @return boolean - true : 블루투스 어댑터가 활성화 되어있는 경우
     */
    public static boolean isAdapterOn() {
        boolean on = ((getAdapter() != null) && getAdapter().isEnabled());
        Log.d("Pearl_BluetoothUtil", "isAdapterOn() : " + on);
        return on;
    }

    /**
     * 주소가 일치하는 bonded device를 반환한다.
     *
     * @param address 찾을 디바이스의 주소
     * @return BluetoothDevice - 발견한 bluetooth device, 없으면 null
     */
    public static BluetoothDevice getBondedDevice(final String address) {
        // Any failure below, including an empty address or a null adapter, is caught and yields
        // null.
        BluetoothDevice ret = null;
        try {
            if (TextUtils.isEmpty(address)) {
                throw new Exception("address is empty");
            }

            ret = null;
            for (BluetoothDevice device : getAdapter().getBondedDevices()) {
                try {
                    // The match ignores case, so lowercase input still finds the device. A device
                    // whose address read throws is logged and skipped, and the scan goes on.
                    if (address.equalsIgnoreCase(device.getAddress())) {
                        ret = device;
                        break;
                    }
                } catch (Throwable th) {
                    Log.w("Pearl_BluetoothUtil", "getBondedDevice() : " + th);
                }
            }

            Log.d("Pearl_BluetoothUtil", "getBondedDevice() : " + deviceToString(ret));
        } catch (Throwable th) {
            Log.e("Pearl_BluetoothUtil", "getBondedDevice() : " + th);
        }

        return ret;
    }

    /**
     * @param state bond 상태 또는 연결 상태 값
     * @return String - 노출할 상태 문자열
     */
    public static String stateToString(int state) {
        String ret;
        // Bond states and profile connection states share this switch because their platform
        // values do not overlap. Unknown values print as the raw number.
        switch (state) {
            case BluetoothDevice.BOND_NONE: ret = "BOND_NONE"; break;
            case BluetoothDevice.BOND_BONDING: ret = "BOND_BONDING..."; break;
            case BluetoothDevice.BOND_BONDED: ret = "BOND_BONDED"; break;
            case BluetoothProfile.STATE_DISCONNECTED: ret = "DISCONNECTED"; break;
            case BluetoothProfile.STATE_CONNECTING: ret = "CONNECTING..."; break;
            case BluetoothProfile.STATE_CONNECTED: ret = "CONNECTED"; break;
            case BluetoothProfile.STATE_DISCONNECTING: ret = "DISCONNECTING..."; break;
            default: ret = String.valueOf(state);
        }

        return ret;
    }

    /**
     * @param state BluetoothAdapter의 상태값
     * @return String - 노출할 상태 문자열
     */
    public static String adapterStateToString(int state) {
        String ret;
        switch (state) {
            case BluetoothAdapter.STATE_ON: ret = "ON"; break;
            case BluetoothAdapter.STATE_OFF: ret = "OFF"; break;
            case BluetoothAdapter.STATE_TURNING_ON: ret = "TURNING_ON..."; break;
            case BluetoothAdapter.STATE_TURNING_OFF: ret = "TURNING_OFF..."; break;
            default: ret = String.valueOf(state);
        }

        return ret;
    }

    /**
     * @return true: 값이 1(HEADSET) 또는 2(A2DP)인 경우
     */
    public static boolean isConnecting(int profile) {
        // Takes a profile id, not a connection state, and is true for HEADSET or A2DP only.
        return (profile == BluetoothProfile.HEADSET || profile == BluetoothProfile.A2DP);
    }

    /**
     * @return String - 프로파일 이름 문자열
     */
    public static String profileToString(int profile) {
        String ret;
        switch (profile) {
            case BluetoothProfile.HEADSET: ret = "HEADSET"; break;
            case BluetoothProfile.A2DP: ret = "A2DP"; break;
            default: ret = String.valueOf(profile);
        }

        return ret;
    }


    /**
     * @param device 노출할 디바이스
     * @return String - 디바이스 프린트용 문자열, <<주소>>장치이름 형식
     */
    public static String deviceToString(BluetoothDevice device) {
        if (device == null) {
            return "null";
        }

        // Address and name are joined without a separator, e.g. "<< 12:__:__:__:__:BC >>Name".
        return privateAddress(device.getAddress()) + new BluetoothDeviceName(device).get();
    }

    public static String privateAddress(String address) {
        String ret;
        // Outside DEBUG_MODE only the first and last parts stay, so "12:34:56:78:9A:BC" becomes
        // "<< 12:__:__:__:__:BC >>". A string of only colons splits to nothing and gets the error
        // text.
        if ((!Application.isDebuggable) && (!TextUtils.isEmpty(address))) {
            String[] split = address.split(":");
            if (split.length < 1) {
                ret = "<< SPLIT ERROR! >>";
            } else {
                ret = "<< " + split[0]
                        + ":__" + ":__" + ":__" + ":__"
                        + ":" + split[split.length - 1] + " >>";
            }
        } else {
            // Debug mode or empty input is printed whole, and null prints as "<< null >>".
            ret = "<< " + address + " >>";
        }

        return ret;
    }

    public static String privateAddress(BluetoothDevice device) {
        if (device == null) {
            return "null";
        }

        return privateAddress(device.getAddress());
    }

    /**
     * 입력된 주소가 bluetooth 주소(xx:xx:xx:xx:xx:xx 형식)인 경우에만 일부를 숨긴다.
     * Application.DEBUG_MODE의 경우 숨기는 처리를 하지 않는다.
     * @param address 노출할 주소
     * @return String - 노출할 주소 문자열
     */
    public static String autoPrivateAddress(String address) {
        // Null and empty pass through. Only six colon-separated parts count as an address, so
        // other text is never altered.
        if (TextUtils.isEmpty(address)) {
            return address;
        }

        String[] split = address.split(":");
        if (split.length == 6) {
            return privateAddress(address);
        } else {
            return address;
        }
    }

    /**
     * 문자열 안의 Bluetooth 주소 가운데 부분을 hide한다.
     * @param address : 처리를 진행할 string 값
     * @return String - 노출할 주소 문자열
     */
    public static String hideAddress(String address) {
        // The pattern needs a leading separator plus four octet-separator pairs, so the outer
        // octets survive. "AA-BB-CC-DD-EE-FF" becomes "AA:__:__:__:__:FF", with colons even where
        // dashes were used.
        Matcher match = PATTERN_BT_ADDRESS.matcher(address);
        return match.replaceAll(":__:__:__:__:");
    }

    /**
     * 디바이스에서 alias name 획득
     * @param macAddress 대상 디바이스의 MAC 주소
     */
    public static String getAliasName(String macAddress) {
        String value;
        BluetoothDevice device = getBondedDevice(macAddress);
        if (device == null) {
            // An unbonded device falls back to the last value cached for this address, or null if
            // none was stored.
            value = Preferences.getString("bluetooth_util.last_bt_device_alias_name", null, macAddress);
        } else {
            value = null;
            try {
                value = new BluetoothDeviceAliasName(device).get();
            } catch (Exception | Error e) {
                Log.e("Pearl_BluetoothUtil", "getAliasName() : " + e);
            }

            if (value != null) {
                // Only non-null reads are cached, so a failed read keeps the earlier value.
                Preferences.putString("bluetooth_util.last_bt_device_alias_name", value, macAddress);
            }
        }

        return value;
    }

    /**
     * 디바이스에서 alias 획득
     * @param macAddress 대상 디바이스의 MAC 주소
     */
    public static String getAlias(String macAddress) {
        String value;
        BluetoothDevice device = getBondedDevice(macAddress);
        if (device == null) {
            // An unbonded device falls back to the last alias cached for this address, or null if
            // none was stored.
            value = Preferences.getString("bluetooth_util.last_bt_device_alias", null, macAddress);
        } else {
            value = null;
            try {
                value = new BluetoothDeviceAlias(device).get();
            } catch (Exception | Error e) {
                Log.e("Pearl_BluetoothUtil", "getAlias() : " + e);
            }

            if (value != null) {
                Preferences.putString("bluetooth_util.last_bt_device_alias", value, macAddress);
            }
        }

        return value;
    }

    /**
     * 디바이스에서 name 획득
     * @param macAddress 대상 디바이스의 MAC 주소
     */
    public static String getDeviceName(String macAddress) {
        String ret;
        BluetoothDevice device = getBondedDevice(macAddress);
        if (device == null) {
            ret = Preferences.getString("bluetooth_util.last_bt_device_name", null, macAddress);
        } else {
            // Unlike the alias getters, an exception from this name read is not caught here.
            ret = new BluetoothDeviceName(device).get();

            if (ret != null) {
                Preferences.putString("bluetooth_util.last_bt_device_name", ret, macAddress);
            }
        }

        return ret;
    }
}
