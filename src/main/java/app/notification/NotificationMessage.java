/*
 * Holds one notification's type, time, package, app name, title and body as an immutable,
 * serializable record. log() writes a summary line that leaves out the title and body.
 */
package app.notification;

import java.io.Serializable;

import logging.AppLog;

public final class NotificationMessage implements Serializable {
    public final long time;
    public final String pkgName;
    public final String appName;
    public final String title;
    public final String body;
    public final int type;

    /**
     * The parameters come in a different order from the fields, with type first and time second.
     */
    public NotificationMessage(int type, long time, String pkgName, String appName,
                               String title, String body) {
        this.type = type;
        this.pkgName = pkgName;
        this.appName = appName;
        this.title = title;
        this.body = body;
        this.time = time;
    }

    public final void log() {
        // The type is printed in lowercase hex, so type 26 appears as "0x1a ".
        AppLog.log("Pearl_NotificationMessage", "" +
                "type : 0x" + String.format("%x ", Integer.valueOf(type)) +
                ", pkgName : " + pkgName +
                ", appName : " + appName +
                ", when : " + time);
    }
}
