package fotaui;

/** The accessory's strings on the firmware update screens (string resource ids; -1 for none) and the screens' lifecycle steps. */
public interface StringSet {
    void release();
    int getRetryLaterText();
    int getNoticeText();
    int getConnectingText();
    int getCopyProgressText();
    int getDmConnectionFailedText();
    int getCopyRetryText();
    int getCopyRetryTitle();
    int getLowBatteryText();
    int getUpdateExceptionTitle();
    int getModifiedTitle();
    int getUpdateTitle();
    void prepare();
    int getConnectionFailedText();
    int getCopyFailedText();
    int getDownloadConfirmTitle();
    void reset();
    void refresh();
    void clear();
    int getCautionText();
    int getLowMemoryDownloadText();
    int getCautionBackupText();
    int getCopyRetryLaterText();
    int getCautionSettingsText();
    int getLowMemoryTitle();
}
