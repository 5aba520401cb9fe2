// Stand-in for the app's back-end server: a small local HTTP server that serves the files of a
// folder, whatever the method (a folder answers with the list of its files). Run:
// java backend.Backend FOLDER PORT (port 0 picks a free one; the address is printed).
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Backend {
    private Backend() {
    }

    public static HttpServer start(File folder, int port) throws IOException {
        String root = folder.getCanonicalPath();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            int code = 200;
            byte[] body;
            String type = "text/plain; charset=utf-8";
            if (!file.getPath().startsWith(root) || !file.exists()) {
                code = 404;
                body = "404 Not Found".getBytes(StandardCharsets.UTF_8);
            } else if (file.isDirectory()) {
                body = String.join("\n", file.list()).getBytes(StandardCharsets.UTF_8);
            } else {
                body = Files.readAllBytes(file.toPath());
                String guess = URLConnection.guessContentTypeFromName(file.getName());
                type = file.getName().endsWith(".json") ? "application/json; charset=utf-8" : guess != null ? guess : type;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(code, head ? -1 : body.length);
            if (!head) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("http://localhost:" + server.getAddress().getPort() + "/");
    }
}
