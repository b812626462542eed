// The HTTP plumbing the local stand-in servers share (LocalRocketServer, LocalVideoServer, LocalAdServer): a server
// socket on a free port of the loopback address whose connections are each served on their own thread, the reading of
// an HTTP/1.1 request (request line, headers, a body of a given length or in chunks) and the writing of an answer.
package com.kakao.localserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ServerSocketFactory;

public final class LocalHttpServer {

    /** A request: its method (upper case), target as sent, path, query parameters, headers (lower-case names), body. */
    public static class Request {
        public String method;
        public String target;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];
    }

    /** Serves one connection, on the connection's own thread; the socket is closed after. */
    public interface Connection {
        void serve(Socket socket) throws IOException;
    }

    private LocalHttpServer() {
    }

    /**
     * Listens on a free port of the loopback address with a socket of the factory (plain or TLS) and accepts on a
     * daemon thread named {@code name} until the socket is closed, each connection served on its own daemon thread.
     */
    public static ServerSocket listen(ServerSocketFactory factory, String name, Connection connection)
            throws IOException {
        ServerSocket listening = factory.createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptThread = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    Thread worker = new Thread(() -> {
                        try (Socket s = socket) {
                            connection.serve(s);
                        } catch (IOException | RuntimeException ignored) {
                            // The connection is dropped; the client sees the failure.
                        }
                    }, name + "-conn");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, name);
        acceptThread.setDaemon(true);
        acceptThread.start();
        return listening;
    }

    /** Reads the next request into {@code request}; null at the end of the stream. */
    public static <R extends Request> R readRequest(InputStream in, R request) throws IOException {
        String requestLine = readLine(in);
        while (requestLine != null && requestLine.isEmpty()) {
            requestLine = readLine(in);
        }
        if (requestLine == null) {
            return null;
        }
        String[] parts = requestLine.split(" ");
        if (parts.length < 2) {
            return null;
        }
        request.method = parts[0].toUpperCase(Locale.ROOT);
        request.target = parts[1];
        int q = request.target.indexOf('?');
        request.path = q < 0 ? request.target : request.target.substring(0, q);
        if (q >= 0) {
            request.query.putAll(parseQuery(request.target.substring(q + 1)));
        }
        String header;
        while ((header = readLine(in)) != null && !header.isEmpty()) {
            int colon = header.indexOf(':');
            if (colon > 0) {
                request.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
            }
        }
        String length = request.headers.get("content-length");
        if (length != null) {
            request.body = readFully(in, Integer.parseInt(length));
        } else if ("chunked".equalsIgnoreCase(request.headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (true) {
                String sizeLine = readLine(in);
                int size = Integer.parseInt(sizeLine.split(";")[0].trim(), 16);
                if (size == 0) {
                    while ((header = readLine(in)) != null && !header.isEmpty()) {
                        // trailers
                    }
                    break;
                }
                body.write(readFully(in, size));
                readLine(in);
            }
            request.body = body.toByteArray();
        }
        return request;
    }

    /** Writes an answer: its status line's status (for example "200 OK"), its type and its body. */
    public static void writeResponse(OutputStream out, String status, String contentType, byte[] body, boolean close)
            throws IOException {
        String head = "HTTP/1.1 " + status + "\r\n"
                + "Content-Type: " + contentType + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + (close ? "Connection: close\r\n" : "")
                + "\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    public static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(data, read, length - read);
            if (n < 0) {
                throw new IOException("body cut short");
            }
            read += n;
        }
        return data;
    }

    public static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') {
                break;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return line.toString(StandardCharsets.UTF_8);
    }
}
