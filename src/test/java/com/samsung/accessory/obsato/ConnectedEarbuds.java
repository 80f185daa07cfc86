package com.samsung.accessory.obsato;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.noise.BudsLogWriter;

import earbuds.Earbuds;

import pearl.BudsLogManager;

import java.time.Duration;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;

/**
 * For the screens' tests: the started program paired with the earbuds stand-in and connected to it
 * the way ApplicationTest does (audio links up, the serial link open, the status read).
 */
public final class ConnectedEarbuds {
    private static int marker = 40;

    private ConnectedEarbuds() {
    }

    public static Earbuds connect() throws InterruptedException {
        return connect(earbuds -> {
        });
    }

    /** As connect(), with the earbuds' own identity (version, serial numbers, SKU) set by identity before they connect. */
    public static Earbuds connect(Consumer<Earbuds> identity) throws InterruptedException {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // The tests with the stand-in share one class loader, so the log manager singleton the
        // first test's Application made (its receiver on that Application) would outlive it.
        BudsLogManager.instance = null;
        BudsLogWriter.getLogManager();
        Earbuds earbuds = EarbudsLink.pair(app);
        identity.accept(earbuds);
        idle();
        EarbudsLink.connectAudio(app);
        Application.getCoreService().connectToDevice();
        // Their status first, then their serial numbers and SKU.
        for (int i = 0; i < 100 && (Application.getCoreService().getEarBudsInfo().batteryLeft == 0 || Application.getCoreService().sppInfo.uid == null); i++) {
            idle();
        }
        earbuds.received.clear();
        return earbuds;
    }

    /**
     * The earbuds report their extended status with these bytes (offset, value, ...) over their
     * defaults, and the app has read it (its left battery is a new value each time).
     */
    public static void report(Earbuds earbuds, int... bytes) throws Exception {
        byte[] status = new byte[96];
        status[0] = 1;
        status[2] = (byte) nextBattery();
        status[6] = 0x11;
        status[19] = 1;
        for (int i = 0; i < bytes.length; i += 2) {
            status[bytes[i]] = (byte) bytes[i + 1];
        }
        earbuds.send(Earbuds.EXTENDED_STATUS_UPDATED, status);
        awaitBattery();
    }

    /** The earbuds report an ordinary status (a new left battery level), and the app has read it. */
    public static void status(Earbuds earbuds) throws Exception {
        earbuds.setBattery(nextBattery(), earbuds.batteryRight, earbuds.batteryCase);
        awaitBattery();
    }

    /** A left battery level the earbuds did not report last (41 to 99, in turn). */
    private static int nextBattery() {
        return marker = marker < 99 ? marker + 1 : 41;
    }

    private static void awaitBattery() throws InterruptedException {
        for (int i = 0; i < 100 && Application.coreService.deviceStatus.batteryLeft != marker; i++) {
            idle();
        }
    }

    /** Runs what the main thread has posted, the delayed sends included. */
    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(50);
    }
}
