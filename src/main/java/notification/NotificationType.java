package notification;

/** What an update notification shows; NONE and HIDDEN are never posted. */
public enum NotificationType {
    NONE,
    HIDDEN;

    /** The notification slot a type is posted in. */
    public enum Category {
        NONE(NotificationId.XDM_NOTIFICATION_ID_NONE);

        private final NotificationId notificationId;

        Category(NotificationId notificationId) {
            this.notificationId = notificationId;
        }

        public NotificationId getNotificationId() {
            return notificationId;
        }
    }

    /** Read on use, not at class set-up, so loading this enum doesn't start NotificationId's set-up midway through its own. */
    public Category getCategory() {
        return Category.NONE;
    }
}
