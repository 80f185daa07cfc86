/*
 * Answers each TextStrategy getter with the band's string resource id, so screens that read their
 * texts from the current device type's strategy show band wording. Compared with EarbudsText, the
 * band has its own connection-failed string and a copy-retry message where the earbuds have a
 * title. It has a backup caution line but no uncoupled caution line. Neither boolean argument
 * changes a result.
 */
package com.samsung.android.fotaprovider.util.type.devicetype.text;

import com.samsung.accessory.pearlmgr.R;

/**
 * Band string resource ids, as RingText gives the ring ones; -1 marks a text the band does not have.
 */
public class BandText implements TextStrategy {

    @Override
    public int getTitleId() {
        return R.string.STR_ACCESSORY_UPDATE_TITLE_BAND;
    }

    @Override
    public int getConnectingMessageId() {
        return R.string.STR_ACCESSORY_CONNECTING_BAND;
    }

    @Override
    public int getConnectionFailedMessageId() {
        // The band has a connection-failed string of its own, where the earbuds strategy returns
        // the generic STR_DM_CONNECTION_FAILED.
        return R.string.STR_DM_CONNECTION_FAILED_BAND;
    }

    @Override
    public int getAccessoryConnectionFailedMessageId() {
        return R.string.STR_ACCESSORY_CONNECTION_FAILED_BAND;
    }

    @Override
    public int getDownloadAndInstallConfirmTitleId() {
        return R.string.STR_ACCESSORY_DOWNLOAD_AND_UPDATE_CONFIRM_TITLE_BAND;
    }

    @Override
    public int getCopyProgressTextId() {
        return R.string.STR_ACCESSORY_COPY_PROGRESS_BAND;
    }

    @Override
    public int getCopyFailedMessageId() {
        return R.string.STR_ACCESSORY_COPY_FAILED_BAND;
    }

    @Override
    public int getCopyRetryLaterMessageId() {
        return R.string.STR_ACCESSORY_COPY_RETRY_LATER_BAND;
    }

    @Override
    public int getCopyRetryLaterAccessoryUncoupledMessageId() {
        // The band has one retry-later text, so the uncoupled case gets the same id as
        // getCopyRetryLaterMessageId.
        return R.string.STR_ACCESSORY_COPY_RETRY_LATER_BAND;
    }

    @Override
    public int getCopyRetryTitleId() {
        // The band's copy retry prompt has a message but no title, the reverse of the earbuds
        // strategy.
        return -1;
    }

    @Override
    public int getCopyRetryMessageId() {
        return R.string.STR_ACCESSORY_COPY_RETRY_BAND;
    }

    @Override
    public int getAccessoryLowMemoryTitleId() {
        return R.string.STR_ACCESSORY_LOW_MEMORY_TITLE_BAND;
    }

    @Override
    public int getAccessoryLowMemoryMessageId() {
        return R.string.STR_ACCESSORY_LOW_MEMORY_DOWNLOAD_PHONE_BAND;
    }

    @Override
    public int getCopyAccessoryLowBatteryMessageId() {
        return R.string.STR_ACCESSORY_LOW_BATTERY_BAND;
    }

    @Override
    public int getAccessoryModifiedTitleId() {
        return R.string.STR_ACCESSORY_MODIFIED_TITLE_BAND;
    }

    @Override
    public int getCautionMainDescriptionId(boolean isRunning) {
        // isRunning does not change the band's caution text.
        return R.string.STR_ACCESSORY_CAUTION_BAND;
    }

    @Override
    public int getCautionSettingsTextId() {
        return R.string.STR_ACCESSORY_CAUTION_SETTINGS_MAY_CHANGE_BAND;
    }

    @Override
    public int getCautionAccessoryUncoupledTextId() {
        // The band gives no uncoupled caution line, while the earbuds strategy does.
        return -1;
    }

    @Override
    public int getCautionBackupTextId(boolean individualWear) {
        // Every value of individualWear gives the same backup caution text.
        return R.string.STR_ACCESSORY_CAUTION_BACKUP_BAND;
    }

    @Override
    public int getCopyFailedTitleId() {
        // None of the remaining titles and install-confirm texts exists for the band. Android
        // resource ids are never -1, so a caller that passes one of these to setText or getString
        // gets Resources.NotFoundException.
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
