/*
 * Binds to the messenger and quick-panel controller services under Robolectric and talks to them
 * as an outside client would. A client Messenger is registered, requests go out as JSON in
 * Bundles, and replies collect in a list that await polls. Each test connects simulated earbuds
 * through helpers in WidgetBudsControllerProviderTest. The per-process manager singletons are
 * cleared before each test, so a service never finds an earlier test's manager. The tests cover a
 * settings change with its reply, a status request, a connection push to a client registered
 * before connecting, and a noise-control change sent by name.
 */
package com.samsung.accessory.hearablemgr.core.budscontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.appwidget.WidgetBudsControllerProviderTest;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class BudsControllerServicesTest {
    /**
     * Filled on the main looper by the client's handler; the tests read it only after idling that
     * looper.
     */
    final List<Message> replies = new ArrayList<>();
    /**
     * Message.obtain copies each reply, because the looper recycles the original once the handler
     * returns.
     */
    final Messenger client = new Messenger(new Handler(Looper.getMainLooper(), msg -> replies.add(Message.obtain(msg))));

    /** The managers are per process; Robolectric keeps their statics from test to test. */
    @Before
    public void newProcess() {
        BudsControllerMessengerManager.instance = null;
        BudsControllerQuickPanelManager.instance = null;
    }

    @Test
    public void messengerSetDeviceTurnsTouchControlsOnAndReplies() throws Exception {
        WidgetBudsControllerProviderTest.connect();
        BudsControllerMessengerService service = Robolectric.buildService(BudsControllerMessengerService.class).create().get();
        Messenger messenger = new Messenger(service.onBind(new Intent()));
        // Message 1000 carries the client messenger in obj. It is sent before the request so that
        // the service has a messenger to answer through.
        messenger.send(Message.obtain(null, 1000, client));
        Bundle request = new Bundle();
        // The service echoes req_id 7 back in its reply, and the test checks it there.
        request.putString("string", "{\"msg_id\":\"set_device\",\"req_id\":7,\"extra\":{\"touch_controls\":true}}");
        messenger.send(Message.obtain(null, 2000, request));
        // Waits for a reply whose value under "string" contains set_device_rsp.
        JSONObject reply = await("set_device_rsp", "string");

        assertEquals(7, reply.getInt("req_id"));
        assertTrue(com.samsung.accessory.obsato.Application.getCoreService().getEarBudsInfo().touchControls);
    }

    @Test
    public void quickPanelGetsTheStatus() throws Exception {
        WidgetBudsControllerProviderTest.connect();
        BudsControllerQuickPanelService service = Robolectric.buildService(BudsControllerQuickPanelService.class).create().get();
        Messenger messenger = new Messenger(service.onBind(new Intent()));
        // Message 1001 carries the client; the quick-panel service answers under the "result" key.
        messenger.send(Message.obtain(null, 1001, client));
        JSONObject reply = await("connectionState", "result");

        assertTrue(reply.getBoolean("connectionState"));
        assertTrue(reply.has("noiseControlsList"));
    }

    @Test
    public void watcherRegisteredBeforeTheConnectionIsToldOfIt() throws Exception {
        // Starts from no connection, so the client is registered while the earbuds are paired but
        // not yet connected.
        WidgetBudsControllerProviderTest.newProcess();
        android.app.Application app = RuntimeEnvironment.getApplication();
        EarbudsLink.pair(app);
        WidgetBudsControllerProviderTest.idle();
        EarbudsLink.connectAudio(app);
        BudsControllerMessengerService service = Robolectric.buildService(BudsControllerMessengerService.class).create().get();
        new Messenger(service.onBind(new Intent())).send(Message.obtain(null, 1000, client));
        WidgetBudsControllerProviderTest.idle();
        // Nothing should reach the client before the connection is made, so the await below can
        // match only the connection message.
        assertTrue(replies.isEmpty());

        com.samsung.accessory.obsato.Application.getCoreService().connectToDevice();
        assertEquals("connected", await("changed_connection_state", "string").getJSONObject("extra").getString("connection_state"));
    }

    @Test
    public void quickPanelTurnsNoiseControlsOffByTheNameItListed() throws Exception {
        WidgetBudsControllerProviderTest.connect();
        EarBudsInfo info = com.samsung.accessory.obsato.Application.getCoreService().getEarBudsInfo();
        // Starts from a non-zero noise-control value, so that reaching 0 shows the change took
        // effect.
        info.noiseControls = 2;
        BudsControllerQuickPanelService service = Robolectric.buildService(BudsControllerQuickPanelService.class).create().get();
        Messenger messenger = new Messenger(service.onBind(new Intent()));
        messenger.send(Message.obtain(null, 1001, client));
        JSONArray list = await("noiseControlsList", "result").getJSONArray("noiseControlsList");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            // Selects only the entry whose name matches the off string, using the names the
            // service itself listed.
            item.put("state", item.getString("name").equals(RuntimeEnvironment.getApplication().getString(R.string.va_off)));
        }
        Bundle data = new Bundle();
        data.putString("result", new JSONObject().put("noiseControlsList", list).toString());
        Message change = Message.obtain(null, 1003);
        change.setData(data);
        messenger.send(change);

        // Waits for the simulated earbuds to receive a message under 120 with the single byte 0,
        // then checks that the stored value followed.
        assertArrayEquals(new byte[] {0}, EarbudsLink.earbuds.await((byte) 120, 2000));
        assertEquals(0, info.noiseControls);
    }

    /**
     * Polls at most 50 rounds. Each round runs WidgetBudsControllerProviderTest.idle, then scans
     * every reply received so far, taking its Bundle from obj or from data, and parses the first
     * whose value under key contains text. Earlier replies stay in the list, so a match can come
     * from any round.
     */
    JSONObject await(String text, String key) throws Exception {
        for (int i = 0; i < 50; i++) {
            WidgetBudsControllerProviderTest.idle();
            for (Message reply : replies) {
                String data = (reply.obj instanceof Bundle ? (Bundle) reply.obj : reply.getData()).getString(key);
                if (data != null && data.contains(text)) {
                    return new JSONObject(data);
                }
            }
        }
        // Reports how many replies arrived, so that a timeout can be told apart from replies with
        // the wrong content.
        throw new AssertionError("no reply with " + text + " in " + replies.size() + " replies");
    }
}
