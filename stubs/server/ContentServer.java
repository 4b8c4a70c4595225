// Stand-in for the remote content APIs that the launcher calls: the wallpaper lists, details and
// download counts (api.wallpaper-service.example, api.content-hub.example, wallpapers.example), the
// store categories, theme, sticker and ringtone lists (api.launcher-content.example), the font store (api.fontstore.example), the
// daily rewards (api.rewards-service.example), the start menu tile and coin market images
// (tiles.example), the 3D wallpaper page base (api.launcher-host.example) and the weather
// (api.weather-service.example).
// It runs on 127.0.0.1 as the JVM's HTTP and HTTPS proxy: a CONNECT is answered with a TLS socket
// whose self-signed certificate (target/stub-server.jks) names every host above.
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/** A tiny HTTP/1.1 proxy-style server that answers the launcher's remote calls from stubs/server/data. */
public final class ContentServer {
    static final String[] HOSTS = {
        "api.wallpaper-service.example", "api.content-hub.example", "wallpapers.example",
        "api.launcher-content.example", "api.fontstore.example", "api.rewards-service.example",
        "tiles.example", "api.launcher-host.example", "api.weather-service.example",
    };
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static ServerSocket started;

    /** One parsed request: host and path without the query, the decoded query and the body. */
    static final class Request {
        String method;
        String host;
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
        String body = "";
    }

    /** One answer: status, content type and body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final SSLContext ssl;
    private final Routes routes;

    private ContentServer(SSLContext ssl, Routes routes) {
        this.ssl = ssl;
        this.routes = routes;
    }

    /** Starts the server and blocks; prints the port. */
    public static void main(String[] args) throws Exception {
        ServerSocket socket = startOnce();
        System.out.println("Content server listening on 127.0.0.1:" + socket.getLocalPort());
        Thread.currentThread().join();
    }

    /** Starts the server once in a daemon thread and returns when it is listening. */
    public static synchronized ServerSocket startOnce() throws Exception {
        if (started != null || System.getProperty("stub.server.started") != null) {
            // Started already, here or from another test sandbox (class loader) of this JVM.
            return started;
        }
        int port = Integer.getInteger("stub.server.port", 8787);
        File data = new File(System.getProperty("stub.server.data", "stubs/server/data"));
        ContentServer server = new ContentServer(sslContext(), new Routes(data));
        ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> server.acceptLoop(socket), "stub-content-server");
        acceptor.setDaemon(true);
        acceptor.start();
        started = socket;
        System.setProperty("stub.server.started", String.valueOf(port));
        return socket;
    }

    private void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread worker = new Thread(() -> serve(client), "stub-content-connection");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                System.err.println("stub server: " + e);
            }
        }
    }

    /** Serves one connection: a CONNECT tunnel into TLS, or one plain request. */
    private void serve(Socket client) {
        try (Socket plain = client) {
            plain.setSoTimeout(30000);
            InputStream in = plain.getInputStream();
            String[] line = readLine(in).split(" ");
            if (line.length < 3) {
                return;
            }
            if (line[0].equals("CONNECT")) {
                readHeaders(in);
                OutputStream out = plain.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                String host = line[1].replaceFirst(":\\d+$", "");
                try (SSLSocket tls = (SSLSocket) ssl.getSocketFactory().createSocket(plain, host, plain.getPort(), true)) {
                    tls.setUseClientMode(false);
                    InputStream tin = tls.getInputStream();
                    String[] inner = readLine(tin).split(" ");
                    handle(inner, host, tin, tls.getOutputStream());
                }
            } else {
                handle(line, null, in, plain.getOutputStream());
            }
        } catch (Exception e) {
            System.err.println("stub server: " + e);
        }
    }

    private void handle(String[] line, String tunnelHost, InputStream in, OutputStream out) throws IOException {
        Map<String, String> headers = readHeaders(in);
        Request request = new Request();
        request.method = line[0];
        String target = line.length > 1 ? line[1] : "/";
        request.host = tunnelHost != null ? tunnelHost : headers.getOrDefault("host", "");
        if (target.startsWith("http://") || target.startsWith("https://")) {
            String rest = target.substring(target.indexOf("//") + 2);
            int slash = rest.indexOf('/');
            request.host = slash < 0 ? rest : rest.substring(0, slash);
            target = slash < 0 ? "/" : rest.substring(slash);
        }
        request.host = request.host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        int q = target.indexOf('?');
        request.path = q < 0 ? target : target.substring(0, q);
        if (q >= 0) {
            for (String pair : target.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    request.query.put(decode(eq < 0 ? pair : pair.substring(0, eq)),
                            eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }
        int length = Integer.parseInt(headers.getOrDefault("content-length", "0").trim());
        request.body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
        Reply reply;
        try {
            reply = routes.route(request);
        } catch (RuntimeException e) {
            reply = Routes.error(500, "Server error: " + e.getMessage());
        }
        String head = "HTTP/1.1 " + reply.status + " " + (reply.status < 300 ? "OK" : "Error") + "\r\n"
                + "Content-Type: " + reply.type + "\r\n"
                + "Content-Length: " + reply.body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        if (!request.method.equals("HEAD")) {
            out.write(reply.body);
        }
        out.flush();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        String line;
        while (!(line = readLine(in)).isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        return headers;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    /** The TLS context of the keystore, which is made with keytool first when it is missing. */
    private static SSLContext sslContext() throws Exception {
        File file = new File(System.getProperty("stub.server.keystore", "target/stub-server.jks"));
        if (!file.isFile()) {
            if (file.getAbsoluteFile().getParentFile() != null) {
                file.getAbsoluteFile().getParentFile().mkdirs();
            }
            StringBuilder san = new StringBuilder("SAN=");
            for (String host : HOSTS) {
                san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
            }
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=stub-content-server", "-ext", san.toString(),
                    "-keystore", file.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                    .redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
        }
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }
}
