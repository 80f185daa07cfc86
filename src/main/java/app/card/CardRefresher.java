package app.card;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.samsung.accessory.obsato.module.mainmenu.VoiceControlsActivity;
import com.samsung.accessory.pearlmgr.R;

/** Asks the user for the voice-command download (SppMessageHandler2, where the earbuds report a language mismatch). */
public final class CardRefresher {
    /**
     * The earbuds' voice-command language does not match: a notification (id 111, the one a
     * finished download removes) asks for the download and opens the voice controls screen.
     */
    public static void refresh(Context context) {
        NotificationChannel channel = new NotificationChannel("HOT_COMMAND_CHANNEL", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(context.getString(R.string.app_name));
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(channel);
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, VoiceControlsActivity.class), PendingIntent.FLAG_IMMUTABLE);
        manager.notify(111, new NotificationCompat.Builder(context, "HOT_COMMAND_CHANNEL")
                .setContentIntent(open)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.icon_notification_gw)
                .setCustomContentView(new RemoteViews(context.getPackageName(), R.layout.notification_hot_command_update))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .build());
    }
}
