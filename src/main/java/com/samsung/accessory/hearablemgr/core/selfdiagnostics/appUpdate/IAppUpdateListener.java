package com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate;

/**
 * Result of the app and plug-in update check (PluginInformationListener).
 */
public interface IAppUpdateListener {
    void onUpdateInformationAvailable(boolean isPluginUpdateAvailable, boolean isWearableManagerUpdateAvailable, boolean failedToCheck, boolean isRuntimeUpdate);
}
