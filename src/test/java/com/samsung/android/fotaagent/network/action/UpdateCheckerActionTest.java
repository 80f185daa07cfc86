package com.samsung.android.fotaagent.network.action;

import static org.junit.Assert.assertEquals;

import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.fotaprovider.UpdateChecker;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate.FotaUpdateCheckListener;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.mainmenu.SoftwareUpdateInstallTest;

import java.io.File;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.UpdateServer;

/**
 * The diagnostics' firmware check goes through the update provider to the update server that the
 * agent database's polling row names (here the one on this machine, serving a folder): the earbuds'
 * version listed as updatable answers 1, otherwise 0; an unregistered device answers -1 without asking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class UpdateCheckerActionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final BlockingQueue<Integer> results = new ArrayBlockingQueue<>(4);
    private UpdateServer server;

    @Before
    public void startServer() throws Exception {
        server = new UpdateServer(folder.getRoot(), 0);
        System.setProperty("fota.server", server.address());
        UpdateChecker.checkedVersion = null;
    }

    @After
    public void stopServer() {
        server.close();
        System.clearProperty("fota.server");
    }

    @Test
    public void updateCheckAsksTheServerOfThePollingRow() throws Exception {
        ConnectedEarbuds.connect();
        SoftwareUpdateInstallTest.offer(folder.getRoot(), "R400NXXU0AYA1", new byte[0]);
        check();
        assertEquals(Integer.valueOf(-1), results.poll(10, TimeUnit.SECONDS));
        assertEquals(0, server.requests.size());

        registerWithServer();
        check();
        assertEquals(Integer.valueOf(1), results.poll(10, TimeUnit.SECONDS));
        assertEquals(List.of("/000/SM-R400N/version.xml?svc=com.samsung.accessory.pearlmgr"), server.requests);

        SoftwareUpdateInstallTest.offer(folder.getRoot(), "R400NXXU0AWB2", new byte[0]);
        UpdateChecker.checkedVersion = null;
        check();
        assertEquals(Integer.valueOf(0), results.poll(10, TimeUnit.SECONDS));
    }

    /** A server error (a version file it can't read) is asked again, three times in all, then the check fails. */
    @Test
    public void serverErrorIsRetriedThenFails() throws Exception {
        ConnectedEarbuds.connect();
        new File(folder.newFolder("000", "SM-R400N"), "version.xml").mkdir();
        registerWithServer();

        check();
        assertEquals(Integer.valueOf(-1), results.poll(10, TimeUnit.SECONDS));
        assertEquals(3, server.requests.size());
    }

    /** The update agent registers the connected earbuds when the setup wizard completes. */
    private static void registerWithServer() {
        FotaProviderEventHandler.setupWizardCompleted(RuntimeEnvironment.getApplication());
    }

    private void check() {
        new FotaUpdateCheckListener(RuntimeEnvironment.getApplication(), results::add).requestForFotaCheck();
    }
}
