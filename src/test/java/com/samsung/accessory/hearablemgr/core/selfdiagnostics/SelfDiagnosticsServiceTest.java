/*
 * Drives the self-diagnostics service the way a client app would, under Robolectric. Each test
 * binds the service through onBind and wraps the returned binder in a Messenger. It then sends a
 * 3090 message whose replyTo is the client's Messenger, followed by 3001 requests that carry a
 * JSON string in their Bundle under "json". Replies land on a Handler on the main looper, so
 * nothing is recorded until idle() drains that looper; each test collects the replies in arrival
 * order and checks their what code and JSON. Both @After methods clear static state that would
 * otherwise carry over into the next test.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.fotaprovider.UpdateChecker;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.core.selfdiagnostics.utils.SDInstanceHolder;
import com.samsung.accessory.obsato.module.mainmenu.SoftwareUpdateInstallTest;

import server.UpdateServer;

import util.AppUtils;

/** A diagnostics app binds the service, registers, and asks; the answers come back to its Messenger. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class SelfDiagnosticsServiceTest {
    /**
     * Gives the update test a fresh directory for the update server and the offered firmware;
     * JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The log manager outlives the test's Application; the next one's end unregisters its own. */
    @After
    public void forgetLogManager() {
        pearl.BudsLogManager.instance = null;
    }

    /** The service's shared holder (its client's requests and Messenger) outlives it too; a client's unbinding empties it. */
    @After
    public void clientUnbinds() {
        SDInstanceHolder.getInstance().removeInstance();
    }

    @Test
    public void registeredClientGetsTheApiVersionTheModelItsVersionAndTheTestItems() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // The earbuds are connected before the service is built; the model and version asserted
        // below come from that connection.
        ConnectedEarbuds.connect();
        List<String> replies = new ArrayList<>();
        // Each reply is recorded as its what code, a space and the JSON string, for example "3002
        // {...}". The Handler runs on the main looper, so entries appear only when idle() runs it.
        Messenger client = new Messenger(new Handler(Looper.getMainLooper(), message -> replies.add(message.what + " " + message.getData().get("json"))));
        // create() runs the service's onCreate before onBind is called; the returned binder is
        // what a bound client would hold.
        Messenger service = new Messenger(Robolectric.buildService(SelfDiagnosticsService.class).create().get().onBind(new Intent()));

        // Registration goes first because it hands the service the replyTo Messenger it answers
        // to.
        Message register = Message.obtain(null, 3090);
        register.replyTo = client;
        service.send(register);
        service.send(request("{\"msgId\":\"apiVersion\",\"msgType\":3001}"));
        // The service reuses one reply Bundle (a real client gets a parcelled copy): read each reply before the next request.
        idle();
        service.send(request("{\"msgId\":\"deviceInfo\",\"msgType\":3001,\"deviceInfo\":\"modelNumber\"}"));
        idle();
        service.send(request("{\"msgId\":\"deviceInfo\",\"msgType\":3001,\"deviceInfo\":\"deviceVersion\"}"));
        idle();
        service.send(request("{\"msgId\":\"testCapability\",\"msgType\":3001}"));
        idle();
        // Five replies arrive in send order: index 0 answers the registration, and indexes 1 to 4
        // answer the four requests.
        assertTrue(replies.toString(), replies.get(0).startsWith("4001"));
        assertTrue(replies.toString(), replies.get(1).startsWith("3002 {\"msgId\":\"apiVersion\""));
        assertTrue(replies.toString(), replies.get(2).contains("\"modelNumber\":\"SM-R400N\""));
        assertTrue(replies.toString(), replies.get(3).contains("\"deviceVersion\":\"R400NXXU0AYA1\""));
        // The test items come back as a JSON array; this pins three neighbouring entries in that
        // order.
        assertTrue(replies.toString(), replies.get(4).contains("\"speaker\",\"pinchSensor\",\"touchSensor\""));
    }

    /**
     * The latest-software test asks the update server about the earbuds (it lists another version: latest) and the
     * host's plug-in info service about the apps (the store has an update of the host waiting: old).
     */
    @Test
    public void latestSoftwareReplyCarriesTheEarbudsAndTheHostsStatus() throws Exception {
        // The server serves from the temporary folder, and its address goes into the fota.server
        // property for the update check.
        UpdateServer server = new UpdateServer(folder.getRoot(), 0);
        System.setProperty("fota.server", server.address());
        System.setProperty("store.updates", AppUtils.WATCH_MANAGER_PACKAGE);
        // Resets the static checkedVersion, so this test starts without a version from an earlier
        // check.
        UpdateChecker.checkedVersion = null;
        // Offers R400NXXU0AWB2 with an empty payload; it differs from the R400NXXU0AYA1 the
        // connected earbuds report in the other test.
        SoftwareUpdateInstallTest.offer(folder.getRoot(), "R400NXXU0AWB2", new byte[0]);
        try {
            ConnectedEarbuds.connect();
            // Setup is marked complete before the request is sent, so the check runs with a
            // finished setup.
            FotaProviderEventHandler.setupWizardCompleted(RuntimeEnvironment.getApplication());
            List<String> replies = new ArrayList<>();
            Messenger client = new Messenger(new Handler(Looper.getMainLooper(), message -> replies.add(String.valueOf(message.getData().get("json")))));
            Messenger service = new Messenger(Robolectric.buildService(SelfDiagnosticsService.class).create().get().onBind(new Intent()));
            Message register = Message.obtain(null, 3090);
            register.replyTo = client;
            service.send(register);
            service.send(request("{\"msgId\":\"testRequest\",\"msgType\":3001,\"testItem\":\"latestSoftware\"}"));
            // The answer needs server and store checks, so the loop idles up to 100 times, about 5
            // s at 50 ms each, until two replies are in: the registration's and the test result.
            for (int i = 0; i < 100 && replies.size() < 2; i++) {
                idle();
            }
            // Only the last reply is compared, and in full, so the order of fields in the JSON
            // matters.
            assertEquals(replies.toString(), "{\"msgId\":\"testResult\",\"msgType\":3002,\"testItem\":\"latestSoftware\",\"testResult\":"
                    + "{\"testStatus\":\"actionRequired\",\"device\":\"latest\",\"wearable\":\"old\"}}", replies.get(replies.size() - 1));
        } finally {
            // Done in finally, so a failed assertion leaves neither the server running nor the
            // properties set for later tests.
            server.close();
            System.clearProperty("fota.server");
            System.clearProperty("store.updates");
        }
    }

    /**
     * Requests use what 3001 and put their JSON under the key "json", the same key the client
     * reads from replies.
     */
    static Message request(String json) {
        Message message = Message.obtain(null, 3001);
        Bundle data = new Bundle();
        data.putString("json", json);
        message.setData(data);
        return message;
    }

    /**
     * Runs the queued main-looper work, then leaves 50 ms of real time for anything not run by the
     * looper.
     */
    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
