package notification;

/** The kind of update notification shown now. */
public final class NotificationConfig {
    public static NotificationType currentType = NotificationType.NONE;
}
