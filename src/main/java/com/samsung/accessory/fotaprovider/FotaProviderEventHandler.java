package com.samsung.accessory.fotaprovider;

import android.content.Context;
import android.os.Bundle;

import fota.FotaUtil;

/**
 * The app's events for the firmware-update provider. Each one is passed to the provider as an
 * internal event (FotaUtil.callInternalEvent), as the main family's screens do.
 */
public final class FotaProviderEventHandler {
    private FotaProviderEventHandler() {
    }

    /** The user asked for a software update. */
    public static void softwareUpdate(Context context) {
        FotaUtil.callInternalEvent(context, "softwareUpdate", null, null);
    }

    public static void setupWizardCompleted(Context context) {
        FotaUtil.callInternalEvent(context, "setupWizardComplete", null, null);
    }

    /** Asks whether a newer version exists for packageName; the answer goes to callback. */
    public static void checkNewUpdate(Context context, String packageName, UpdateChecker.UpdateCheckerCallback callback) {
        Bundle extras = new Bundle();
        extras.putSerializable("callback", callback);
        FotaUtil.callInternalEvent(context, "checkNewUpdate", packageName, extras);
    }
}
