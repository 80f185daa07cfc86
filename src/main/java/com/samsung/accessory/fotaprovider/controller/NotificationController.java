/*
 * Base notification controller whose send and remove methods do no work beyond invoking the given
 * callback at once, skipping a null one; the notification type is ignored.
 */
package com.samsung.accessory.fotaprovider.controller;

import com.welveza.ui.notification.manager.NotificationType;

public class NotificationController {
    public interface NotificationCallback {
        void onResponse();
    }

    public void sendAccessoryNotification(NotificationCallback callback, NotificationType type) {
        if (callback != null) {
            callback.onResponse();
        }
    };

    public void removeAccessoryNotification(NotificationCallback callback) {
        if (callback != null) {
            callback.onResponse();
        }
    };
}
