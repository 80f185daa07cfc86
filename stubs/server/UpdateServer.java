// Stand-in for the firmware update server (not in the tree; the agent's polling row names it): an HTTP
// server on this machine that answers the agent's requests with the files of a folder under their
// paths, <sales code>/<model>/version.xml (the versions an update exists for) and
// <sales code>/<model>/firmware.bin (the package). A missing file answers 404, one it can't read 500.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UpdateServer implements AutoCloseable {
    /** The path and query of each request, in turn. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** Serves folder on port (0: any free one). */
    public UpdateServer(File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestURI().toString());
            File file = new File(folder, path);
            byte[] body = new byte[0];
            int status = file.exists() ? 200 : 404;
            try {
                body = status == 200 ? Files.readAllBytes(file.toPath()) : body;
            } catch (IOException e) {
                status = 500;
            }
            System.out.println("update server: " + exchange.getRequestMethod() + " " + path + " " + status);
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public String address() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
