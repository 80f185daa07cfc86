/*
 * Supplies the ring's string resource ids for each screen of the update flow. Most slots point at
 * ring-specific strings, and a few reuse generic ones. Slots that have no ring text return -1,
 * which is not a valid resource id, so it has to be tested for before any string lookup.
 */
package com.samsung.android.fotaprovider.util.type.devicetype.text;

import com.samsung.accessory.pearlmgr.R;

public class RingText implements TextStrategy {

    /**
     * --------------
     * [TITLES]
     * --------------
     */

    @Override
    public int getTitleId() {
        return R.string.STR_ACCESSORY_UPDATE_TITLE_RING;
    }

    @Override
    public int getConnectingMessageId() {
        return R.string.STR_ACCESSORY_CONNECTING_RING;
    }

    @Override
    public int getConnectionFailedMessageId() {
        // Uses a generic connection-failure string, unlike the ring-specific accessory failure
        // message below.
        return R.string.STR_DM_CONNECTION_FAILED;
    }

    @Override
    public int getAccessoryConnectionFailedMessageId() {
        return R.string.STR_ACCESSORY_CONNECTION_FAILED_RING;
    }

    /**
     * --------------
     * [DOWNLOAD AND INSTALL CONFIRM]
     * --------------
     */

    @Override
    public int getDownloadAndInstallConfirmTitleId() {
        return R.string.STR_ACCESSORY_DOWNLOAD_AND_UPDATE_CONFIRM_TITLE_RING;
    }

    /**
     * --------------
     * [COPY]
     * --------------
     */

    @Override
    public int getCopyProgressTextId() {
        return R.string.STR_ACCESSORY_COPY_PROGRESS;
    }

    @Override
    public int getCopyFailedMessageId() {
        return R.string.STR_ACCESSORY_COPY_FAILED_RING;
    }

    @Override
    public int getCopyRetryLaterMessageId() {
        return R.string.STR_ACCESSORY_COPY_RETRY_LATER_RING;
    }

    @Override
    public int getCopyRetryLaterAccessoryUncoupledMessageId() {
        // Same id as the plain retry-later message, so the uncoupled case shows no separate ring
        // text.
        return R.string.STR_ACCESSORY_COPY_RETRY_LATER_RING;
    }

    @Override
    public int getCopyRetryTitleId() {
        return R.string.STR_ACCESSORY_COPY_RETRY_RING_TITLE;
    }

    @Override
    public int getCopyRetryMessageId() {
        return R.string.STR_ACCESSORY_COPY_RETRY_RING;
    }

    @Override
    public int getAccessoryLowMemoryTitleId() {
        // The low-memory title and message below are generic strings with no ring-specific
        // wording.
        return R.string.STR_ACCESSORY_LOW_MEMORY_TITLE;
    }

    @Override
    public int getAccessoryLowMemoryMessageId() {
        return R.string.STR_ACCESSORY_LOW_MEMORY_DOWNLOAD_PHONE;
    }

    @Override
    public int getCopyAccessoryLowBatteryMessageId() {
        return R.string.STR_ACCESSORY_LOW_BATTERY_RING;
    }

    /**
     * --------------
     * [COMPLETED]
     * --------------
     */

    @Override
    public int getAccessoryModifiedTitleId() {
        // Same id as getTitleId, so the completed screen reuses the update title.
        return R.string.STR_ACCESSORY_UPDATE_TITLE_RING;
    }

    @Override
    public int getCautionMainDescriptionId(boolean isWithOldWareVersion) {
        // The flag is ignored, and the ring returns one caution text whatever its value.
        return R.string.STR_ACCESSORY_CAUTION_RING;
    }

    @Override
    public int getCautionSettingsTextId() {
        return R.string.STR_ACCESSORY_CAUTION_SETTINGS_MAY_CHANGE_RING;
    }

    @Override
    public int getCautionAccessoryUncoupledTextId() {
        // -1 marks a slot with no ring text, and the same value is used by every remaining slot in
        // this class.
        return -1; // Not Supported
    }

    @Override
    public int getCautionBackupTextId(boolean isDownloadAndInstall) {
        // Ignores its flag and returns -1 either way.
        return -1; // Not Supported
    }

    /**
     * --------------
     * [COPY FAILED]
     * --------------
     */

    @Override
    public int getCopyFailedTitleId() {
        return -1; // Not Supported
    }

    @Override
    public int getCopyRetryLaterTitleId() {
        return -1; // Not Supported
    }

    /**
     * --------------
     * [FORCE INSTALL CONFIRM]
     * --------------
     */

    @Override
    public int getForceInstallConfirmTitleId() {
        // Also -1, matching the other install-confirm slots below.
        return -1;
    }

    @Override
    public int getInstallConfirmCountdownTextId() {
        return -1; // Not Supported
    }

    @Override
    public int getInstallConfirmNotificationPostponeScheduleInstallTextId() {
        return -1; // Not Supported
    }

    @Override
    public int getInstallConfirmTitleId() {
        return -1; // Not Supported
    }
}
