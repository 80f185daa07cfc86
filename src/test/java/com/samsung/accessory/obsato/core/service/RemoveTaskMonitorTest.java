/*
 * Runs RemoveTaskMonitor as a started service and sends it the host's start-plugin broadcast under
 * the host permission, then uses ShadowProcess to check whether the process was killed. One test
 * shows that a broadcast naming this app's package leaves the process alive, while one naming
 * another package kills it. The other test shows that after onTaskRemoved the service stops
 * itself, and the same broadcast no longer kills the process.
 */
package com.samsung.accessory.obsato.core.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowProcess;

import pearl.BudsLogManager;

/** The host starting another device's plug-in ends this one; swiping the task away stops the monitor. */
@RunWith(RobolectricTestRunner.class)
public class RemoveTaskMonitorTest {
    /**
     * The package_name extra on this action names the plug-in being started, and the tests vary it
     * between this app and another package.
     */
    static final String START_PLUGIN = "com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN";
    /** The host holds it; Robolectric delivers to a receiver guarded by a permission the broadcast names. */
    static final String HOST_PERMISSION = "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER";

    @Before
    public void newProcess() {
        // Cleared so that the log manager from an earlier test in this JVM is not reused.
        BudsLogManager.instance = null;
    }

    @Test
    public void anotherPluginStartingEndsTheProcess() {
        Application app = RuntimeEnvironment.getApplication();
        // create followed by startCommand runs the monitor as a started service, with no flags and
        // start id 1.
        Robolectric.buildService(RemoveTaskMonitor.class, new Intent(app, RemoveTaskMonitor.class)).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(START_PLUGIN).putExtra("package_name", app.getPackageName()), HOST_PERMISSION);
        // Delivery happens on the main looper, so the kill check is meaningful only after this
        // drain.
        shadowOf(Looper.getMainLooper()).idle();
        // When the host starts this app's own plug-in, the process must keep running.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        app.sendBroadcast(new Intent(START_PLUGIN).putExtra("package_name", "com.samsung.accessory.otherplugin"), HOST_PERMISSION);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void swipingTheTaskAwayStopsTheMonitor() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<RemoveTaskMonitor> monitor = Robolectric.buildService(RemoveTaskMonitor.class, new Intent(app, RemoveTaskMonitor.class)).create().startCommand(0, 1);
        monitor.get().onTaskRemoved(new Intent());
        // The monitor must end itself through stopSelf when its task is removed.
        assertTrue(shadowOf(monitor.get()).isStoppedBySelf());
        // This broadcast is sent after the stop, and it must no longer kill the process.
        app.sendBroadcast(new Intent(START_PLUGIN).putExtra("package_name", "com.samsung.accessory.otherplugin"), HOST_PERMISSION);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
