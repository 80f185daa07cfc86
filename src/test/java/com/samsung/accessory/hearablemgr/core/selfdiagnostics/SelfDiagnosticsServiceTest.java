package com.samsung.accessory.hearablemgr.core.selfdiagnostics;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

/** A diagnostics app binds the service, registers, and asks; the answers come back to its Messenger. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class SelfDiagnosticsServiceTest {

    /** The log manager outlives the test's Application; the next one's end unregisters its own. */
    @After
    public void forgetLogManager() {
        pearl.BudsLogManager.instance = null;
    }

    @Test
    public void registeredClientGetsTheApiVersionTheModelItsVersionAndTheTestItems() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        ConnectedEarbuds.connect();
        List<String> replies = new ArrayList<>();
        Messenger client = new Messenger(new Handler(Looper.getMainLooper(), message -> replies.add(message.what + " " + message.getData().get("json"))));
        Messenger service = new Messenger(Robolectric.buildService(SelfDiagnosticsService.class).create().get().onBind(new Intent()));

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
        assertTrue(replies.toString(), replies.get(0).startsWith("4001"));
        assertTrue(replies.toString(), replies.get(1).startsWith("3002 {\"msgId\":\"apiVersion\""));
        assertTrue(replies.toString(), replies.get(2).contains("\"modelNumber\":\"SM-R400N\""));
        assertTrue(replies.toString(), replies.get(3).contains("\"deviceVersion\":\"R400NXXU0AYA1\""));
        assertTrue(replies.toString(), replies.get(4).contains("\"speaker\",\"pinchSensor\",\"touchSensor\""));
    }

    static Message request(String json) {
        Message message = Message.obtain(null, 3001);
        Bundle data = new Bundle();
        data.putString("json", json);
        message.setData(data);
        return message;
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
