package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

/**
 * Stand-in for the firmware server (a host). A small HTTP server on this machine that serves the
 * files of a folder under the app's firmwareServer setting: for each band
 * {@code <productCode>/<deviceType>/version.xml} (ver, object, md5) and the firmware file
 * {@code <productCode>/<deviceType>/<productCode>_<deviceType>.txt}. Run it alone with
 * {@code java -cp target/classes host.FirmwareServer <folder> http://127.0.0.1:8086/watch/fw/}.
 */
public class FirmwareServer {

    public static HttpServer start(final File folder, String baseUrl) throws IOException {
        URL url = new URL(baseUrl);
        final String path = url.getPath();
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(folder, exchange.getRequestURI().getPath().substring(path.length()));
                if (file.isFile()) {
                    byte[] body = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), args[1]);
    }
}
