// Stand-in for the app's three outside HTTP servers (the places file's host, the about-us feed and
// the ad server): serves the files under one folder by request path, whatever the host. The app's
// URLs stay as written; the JVM's http.proxyHost/http.proxyPort point them at this server.
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class HttpStub {

    private static HttpServer server;
    private static File root;

    /** Serves the files under the given folder on the port that http.proxyPort names. */
    public static synchronized void serve(File folder) throws IOException {
        root = folder;
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }
}
