package com.samsung.accessory.hearablemgr.common.soagent;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import braladex.android.util.Log;

/**
 * One REST call to the sell-out server: server + api, the HTTP method and a JSON body.
 * execute() answers 1 when the server took it (2xx), 3 when it asks for a retry (5xx), and 2 on
 * any other answer or when the server cannot be reached.
 */
public abstract class RestfulClient {
    public final String server;
    public final String api;
    public final String method;

    public RestfulClient(String server, String api, String method) {
        this.server = server;
        this.api = api;
        this.method = method;
    }

    public abstract String getBody();

    public int execute() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(server + api).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(getBody().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            Log.d("Pearl_SOAgentServiceUtil", "response code : " + code);
            if (code >= 200 && code < 300) {
                return 1;
            }
            return code >= 500 ? 3 : 2;
        } catch (IOException e) {
            Log.d("Pearl_SOAgentServiceUtil", "request failed : " + e);
            return 2;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
