package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import app.fota.FotaRequestController;
import app.listeners2.OnSingleClickListener;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.pearlmgr.R;
import com.welveza.XDMSecReceiverApiCall;
import com.welveza.ui.noupdatable.XUINoUpdatableVersionActivity;
import com.welveza.ui.progress.XUIProgressActivity;

import earbuds.Earbuds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.zip.CRC32;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import server.UpdateServer;

/**
 * "Download and install" on the update screen: the update agent registers the earbuds (their
 * identity, and the update server it polls: here the one on this machine, serving a folder), asks
 * that server whether the earbuds' version is listed, downloads the package for their model and
 * hands it to the app's install step, which copies it to the earbuds while the agent's progress page shows the
 * percent they report, and closes the page with the copy's result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoftwareUpdateInstallTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private UpdateServer server;

    @Before
    public void startServer() throws Exception {
        server = new UpdateServer(folder.getRoot(), 0);
        System.setProperty("fota.server", server.address());
        XDMSecReceiverApiCall.getInstance().lastResult = 0;
    }

    @After
    public void close() {
        server.close();
        System.clearProperty("fota.server");
        OnSingleClickListener.clickBlocked = false;
        FotaRequestController.setInProgress(false);
        pearl.BudsLogManager.instance = null;
    }

    @Test
    public void firmwareReachesTheEarbudsAndDoneIsShown() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        Robolectric.buildActivity(HomeActivity.class).setup();
        byte[] one = new byte[1300];
        byte[] two = new byte[700];
        new Random(7).nextBytes(one);
        new Random(8).nextBytes(two);
        offer(folder.getRoot(), "R400NXXU0AYA1", firmware(one, two));

        ActivityController<EarbudsSoftwareUpdateActivity> screen = downloadAndInstall();
        List<Integer> shown = new ArrayList<>();
        XUIProgressActivity page = copy(shown);
        ConnectedEarbuds.idle();

        // the percent the earbuds report after each entry (1300 of 2000 bytes, then all)
        assertEquals(Arrays.asList(65, 100), shown);
        assertFalse(page.getBottomContentView().progressBar.isIndeterminate());
        assertTrue(page.isFinishing());
        assertArrayEquals(one, earbuds.firmwareEntry(1));
        assertArrayEquals(two, earbuds.firmwareEntry(2));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(screen.get().getString(R.string.keep_the_case_open),
                ((TextView) done.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(200, XDMSecReceiverApiCall.getInstance().lastResult);
        draw(screen, "update-done");
        draw(done.getWindow().getDecorView(), "update-done-home");
    }

    @Test
    public void damagedPackageFails() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        byte[] binary = firmware(new byte[600]);
        binary[16] ^= 1;
        offer(folder.getRoot(), "R400NXXU0AYA1", binary);

        ActivityController<EarbudsSoftwareUpdateActivity> screen = downloadAndInstall();
        String failed = screen.get().getString(R.string.STR_ACCESSORY_COPY_FAILED_EARBUDS);

        assertTrue(copy(new ArrayList<>()).isFinishing());
        assertEquals(1, earbuds.fotaResult);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals(-1, XDMSecReceiverApiCall.getInstance().lastResult);
        draw(screen, "update-failed");
    }

    @Test
    public void packageTheAppCannotOpenFailsWithoutThePage() throws Exception {
        ConnectedEarbuds.connect();
        offer(folder.getRoot(), "R400NXXU0AYA1", new byte[600]);

        ActivityController<EarbudsSoftwareUpdateActivity> screen = downloadAndInstall();

        assertNull(copy(new ArrayList<>()));
        assertEquals(screen.get().getString(R.string.STR_ACCESSORY_COPY_FAILED_EARBUDS), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingNewerSaysUpToDate() throws Exception {
        ConnectedEarbuds.connect();
        offer(folder.getRoot(), "R400NXXU0AWB2", new byte[0]);

        ActivityController<EarbudsSoftwareUpdateActivity> screen = downloadAndInstall();
        Intent opened = null;
        for (int i = 0; i < 100 && (opened == null || opened.getComponent() == null); i++) {
            ConnectedEarbuds.idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            opened = next != null ? next : opened;
        }

        assertEquals(XUINoUpdatableVersionActivity.class.getName(), opened.getComponent().getClassName());
        XUINoUpdatableVersionActivity page = Robolectric.buildActivity(XUINoUpdatableVersionActivity.class, opened).setup().get();
        assertEquals(page.getString(R.string.STR_ACCESSORY_NO_UPDATABLE_VERSION), page.topContentView.guideTitle.getText().toString());
        assertEquals(page.getString(R.string.STR_ACCESSORY_CURRENT_VERSION, "R400NXXU0AYA1"), page.middleContentView.contentText.getText().toString());
        draw(screen, "update-none");
        draw(page.getWindow().getDecorView(), "update-none-page");
    }

    /**
     * The server of folder lists version as updatable and serves binary for the earbuds' model and sales code (the last
     * three letters of their SKU, SM-R000).
     */
    public static void offer(File folder, String version, byte[] binary) throws Exception {
        File model = new File(folder, "000/SM-R400N");
        model.mkdirs();
        Files.write(new File(model, "version.xml").toPath(), ("<versioninfo><firmware><version><upgrade><value>" + version
                + "</value></upgrade></version></firmware></versioninfo>").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(model, "firmware.bin").toPath(), binary);
    }

    private static ActivityController<EarbudsSoftwareUpdateActivity> downloadAndInstall() {
        ActivityController<EarbudsSoftwareUpdateActivity> screen = Robolectric.buildActivity(EarbudsSoftwareUpdateActivity.class).setup();
        OnSingleClickListener.clickBlocked = false;
        screen.get().findViewById(R.id.layout_download_install).performClick();
        return screen;
    }

    /**
     * Runs the main thread's tasks one at a time (the clock going on 10 ms while none is due) until the agent has the
     * copy's result: the progress page it opens is built as soon as it is started, as on the phone, and each value its
     * bar takes is added to shown.
     */
    private static XUIProgressActivity copy(List<Integer> shown) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        XUIProgressActivity page = null;
        for (int i = 0; i < 40000 && XDMSecReceiverApiCall.getInstance().lastResult == 0; i++) {
            Duration next = main.getNextScheduledTaskTime();
            if (next.isZero() || next.toMillis() > SystemClock.uptimeMillis()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                Thread.sleep(1);
            } else {
                main.runOneTask();
            }
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (opened != null) {
                assertEquals(XUIProgressActivity.class.getName(), opened.getComponent().getClassName());
                // up to resumed: setup() would run the tasks due meanwhile (several of the earbuds' reports) at once
                page = Robolectric.buildActivity(XUIProgressActivity.class, opened).create().start().postCreate(null).resume().get();
            }
            int percent = page == null || page.getBottomContentView().progressBar.isIndeterminate() ? 0 : page.getBottomContentView().progressBar.getProgress();
            if (percent > 0 && (shown.isEmpty() || shown.get(shown.size() - 1) != percent)) {
                shown.add(percent);
            }
        }
        return page;
    }

    /** The update screen as the user sees it again after the result. */
    private static void draw(ActivityController<EarbudsSoftwareUpdateActivity> screen, String name) throws Exception {
        draw(screen.pause().resume().get().getWindow().getDecorView(), name);
    }

    /** The window as the phone shows it now, in target/NAME.png. */
    private static void draw(View root, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1233, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2673, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1233, 2673);
        Bitmap bitmap = Bitmap.createBitmap(1233, 2673, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A firmware package as the update server serves it: a header of CRC-checked entries, then the entries. */
    static byte[] firmware(byte[]... entries) throws Exception {
        int header = 12 + 16 * entries.length;
        ByteBuffer head = ByteBuffer.allocate(header).order(ByteOrder.LITTLE_ENDIAN);
        head.putInt(0xCAFECAFE).putInt(0).putInt(entries.length);
        int offset = header;
        for (int id = 1; id <= entries.length; id++) {
            CRC32 crc = new CRC32();
            crc.update(entries[id - 1]);
            head.putInt(id).putInt((int) crc.getValue()).putInt(offset).putInt(entries[id - 1].length);
            offset += entries[id - 1].length;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(head.array());
        for (byte[] entry : entries) {
            out.write(entry);
        }
        out.write(new byte[] {1, 2, 3, 4});
        return out.toByteArray();
    }
}
