/*
 * Serves a zipped privacy notice from a LocalServer and points the resource-server system property
 * at it before any test runs. The app's start-up download can then fetch the resource listing,
 * download the zip and unpack the notice. The test polls until SetupWizardUtils returns the served
 * text, then checks that the privacy policy screen shows it and that the version is read from its
 * last line.
 */
package com.samsung.accessory.obsato.module.setupwizard.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.module.setupwizard.NoticePrivacyPolicyActivity;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.LocalServer;
import com.samsung.accessory.pearlmgr.R;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * At start the app fetches the privacy notice files from the cloud's resource server (here on this machine, named by
 * the cloud SDK's setting); the privacy policy screen then shows the downloaded notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the local server
public class PrivacyNoticeInfoUtilTest {
    /**
     * The last line supplies the version: getPrivacyNoticeVersion returns the text after
     * "Version:", including its leading space (" 9.0.0").
     */
    static final String NOTICE = "Privacy notice from the cloud\nVersion: 9.0.0";
    static LocalServer server;

    @BeforeClass
    public static void serveTheNotice() throws Exception {
        server = new LocalServer();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("wearable_privacy_notice_map_table.json"));
            // The map table keys the same file under region P03, which countryToCode gives for
            // "us", and under P01, the global fallback, so either lookup finds the notice.
            out.write("{\"version\":1,\"file_map_table\":{\"[P03][English_US]\":\"pn_us.txt\",\"[P01][English_US]\":\"pn_us.txt\"}}".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("pn_us.txt"));
            out.write(NOTICE.getBytes(StandardCharsets.UTF_8));
        }
        server.answer("/files/notice.zip", 200, zip.toByteArray());
        // The listing names the zip through a relative downloadApi path, which must match the path
        // answered above.
        server.answer("/resources/buds-privacy-notice-files-6afd", 200, ("{\"etag\":\"e1\",\"resources\":[{\"name\":"
                + "\"wearable_privacy_notice_files\",\"extension\":\"zip\",\"downloadApi\":\"files/notice.zip\"}]}").getBytes(StandardCharsets.UTF_8));
        // Set in @BeforeClass so that it is in place before any test's application starts, since
        // the fetch happens at start; it is cleared after the class so later classes do not use
        // this server.
        System.setProperty("scsp.resource.server", "https://" + server.host());
    }

    @AfterClass
    public static void stopServing() {
        System.clearProperty("scsp.resource.server");
        server.close();
    }

    @Test
    public void privacyPolicyShowsTheDownloadedNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The download runs off the main thread, so the loop alternates main-looper idling with 50
        // ms sleeps, for up to 200 rounds (about 10 seconds), until the notice text is available.
        for (int i = 0; i < 200 && !NOTICE.equals(SetupWizardUtils.INSTANCE.getPrivacyText(app, false)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        NoticePrivacyPolicyActivity notice = Robolectric.buildActivity(NoticePrivacyPolicyActivity.class).setup().get();
        assertEquals(NOTICE, ((TextView) notice.findViewById(R.id.text_description)).getText().toString());
        // The version keeps the space that follows "Version:" in the served text.
        assertEquals(" 9.0.0", SetupWizardUtils.INSTANCE.getPrivacyNoticeVersion(app));
    }
}
