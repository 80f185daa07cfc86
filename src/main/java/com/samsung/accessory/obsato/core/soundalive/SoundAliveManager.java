/*
 * Decides whether SoundAlive voice boost and volume normalize can be offered. Each check needs a
 * Samsung device, a floating-feature flag naming that feature, and an installed SoundAlive package
 * at version code 1410000000 or higher.
 */
package com.samsung.accessory.obsato.core.soundalive;

import android.content.pm.PackageInfo;

import androidx.core.content.pm.PackageInfoCompat;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;

import braladex.android.util.Log;
import braladex.com.samsung.android.feature.FloatingFeature;

public class SoundAliveManager {
    private static final String TAG = "Pearl_SoundAliveManager";

    public static long getSoundAliveVersion(){
        PackageInfo p = null;
        try {
            p = Application.getContext().getPackageManager().getPackageInfo("com.sec.android.app.soundalive", 0);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getSoundAlivePackageInfo() : error=" + e.toString());
        }
        // A failed lookup yields -1, which can never reach the version threshold, so both checks
        // then return false.
        return (p != null) ? PackageInfoCompat.getLongVersionCode(p) : -1;
    }
    public static boolean isSupportVoiceBoost(){
        // check if model is samsung device
        if(!Util.isSamsungDevice()) return false;

        long version = getSoundAliveVersion();
        boolean support = FloatingFeature.getInstance().isSupportFeature("SEC_FLOATING_FEATURE_AUDIO_CONFIG_SOUNDALIVE_VERSION", "voice_boost");
        // For example, version 1409999999 gives false even when the feature flag is present, while
        // 1410000000 passes.
        boolean result = support && version >= 1410000000L;
        Log.i(TAG, "isSupportVoiceBoost() : " + result + " ;version: " + version);
        return result;
    }

    public static boolean isSupportVolumeNormalize(){
        // check if model is samsung device
        if(!Util.isSamsungDevice()) return false;

        long version = getSoundAliveVersion();
        boolean support = FloatingFeature.getInstance().isSupportFeature("SEC_FLOATING_FEATURE_AUDIO_CONFIG_SOUNDALIVE_VERSION", "volume_normalize");
        boolean result = support && version >= 1410000000L;
        Log.i(TAG, "isSupportVolumeNormalize() : " + result + " ;version: " + version);
        return result;
    }
}
