package app.hotcommand;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.bluetooth3.DispatchingReceiver;
import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.module.mainmenu.VoiceControlsActivity;
import com.samsung.accessory.pearlmgr.R;
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil;
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.WHCMDownloadBinaryFile;
import logging.AppLog;
import pearl.CoreService;
import pearl.SppMessageHandler2;

/**
 * The voice-command data download to the earbuds: CoreService makes one, it listens to the
 * earbuds' hot-command frames (SppMessageHandler2 kind 1) and to the connection broadcasts
 * (DispatchingReceiver type 3). Application.onTerminate unregisters dispatchingReceiver.
 */
public final class HotCommandSession {
    public final CoreService coreService;
    public final Context context;
    public final DispatchingReceiver dispatchingReceiver;
    public final SppMessageHandler2 sppListener;
    /** Download stage the earbuds reported last. */
    public int state;
    /** Bytes per data frame, as the earbuds asked. */
    public int mtu;
    /** The entry of the data file being sent. */
    public int fileNum;
    public boolean lastFragment;
    public long lastEntryOffset;
    public HotCommandDataFile dataFile;
    private WHCMDownloadBinaryFile binaryFile;

    public HotCommandSession(CoreService coreService, Context context) {
        this.coreService = coreService;
        this.context = context;
        AppLog.debug("Pearl_HotCommandManager", "Create");
        this.dispatchingReceiver = new DispatchingReceiver(3, this);
        d_2.V0(context, dispatchingReceiver, 2);
        this.sppListener = new SppMessageHandler2(1, this);
        coreService.addListener(sppListener);
    }

    /**
     * The earbuds' voice-command language does not match: a notification (id 111, the one a
     * finished download removes) asks for the download and opens the voice controls screen.
     */
    public static void postDownloadRequest(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("HOT_COMMAND_CHANNEL", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, VoiceControlsActivity.class), PendingIntent.FLAG_IMMUTABLE);
        manager.notify(111, new NotificationCompat.Builder(context, "HOT_COMMAND_CHANNEL")
                .setFullScreenIntent(open, true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.icon_notification_gw)
                .setCustomContentView(new RemoteViews(context.getPackageName(), R.layout.notification_hot_command_update))
                .setAutoCancel(true)
                .build());
    }

    /** The voice-command binary of the earbuds' language, opened on first use. */
    public WHCMDownloadBinaryFile getBinaryFile() {
        if (binaryFile == null) {
            // The earbuds' voice-command language is not kept yet (EarBudsInfo): the first language.
            binaryFile = new WHCMDownloadBinaryFile(HotCommandUtil.Companion.getLISTPATH()[0]);
            binaryFile.open();
        }
        return binaryFile;
    }
}
