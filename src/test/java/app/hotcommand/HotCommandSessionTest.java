/*
 * Drives the app under Robolectric against simulated earbuds shadowed by EarbudsLink. The first
 * test pairs earbuds flagged as holding an outdated voice-command model, connects audio and the
 * core service, and pumps the simulated link until the app has written its notification-version
 * setting. It then checks that the earbuds hold the model bytes from the bundled asset and
 * reported result 0, and that the mismatch broadcast was sent. The second test injects a
 * hot-command report from the earbuds and follows the resulting notification to the voice controls
 * screen.
 */
package app.hotcommand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import app.listeners.AppHelper;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.mainmenu.VoiceControlsActivity;
import com.samsung.accessory.pearlmgr.R;

import earbuds.Earbuds;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Earbuds whose voice-command model does not match report the mismatch after connecting and ask
 * for the model: the app sends it in frames, and their result clears the download-needed setting.
 * The mismatch notification opens the voice controls screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class HotCommandSessionTest {
    @After
    public void forgetLogManager() {
        // The log manager is a static singleton, and statics survive from one test to the next in
        // the same Robolectric JVM; clearing it lets the next test's application set up its own.
        pearl.BudsLogManager.instance = null;
    }

    @Test
    public void outdatedEarbudsGetTheVoiceCommandModel() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        Earbuds earbuds = EarbudsLink.pair(app);
        // Set before the link runs, so the simulated earbuds report the mismatch on the connection
        // that follows.
        earbuds.voiceCommandOutdated = true;
        EarbudsLink.idle();
        EarbudsLink.connectAudio(app);
        Application.getCoreService().connectToDevice();
        // Pumps the link at most 200 times. The test takes the notification-version setting being
        // written as the end of the exchange; if it never appears, the loop just stops and the
        // assertions below fail.
        for (int i = 0; i < 200 && AppHelper.getStringForCurrentDevice("preference_need_download_hot_command_noti", null) == null; i++) {
            EarbudsLink.idle();
        }

        byte[] model = new byte[1500];
        try (DataInputStream asset = new DataInputStream(app.getAssets().open("HotCommand/mkwd_normal_enUS_gwapp.bin"))) {
            // The first 48 bytes of the asset are skipped, and the test expects the earbuds to
            // hold exactly the 1500 bytes that follow.
            asset.skipBytes(48);
            asset.readFully(model);
        }
        assertArrayEquals(model, earbuds.voiceCommandModel());
        assertEquals(0, earbuds.hcmResult);
        List<String> sent = new ArrayList<>();
        // Collects the action of every broadcast the application sent, as recorded by
        // Robolectric's shadow.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            sent.add(intent.getAction());
        }
        assertTrue(sent.contains("com.samsung.accessory.obsato.core.service.ACTION_HCM_LANGUAGE_MISMATCH"));
        assertFalse(AppHelper.getBooleanForCurrentDevice("preference_need_download_hot_command", true));
        // The test pins this exact text, a 0 and the version joined by a slash.
        assertEquals("0/0.1.0.0", AppHelper.getStringForCurrentDevice("preference_need_download_hot_command_noti", null));
    }

    @Test
    public void languageMismatchNotificationOpensVoiceControls() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        Earbuds earbuds = EarbudsLink.connect(app);
        // Writes a hot-command frame from the earbuds' side; the test expects this payload to
        // raise notification 111.
        earbuds.send(Earbuds.HOT_COMMAND, new byte[] {0, 2, 0, 1, 0, 1});
        // Pumps at most 100 times, until the notification manager holds id 111.
        for (int i = 0; i < 100 && shadowOf(app.getSystemService(NotificationManager.class)).getNotification(111) == null; i++) {
            EarbudsLink.idle();
        }

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(111);
        // Robolectric keeps the intent that the pending intent wraps. Building the activity from
        // that intent checks that the notification opens the voice controls screen, with the
        // language row offering a download.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        VoiceControlsActivity screen = Robolectric.buildActivity(VoiceControlsActivity.class, open).setup().get();
        assertEquals(app.getString(R.string.voice_controls_language_download),
                ((TextView) screen.findViewById(R.id.voice_controls_language)).getText().toString());
    }
}
