/*
 * Reads and writes per-device headset settings, each chosen by an int type, on a headset proxy
 * through reflection. get and set both try the sem-prefixed method first. They fall back to the
 * plain one only when the first returns null, which each invoke method does on any failure. get
 * returns -1 when both fail; set returns true only when a call returns true.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

import com.samsung.accessory.obsato.common.util.TLog;

import java.lang.reflect.Method;

public class BluetoothHeadsetSettings {

    public final BluetoothHeadset mHeadset;


    public BluetoothHeadsetSettings(final BluetoothHeadset headset) {

        this.mHeadset = headset;
    }

    public int get(BluetoothDevice device, int settingType) {

        Integer ret = this.invokeSemGetHeadsetSetting(device, settingType);

        if (ret == null) ret = this.invokeGetHeadsetSetting(device, settingType);

        // Example: if semGetHeadsetSetting is missing and getHeadsetSettings returns 3, the result
        // is 3; if both throw, the result is -1.
        return (ret != null ? ret : -1);
    }

    public final Integer invokeSemGetHeadsetSetting(BluetoothDevice device, int settingType) {

        try {

            Method method = BluetoothHeadset.class.getMethod("semGetHeadsetSetting", BluetoothDevice.class, int.class);
            Integer ret = ((Integer) method.invoke(this.mHeadset, device, settingType)).intValue();

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return null;
        }
    }

    public final Integer invokeGetHeadsetSetting(BluetoothDevice device, int settingType) {

        try {

            // The fallback names are plural, getHeadsetSettings and setHeadsetSettings, unlike the
            // sem-prefixed ones.
            Method method = BluetoothHeadset.class.getMethod("getHeadsetSettings", BluetoothDevice.class, int.class);
            Integer ret = ((Integer) method.invoke(this.mHeadset, device, settingType)).intValue();

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return null;
        }
    }

    public boolean set(BluetoothDevice device, int settingType, int settingValue) {

        Boolean ret = this.invokeSemSetHeadsetSetting(device, settingType, settingValue);

        // A false from the first call is final and does not try the second. Only null, from a
        // failed invoke, reaches setHeadsetSettings.
        if (ret == null) ret = this.invokeSetHeadsetSetting(device, settingType, settingValue);

        boolean ok = (ret != null && ret);

        return ok;
    }

    public final Boolean invokeSemSetHeadsetSetting(BluetoothDevice device, int settingType, int settingValue) {

        try {

            Method method = BluetoothHeadset.class.getMethod("semSetHeadsetSetting", BluetoothDevice.class, int.class, int.class);
            Boolean ret = ((Boolean) method.invoke(this.mHeadset, device, settingType, settingValue)).booleanValue();

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return null;
        }
    }

    public final Boolean invokeSetHeadsetSetting(BluetoothDevice device, int settingType, int settingValue) {

        try {

            Method method = BluetoothHeadset.class.getMethod("setHeadsetSettings", BluetoothDevice.class, int.class, int.class);
            Boolean ret = ((Boolean) method.invoke(this.mHeadset, device, settingType, settingValue)).booleanValue();

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return null;
        }
    }
}
