package steps;

import util.ArrayFactory;

/**
 * The gyro calibration screen's events, coded as ordinal + 1 (see ArrayFactory), in this order:
 * ON_CLICK_BUTTON, ON_BACK_PRESSED, STOP_CALIBRATING, CALLBACK_ON_GYRO_CAL_NOT_READY,
 * CALLBACK_ON_GYRO_CAL_READY, CALLBACK_ON_GYRO_CAL_COMPLETED, CALLBACK_ON_GYRO_CAL_FAILED,
 * ON_GYRO_CAL_TIMEOUT, NULL. A message's what is the ordinal.
 */
public final class CalibrationStep {

    private CalibrationStep() {
    }

    public static int[] _values() {
        return ArrayFactory.ordinals(9);
    }
}
