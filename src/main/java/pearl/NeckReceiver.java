/*
 * One BroadcastReceiver class filling two roles, chosen by the type NeckManagerImpl passes in.
 * Type 0 handles status updates and disconnects. It cancels the manager's neck notification when
 * either bud is not worn or the device disconnects, and the two cases call d_2.a1 with the final
 * arguments "d" and "e". Any other type handles neck context and notification-remove actions. For
 * the context action it points the posture tracker's context detector at this manager's ticker.
 * For the remove action it calls d_2.a1 with "c".
 */
package pearl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.device.DeviceSettings;
import logging.AppLog;
import logutil.LogUtil;
import util.AppUtils;
import com.samsung.accessory.obsato.Application;
import com.samsung.sensor.hptlib.EarbudsContextDetector;
import com.samsung.sensor.hptlib.NeckPostureTrackingImpl;

public final class NeckReceiver extends BroadcastReceiver {
    public final int type;
    public final NeckManagerImpl manager;

    public NeckReceiver(NeckManagerImpl neckManager, int type) {
        super();
        this.type = type;
        this.manager = neckManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0: {
                AppLog.debug("Pearl_NeckManagerImpl", "onReceive() : " + intent.getAction());
                String action = intent.getAction();
                // Only these two actions are handled; any other action ends at the break.
                if (action.equals("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED")) {
                    AppLog.debug("Pearl_NeckManagerImpl", "wearingL = " + Application.coreService.deviceStatus.wearingL);
                    AppLog.debug("Pearl_NeckManagerImpl", "wearingR = " + Application.coreService.deviceStatus.wearingR);
                    // The device id is looked up but not needed for the wear state trace.
                    AppUtils.getDeviceId();
                    DeviceSettings wearStatus = Application.coreService.deviceStatus;
                    boolean wearingL = wearStatus.wearingL;
                    boolean wearingR = wearStatus.wearingR;
                    LogUtil.info("NeckPostureTrackingImpl", "onWear State Changed : " + wearingL + ", " + wearingR);
                    DeviceSettings deviceStatus = Application.coreService.deviceStatus;
                    // True unless both buds are worn: for example, wearingL true with wearingR
                    // false cancels the notification, and only both true keeps it.
                    boolean b = !(deviceStatus.wearingL && deviceStatus.wearingR);
                    if (b) {
                        this.manager.cancelNeckNotification();
                        com.bumptech.glide.d_2.a1("SET151", "SET015", null, "d");
                    }
                }
                else if (action.equals("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")) {
                    // A disconnect cancels the notification regardless of the last wear state.
                    this.manager.cancelNeckNotification();
                    com.bumptech.glide.d_2.a1("SET151", "SET015", null, "e");
                }
                break;
            }
            default: {
                AppLog.debug("Pearl_NeckManagerImpl", "onReceive() : " + intent.getAction());
                String action = intent.getAction();
                if (action.equals("com.samsung.accessory.obsato.core.service.NeckPostureManager.ACTION_NECK_CONTEXT_LISTENER")) {
                    // The detector is reached through the core service's posture manager, not
                    // through this.manager. The cast requires that manager's tracker to be a
                    // NeckPostureTrackingImpl.
                    NeckManagerImpl neckManager = Application.coreService.getNeckPostureManager().neckManager;
                    EarbudsContextDetector mContextDetector = ((NeckPostureTrackingImpl) neckManager.neckPosture.nptImpl).mContextDetector;
                    AppLog.debug("Pearl_NeckManagerImpl", "getContextDetector : " + mContextDetector);
                    // Each such broadcast sets the detector's listener again, replacing whatever
                    // was set before with this manager's ticker.
                    mContextDetector.listener = this.manager.ticker;
                } else if (action.equals("com.samsung.accessory.obsato.service.action.ACTION_NECK_NOTIFICATION_REMOVE")) {
                    AppLog.debug("Pearl_NeckManagerImpl", "ACTION_NECK_NOTIFICATION_REMOVE");
                    com.bumptech.glide.d_2.a1("SET151", "SET015", null, "c");
                }
                break;
            }
        }
    }
}
