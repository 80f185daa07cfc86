package com.samsung.android.fotaagent.network.action;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.bumptech.glide.c_2;
import com.samsung.accessory.fotaprovider.UpdateChecker;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate.FotaUpdateCheckListener;
import com.sun.net.httpserver.HttpServer;
import com.welveza.db.file.AccessoryInfoAdapter;
import com.welveza.db.file.XDBAccessoryInfo;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The diagnostics' firmware check goes through the update provider to the update server that the
 * agent database's polling row names (here a server on this machine): the earbuds' version listed
 * as updatable answers 1, otherwise 0; an unregistered device answers -1 without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerActionTest {
    private final List<String> requests = new ArrayList<>();
    private final BlockingQueue<Integer> results = new ArrayBlockingQueue<>(4);
    private HttpServer server;
    private int status = 200;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = "<versioninfo><firmware><version><upgrade><value>R400NXXU0AVA1</value></upgrade></version></firmware></versioninfo>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        UpdateChecker.checkedVersion = null;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void updateCheckAsksTheServerOfThePollingRow() throws Exception {
        check();
        assertEquals(Integer.valueOf(-1), results.poll(10, TimeUnit.SECONDS));
        assertEquals(0, requests.size());

        registerWithServer();
        setFirmware("R400NXXU0AVA1");

        check();
        assertEquals(Integer.valueOf(1), results.poll(10, TimeUnit.SECONDS));
        assertEquals("/XAR/SM-R400N/version.xml?svc=com.samsung.accessory.pearlmgr", requests.get(0));

        setFirmware("R400NXXU0AWB2");
        check();
        assertEquals(Integer.valueOf(0), results.poll(10, TimeUnit.SECONDS));
    }

    /** A server error is asked again, three times in all, then the check fails. */
    @Test
    public void serverErrorIsRetriedThenFails() throws Exception {
        registerWithServer();
        setFirmware("R400NXXU0AVA1");
        status = 500;

        check();
        assertEquals(Integer.valueOf(-1), results.poll(10, TimeUnit.SECONDS));
        assertEquals(3, requests.size());
    }

    /** What the update agent's registration leaves in its database: registered, and the server's address. */
    private void registerWithServer() {
        SQLiteDatabase db = c_2.p1();
        ContentValues profileList = new ContentValues();
        profileList.put("devicereqister", 1);
        db.insert("profilelist", null, profileList);
        ContentValues polling = new ContentValues();
        polling.put("url", "http://localhost:" + server.getAddress().getPort() + "/");
        polling.put("versionfilename", "version.xml");
        db.insert("polling", null, polling);
        c_2.n1(db);
    }

    private void check() {
        new FotaUpdateCheckListener(RuntimeEnvironment.getApplication(), results::add).requestForFotaCheck();
    }

    private static void setFirmware(String version) {
        XDBAccessoryInfo info = new XDBAccessoryInfo();
        info.setModelNumber("SM-R400N");
        info.setSalesCode("XAR");
        info.setFirmwareVersion(version);
        new AccessoryInfoAdapter().updateAccessoryDB(info);
    }
}
