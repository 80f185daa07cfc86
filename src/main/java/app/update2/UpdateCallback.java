/*
 * Handles device results for the copy, install and reset steps of an accessory update, with kind
 * 0, 1 or any other value selecting which step's outcome is processed. A successful copy clears
 * the copy state and moves on to the update confirmation screen. A successful install stores the
 * new device info, cancels the update notification and broadcasts completion to this app's own
 * package. Install progress is turned into a success that carries status 60. Copy failures split
 * into an uncoupled accessory, low memory on the watch at a given stage, or a generic transfer
 * error, while install and reset failures share one error handler.
 */
package app.update2;

import android.content.Intent;

import actions.IntentActions;

import app.fmm3.FmmHelper;

import bridge.AppBridge;

import appcontext.AppContextHolder;

import device.DeviceError;
import device.DeviceResult;

import devinfo.DeviceInfoStore;

import flags.CopyFlag;

import fota.FotaUtil;

import app.crash.CrashLogger;

import notification.NotificationId;
import notification.XdmNotificationId;

import notifier.NotificationCenter;

import progress.UpdateState;

import scheduler.UpdateScheduler;

import session.SessionState;

import settings.FotaSettings;

import status.LowMemoryHandler;

import app.rx.schedulers.UiDispatcher;

import util.ArrayFactory;

import xui.DlEvent;
import xui.DmEvent;

public final class UpdateCallback extends FmmHelper {
    public final int kind;
    /**
     * For kinds 0 and 1 this is cast to UpdateFlow, so it must be one.
     */
    public final FotaUtil owner;

    public UpdateCallback(FotaUtil fotaUtil, int i) {
        this.kind = i;
        this.owner = fotaUtil;
    }

    /**
     * Kind is fixed at 1, so this form serves only install results.
     */
    public UpdateCallback(UpdateFlow flow) {
        this.kind = 1;
        this.owner = flow;
    }

    @Override
    public final void onProgress(DeviceResult result) {
        switch (this.kind) {
            case 1:
                UpdateState.INSTANCE.tracker.getClass();
                CrashLogger.info("set UPDATE_IN_PROGRESS");
                // Status 60 matches the fumo status that onSuccess sets for kind 1, so progress
                // runs the whole install-success path, including the notification cancel and the
                // broadcast.
                result.info.status = 60;
                onSuccess(result);
                return;
            default:
                super.onProgress(result);
                return;
        }
    }

    @Override
    public final void onSuccess(DeviceResult result) {
        FotaUtil owner = this.owner;
        switch (this.kind) {
            case 0:
                CrashLogger.info("copyDelta succeeded");
                ((UpdateFlow) owner).getClass();
                // The copy flag is cleared and the failure count reset to 0 before the session
                // reset and status 251, so a later copy starts from a zero count.
                CopyFlag.set(false);
                FotaSettings.setCopyFailCount(0);
                SessionState.reset();
                FotaSettings.setFumoStatus(251);
                UpdateScheduler.INSTANCE.refresh();
                UiDispatcher.show(DlEvent.XUI_DL_UPDATE_CONFIRM, null);
                break;
            case 1:
                CrashLogger.info("installPackage succeeded");
                new DeviceInfoStore(14);
                // Device info is stored first, before the notification is cancelled and the
                // broadcast goes out.
                DeviceInfoStore.store(result.info);
                ((UpdateFlow) owner).getClass();
                CrashLogger.info("");
                NotificationCenter center = NotificationCenter.INSTANCE;
                NotificationId notificationId = XdmNotificationId.XDM_NOTIFICATION_ID_PRIMARY;
                center.getClass();
                FotaUtil.cancelNotification(notificationId);
                FotaSettings.setFumoStatus(60);
                CrashLogger.debug("");
                Intent intent = new Intent(IntentActions.ACTION_INSTALL_DONE);
                // setPackage limits the broadcast to this app's own package.
                intent.setPackage(AppContextHolder.context.getPackageName());
                AppBridge.sendBroadcast(intent);
                break;
            default:
                CrashLogger.info("resetDevice succeeded");
                break;
        }
    }

    @Override
    public final void onFailure(DeviceError error) {
        FotaUtil owner = this.owner;
        switch (this.kind) {
            case 0: {
                CrashLogger.warn("copyDelta failed");
                CrashLogger.warn("error: " + error);
                // ordinal 4: accessory uncoupled, ordinal 7: low memory on the watch
                int ordinal = error.ordinal();
                // Ordinals other than 4 and 7 all map to the generic ERROR_FILE_TRANSFER.
                if (ordinal != 4) {
                    if (ordinal != 7) {
                        ((UpdateFlow) owner).getClass();
                        UpdateFlow.fail(DeviceError.ERROR_FILE_TRANSFER);
                    } else {
                        CrashLogger.info("");
                        // selects the stage that ran out of memory: download, copy or install
                        int stage = ArrayFactory.ordinalOf(2);
                        // Stages 0 and 1 both reset the session, call c_2.m1 with "471", show
                        // their own low-memory event and run LowMemoryHandler; stage 2 only shows
                        // the install event, and any other stage does nothing.
                        if (stage != 0) {
                            if (stage != 1) {
                                if (stage == 2) {
                                    UiDispatcher.show(DmEvent.XUI_DM_ACCESSORY_LOW_MEMORY_INSTALL_WATCH, null);
                                }
                            } else {
                                SessionState.reset();
                                com.bumptech.glide.c_2.m1("471");
                                UiDispatcher.show(DmEvent.XUI_DM_ACCESSORY_LOW_MEMORY_COPY_WATCH, null);
                                LowMemoryHandler.handle();
                            }
                        } else {
                            SessionState.reset();
                            com.bumptech.glide.c_2.m1("471");
                            UiDispatcher.show(DmEvent.XUI_DM_ACCESSORY_LOW_MEMORY_DOWNLOAD_WATCH, null);
                            LowMemoryHandler.handle();
                        }
                    }
                } else {
                    UpdateFlow flow = (UpdateFlow) owner;
                    DeviceError uncoupled = DeviceError.ERROR_FILE_TRANSFER_ACCESSORY_UNCOUPLED;
                    flow.getClass();
                    UpdateFlow.fail(uncoupled);
                }
                break;
            }
            case 1:
                CrashLogger.warn("installPackage failed");
                // Install and reset failures go to the same handler and differ only in their log
                // message.
                com.bumptech.glide.d_2.n0(error);
                break;
            default:
                CrashLogger.warn("resetDevice failed");
                com.bumptech.glide.d_2.n0(error);
                break;
        }
    }
}
