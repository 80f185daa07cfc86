package app.notification;


/**
 * Which posted notifications are read aloud (MultiTaskRunnable kind 0): none while the feature is
 * off, otherwise those of the apps switched on in the app list, each as its read-out type says.
 */
public final class NotificationFilter {

    private NotificationFilter() {
    }

    /** A notification from another user profile (the app's dual copy) is kept apart by key. */
    public static boolean isDualAppUser(int userId) {
        return userId != 0;
    }

    /** Everything is blocked while read aloud is switched off. */
    public static boolean isBlocked(String packageKey) {
        return !NotificationUtil.isNotificationEnabled();
    }

    public static boolean isAllowed(String packageKey) {
        return NotificationUtil.isNotificationAllowed(packageKey);
    }

    /** "summary": app name only; "detail": title and text too. */
    public static String getNotificationType(String packageKey) {
        return NotificationUtil.getReadOutType(packageKey);
    }

}
