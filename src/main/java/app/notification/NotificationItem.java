package app.notification;

/**
 * One row of the read-aloud app list (NotificationCache): an installed app, or one of the fixed
 * entries (entryFlag) such as incoming calls, drawn with iconId.
 */
public final class NotificationItem {
    public final String packageName;
    public String appName;
    public boolean checked;
    public boolean entryFlag;
    public int iconId;
    public boolean isDual;

    public NotificationItem(String packageName, String appName, boolean checked) {
        this.packageName = packageName;
        this.appName = appName;
        this.checked = checked;
        this.isDual = packageName.endsWith("_DUAL");
    }
}
