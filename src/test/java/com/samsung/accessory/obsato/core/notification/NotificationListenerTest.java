/*
 * Drives the notification listener service for read-aloud. Each test connects the earbuds,
 * installs a fake app labelled "Chat" and enables reading for it, then posts notifications
 * straight to onNotificationPosted and reads what the shadow text-to-speech was given. With the
 * default read type, the app label, title and text are spoken as separate items, and the "summary"
 * type speaks only the label. Nothing is spoken for an app that was not chosen, or before a
 * screen-off broadcast. spoken must run after posting, because it reports a successful engine init
 * and only then reads the list.
 */
package com.samsung.accessory.obsato.core.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.notification.NotificationConstants;
import app.notification.NotificationUtil;

/** Read aloud: a notification posted by a chosen app is spoken while the earbuds are connected and worn. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class NotificationListenerTest {
    /**
     * Package of the fake chosen app; chooseChat installs it with the label "Chat".
     */
    static final String CHAT = "com.example.chat";

    @After
    public void forgetLogManager() {
        pearl.BudsLogManager.instance = null;
    }

    @Test
    public void chosenAppsNotificationIsSpoken() throws Exception {
        ConnectedEarbuds.connect();
        chooseChat();
        // The phone lies unused: its screen is off.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));

        // create runs onCreate. onListenerConnected is called by hand because no system binds the
        // listener here.
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onListenerConnected();
        listener.onNotificationPosted(post(CHAT, "Anna", "See you at 8"));
        // This package was never enabled, so nothing from it may be spoken.
        listener.onNotificationPosted(post("com.example.other", "Bob", "not chosen"));

        // Three separate items in order: app label, title, text.
        assertEquals("[Chat, Anna, See you at 8]", spoken().toString());
    }

    @Test
    public void summaryAppIsReadByNameAndNothingIsReadWhileThePhoneIsInUse() throws Exception {
        ConnectedEarbuds.connect();
        chooseChat();
        NotificationUtil.setReadOutType(CHAT, "summary");
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onListenerConnected();

        // The screen is on and unlocked: the user reads it himself.
        listener.onNotificationPosted(post(CHAT, "Anna", "See you at 8"));
        // Lets any background work finish, so a missing speech engine really means nothing was
        // started.
        ConnectedEarbuds.idle();
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

        // Screen off makes the next post eligible. Under "summary" only the app's label is spoken.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        listener.onNotificationPosted(post(CHAT, "Anna", "See you at 9"));
        assertEquals("[Chat]", spoken().toString());
    }

    /**
     * The label set here is what the listener speaks as the app's name. Reading needs the global
     * switch plus the per-app setting.
     */
    static void chooseChat() {
        PackageInfo chat = new PackageInfo();
        chat.packageName = CHAT;
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = CHAT;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chat);
        NotificationUtil.setNotificationEnabled(true);
        NotificationUtil.setNotiEnabledApplication(CHAT, NotificationConstants.NOTIFICATION_TYPE_ON);
    }

    /** What the phone's speech engine, once up, was given to speak. */
    static List<String> spoken() throws InterruptedException {
        // Idle first so the listener's work has run and the engine exists. If none was created,
        // tts is null and the next line throws.
        ConnectedEarbuds.idle();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getSpokenTextList();
    }

    /**
     * Builds a notification on channel "chat" with the given title and text, wrapped with id 1, no
     * tag, the current user and the current time.
     */
    static StatusBarNotification post(String packageName, String title, String text) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle(title).setContentText(text).setDefaults(Notification.DEFAULT_SOUND).build();
        return new StatusBarNotification(packageName, packageName, 1, null, 10001, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }
}
