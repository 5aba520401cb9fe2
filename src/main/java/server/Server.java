package server;

import java.io.IOException;

/**
 * The local server other devices reach to search, push a link or log in. It takes the first free
 * port from 9978.
 */
public final class Server {
    public HttpServer httpServer;

    public static final class Holder {
        public static final Server instance = new Server();
    }

    public void start() {
        if (httpServer != null) return;
        for (int port = 9978; port < 9999; port++) {
            try {
                HttpServer server = new HttpServer(port);
                server.start();
                httpServer = server;
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
