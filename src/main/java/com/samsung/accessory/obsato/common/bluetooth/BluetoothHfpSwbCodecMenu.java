/*
 * Decides whether SWB codec use is possible for HFP by calling vendor BluetoothHeadset methods
 * through reflection, so the code also runs on platforms that lack them. isSupportSWB needs both
 * checks: the phone check asks semGetFeatureSetting with 301, and the headset check asks
 * semGetHeadsetSetting for the core service's connected device with 101. Each check returns true
 * only when the answer is exactly 1. A missing method or a null along the way is caught and read
 * as no support.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothHeadset;
import android.util.Log;

import com.samsung.accessory.obsato.Application;

public class BluetoothHfpSwbCodecMenu {

    private static final String HFP_SWB_TAG = "Pearl_BluetoothHfpSwbCodecMenu";
    private static final int MASK_SWB_LC3_CODEC = 301;
    private static final int REQ_SWB_LC3_CODEC = 101;
    private static final int SUPPORT_SWB_CODEC = 1;

    public BluetoothHfpSwbCodecMenu() {
    }

    public static boolean isPhoneSupportSWB(BluetoothHeadset bluetoothHeadset) {
        boolean z = false;
        try {
            int semGetFeatureSetting = vendorSetting(bluetoothHeadset, "semGetFeatureSetting", MASK_SWB_LC3_CODEC);
            Log.i(HFP_SWB_TAG, "isPhoneSupportSWB = " + semGetFeatureSetting);
            // Only a result of 1 counts as support; 0, negative or any other value gives false.
            if (semGetFeatureSetting == SUPPORT_SWB_CODEC) {
                z = true;
            }
            return z;
        } catch (NoSuchMethodError e) {
            Log.i(HFP_SWB_TAG, "isPhoneSupportSWB not support method e = " + e);
            return false;
        } catch (NullPointerException e) {
            Log.i(HFP_SWB_TAG, "isPhoneSupportSWB not support method e = " + e);
            return false;
        }
    }

    public static boolean isHeadsetSupportSWB(BluetoothHeadset bluetoothHeadset) {
        boolean z = false;
        try {
            // If the core service or the headset is null, the resulting NullPointerException is
            // caught below and the answer is false.
            int semGetHeadsetSetting = vendorSetting(bluetoothHeadset, "semGetHeadsetSetting", Application.getCoreService().getConnectedDevice(), REQ_SWB_LC3_CODEC);
            Log.i(HFP_SWB_TAG, "isHeadsetSupportSWB = " + semGetHeadsetSetting);
            if (semGetHeadsetSetting == SUPPORT_SWB_CODEC) {
                z = true;
            }
            return z;
        } catch (NoSuchMethodError e) {
            Log.i(HFP_SWB_TAG, "isHeadsetSupportSWB not support method e = " + e);
            return false;
        } catch (NullPointerException e) {
            Log.i(HFP_SWB_TAG, "isHeadsetSupportSWB not support method e = " + e);
            return false;
        }
    }

    public static boolean isSupportSWB(BluetoothHeadset bluetoothHeadset) {
        // Short-circuits, so the headset query runs only after the phone reports support.
        return isPhoneSupportSWB(bluetoothHeadset) && isHeadsetSupportSWB(bluetoothHeadset);
    }

    /**
     * The vendor BluetoothHeadset call where the platform has it; NoSuchMethodError where it does
     * not, and NullPointerException for a null headset, as the direct call gives.
     */
    private static int vendorSetting(BluetoothHeadset bluetoothHeadset, String name, Object... args) {
        // Matches on name and parameter count only, not parameter types, and uses the first such
        // public method that getMethods returns.
        for (java.lang.reflect.Method method : BluetoothHeadset.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    // A null receiver for this instance method makes invoke throw
                    // NullPointerException, and a null return fails the unboxing the same way;
                    // either reaches the callers' NullPointerException catch.
                    return (Integer) method.invoke(bluetoothHeadset, args);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    // Unwraps the exception thrown inside the vendor method, so an unchecked one
                    // reaches callers as if the call were direct; a checked cause is wrapped in
                    // RuntimeException, which callers do not catch.
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    // An inaccessible method is reported the same way as an absent one, so callers
                    // fall back to false.
                    throw new NoSuchMethodError(name);
                }
            }
        }
        throw new NoSuchMethodError(name);
    }
}
