package cards;

import android.content.Context;
import android.content.Intent;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.service.SpatialSensorManager;

import util.AppUtils;

/**
 * Asks the home screen to redraw its cards and tips (its receiver handles HomeActivity.ACTION_UPDATE_UI),
 * and what follows a change of the spatial audio setting: the head-tracking sensor service is told,
 * and whether the earbuds' gyro still needs calibrating.
 */
public final class CardRefresher {
    public static void refresh() {
        refresh(Application.instance);
    }

    public static void refresh(Context context) {
        AppUtils.sendBroadcast(context, new Intent("HomeActivity.ACTION_UPDATE_UI"));
    }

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
