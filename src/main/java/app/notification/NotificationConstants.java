package app.notification;

import com.samsung.accessory.pearlmgr.R;

/**
 * Names the read-aloud feature keys its settings and rules by. Per app the setting is stored as
 * VALUE + package ("on"/"off"), the read-out type as TYPE_PREFIX + package ("summary"/"detail").
 */
public final class NotificationConstants {
    public static final String TAG = "Pearl_NotificationManager";
    public static final String VALUE = "vn_enable_";
    public static final String TYPE_PREFIX = "vn_type_";
    public static final String NOTIFICATION_TYPE_ON = "on";
    public static final String NOTIFICATION_TYPE_OFF = "off";
    public static final String INCOMING_CALL_PACKAGENAME = "incoming call";
    public static final String MISSED_CALL_PACKAGENAME = "missed call";
    /** This app's own notifications are never read. */
    public static final String ignoredPackage = "com.samsung.accessory.pearlmgr";
    /** Nor the system's. */
    public static final String otherIgnoredPackage = "android";
    /** Read even when they make no sound: calls, clock and calendar. */
    public static final String[] alwaysAlertPackages = {"com.android.server.telecom", "com.android.phone", "com.android.deskclock", "com.android.calendar"};
    public static final String emailPackage = "com.android.email";
    /** A chat title "Name (n messages)" is read as the name only. */
    public static final String titleParsedPackage = "com.android.messaging";
    /** Entries with fixed names (specialAppNames, same order) rather than the app's label. */
    public static final String[] specialPackages = {INCOMING_CALL_PACKAGENAME, MISSED_CALL_PACKAGENAME, "com.android.deskclock", "com.android.calendar", "com.android.phone", emailPackage};
    public static final int[] specialAppNames = {R.string.notification_incoming_call, R.string.notification_missed_call, R.string.notification_alarm, R.string.notification_calendar, R.string.notification_phone, R.string.notification_email};
    /** Apps read aloud from the start (NotificationUtil.initSettingDefaultApps). */
    public static final String[] defaultApps = {INCOMING_CALL_PACKAGENAME, MISSED_CALL_PACKAGENAME, "com.android.deskclock", "com.android.calendar"};

    private NotificationConstants() {
    }
}
