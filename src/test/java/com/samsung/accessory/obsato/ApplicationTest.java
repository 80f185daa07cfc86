/*
 * Checks the process start and the serial link's retry. The first test reads what Robolectric
 * recorded while the Application was created: its broadcasts, started services and bound
 * connections. It then connects the earbuds and checks the battery levels the core service read.
 * The second test gives BluetoothSocketConnector a socket that is already closed and checks that
 * connect2 still ends connected.
 */
package com.samsung.accessory.obsato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import com.samsung.accessory.obsato.core.service.MainService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pearl.BluetoothSocketConnector;
import pearl.BudsLogManager;
import pearl.SppConnectionManager;

/** The process start: the Application starts and binds MainService, then connects to the earbuds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class ApplicationTest {
    /** The log manager is one per process; each test starts a new Application. */
    @Before
    public void newProcess() {
        // ConnectedEarbuds.connect clears this field again and calls BudsLogWriter.getLogManager()
        // to make a new manager.
        BudsLogManager.instance = null;
    }

    @Test
    public void startConnectsToTheEarbudsAndReadsTheirStatus() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        boolean ready = false;
        // The |= keeps the flag true once any recorded broadcast matched, whatever order the
        // broadcasts came in.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            ready |= "com.samsung.accessory.obsato.ACTION_MESSENGER_READY".equals(intent.getAction());
        }
        assertTrue("onCreate ran to its end", ready);
        boolean mainServiceStarted = false;
        // Each call pops one recorded service start and returns null when none are left, so the
        // loop drains them all.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            mainServiceStarted |= MainService.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(mainServiceStarted);
        // Being in the bound connections shows that the Application itself bound its own
        // serviceConnection.
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(app.serviceConnection));

        // Pairs and connects, then idles up to 100 rounds until the left battery is non-zero and
        // the serial info's uid is set.
        ConnectedEarbuds.connect();
        assertTrue(Application.getCoreService().isConnected());
        assertEquals(EarbudsLink.NAME, Application.getCoreService().getDevice().getName());
        // The levels the core service stored from the status the earbuds reported when the link
        // opened.
        assertEquals(80, Application.getCoreService().getEarBudsInfo().batteryLeft);
        assertEquals(70, Application.getCoreService().getEarBudsInfo().batteryRight);
    }

    /** The serial link's retry after its watchdog closed the socket (connect took over 7 s). */
    @Test
    public void serialLinkRetriesOnAFreshSocket() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        EarbudsLink.pair(app);
        BluetoothDevice device = app.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(EarbudsLink.ADDRESS);
        BluetoothSocket socket = device.createInsecureRfcommSocketToServiceRecord(SppConnectionManager.SPP_UUID);
        // Closing the socket before the connector gets it sets up the state the method comment
        // describes. The assertion can then hold only if connect2 leaves a connected socket in
        // connector.socket.
        socket.close();
        BluetoothSocketConnector connector = new BluetoothSocketConnector(socket);
        connector.connect2();
        assertTrue(connector.socket.isConnected());
    }

    /**
     * Runs the tasks already posted to the main looper, then sleeps 50 ms to give work on other
     * threads time to run.
     */
    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
