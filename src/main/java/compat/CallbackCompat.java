/*
 * Declares one getter per text the firmware update screens show, each answered with a string
 * resource id, so the screens stay free of any single accessory's strings.
 */
package compat;

/** The accessory's strings on the firmware update screens (string resource ids; -1 for none). */
public interface CallbackCompat {
    int getConnectionFailedResId();

    int getLowBatteryEarbudsResId();

    int getCopyProgressResId();

    int getCopyFailedEarbudsResId();

    int getCautionSettingsResId();

    int getCautionEarbudsResId();

    int getConnectionFailedEarbudsResId();

    int getConnectingEarbudsResId();

    int getRetryLaterResId();

    int getRetryTitleResId();

    int getUpdateTitleEarbudsResId();

    int getUpdateTitleEarbudsResId2();

    int getLowMemoryTitleResId();

    int getLowMemoryDownloadResId();

    int getCopyRetryTitleResId();

    int getRetryLaterResId2();

    int getUncoupledEarbudsResId();

    int getDownloadConfirmTitleResId();

    int getNoResId();

    int getNoResId2();
}
