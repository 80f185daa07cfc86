package com.samsung.accessory.obsato;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.noise.BudsLogWriter;

import earbuds.Earbuds;

import pearl.BudsLogManager;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/**
 * For the screens' tests: the started program paired with the earbuds stand-in and connected to it
 * the way ApplicationTest does (audio links up, the serial link open, the status read).
 */
public final class ConnectedEarbuds {
    private ConnectedEarbuds() {
    }

    public static Earbuds connect() throws InterruptedException {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // The tests with the stand-in share one class loader, so the log manager singleton the
        // first test's Application made (its receiver on that Application) would outlive it.
        BudsLogManager.instance = null;
        BudsLogWriter.getLogManager();
        Earbuds earbuds = EarbudsLink.pair(app);
        idle();
        EarbudsLink.connectAudio(app);
        Application.getCoreService().connectToDevice();
        for (int i = 0; i < 100 && Application.getCoreService().getEarBudsInfo().batteryLeft == 0; i++) {
            idle();
        }
        earbuds.received.clear();
        return earbuds;
    }

    /** Runs what the main thread has posted, the delayed sends included. */
    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(50);
    }
}
