/*
 * Starts a FOTA update check for this context's package and forwards the integer result to an
 * IFotaUpdateListener. Both the callback and the listener it reads are static fields. Each new
 * instance therefore replaces the listener that pending and later checks report to.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate;

import android.content.Context;

import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.fotaprovider.UpdateChecker;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

public class FotaUpdateCheckListener {

    public Context context;
    public static IFotaUpdateListener fotaUpdateListener;

    public FotaUpdateCheckListener(Context context, IFotaUpdateListener fotaUpdateListener) {
        this.context = context;
        FotaUpdateCheckListener.fotaUpdateListener = fotaUpdateListener;
    }

    public void requestForFotaCheck() {
        SDLog.d("FotaUpdateCheckListener", "requestForFotaCheck", "Package name: " + context.getPackageName());

        // The check is issued with the application context, while the package name comes from the
        // context passed to the constructor.
        FotaProviderEventHandler.checkNewUpdate(Application.getContext(), context.getPackageName(), updateCheckerCallback);
    }

    public static final UpdateChecker.UpdateCheckerCallback updateCheckerCallback = new UpdateChecker.UpdateCheckerCallback() {
        @Override
        public void onChecked(int result) {
            SDLog.i("FotaUpdateCheckListener", "UpdateChecker.UpdateCheckerCallback.onChecked", "FOTA version check result: " + result);
            // With no listener set, the result is only logged.
            if(fotaUpdateListener != null) {
                fotaUpdateListener.onFotaUpdatechecked(result);
            } else {
                SDLog.i("FotaUpdateCheckListener", "FotaUpdateCheckListener.onChecked", "fotaUpdateListener is null");
            }
        }
    };
}
