/*
 * Immutable holder for a single PermissionCheckImpl reference.
 */
package app.base;

public final class PermissionCheckHolder {
    public final PermissionCheckImpl permissionCheck;

    public PermissionCheckHolder(PermissionCheckImpl permissionCheck) {
        this.permissionCheck = permissionCheck;
    }
}
