// Stand-in for the skin server (minotar.net/skin/), not the real one: serves the PNG bytes it is
// given as /<name>.png over HTTP on 127.0.0.1 at a free port; unknown names get 404.
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

public final class SkinServer implements AutoCloseable {
    private final HttpServer server;

    public SkinServer(Map<String, byte[]> skins) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] png = path.endsWith(".png") ? skins.get(path.substring(1, path.length() - 4)) : null;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(png == null ? 404 : 200, png == null ? -1 : png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (png != null) {
                    out.write(png);
                }
            }
        });
        server.start();
    }

    /** The address to give the mod: http://127.0.0.1:port/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
