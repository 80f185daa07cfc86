package com.samsung.accessory.hearablemgr.module.samsungaccount.server.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.os.Looper;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.samsung.accessory.hearablemgr.common.soagent.SOAgentServiceUtil;
import com.samsung.accessory.hearablemgr.module.samsungaccount.preference.DeviceInfoPref;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.VolleyHelper;
import com.samsung.accessory.obsato.AccountLink;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.LocalServer;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;

import pearl.BudsLogManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowBuild;

/**
 * On a phone signed in to the account, home registers the connected earbuds to the account: the account service
 * gives the token, and the product server (here on this machine) gets the serial and model; its 201 marks them done,
 * so they are not sent again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the local server
public class SaUploadDeviceInformationTest {
    @Test
    public void homeRegistersTheEarbudsToTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BudsLogManager.instance = null;
        // A phone of the account's maker: its account app gives the token. (The process started on another.)
        String maker = Build.MANUFACTURER;
        ShadowBuild.setManufacturer("samsung");
        com.android.volley.RequestQueue queue = VolleyHelper.volleyRequestQueue;
        try (LocalServer server = new LocalServer()) {
            server.answer("/v2/products", 201, new byte[0]);
            // The phone's network takes the product server's name to the stand-in.
            VolleyHelper.volleyRequestQueue = Volley.newRequestQueue(app,
                    new HurlStack(url -> url.replace("api.account.samsung.com", server.host())));
            EarbudsLink.connect(app);
            // Signed in, and the earbuds' serial stored when they were activated.
            AccountLink.signIn(app, "user@example.com");
            SOAgentServiceUtil.setLastActivateSN("R0000000001", "R0000000002");

            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            // The earbuds tell their model on their own thread once connected.
            idleUntil(() -> com.samsung.accessory.obsato.Application.getCoreService().getEarBudsInfo().skuRight != null, 200);
            home.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();

            LocalServer.Call call = server.take();
            assertEquals("POST /v2/products", call.method + " " + call.path);
            assertEquals("Bearer token-of-user@example.com", call.header("Authorization"));
            JSONObject product = new JSONObject(call.text());
            assertEquals("R0000000002", product.getString("serialNumber"));
            assertEquals("SM-R000", product.getString("modelCode"));
            DeviceInfoPref done = new DeviceInfoPref(app);
            idleUntil(() -> done.getInfoUpdatedFlag("user@example.comR0000000002"), 100);
            assertTrue(done.getInfoUpdatedFlag("user@example.comR0000000002"));

            // Registered once per serial: once marked, home's next resume sends nothing.
            while (server.poll(300) != null) {
                // requests sent before the answer came
            }
            home.pause().resume();
            idleUntil(() -> false, 20);
            assertNull(server.poll(200));
        } finally {
            ShadowBuild.setManufacturer(maker);
            VolleyHelper.volleyRequestQueue = queue;
        }
    }

    static void idleUntil(java.util.function.BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
