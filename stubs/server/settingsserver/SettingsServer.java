package settingsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the app's ad-settings server, which can't be had here: on a port of this machine it
 * answers every POST (the app sends its package name as "pgname") with the settings document it
 * was started with. Run on its own: java settingsserver.SettingsServer FILE [PORT].
 */
public class SettingsServer {

    /** Starts serving the document on 127.0.0.1 at the port (0 takes a free one). */
    public static HttpServer start(String document, int port) throws IOException {
        final byte[] body = document.getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try (InputStream in = exchange.getRequestBody()) {
                    while (in.read() != -1) {
                        // the request's form is read through and not needed
                    }
                }
                if (!"POST".equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(405, -1);
                    exchange.close();
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    /** The address to hand the app, as the system property vitoria.settings.url. */
    public static String address(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        String document = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        HttpServer server = start(document, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Serving " + args[0] + " at " + address(server));
    }
}
