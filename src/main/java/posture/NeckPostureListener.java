/*
 * Answers the head-tracking library's support calls from the neck manager held in target. It
 * supplies that manager's context and sends library frames through its device store only while the
 * requested address is connected. It also stores and reads three calibration angles in preferences
 * under the last launched device id. Every method casts target to NeckManagerImpl, so any other
 * target makes these calls throw ClassCastException.
 */
package posture;

import android.content.Context;

import app.message.AgingTestReportMessage;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.necklibrary.NeckPostureTrackingInterface;
import logging.AppLog;
import pearl.NeckManagerImpl;

/**
 * The app side of the head-tracking library for one kind of owner; kind 29: the neck manager
 * (target is its NeckManagerImpl), giving the library the context, the serial link and the stored
 * calibration angles.
 */
public final class NeckPostureListener implements NeckPostureTrackingInterface.SupportApi {
    /**
     * Kept as passed in; the methods shown do not branch on it.
     */
    public final int kind;
    public final Object target;

    public NeckPostureListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Context getContext() {
        return ((NeckManagerImpl) target).context;
    }

    @Override
    public boolean sendSppMessage(String address, byte id, byte[] data) {
        boolean result = false;
        // Sending depends on the same address check as isSppConnected. The result is true once the
        // message is handed to the device store, whatever that send does afterwards.
        if (isSppConnected(address)) {
            ((NeckManagerImpl) target).deviceStore.sendMessage(new AgingTestReportMessage(id, data));
            result = true;
        }
        AppLog.log("Pearl_NeckManagerImpl", "sendSppMessage() : " + result + ", " + id);
        return result;
    }

    /**
     * A null address matches whichever device is connected; another must equal the connected
     * device's address, ignoring case.
     */
    @Override
    public boolean isSppConnected(String address) {
        boolean result = false;
        // When a non-null address differs from the connected device's, the result is false even
        // though a link is up.
        if (address == null || address.equalsIgnoreCase(NeckManagerImpl.addressOf(((NeckManagerImpl) target).deviceStore.getDevice()))) {
            result = ((NeckManagerImpl) target).deviceStore.isConnected();
        }
        AppLog.log("Pearl_NeckManagerImpl", "isSppConnected() : " + result);
        return result;
    }

    @Override
    public boolean putPreferenceCalibration(String address, Float[] floats) {
        AppLog.log("Pearl_NeckManagerImpl", "putPreferenceCalibration()");
        // Any other array length, for example 2, stores nothing and returns false. The address is
        // not used: values are kept per last launched device id.
        if (floats.length == 3) {
            String deviceId = Preferences.getLastLaunchDeviceId();
            Preferences.putFloat("preference_neck_stretch_value0", floats[0], deviceId);
            Preferences.putFloat("preference_neck_stretch_value1", floats[1], deviceId);
            Preferences.putFloat("preference_neck_stretch_value2", floats[2], deviceId);
            return true;
        }
        return false;
    }

    @Override
    public Float[] getPreferenceCalibration(String address) {
        AppLog.log("Pearl_NeckManagerImpl", "getPreferenceCalibration()");
        String deviceId = Preferences.getLastLaunchDeviceId();
        // Missing entries default to 0.0f, so a device that was never calibrated yields three
        // zeros rather than null.
        Float[] values = new Float[3];
        values[0] = Preferences.getFloat("preference_neck_stretch_value0", 0.0f, deviceId);
        values[1] = Preferences.getFloat("preference_neck_stretch_value1", 0.0f, deviceId);
        values[2] = Preferences.getFloat("preference_neck_stretch_value2", 0.0f, deviceId);
        return values;
    }
}
