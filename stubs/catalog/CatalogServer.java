/*
 * Stand-in for the remote app-store catalog server, which cannot be reached from here.
 * It serves the catalog file that sits beside this source (catalog.json, on the classpath as
 * /catalog/catalog.json) and the placeholder images that catalog names (/catalog/images/*.png).
 *
 *   GET /raw/appstore   -> catalog.json, with every "{server}" replaced by http://127.0.0.1:<port>
 *   GET /images/<name>  -> /catalog/images/<name> as image/png
 *   anything else       -> 404
 *
 * Only the JDK is used (com.sun.net.httpserver), at source level 1.8.
 */
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class CatalogServer {

    private static final String CATALOG_PATH = "/raw/appstore";
    private static final String IMAGES_PREFIX = "/images/";

    private final HttpServer server;

    private CatalogServer(HttpServer server) {
        this.server = server;
    }

    /** Binds 127.0.0.1 on an ephemeral port and starts serving. */
    public static CatalogServer start() throws IOException {
        final HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        final CatalogServer cs = new CatalogServer(http);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    String path = exchange.getRequestURI().getPath();
                    byte[] body = null;
                    String type = null;
                    if ("GET".equals(exchange.getRequestMethod())) {
                        if (CATALOG_PATH.equals(path)) {
                            byte[] raw = readResource("/catalog/catalog.json");
                            if (raw != null) {
                                String json = new String(raw, "UTF-8")
                                        .replace("{server}", cs.base());
                                body = json.getBytes("UTF-8");
                                type = "application/json";
                            }
                        } else if (path.startsWith(IMAGES_PREFIX)) {
                            String name = path.substring(IMAGES_PREFIX.length());
                            if (name.length() > 0 && name.indexOf('/') < 0
                                    && name.indexOf('\\') < 0 && !name.startsWith(".")) {
                                body = readResource("/catalog/images/" + name);
                                type = "image/png";
                            }
                        }
                    }
                    if (body == null) {
                        body = "not found\n".getBytes("UTF-8");
                        type = "text/plain";
                        exchange.getResponseHeaders().set("Content-Type", type);
                        exchange.sendResponseHeaders(404, body.length);
                    } else {
                        exchange.getResponseHeaders().set("Content-Type", type);
                        exchange.sendResponseHeaders(200, body.length);
                    }
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                } finally {
                    exchange.close();
                }
            }
        });
        http.start();
        return cs;
    }

    /** Returns "http://127.0.0.1:&lt;port&gt;/raw/appstore". */
    public String url() {
        return base() + CATALOG_PATH;
    }

    /** Stops serving at once. */
    public void stop() {
        server.stop(0);
    }

    /** Starts the server, prints url(), and keeps running until the process is killed. */
    public static void main(String[] args) {
        final CatalogServer cs;
        try {
            cs = start();
        } catch (IOException e) {
            System.err.println("could not start catalog server: " + e);
            System.exit(1);
            return;
        }
        System.out.println(cs.url());
        System.out.flush();
        Object forever = new Object();
        synchronized (forever) {
            while (true) {
                try {
                    forever.wait();
                } catch (InterruptedException ignored) {
                    // keep running until killed
                }
            }
        }
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Reads a classpath resource fully, or returns null when it does not exist. */
    private static byte[] readResource(String name) throws IOException {
        InputStream in = CatalogServer.class.getResourceAsStream(name);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return buf.toByteArray();
        } finally {
            in.close();
        }
    }
}
