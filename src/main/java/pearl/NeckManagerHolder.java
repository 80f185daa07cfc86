/*
 * Owns the NeckManagerImpl built from a context, a core service and a connection manager. Its
 * static helpers reach the neck posture library through the holder that Application.coreService
 * returns. getCalibrator2 fetches the library's calibrator, and notifyNeckSettingUpdated passes a
 * setting change on. Both require that holder to exist already.
 */
package pearl;

import android.content.Context;

import com.samsung.accessory.obsato.Application;
import app.listeners.AppHelper;
import logging.AppLog;
import com.samsung.sensor.hptlib.Calibrator;
import com.samsung.sensor.hptlib.NeckPostureTrackingImpl;

public final class NeckManagerHolder {

    public final NeckManagerImpl neckManager;

    public NeckManagerHolder(final Context context, final CoreService coreService, final SppConnectionManager deviceStore) {
        this.neckManager = new NeckManagerImpl(context, coreService, deviceStore);
    }

    /**
     * Raises a lateinit error when the manager is absent. The cast requires the tracking object's
     * nptImpl to be a NeckPostureTrackingImpl, whose calibrator is returned.
     */
    public static final Calibrator getCalibrator2() {
        final NeckManagerImpl neckManager = Application.coreService.getNeckPostureManager().neckManager;
        if (neckManager == null) {
            AppHelper.throwLateinitError("mNeckPostureManagerImpl");
            throw null;
        }
        final Calibrator calibrationHandler = ((NeckPostureTrackingImpl) neckManager.neckPosture.nptImpl).mCalibrator;
        AppLog.log("Pearl_NeckManagerImpl", "getCalibrator() : " + calibrationHandler);
        return calibrationHandler;
    }

    /** Tells the head-tracking library that the neck stretch setting of the device changed. */
    public static void notifyNeckSettingUpdated(final String address, final boolean enabled) {
        AppLog.log("Pearl_NeckManagerImpl", "notifyNeckSettingUpdated : " + enabled);
        // Passes the device address and the new state to the tracking object without changing
        // them.
        Application.coreService.getNeckPostureManager().neckManager.neckPosture.onSettingUpdated(address, enabled);
    }
}
