package com.samsung.accessory.obsato;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the servers the app talks to (account, parent message, cloud resources): an HTTPS server on this
 * machine (localhost, with a test certificate the phone is made to trust; tests using it run with Robolectric's
 * ConscryptMode OFF, so that the JDK's TLS serves both ends) that records each request and answers with
 * the reply set for its path (404 for others).
 */
public final class LocalServer implements AutoCloseable {
    public static final class Call {
        public String method;
        public String path;
        public Map<String, java.util.List<String>> headers;
        public byte[] body;

        public String header(String name) {
            java.util.List<String> values = headers.get(name);
            return values == null ? null : values.get(0);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private final HttpsServer server;
    private final BlockingQueue<Call> calls = new LinkedBlockingQueue<>();
    private final Map<String, Object[]> replies = new ConcurrentHashMap<>();
    /** The JVM-wide factory before this server's, put back on close. */
    private final SSLSocketFactory previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    public LocalServer() throws Exception {
        char[] password = "localhost".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = LocalServer.class.getResourceAsStream("/localhost.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

        server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            Call call = new Call();
            call.method = exchange.getRequestMethod();
            call.path = exchange.getRequestURI().toString();
            call.headers = exchange.getRequestHeaders();
            call.body = exchange.getRequestBody().readAllBytes();
            calls.add(call);
            Object[] reply = replies.getOrDefault(exchange.getRequestURI().getPath(), new Object[]{404, new byte[0]});
            byte[] body = (byte[]) reply[1];
            exchange.sendResponseHeaders((Integer) reply[0], body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    /** host:port, as the account service hands out its servers. */
    public String host() {
        return "localhost:" + server.getAddress().getPort();
    }

    public void answer(String path, int status, byte[] body) {
        replies.put(path, new Object[]{status, body});
    }

    /** The next request the server got, waiting up to 10 s; null when none came. */
    public Call take() throws InterruptedException {
        return poll(10000);
    }

    public Call poll(long millis) throws InterruptedException {
        return calls.poll(millis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() {
        server.stop(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
    }
}
