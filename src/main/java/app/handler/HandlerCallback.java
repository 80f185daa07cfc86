package app.handler;

import android.os.Handler;
import android.os.Message;

import app.task.CalibrationTask;
import com.samsung.accessory.obsato.module.mainmenu.GyroCalibrationActivity;
import com.samsung.accessory.obsato.module.mainmenu.NeckCalibrationActivity;

/**
 * The step handler's callback of a calibration screen (kind 4: gyro calibration, 5: neck
 * calibration): each message goes to the screen's current state, if it has one.
 */
public final class HandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public HandlerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message message) {
        CalibrationTask current = kind == 4
                ? ((GyroCalibrationActivity) target).calibrationRunner
                : ((NeckCalibrationActivity) target).calibrationRunner;
        if (current != null) {
            current.handleMessage(message);
        }
        return true;
    }
}
