/*
 * Reads one feature setting from a headset proxy by reflection, first through semGetFeatureSetting
 * and, if that yields null, through getFeatureSettings. Each invoke method returns null on
 * failure. get returns -1 when both fail, so that -1 cannot be told apart from a setting whose
 * real value is -1.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothHeadset;

import com.samsung.accessory.obsato.common.util.TLog;

import java.lang.reflect.Method;

public class BluetoothHeadsetFeatureSettings {

    public final BluetoothHeadset mHeadset;


    public BluetoothHeadsetFeatureSettings(final BluetoothHeadset headset) {

        this.mHeadset = headset;
    }

    public int get(int featureType) {

        Integer ret = this.invokeSemGetFeatureSetting(featureType);

        if (ret == null) ret = this.invokeGetFeatureSettings(featureType);

        return (ret != null ? ret : -1);
    }

    public final Integer invokeSemGetFeatureSetting(int featureType) {

        try {

            Method method = BluetoothHeadset.class.getMethod("semGetFeatureSetting", int.class);
            // A null result from invoke throws on intValue, so it also ends as null from the
            // catch.
            Integer ret = ((Integer) method.invoke(this.mHeadset, featureType)).intValue();

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return null;
        }
    }

    public final Integer invokeGetFeatureSettings(int featureType) {

        try {

            Method method = BluetoothHeadset.class.getMethod("getFeatureSettings", int.class);
            Integer ret = ((Integer) method.invoke(this.mHeadset, featureType)).intValue();

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return null;
        }
    }
}
