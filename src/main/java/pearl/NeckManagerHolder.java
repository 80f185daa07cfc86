package pearl;

import android.content.Context;

import com.samsung.accessory.obsato.Application;
import app.listeners.AppHelper;
import logging.AppLog;
import neck.CalibrationHandler;
import neck.NeckPostureTracker;

public final class NeckManagerHolder {

    public final NeckManagerImpl neckManager;

    public NeckManagerHolder(final Context context, final CoreService coreService, final SppConnectionManager deviceStore) {
        this.neckManager = new NeckManagerImpl(context, coreService, deviceStore);
    }

    public static final CalibrationHandler getCalibrator2() {
        final NeckManagerImpl neckManager = Application.coreService.getNeckPostureManager().neckManager;
        if (neckManager == null) {
            AppHelper.throwLateinitError("mNeckPostureManagerImpl");
            throw null;
        }
        final CalibrationHandler calibrationHandler = ((NeckPostureTracker) neckManager.neckPosture.delegate).calibrator;
        AppLog.log("Pearl_NeckManagerImpl", "getCalibrator() : " + calibrationHandler);
        return calibrationHandler;
    }
}
