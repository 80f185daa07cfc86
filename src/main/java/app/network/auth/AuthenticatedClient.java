/*
 * Performs one HTTP exchange per sendWithTimeSync call. It sets 30-second timeouts and the
 * Authorization header, posts the body if there is one, then reads the status, the Date header and
 * the whole answer, and disconnects once the connection is open. The gap between the server's Date
 * and the local clock goes into the static serverTimeOffset, which every instance shares and each
 * dated answer overwrites.
 */
package app.network.auth;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import http.AuthorizedRequest;

/**
 * Sends firmware server requests with the authorization header; the server time of the answer is
 * kept so that later requests can be stamped with it.
 */
public class AuthenticatedClient {
    public final Context context;
    public static long serverTimeOffset;

    public AuthenticatedClient(Context context) {
        this.context = context;
    }

    /** Returns the connection after the body was sent and the answer read into responseBody. */
    public Response sendWithTimeSync(AuthorizedRequest request) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty("Authorization", request.authorization);
        try {
            // Without a body the connection keeps HttpURLConnection's default GET method.
            if (request.body != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // A network failure throws IOException here, and the finally block still disconnects.
            int code = connection.getResponseCode();
            long date = connection.getDate();
            // getDate returns 0 when there is no Date header, and then the previous offset is
            // kept. A server 10000 ms ahead of the phone sets the offset to 10000.
            if (date != 0) {
                serverTimeOffset = date - System.currentTimeMillis();
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Statuses of 400 and up are read from the error stream so their body is kept. That
            // stream can be null, which gives an empty body.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = stream.read(buffer)) > 0) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            return new Response(code, body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    /** A server answer: HTTP status and body. */
    public static final class Response {
        public final int code;
        public final String body;

        public Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }
}
