/*
 * Declares getters that each return an int identifier for a piece of user-facing text, such as
 * titles, messages and progress or countdown texts, so callers obtain wording through whichever
 * implementation they hold. Two getters take a flag that selects the variant.
 */
package com.samsung.android.fotaprovider.util.type.devicetype.text;

public interface TextStrategy {

    int getTitleId();
    int getConnectingMessageId();
    int getConnectionFailedMessageId();
    int getCopyFailedTitleId();
    int getCopyFailedMessageId();
    int getCopyProgressTextId();
    int getAccessoryLowMemoryTitleId();
    int getAccessoryLowMemoryMessageId();
    int getAccessoryModifiedTitleId();
    int getInstallConfirmTitleId();
    int getInstallConfirmNotificationPostponeScheduleInstallTextId();
    int getInstallConfirmCountdownTextId();
    int getCautionSettingsTextId();
    /**
     * The flag allows a different identifier per state; which one is left to each implementation.
     */
    int getCautionMainDescriptionId(boolean isRunning);
    int getCautionBackupTextId(boolean individualWear);
    int getCautionAccessoryUncoupledTextId();
    int getForceInstallConfirmTitleId();
    int getDownloadAndInstallConfirmTitleId();
    int getCopyRetryTitleId();
    int getCopyRetryMessageId();
    int getCopyRetryLaterTitleId();
    int getCopyRetryLaterMessageId();
    int getCopyRetryLaterAccessoryUncoupledMessageId();
    int getAccessoryConnectionFailedMessageId();
    int getCopyAccessoryLowBatteryMessageId();
}
