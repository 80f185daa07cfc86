/*
 * Exposes static helpers for the application: one builds a new AomManager for a given context, and
 * the other two pass an Application to FotaProviderApplication's init and terminate methods.
 */
package com.samsung.accessory.hearablemgr;

import android.app.Application;
import android.content.Context;

import com.samsung.accessory.hearablemgr.core.aom.AomManager;
import com.samsung.accessory.hearablemgr.core.fota.manager.FotaProviderApplication;

public class ApplicationModel extends Application {
    public static AomManager getAomManager(Context context) {
        // A new AomManager is built on every call; nothing here caches or reuses an instance.
        return new AomManager(context);
    }

    public static void initFotaProviderApplication(Application app) {
        FotaProviderApplication.init(app);
    }

    public static void terminateFotaProviderApplication(Application app) {
        FotaProviderApplication.terminate(app);
    }
}
