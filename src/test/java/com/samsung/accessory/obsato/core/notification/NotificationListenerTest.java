package com.samsung.accessory.obsato.core.notification;

import static org.junit.Assert.assertEquals;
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

    @After
    public void forgetLogManager() {
        pearl.BudsLogManager.instance = null;
    }

    @Test
    public void chosenAppsNotificationIsSpoken() throws Exception {
        ConnectedEarbuds.connect();
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chat);
        NotificationUtil.setNotificationEnabled(true);
        NotificationUtil.setNotiEnabledApplication(chat.packageName, NotificationConstants.NOTIFICATION_TYPE_ON);
        // The phone lies unused: its screen is off.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));

        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onListenerConnected();
        listener.onNotificationPosted(post(chat.packageName, "Anna", "See you at 8"));
        listener.onNotificationPosted(post("com.example.other", "Bob", "not chosen"));
        ConnectedEarbuds.idle();

        // The phone's speech engine comes up.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("[Chat, Anna, See you at 8]", shadowOf(tts).getSpokenTextList().toString());
    }

    static StatusBarNotification post(String packageName, String title, String text) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle(title).setContentText(text).setDefaults(Notification.DEFAULT_SOUND).build();
        return new StatusBarNotification(packageName, packageName, 1, null, 10001, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }
}
