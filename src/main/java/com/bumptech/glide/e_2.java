package com.bumptech.glide;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.Executor;

import res.StringRes;

/**
 * The app's merged static helpers (not part of the image library, despite the package): Bluetooth
 * state names, the widget layout key, the baseline profile install, the notification channel and
 * firmware-update helpers.
 */
public final class e_2 {

    /** Diagnostics callback that ignores every result (the profile installer's empty one). */
    public static final ProfileInstaller.DiagnosticsCallback I = new ProfileInstaller.DiagnosticsCallback() {
        @Override
        public void onDiagnosticReceived(int code, Object data) {
        }

        @Override
        public void onResultReceived(int code, Object data) {
        }
    };

    private e_2() {
    }

    /**
     * Creates the notification channel that the neck stretch reminder posts on, named in the
     * current language; the application runs it at start and after each configuration change, so
     * the name follows a language change.
     */
    public static void p0(Context context) {
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder("040_neck_notification", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                        .setName(context.getString(StringRes.neck_earbuds_noti_title))
                        .build());
    }

    /** Name of a Bluetooth profile connection state, for logs. */
    public static String D0(Integer state) {
        if (state == null) {
            return "null";
        }
        switch (state) {
            case BluetoothProfile.STATE_DISCONNECTED:
                return "DISCONNECTED";
            case BluetoothProfile.STATE_CONNECTING:
                return "CONNECTING";
            case BluetoothProfile.STATE_CONNECTED:
                return "CONNECTED";
            case BluetoothProfile.STATE_DISCONNECTING:
                return "DISCONNECTING";
            default:
                return "UNKNOWN(" + state + ")";
        }
    }

    /** Name of the stored layout configuration of one app widget. */
    public static String m(int appWidgetId) {
        return "appWidgetLayout-" + appWidgetId;
    }

    /**
     * Writes the baseline profile (ProfileInstaller.writeProfile). The library's public form never
     * forces the write, which is what every caller asks for.
     */
    public static void I0(Context context, Executor executor, ProfileInstaller.DiagnosticsCallback diagnostics, boolean force) {
        ProfileInstaller.writeProfile(context, executor, diagnostics);
    }

    // ---- firmware-update agent ----

    /**
     * The state kept for an interrupted update; none is kept here, so it never equals a state
     * callers compare with.
     */
    public static Object L0() {
        return null;
    }

    /** Marks the download as expired. */
    public static void W0(boolean expired) {
        Log.d("Pearl_FotaDm", "download expired : " + expired);
    }
}
