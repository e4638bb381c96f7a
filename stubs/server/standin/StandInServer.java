package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's own backends (weather, city, AI, news, policy, push, ad report, RTB), which
 * can't be had here. One HTTP server on a free loopback port; each backend registers its handlers
 * by path (longest registered prefix wins). Handlers compute their answers from the request and the
 * small data files under stubs/server/data.
 */
public final class StandInServer implements AutoCloseable {

    /** Answers one request: the path, the raw body; returns the reply. */
    public interface Handler {
        Reply handle(String path, byte[] body, HttpExchange exchange) throws IOException;
    }

    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Map<String, Handler> handlers = new TreeMap<>();

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::dispatch);
        server.start();
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public StandInServer register(String pathPrefix, Handler handler) {
        synchronized (handlers) {
            handlers.put(pathPrefix, handler);
        }
        return this;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = null;
        String best = "";
        synchronized (handlers) {
            for (Map.Entry<String, Handler> e : handlers.entrySet()) {
                if (path.startsWith(e.getKey()) && e.getKey().length() >= best.length()) {
                    best = e.getKey();
                    handler = e.getValue();
                }
            }
        }
        Reply reply;
        try {
            reply = handler == null ? new Reply(404, "text/plain", ("no handler for " + path).getBytes())
                    : handler.handle(path, readAll(exchange.getRequestBody()), exchange);
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
