// Stand-in for the ad server of the ad SDK (com.kakao.adfit): the native-ad requests of its loaders
// (GET /native?id={ad unit id}&cnt={count}), the ads' images and their impression, viewable and click reports. A small
// HTTP/1.1 server on localhost (an ephemeral port) that keeps everything in memory: the ads stored per ad unit id are
// answered in the server's form ({"id","options","ads":[...]}), each with its own tracking URLs on this server; a unit
// with no ad stored answers no ad. Point the SDK at it with the system property "adfit.server.url"
// (AdRequestClient.LOCAL_SERVER_URL) set to getBaseUrl().
package com.kakao.adfit.localserver;

import com.kakao.localserver.LocalHttpServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ServerSocketFactory;

public final class LocalAdServer {

    private static final Pattern REPORT = Pattern.compile("^/report/([^/]+)/(impression|viewable|click)$");
    private static final Pattern IMAGE = Pattern.compile("^/image/([^/]+)$");

    /** Ad unit id to its ads, each the ad's fields as stored and the id this server gave it. */
    private final Map<String, List<String[]>> ads = new ConcurrentHashMap<>();
    /** Ad unit id to the options its answers carry (a JSON object). */
    private final Map<String, String> options = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final List<String> adRequests = new CopyOnWriteArrayList<>();
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private final List<String> servedImages = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextAdId = new AtomicInteger(1);
    private final AtomicInteger nextRequestId = new AtomicInteger(1);
    private volatile boolean available = true;
    private ServerSocket serverSocket;

    /** Starts listening on a free port of the loopback address. */
    public synchronized void start() throws IOException {
        serverSocket = LocalHttpServer.listen(ServerSocketFactory.getDefault(), "LocalAdServer", this::serve);
    }

    public synchronized void shutdown() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
        }
    }

    /** For example "http://127.0.0.1:40123/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/";
    }

    /**
     * Stores an ad for the unit, answered after the unit's earlier ads; {@code fields} are the members of the ad's
     * JSON object (title, body, image, landingUrl, ... as the unit's format reads them), kept as given. Returns the
     * ad's id, which its answer carries and its reports name.
     */
    public String addAd(String adUnitId, String fields) {
        String id = "ad-" + nextAdId.getAndIncrement();
        ads.computeIfAbsent(adUnitId, unit -> new CopyOnWriteArrayList<>()).add(new String[] {id, fields});
        return id;
    }

    /** The options (a JSON object: dwellTime, visibleRatio, lifetime, requestInterval) of the unit's answers. */
    public void setOptions(String adUnitId, String json) {
        options.put(adUnitId, json);
    }

    /** Stores an image, served at {@link #getImageUrl}. */
    public void putImage(String name, byte[] data) {
        images.put(name, data);
    }

    public String getImageUrl(String name) {
        return getBaseUrl() + "image/" + name;
    }

    /** While unavailable, ad requests are answered with 503 Service Unavailable. */
    public void setAvailable(boolean available) {
        this.available = available;
    }

    /** The full URLs of the ad requests received, in order. */
    public List<String> getAdRequests() {
        return new ArrayList<>(adRequests);
    }

    /** The reports received, in order, each "{impression|viewable|click} {ad id}". */
    public List<String> getReports() {
        return new ArrayList<>(reports);
    }

    /** The names of the images served, in order. */
    public List<String> getServedImages() {
        return new ArrayList<>(servedImages);
    }

    private void serve(Socket socket) throws IOException {
        LocalHttpServer.Request request = LocalHttpServer.readRequest(socket.getInputStream(),
                new LocalHttpServer.Request());
        if (request == null) {
            return;
        }
        String path = request.path;
        String status = "200 OK";
        String type = "application/json";
        byte[] body;
        Matcher report = REPORT.matcher(path);
        Matcher image = IMAGE.matcher(path);
        if (path.equals("/native")) {
            adRequests.add(getBaseUrl() + request.target.substring(1));
            if (available) {
                body = answer(request.query).getBytes(StandardCharsets.UTF_8);
            } else {
                status = "503 Service Unavailable";
                body = new byte[0];
            }
        } else if (report.matches()) {
            reports.add(report.group(2) + " " + report.group(1));
            type = "text/plain";
            body = new byte[0];
        } else if (image.matches() && images.containsKey(image.group(1))) {
            servedImages.add(image.group(1));
            type = image.group(1).endsWith(".png") ? "image/png" : "image/jpeg";
            body = images.get(image.group(1));
        } else {
            status = "404 Not Found";
            type = "text/plain";
            body = new byte[0];
        }
        LocalHttpServer.writeResponse(socket.getOutputStream(), status, type, body, true);
    }

    /** The answer to a native-ad request: up to cnt (1 when not given) of the unit's ads. */
    private String answer(Map<String, String> query) {
        String unit = query.getOrDefault("id", "");
        String cnt = query.getOrDefault("cnt", "");
        int count = cnt.matches("\\d+") ? Integer.parseInt(cnt) : 1;
        StringBuilder out = new StringBuilder("{\"id\":\"req-" + nextRequestId.getAndIncrement() + "\"");
        String unitOptions = options.get(unit);
        if (unitOptions != null) {
            out.append(",\"options\":").append(unitOptions);
        }
        out.append(",\"ads\":[");
        List<String[]> stored = ads.getOrDefault(unit, new ArrayList<>());
        for (int i = 0; i < stored.size() && i < count; i++) {
            String id = stored.get(i)[0];
            String reportBase = getBaseUrl() + "report/" + id + "/";
            out.append(i > 0 ? "," : "").append("{\"id\":\"").append(id).append("\",").append(stored.get(i)[1])
                    .append(",\"tracking\":{\"impression\":[\"").append(reportBase).append("impression\"],")
                    .append("\"viewable\":[\"").append(reportBase).append("viewable\"],")
                    .append("\"click\":[\"").append(reportBase).append("click\"]}}");
        }
        return out.append("]}").toString();
    }
}
