package notification;

/**
 * The update provider's notification slots. XDM_NOTIFICATION_ID_NONE is a placeholder: it is
 * never posted, so it names no service to post it.
 */
public enum NotificationId {
    XDM_NOTIFICATION_ID_NONE(NotificationType.NONE, null);

    private final NotificationType type;
    private final Class<?> serviceClass;

    NotificationId(NotificationType type, Class<?> serviceClass) {
        this.type = type;
        this.serviceClass = serviceClass;
    }

    public NotificationType getType() {
        return type;
    }

    public Class<?> getServiceClass() {
        return serviceClass;
    }
}
