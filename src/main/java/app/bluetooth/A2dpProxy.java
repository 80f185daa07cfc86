/*
 * Holds one A2DP proxy and calls its two extra methods inside catch-all blocks, so any Throwable
 * is logged and replaced by a fallback value.
 */
package app.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;

import logging.AppLog;

/** Wraps the Samsung-specific A2DP calls, which may be missing on other platforms. */
public final class A2dpProxy {

    public final BluetoothA2dp profile;

    public A2dpProxy(BluetoothA2dp profile) {
        this.profile = profile;
    }

    /**
     * Catches Throwable rather than Exception, so errors as well as exceptions end in a logged
     * null result.
     */
    public BluetoothDevice getActiveStreamDevice() {
        try {
            return profile.semGetActiveStreamDevice();
        } catch (Throwable t) {
            AppLog.logThrowable(t);
            return null;
        }
    }

    /**
     * A failed call reads as false, the same as not being in dual play mode.
     */
    public boolean isDualPlayMode() {
        try {
            return profile.semIsDualPlayMode();
        } catch (Throwable t) {
            AppLog.logThrowable(t);
            return false;
        }
    }
}
