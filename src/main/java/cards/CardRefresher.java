package cards;

import com.samsung.accessory.obsato.core.service.SpatialSensorManager;

/**
 * What follows a change of the spatial audio setting: the head-tracking sensor service is told,
 * and whether the earbuds' gyro still needs calibrating.
 */
public final class CardRefresher {
    /** The setting was sent to the earbuds (retail app, widgets). */
    public static void update(boolean spatialAudio) {
        SpatialSensorManager.notifySpatialAudioSettingUpdated(spatialAudio);
    }

    /** The spatial audio screen's switch changed it. */
    public static void setCardState(boolean spatialAudio) {
        SpatialSensorManager.notifySpatialAudioSettingUpdated(spatialAudio);
    }

    /** True while the gyro has no bias stored, so calibration is due. */
    public static boolean checkCalibration() {
        return !SpatialSensorManager.getGyroCalibrator().hasGyroBias();
    }
}
