package audiocast;

import logging.AppLog;

/**
 * The vendor Bluetooth audio-cast profile proxy. A stock platform offers no such profile, so a
 * retry finds none.
 */
public final class AudioCastManager {
    public static Object proxy;

    public static void retryToGetProxy() {
        AppLog.info("SemBluetoothAudioCast", "retryToGetProxy() : no audio cast profile on this platform");
    }
}
