package com.samsung.accessory.obsato.common.util;

import app.listeners.AppHelper;

/**
 * Whether the setup wizard was finished for the earbuds (YouAreAllSetActivity stores the flag per
 * device).
 */
public class SetupWizardUtil {
    public static boolean isDone() {
        return AppHelper.getBooleanForCurrentDevice("preference_setup_wizard.done", false);
    }

    public static boolean isDone(String deviceId) {
        return AppHelper.getBooleanPreference("preference_setup_wizard.done", deviceId, false);
    }
}
