/*
 * Connects the app's firmware-update side to incoming broadcasts and to the firmware transfer. On
 * construction it registers a receiver for four broadcast actions named with this app's package
 * suffix, and hands each one to the core service's worker thread. There, check-time updates are
 * stored, and badge-count updates set the update-available flag and the dashboard entry, and may
 * send a message to the earbuds. Starting an update and reading its progress are passed to
 * FotaTransferManager. The in-progress and background flags live as static state on
 * FotaRequestController, and destroy must be called to unregister the receiver.
 */
package com.samsung.accessory.hearablemgr.core.service;

import pearl.CoreService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.fotaprovider.AccessoryEventHandler;
import com.samsung.accessory.fotaprovider.AutoUpdateState;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.obsato.common.util.WorkerTask;
import com.samsung.accessory.hearablemgr.core.fota.manager.FotaRequestController;
import com.samsung.accessory.hearablemgr.core.fota.util.FotaUtil;
import app.message.SingleOptionMessage;
import com.samsung.accessory.obsato.module.dashboard.DashboardHelper;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import braladex.android.util.Log;
import com.samsung.accessory.obsato.core.service.IFotaManager;

class FotaManager implements IFotaManager {
    private static final String TAG = "Pearl_FotaManager";
    private final Context mContext;
    private final FotaTransferManager mFotaTransferManager;
    private final CoreService mService;


    /**
     * Static lock shared by every instance; only the write in setBackgroundFota takes it.
     */
    private static final Object SYNCHRONIZED_OBJECT = new Object();

    /**
     * Each action ends with this app's package name, so the receiver matches only broadcasts aimed
     * at this package; the names are built when the class loads, so Application.getContext() must
     * already be usable by then.
     */
    private static final String FOTA_CHECKED_DATE_UPDATE = "com.sec.android.fotaprovider.FOTA_CHECKED_DATE_UPDATE_" + com.samsung.accessory.obsato.Application.getContext().getPackageName();

    private static final String UPDATE_IN_PROGRESS = "com.sec.android.fotaprovider.UPDATE_IN_PROGRESS_" + com.samsung.accessory.obsato.Application.getContext().getPackageName();

    private static final String FOTA_BADGECOUNT = "com.sec.android.fotaprovider.FOTA_BADGECOUNT_" + com.samsung.accessory.obsato.Application.getContext().getPackageName();

    private static final String LAST_UPDATE_INFO = "com.sec.android.fotaprovider.LAST_UPDATE_INFO_" + com.samsung.accessory.obsato.Application.getContext().getPackageName();

    private BroadcastReceiverUtil.Receiver mFotaReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());

            // The work runs later on the service worker rather than inside onReceive, using the
            // captured intent.
            class TaskOnBroadcastReceive extends WorkerTask {
                @Override
                public void execute() {
                    if (FOTA_CHECKED_DATE_UPDATE.equals(intent.getAction())) {
                        Log.d("Pearl_WorkerTask", "FOTA_CHECKED_DATE_UPDATE");
                        // A missing extra gives -1, which is stored unchanged as the last check
                        // time.
                        long time = intent.getLongExtra("time", -1);
                        Log.d("Pearl_WorkerTask", "FOTA_CHECKED_DATE_UPDATE : time :" + time);
                        FotaUtil.setLastSWVersionCheckTime(time);
                    } else if (UPDATE_IN_PROGRESS.equals(intent.getAction())) {
                        Log.d("Pearl_WorkerTask", "UPDATE_IN_PROGRESS");
                    } else if (FOTA_BADGECOUNT.equals(intent.getAction())) {
                        Log.d("Pearl_WorkerTask", "FOTA_BADGECOUNT");
                        int badgeCount = intent.getIntExtra("badge_count", -1);
                        Log.d("Pearl_WorkerTask", "FOTA_BADGECOUNT : badge_count : " + badgeCount);
                        // Only a badge count of exactly 1 means an update is available; 0, 2 or a
                        // missing extra (-1) all give false here and 0 on the dashboard.
                        FotaUtil.setCheckFotaUpdate(badgeCount == 1);
                        com.samsung.accessory.obsato.module.dashboard.DashboardHelper.updateFotaAvailableByDeviceId(mContext, UhmFwUtil.getLastLaunchDeviceId(), badgeCount == 1 ? 1 : 0);
                        if (FeatureManager.has(Feature.BACKGROUND_AUTO_FOTA) && com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity.getWasShownAutomaticUpdateAgree()) {
                            if (!FotaRequestController.isBackgroundFota()) {
                                AutoUpdateState autoStatus = AccessoryEventHandler.getInstance().getAutoUpdateState();
                                boolean needBackgroundApp = false;
                                // For example, with autoStatus NEVER the result is false whatever
                                // the badge; with any other state and a badge of 1 it is true.
                                if (autoStatus != AutoUpdateState.NEVER && badgeCount == 1) {
                                    needBackgroundApp = true;
                                }
                                Log.d("Pearl_WorkerTask", "send FOTA_BACKGROUND_NEED : autoStatus(" + autoStatus + ")_badge(" + badgeCount + ")_" + needBackgroundApp);
                                BudsLogManager.sendLog(7, "FOTA_BACKGROUND_NEED : autoStatus(" + autoStatus + ")_badge(" + badgeCount + ")_" + needBackgroundApp);
                                // Sends a single-option message whose option byte is 1 when
                                // background work is needed and 0 otherwise.
                                Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) 0xb5, (byte)(needBackgroundApp ? 1 : 0)));
                            }
                        }
                    } else if (LAST_UPDATE_INFO.equals(intent.getAction())) {
                        Log.d("Pearl_WorkerTask", "LAST_UPDATE_INFO");
                    }
                }
            }
            mService.getWorker().post(new TaskOnBroadcastReceive());
        }

        @Override
        public void setIntentFilter(IntentFilter intentFilter) {
            // These four actions must match the branches in execute; a broadcast with any other
            // action is not delivered.
            intentFilter.addAction(FOTA_CHECKED_DATE_UPDATE);
            intentFilter.addAction(UPDATE_IN_PROGRESS);
            intentFilter.addAction(FOTA_BADGECOUNT);
            intentFilter.addAction(LAST_UPDATE_INFO);
        }
    };

    /**
     * The receiver is registered at once, so every instance must later be paired with destroy.
     */
    public FotaManager(CoreService service, Context context) {
        mService = service;
        mContext = context;
        mFotaTransferManager = new FotaTransferManager(mService);
        BroadcastReceiverUtil.register(mContext, mFotaReceiver);
    }

    @Override
    public void startFota(String s) {
        Log.d(TAG, "mEarBudsInfo.deviceSWVer : " + mService.getEarBudsInfo().deviceSWVer);
        Log.d(TAG, "FOTA start");
        // The string argument is passed through unchanged to the transfer manager.
        mFotaTransferManager.startFota(s);
    }

    public int getProgress() {
        return mFotaTransferManager.getLatestFOTAProgress();
    }

    @Override
    public void destroy() {
        // Unregistering first stops new broadcasts from posting tasks before the transfer manager
        // is torn down.
        BroadcastReceiverUtil.unregister(mContext, mFotaReceiver);
        mFotaTransferManager.destroy();
    }

    @Override
    public boolean isInProgress() {
        // Reads a static flag, so every instance gives the same answer.
        return FotaRequestController.isInProgress;
    }

    @Override
    public void setBackgroundFota(boolean isBackground) {
        synchronized (SYNCHRONIZED_OBJECT) {
            FotaRequestController.isBackground = isBackground;
        }
    }

    @Override
    public boolean isBackgroundFota() {
        return FotaRequestController.isBackground;
    }

    public static IFotaManager createInstance(CoreService service, Context context) {
        return new FotaManager(service, context);
    }

    /**
     * Loads the class by name through reflection and calls its (CoreService, Context) constructor;
     * any Throwable, including a missing class, is logged and turns into a null return.
     */
    private static IFotaManager createFotaManagerPopcorn(CoreService service, Context context) {
        try {
        Class<?> clazz = Class.forName("com.samsung.accessory.hearablemgr.core.service.FotaManagerPopcorn");
            return (IFotaManager) clazz.getDeclaredConstructor(
                    CoreService.class, Context.class
            ).newInstance(service, context);
        } catch (Throwable th) {
            Log.e(TAG, "createFotaManagerPopcorn() : Exception : " + th);
        }
        return null;
    }

    @Override
    public void runBackgroundUpdate() { }

}
