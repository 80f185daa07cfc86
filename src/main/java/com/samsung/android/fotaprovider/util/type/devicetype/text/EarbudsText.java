/*
 * Answers each TextStrategy getter with the earbuds' string resource id, for screens that read
 * their texts from the current device type's strategy. Several getters reuse generic strings
 * without an earbuds suffix, and two pairs of getters share one id. The earbuds have a copy-retry
 * title but no message, an uncoupled caution line but no backup caution, and neither boolean
 * argument changes a result.
 */
package com.samsung.android.fotaprovider.util.type.devicetype.text;

import com.samsung.accessory.pearlmgr.R;

/**
 * Earbuds string resource ids, as RingText gives the ring ones; -1 marks a text the earbuds does not have.
 */
public class EarbudsText implements TextStrategy {

    @Override
    public int getTitleId() {
        return R.string.STR_ACCESSORY_UPDATE_TITLE_EARBUDS;
    }

    @Override
    public int getConnectingMessageId() {
        return R.string.STR_ACCESSORY_CONNECTING_EARBUDS;
    }

    @Override
    public int getConnectionFailedMessageId() {
        // The earbuds use the generic connection-failed string, unlike the band's suffixed one.
        return R.string.STR_DM_CONNECTION_FAILED;
    }

    @Override
    public int getAccessoryConnectionFailedMessageId() {
        return R.string.STR_ACCESSORY_CONNECTION_FAILED_EARBUDS;
    }

    @Override
    public int getDownloadAndInstallConfirmTitleId() {
        return R.string.STR_ACCESSORY_DOWNLOAD_AND_UPDATE_CONFIRM_TITLE_EARBUDS;
    }

    @Override
    public int getCopyProgressTextId() {
        // Copy progress uses the generic string for the earbuds.
        return R.string.STR_ACCESSORY_COPY_PROGRESS;
    }

    @Override
    public int getCopyFailedMessageId() {
        return R.string.STR_ACCESSORY_COPY_FAILED_EARBUDS;
    }

    @Override
    public int getCopyRetryLaterMessageId() {
        // Both retry-later getters return the uncoupled-with-phone string, so the earbuds show the
        // same text whether or not they are uncoupled.
        return R.string.STR_ACCESSORY_COPY_RETRY_LATER_ACCESSORY_UNCOUPLED_EARBUDS_WITH_PHONE;
    }

    @Override
    public int getCopyRetryLaterAccessoryUncoupledMessageId() {
        return R.string.STR_ACCESSORY_COPY_RETRY_LATER_ACCESSORY_UNCOUPLED_EARBUDS_WITH_PHONE;
    }

    @Override
    public int getCopyRetryTitleId() {
        // The earbuds' copy retry prompt has a title and no message, the reverse of the band
        // strategy.
        return R.string.STR_ACCESSORY_COPY_RETRY_EARBUDS_TITLE;
    }

    @Override
    public int getCopyRetryMessageId() {
        return -1;
    }

    @Override
    public int getAccessoryLowMemoryTitleId() {
        // The low-memory title and message are the generic strings, not earbuds-specific ones.
        return R.string.STR_ACCESSORY_LOW_MEMORY_TITLE;
    }

    @Override
    public int getAccessoryLowMemoryMessageId() {
        return R.string.STR_ACCESSORY_LOW_MEMORY_DOWNLOAD_PHONE;
    }

    @Override
    public int getCopyAccessoryLowBatteryMessageId() {
        return R.string.STR_ACCESSORY_LOW_BATTERY_EARBUDS;
    }

    @Override
    public int getAccessoryModifiedTitleId() {
        // The modified title reuses the update title id, so both screens show the same heading for
        // the earbuds.
        return R.string.STR_ACCESSORY_UPDATE_TITLE_EARBUDS;
    }

    @Override
    public int getCautionMainDescriptionId(boolean isRunning) {
        // isRunning does not change the earbuds' caution text.
        return R.string.STR_ACCESSORY_CAUTION_EARBUDS;
    }

    @Override
    public int getCautionSettingsTextId() {
        return R.string.STR_ACCESSORY_CAUTION_SETTINGS_MAY_CHANGE_EARBUDS;
    }

    @Override
    public int getCautionAccessoryUncoupledTextId() {
        // The earbuds have an uncoupled caution line, where the band returns -1.
        return R.string.STR_ACCESSORY_CAUTION_ACCESSORY_UNCOUPLED_EARBUDS;
    }

    @Override
    public int getCautionBackupTextId(boolean individualWear) {
        // The earbuds get no backup caution for either value of individualWear.
        return -1;
    }

    @Override
    public int getCopyFailedTitleId() {
        return -1;
    }

    @Override
    public int getCopyRetryLaterTitleId() {
        return -1;
    }

    @Override
    public int getForceInstallConfirmTitleId() {
        return -1;
    }

    @Override
    public int getInstallConfirmCountdownTextId() {
        return -1;
    }

    @Override
    public int getInstallConfirmNotificationPostponeScheduleInstallTextId() {
        return -1;
    }

    @Override
    public int getInstallConfirmTitleId() {
        return -1;
    }
}
