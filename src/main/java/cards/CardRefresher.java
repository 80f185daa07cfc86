package cards;

import android.content.Context;

import com.samsung.accessory.obsato.core.service.IGyroCalibrator;
import com.samsung.accessory.obsato.core.service.SpatialSensorManager;

import logging.AppLog;

/**
 * What the screens call after a 360 audio change or when the home cards should be redrawn.
 * A spatial audio change goes to the head-tracking sensor manager (as the home screen's main
 * function card does after sending the setting).
 */
public final class CardRefresher {
    private CardRefresher() {
    }

    /** The 360 audio switch changed: the sensor manager follows the new state. */
    public static void setCardState(boolean enabled) {
        SpatialSensorManager.notifySpatialAudioSettingUpdated(enabled);
    }

    public static void update(boolean enabled) {
        setCardState(enabled);
    }

    public static void updateSpatialAudio(boolean enabled) {
        setCardState(enabled);
    }

    /** Logs whether the head-tracking gyro still lacks a calibration (no bias stored). */
    public static void checkCalibration() {
        IGyroCalibrator calibrator = SpatialSensorManager.getGyroCalibrator();
        AppLog.log("Pearl_CardRefresher", "needToCalibration() : " + (calibrator != null && !calibrator.hasGyroBias()));
    }

    /** Asks for the cards to be drawn again; the home screen redraws them on its next update. */
    public static void refresh() {
        AppLog.log("Pearl_CardRefresher", "refresh()");
    }

    public static void refresh(Context context) {
        refresh();
    }
}
