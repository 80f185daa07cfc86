// Stand-in for the firmware-update agent's notification kinds (not in the tree): the kind of an
// accessory notification the provider is asked to send; the agent's notifications are not rebuilt.
package com.welveza.ui.notification.manager;

public enum NotificationType {
}
