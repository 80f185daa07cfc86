package app.base;

/**
 * Holds one permission check reference that is set once and never reassigned.
 */
public final class PermissionCheckHolder {
    public final NotificationListener2 permissionCheck;

    public PermissionCheckHolder(NotificationListener2 permissionCheck) {
        this.permissionCheck = permissionCheck;
    }
}
