/* Stand-in servers (test side, not part of the app): an HTTP(S) proxy on 127.0.0.1 that hands each request to the
 * stand-in registered for its host. Nothing is forwarded anywhere else. */
package com.calvabex.standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Accepts {@code CONNECT host:port} for a registered host, answers 200 and then serves TLS with a certificate naming
 * every host in {@link #TLS_HOSTS}; also takes plain proxy requests ({@code GET http://host/...}) and direct ones
 * (by their Host header). HTTP/1.1 with keep-alive, Content-Length and chunked bodies. Unknown hosts get 502.
 */
public final class StandInProxy implements Closeable {

    /** Every host the app contacts over HTTPS, and this machine. */
    public static final String[] TLS_HOSTS = {
            "cognito-idp.us-east-1.amazonaws.com", "cognito-identity.us-east-1.amazonaws.com",
            "api.vehicle-service.example", "api.vehicle-remote.example", "api.vendor.example", "api.service.example",
            "api.remote-start.example", "api.example",
            "status.vendor.example", "status.vehiclelink.example", "status.vehicle-service.example",
            "localhost", "127.0.0.1"};

    public static final String STORE_PASSWORD = "changeit";

    private final Map<String, StandInHost> hosts = new ConcurrentHashMap<>();
    private final ServerSocket server;
    private final SSLSocketFactory tls;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-proxy");
        t.setDaemon(true);
        return t;
    });
    /** PKCS12 store holding the certificate, for javax.net.ssl.trustStore. */
    public final File trustStore;

    /** Makes (once) the certificate in tlsDir with keytool, then listens on a free port of 127.0.0.1. */
    public StandInProxy(File tlsDir) throws Exception {
        File keyStore = new File(tlsDir, "standin.p12");
        trustStore = new File(tlsDir, "truststore.p12");
        makeCertificate(tlsDir, keyStore);
        tls = sslContext(keyStore).getSocketFactory();
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptLoop, "stand-in-proxy-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void register(String host, StandInHost standIn) {
        hosts.put(host.toLowerCase(Locale.ROOT), standIn);
    }

    @Override
    public void close() throws IOException {
        server.close();
        pool.shutdownNow();
    }

    private static void makeCertificate(File dir, File keyStore) throws Exception {
        StringBuilder san = new StringBuilder();
        for (String h : TLS_HOSTS) {
            san.append(san.length() == 0 ? "" : ",").append(Character.isDigit(h.charAt(0)) ? "ip:" : "dns:").append(h);
        }
        File marker = new File(dir, "san.txt");
        if (marker.isFile() && Files.readString(marker.toPath()).equals(san.toString())) {
            return;
        }
        // Made in a directory of its own, then moved in place, so a second JVM never reads half-made files.
        File tmp = new File(dir, "tmp-" + ProcessHandle.current().pid());
        tmp.mkdirs();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        String ks = new File(tmp, "standin.p12").getPath();
        String crt = new File(tmp, "standin.crt").getPath();
        String ts = new File(tmp, "truststore.p12").getPath();
        run(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-storetype", "PKCS12", "-keystore", ks, "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD,
                "-dname", "CN=" + TLS_HOSTS[0] + ",O=Stand-in", "-ext", "SAN=" + san);
        run(keytool, "-exportcert", "-alias", "standin", "-keystore", ks, "-storetype", "PKCS12",
                "-storepass", STORE_PASSWORD, "-file", crt);
        run(keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", crt, "-keystore", ts,
                "-storetype", "PKCS12", "-storepass", STORE_PASSWORD);
        for (String name : new String[]{"standin.p12", "standin.crt", "truststore.p12"}) {
            Files.move(new File(tmp, name).toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.ATOMIC_MOVE);
        }
        tmp.delete();
        Files.writeString(marker.toPath(), san);
        if (!keyStore.isFile()) {
            throw new IOException("keytool made no " + keyStore);
        }
    }

    private static void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + " failed: " + out);
        }
    }

    /** Inside Robolectric (Conscrypt installed) the JDK's own TLS cannot start, so Conscrypt serves it. */
    private static SSLContext sslContext(File keyStore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        Provider conscrypt = Security.getProvider("Conscrypt");
        KeyManagerFactory kmf = conscrypt != null
                ? KeyManagerFactory.getInstance("PKIX", conscrypt)
                : KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext context = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            // A connection with no bytes for five minutes times out, and that timeout ends it
            // without a trace.
            s.setSoTimeout(5 * 60 * 1000);
            // The first head is read byte by byte so that nothing of a TLS handshake after CONNECT is taken.
            InputStream raw = s.getInputStream();
            String head = readHead(raw);
            if (head == null) return;
            String[] line = head.split("\r\n", 2)[0].split(" ");
            if (line[0].equals("CONNECT")) {
                String host = hostOf(line[1]);
                OutputStream out = s.getOutputStream();
                // A registered host is accepted on any port named after CONNECT and gets the same
                // TLS service there, where a real proxy would open a tunnel to that port.
                if (!hosts.containsKey(host)) {
                    trace("CONNECT " + line[1] + " -> 502");
                    out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                            .getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    return;
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.createSocket(s, host, s.getPort(), true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                serveHttp(new BufferedInputStream(ssl.getInputStream()), ssl.getOutputStream(), host, null);
            } else {
                serveHttp(new BufferedInputStream(raw), s.getOutputStream(), null, head);
            }
        } catch (SocketTimeoutException e) {
            // idle keep-alive connection
        } catch (IOException e) {
            trace("connection ended: " + e);
        }
    }

    private void serveHttp(InputStream in, OutputStream out, String tunnelHost, String head) throws IOException {
        while (true) {
            if (head == null) head = readHead(in);
            if (head == null) return;
            String[] lines = head.split("\r\n");
            String[] requestLine = lines[0].split(" ");
            if (requestLine.length < 3) return;
            String method = requestLine[0];
            String target = requestLine[1];
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon <= 0) continue;
                String name = lines[i].substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = lines[i].substring(colon + 1).trim();
                headers.merge(name, value, (a, b) -> a + ", " + b);
            }
            String host;
            String pathAndQuery;
            if (target.startsWith("http://") || target.startsWith("https://")) {
                URI uri = URI.create(target);
                host = uri.getHost();
                pathAndQuery = uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
                if (uri.getRawQuery() != null) pathAndQuery += "?" + uri.getRawQuery();
            } else {
                host = headers.containsKey("host") ? hostOf(headers.get("host")) : tunnelHost;
                pathAndQuery = target;
            }
            host = host == null ? "" : host.toLowerCase(Locale.ROOT);
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            byte[] body = readBody(in, headers);
            int q = pathAndQuery.indexOf('?');
            StandInRequest request = new StandInRequest(method, host, q < 0 ? pathAndQuery : pathAndQuery.substring(0, q),
                    q < 0 ? null : pathAndQuery.substring(q + 1), headers, body);
            StandInResponse response = dispatch(request);
            trace(method + " " + host + pathAndQuery + " " + headers.getOrDefault("x-amz-target", "") + " -> "
                    + response.status);
            // An HTTP/1.1 connection stays open unless the client sends Connection: close. An
            // HTTP/1.0 connection stays open only with Connection: keep-alive.
            boolean close = "close".equalsIgnoreCase(headers.get("connection"))
                    || (requestLine[2].equals("HTTP/1.0") && !"keep-alive".equalsIgnoreCase(headers.get("connection")));
            write(out, response, method.equals("HEAD"), close);
            if (close) return;
            head = null;
        }
    }

    private StandInResponse dispatch(StandInRequest request) {
        StandInHost standIn = hosts.get(request.host);
        if (standIn == null) {
            return new StandInResponse(502, "text/plain", ("No stand-in for " + request.host)
                    .getBytes(StandardCharsets.UTF_8));
        }
        try {
            return standIn.handle(request);
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            return new StandInResponse(500, "text/plain", trace.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void write(OutputStream out, StandInResponse response, boolean head, boolean close)
            throws IOException {
        int status = response.status;
        boolean noBody = status < 200 || status == 204 || status == 304;
        byte[] body = response.body == null ? new byte[0] : response.body;
        StringBuilder sb = new StringBuilder("HTTP/1.1 ").append(status).append(' ').append(reason(status))
                .append("\r\n");
        if (response.contentType != null && !noBody) sb.append("Content-Type: ").append(response.contentType)
                .append("\r\n");
        if (!noBody) sb.append("Content-Length: ").append(body.length).append("\r\n");
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            sb.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        if (close) sb.append("Connection: close\r\n");
        sb.append("\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (!noBody && !head) out.write(body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 201: return "Created";
            case 204: return "No Content";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 500: return "Internal Server Error";
            case 502: return "Bad Gateway";
            // Any status not listed gets the phrase "Status N" rather than the standard reason
            // phrase; for example, 302 gives "Status 302".
            default: return "Status " + status;
        }
    }

    /** The head up to the empty line, or null at the end of the stream. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int matched = 0;
        for (int b; (b = in.read()) >= 0; ) {
            if (buf.size() == 0 && (b == '\r' || b == '\n')) continue;
            buf.write(b);
            // Only CR LF CR LF ends a head. For "\r\n\n" the count goes 1, 2, 0, so a head that
            // ends with bare line feeds is never ended.
            matched = (b == "\r\n\r\n".charAt(matched)) ? matched + 1 : (b == '\r' ? 1 : 0);
            if (matched == 4) {
                return buf.toString(StandardCharsets.ISO_8859_1).trim();
            }
        }
        return null;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        String te = headers.get("transfer-encoding");
        if (te != null && te.toLowerCase(Locale.ROOT).contains("chunked")) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (true) {
                String sizeLine = readLine(in);
                int size = Integer.parseInt(sizeLine.split(";")[0].trim(), 16);
                if (size == 0) {
                    while (!readLine(in).isEmpty()) {
                        // trailers
                    }
                    return body.toByteArray();
                }
                body.write(in.readNBytes(size));
                readLine(in);
            }
        }
        String length = headers.get("content-length");
        // A request with neither chunked encoding nor Content-Length has an empty body, and a body
        // that ends only when the connection closes is not read.
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length.trim()));
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0 && b != '\n'; ) {
            if (b != '\r') buf.write(b);
        }
        return buf.toString(StandardCharsets.ISO_8859_1);
    }

    /** "host:port", "[::1]:port" or "host" to the host name in lower case. */
    private static String hostOf(String authority) {
        String a = authority.trim();
        if (a.startsWith("[")) return a.substring(1, a.indexOf(']')).toLowerCase(Locale.ROOT);
        int colon = a.lastIndexOf(':');
        return (colon < 0 ? a : a.substring(0, colon)).toLowerCase(Locale.ROOT);
    }

    private static void trace(String message) {
        if (Boolean.getBoolean("standin.trace")) System.out.println("[stand-in] " + message);
    }
}
