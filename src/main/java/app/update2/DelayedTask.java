/*
 * Runnable whose action is chosen by an integer kind fixed at construction, so one class serves
 * several posted delays. Several kinds clear a static blocking flag, which reopens clicks or a
 * widget provider once the delay ends. Others report a consumer-modified account error, dispatch
 * the ring manager, finish a pending FOTA session, or retry getting the audio cast proxy. Kind 6
 * and any value outside 0 to 8 take the default branch.
 */
package app.update2;

import android.os.Handler;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.samsung.accessory.obsato.core.appwidget.WidgetBudsControllerProvider;
import com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProvider;
import com.samsung.accessory.obsato.core.appwidget.facewidget.FaceWidgetProvider;

import account.AccountState;

import app.fmm2.RingManager;

import audiocast.AudioCastManager;

import app.listeners2.OnSingleClickListener;

import device.DeviceError;

import logging.AppLog;

import app.fota.FotaSession;

public final class DelayedTask implements Runnable {
    public final int kind;

    public DelayedTask(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The error is reported only while the account is flagged as consumer-modified;
                // otherwise the run does nothing.
                if (AccountState.INSTANCE.consumerModified) {
                    com.bumptech.glide.d_2.n0(DeviceError.ERROR_CONSUMER_MODIFIED);
                    break;
                }
                break;
            case 1:
                Class<?> receiverClass = AlarmManagerSchedulerBroadcastReceiver.class;
                break;
            case 2:
                OnSingleClickListener.clickBlocked = false;
                break;
            case 3:
                WidgetBudsControllerProvider.isBlocked = false;
                break;
            case 4:
                CoverWidgetMasterProvider.isBlocked = false;
                break;
            case 5:
                FaceWidgetProvider.isBlocked = false;
                break;
            case 7:
                Handler handler = RingManager.handler;
                RingManager.dispatch(null);
                break;
            case 8:
                // The session is finished with 1 only while a request is pending, so a run with no
                // request does nothing.
                if (FotaSession.current.getRequest() != null) {
                    FotaSession.finish(1);
                }
                break;
            default:
                AppLog.info("SemBluetoothAudioCast", "retryToGetProxy() : run()");
                AudioCastManager.retryToGetProxy();
                break;
        }
    }
}
