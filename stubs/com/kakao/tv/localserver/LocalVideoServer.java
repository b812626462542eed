// Stand-in for the video SDK's outside servers that the jobs call: the comment server and its auth server
// (token, token check, comment list, write, delete), the ad server (VMAP, VAST, ad reports) and the player's play
// info server (katz readyNplay of a clip or live link, a reserved live's socket address), the player core's edge
// server (a content id's streams, its config, a token reissue) and the short-form play host (an item's token) with the
// media. A small HTTP/1.1 server on localhost that keeps everything in memory; it speaks TLS on a second port to
// the clients that ask over https, with the machine's key (the JSSE settings javax.net.ssl.keyStore and
// javax.net.ssl.keyStorePassword), which those clients must trust. Point the video SDK at it before KakaoTVSDK.init
// with the system property com.kakao.tv.player.phase.PhaseData.LOCAL_HOST_URL set to getSecureBaseUrl(); the ad
// requests take the URLs it gives (getVmapUrl()).
package com.kakao.tv.localserver;

import com.kakao.localserver.LocalHttpServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ServerSocketFactory;

public final class LocalVideoServer {

    /** A comment kept in memory. */
    private static final class StoredComment {
        final long id;
        final String postKey;
        final long parentId;
        final String content;
        final String icon;

        StoredComment(long id, String postKey, long parentId, String content, String icon) {
            this.id = id;
            this.postKey = postKey;
            this.parentId = parentId;
            this.content = content;
            this.icon = icon;
        }
    }

    private static final Pattern POST_COMMENTS = Pattern.compile("^/apis/v1/posts/@([^/?]+)/comments(\\?.*)?$");
    private static final Pattern ONE_COMMENT = Pattern.compile("^/apis/v1/comments/(\\d+)$");
    private static final Pattern JSON_STRING = Pattern.compile("\"%s\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern JSON_NUMBER = Pattern.compile("\"%s\"\\s*:\\s*(-?\\d+)");

    /** A clip link: its media (played from /media/{linkId}) or the error its play info answers. */
    private static final class Clip {
        final byte[] media;
        final String mediaType;
        final int errorStatus;
        final String errorCode;
        final String errorMessage;
        /** The play info asks for the ad server's pre-roll (its vmapReq names getVmapUrl()). */
        boolean preRoll;

        Clip(byte[] media, String mediaType, int errorStatus, String errorCode, String errorMessage) {
            this.media = media;
            this.mediaType = mediaType;
            this.errorStatus = errorStatus;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    private static final Pattern READY_N_PLAY = Pattern.compile("^/katz/v4/app/(?:cliplink|livelink)/([^/?]+)/readyNplay$");
    private static final Pattern MEDIA = Pattern.compile("^/media/([^/?]+)$");
    private static final Pattern EDGE_SRC = Pattern.compile("^/(?:vod|live)/v1/src/([^/?]+)$");
    private static final Pattern EDGE_REISSUE = Pattern.compile("^/(?:vod|live)/v1/reissue/([^/?]+)$");
    private static final Pattern PLAY_TOKEN = Pattern.compile("^/api/play/edge/vod/([^/?]+)$");

    private final java.util.Map<String, Clip> clips = new java.util.concurrent.ConcurrentHashMap<>();
    /** Reserved lives (not started yet): link id to the play info's error body with the live socket's address. */
    private final java.util.Map<String, String> reservedLives = new java.util.concurrent.ConcurrentHashMap<>();
    /** The media of the ad's creative (served at /ad/media.mp4), or null. */
    private volatile Clip adMedia;
    private final List<StoredComment> comments = new CopyOnWriteArrayList<>();
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private long nextCommentId = 1;
    private ServerSocket serverSocket;
    /** The same server over TLS, with the machine's key. */
    private ServerSocket secureServerSocket;

    /** Starts listening on two free ports of the loopback address, plain and TLS. */
    public synchronized void start() throws IOException {
        serverSocket = LocalHttpServer.listen(ServerSocketFactory.getDefault(), "LocalVideoServer", this::serve);
        secureServerSocket = LocalHttpServer.listen(javax.net.ssl.SSLServerSocketFactory.getDefault(),
                "LocalVideoServer", this::serve);
    }

    public synchronized void shutdown() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
            secureServerSocket.close();
        }
    }

    /** For example "http://127.0.0.1:40123". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    public String getVmapUrl() {
        return getBaseUrl() + "/ad/vmap";
    }

    /** The same server over TLS, for the hosts the SDK asks over https only (for example "https://127.0.0.1:40123"). */
    public String getSecureBaseUrl() {
        return "https://127.0.0.1:" + secureServerSocket.getLocalPort();
    }

    /**
     * A playable clip link or content id: its play info, its edge streams and its short-form token point at its
     * media, served from this server.
     */
    public void addClip(String linkId, byte[] media, String mediaType) {
        reservedLives.remove(linkId);
        clips.put(linkId, new Clip(media, mediaType, 0, null, null));
    }

    /** A playable clip link whose play info asks for a pre-roll ad first (the VMAP of this server). */
    public void addClipWithPreRoll(String linkId, byte[] media, String mediaType) {
        Clip clip = new Clip(media, mediaType, 0, null, null);
        clip.preRoll = true;
        clips.put(linkId, clip);
    }

    /** The media the ad's creative plays (its VAST names /ad/media.mp4 of this server). */
    public void setAdMedia(byte[] media, String mediaType) {
        adMedia = new Clip(media, mediaType, 0, null, null);
    }

    /**
     * A clip link whose play info answers an error (for example 403 "Blocked" or 410 "Expired") in the play
     * server's error form (code, message).
     */
    public void blockClip(String linkId, int status, String code, String message) {
        clips.put(linkId, new Clip(null, null, status, code, message));
    }

    /**
     * A live link that has not started: its play info answers the "ReservedLive" error with the address of the live
     * socket ({@code wsUrl}) and the subscription the player sends there. {@link #addClip} starts it.
     */
    public void reserveLive(String linkId, String wsUrl, long liveId) {
        reservedLives.put(linkId, "{\"code\":\"ReservedLive\",\"message\":\"The live has not started\","
                + "\"ws\":{\"url\":\"" + wsUrl + "\",\"subscribe\":[{\"type\":\"LIVE\",\"id\":" + liveId + "}]}}");
    }

    /** The paths of the ad reports received so far, in order. */
    public List<String> getReports() {
        return new ArrayList<>(reports);
    }

    private void serve(Socket socket) throws IOException {
        java.io.PushbackInputStream in = new java.io.PushbackInputStream(socket.getInputStream());
        int first = in.read();
        if (first == 0x16) {
            // A TLS handshake on the plain port (the TLS one is getSecureBaseUrl()): refused at once, and the
            // client sees the failure.
            return;
        }
        if (first >= 0) {
            in.unread(first);
        }
        LocalHttpServer.Request request = LocalHttpServer.readRequest(in, new LocalHttpServer.Request());
        if (request == null) {
            return;
        }
        Matcher media = MEDIA.matcher(request.path);
        Clip clip = media.matches() ? clips.get(media.group(1)) : request.path.equals("/ad/media.mp4") ? adMedia : null;
        if (clip != null && clip.media != null) {
            LocalHttpServer.writeResponse(socket.getOutputStream(), "200 OK", clip.mediaType, clip.media, true);
            return;
        }
        String[] response = handle(request.method, request.target, new String(request.body, StandardCharsets.UTF_8));
        LocalHttpServer.writeResponse(socket.getOutputStream(), response[0], response[1],
                response[2].getBytes(StandardCharsets.UTF_8), true);
    }

    /** Returns status line, content type and body. */
    private String[] handle(String method, String target, String body) {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        Matcher readyNPlay = READY_N_PLAY.matcher(path);
        if (readyNPlay.matches()) {
            String linkId = readyNPlay.group(1);
            String reserved = reservedLives.get(linkId);
            if (reserved != null) {
                return new String[] {"403 Forbidden", "application/json", reserved};
            }
            Clip clip = clips.get(linkId);
            if (clip == null) {
                // An unknown link is a server fault, answered without the error form.
                return new String[] {"500 Internal Server Error", "text/plain", "internal error"};
            }
            if (clip.media == null) {
                return new String[] {clip.errorStatus + " Error", "application/json",
                        "{\"code\":\"" + clip.errorCode + "\",\"message\":\"" + clip.errorMessage + "\"}"};
            }
            return json("{\"linkId\":\"" + linkId + "\",\"uuid\":\"local-uuid\",\"tid\":\"tid-" + linkId + "\","
                    + "\"canAutoplay\":true,\"videoLocation\":{\"url\":\"" + getBaseUrl() + "/media/" + linkId
                    + "\",\"profile\":\"MAIN\",\"contentType\":\"MP4\"}"
                    + (clip.preRoll ? ",\"vmapReq\":{\"req_url\":\"" + getVmapUrl() + "\"}" : "") + "}");
        }
        Matcher edge = EDGE_SRC.matcher(path);
        if (edge.matches()) {
            String id = edge.group(1);
            Clip clip = clips.get(id);
            if (clip == null || clip.media == null) {
                return edgeError(clip, "No content " + id);
            }
            return json("{\"vid\":\"" + id + "\",\"status\":\"complete\",\"refresh_token\":\"refresh-" + id + "\","
                    + "\"thumbnail\":\"" + getBaseUrl() + "/thumbnail/" + id + "\","
                    + "\"streams\":[{\"status\":\"ok\",\"name\":\"main\",\"url\":\"" + getBaseUrl() + "/media/" + id
                    + "\",\"protocol\":\"mp4\",\"profile\":\"main\"}]}");
        }
        if (path.equals("/vod/v1/config")) {
            return json("{\"useNewApi\":false}");
        }
        Matcher reissue = EDGE_REISSUE.matcher(path);
        if (reissue.matches()) {
            String id = reissue.group(1);
            Clip clip = clips.get(id);
            if (clip == null || clip.media == null) {
                return edgeError(clip, "No content " + id);
            }
            return json("{\"id\":\"" + id + "\",\"status\":\"ok\",\"tokens\":[{\"status\":\"ok\",\"name\":\"main\","
                    + "\"param\":\"\",\"protocol\":\"mp4\",\"profile\":\"main\"}]}");
        }
        Matcher token = PLAY_TOKEN.matcher(path);
        if (token.matches()) {
            String id = token.group(1);
            if (!clips.containsKey(id)) {
                return edgeError(null, "No content " + id);
            }
            return json("{\"id\":\"" + id + "\",\"tid\":\"tid-" + id + "\",\"token\":\"jwt-" + id + "\"}");
        }
        if (path.equals("/oauth/token")) {
            return json("{\"access_token\":\"local-token\",\"token_type\":\"bearer\",\"expires_in\":86400,"
                    + "\"jti\":\"local\"}");
        }
        if (path.equals("/oauth/check_token")) {
            return json("{\"user_view\":{\"id\":1,\"icon\":\"\",\"providerId\":\"local\",\"displayName\":\"Local user\"},"
                    + "\"grant_type\":\"client_credentials\",\"scope\":[],\"active\":true,\"exp\":null,"
                    + "\"authorities\":[],\"client_id\":\"local\"}");
        }
        Matcher list = POST_COMMENTS.matcher(target);
        if (method.equals("GET") && list.matches()) {
            StringBuilder out = new StringBuilder("[");
            for (int i = comments.size() - 1; i >= 0; i--) {
                StoredComment c = comments.get(i);
                if (!c.postKey.equals(list.group(1))) {
                    continue;
                }
                if (out.length() > 1) {
                    out.append(',');
                }
                out.append(commentJson(c));
            }
            return json(out.append(']').toString());
        }
        if (method.equals("POST") && path.equals("/apis/v1/comments")) {
            String content = stringField(body, "content");
            if (content == null || content.isEmpty()) {
                return new String[] {"400 Bad Request", "application/json",
                        "{\"code\":400,\"errorCode\":\"ALEX-93017\",\"userId\":1,\"redirectUrl\":null}"};
            }
            StoredComment comment;
            synchronized (this) {
                comment = new StoredComment(nextCommentId++, String.valueOf(numberField(body, "postId")),
                        numberField(body, "parentId"), content, stringField(body, "icon"));
            }
            comments.add(comment);
            return json(commentJson(comment));
        }
        Matcher one = ONE_COMMENT.matcher(path);
        if (method.equals("DELETE") && one.matches()) {
            long id = Long.parseLong(one.group(1));
            comments.removeIf(c -> c.id == id);
            return json("{}");
        }
        if (path.equals("/ad/vmap")) {
            return xml("<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">"
                    + "<vmap:AdBreak timeOffset=\"start\" breakType=\"linear\" breakId=\"pre\">"
                    + "<vmap:AdSource id=\"pre-1\" allowMultipleAds=\"false\" followRedirects=\"true\">"
                    + "<vmap:AdTagURI templateType=\"vast3\"><![CDATA[" + getBaseUrl() + "/ad/vast]]></vmap:AdTagURI>"
                    + "</vmap:AdSource></vmap:AdBreak></vmap:VMAP>");
        }
        if (path.equals("/ad/vast")) {
            String base = getBaseUrl();
            return xml("<VAST version=\"3.0\"><Ad id=\"local-ad\"><InLine>"
                    + "<Impression><![CDATA[" + base + "/ad/report/impression]]></Impression>"
                    + "<Creatives><Creative id=\"c1\" sequence=\"1\"><Linear skipoffset=\"00:00:05\">"
                    + "<Duration>00:00:10</Duration><TrackingEvents>"
                    + "<Tracking event=\"start\"><![CDATA[" + base + "/ad/report/start]]></Tracking>"
                    + "<Tracking event=\"complete\"><![CDATA[" + base + "/ad/report/complete]]></Tracking>"
                    + "</TrackingEvents><MediaFiles><MediaFile type=\"video/mp4\" bitrate=\"500\" width=\"640\""
                    + " height=\"360\"><![CDATA[" + base + "/ad/media.mp4]]></MediaFile></MediaFiles>"
                    + "</Linear></Creative></Creatives></InLine></Ad></VAST>");
        }
        if (path.startsWith("/ad/report/")) {
            reports.add(path);
            return new String[] {"200 OK", "text/plain", ""};
        }
        return new String[] {"404 Not Found", "text/plain", ""};
    }

    /** The edge server's error form: a blocked content's own status, code and message, or 404 for an unknown id. */
    private static String[] edgeError(Clip blocked, String notFound) {
        if (blocked == null) {
            return new String[] {"404 Not Found", "application/json",
                    "{\"status\":404,\"error_code\":\"NotFound\",\"message\":\"" + notFound + "\"}"};
        }
        return new String[] {blocked.errorStatus + " Error", "application/json", "{\"status\":" + blocked.errorStatus
                + ",\"error_code\":\"" + blocked.errorCode + "\",\"message\":\"" + blocked.errorMessage + "\"}"};
    }

    private static String[] json(String body) {
        return new String[] {"200 OK", "application/json", body};
    }

    private static String[] xml(String body) {
        return new String[] {"200 OK", "application/xml", body};
    }

    private static String commentJson(StoredComment c) {
        return String.format(Locale.US, "{\"id\":%d,\"userId\":1,\"postId\":%s,\"forumId\":1,\"parentId\":%d,"
                        + "\"type\":\"COMMENT\",\"status\":\"NORMAL\",\"flags\":0,\"content\":\"%s\",\"icon\":%s,"
                        + "\"group\":null,\"createdAt\":\"\",\"updatedAt\":\"\",\"childCount\":0,\"likeCount\":0,"
                        + "\"dislikeCount\":0,\"recommendCount\":0,\"screenedByKeeper\":false,\"user\":null,\"post\":null}",
                c.id, c.postKey.matches("\\d+") ? c.postKey : "0", c.parentId, c.content,
                c.icon == null ? "null" : "\"" + c.icon + "\"");
    }

    private static String stringField(String json, String name) {
        Matcher m = Pattern.compile(String.format(JSON_STRING.pattern(), Pattern.quote(name))).matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static long numberField(String json, String name) {
        Matcher m = Pattern.compile(String.format(JSON_NUMBER.pattern(), Pattern.quote(name))).matcher(json);
        return m.find() ? Long.parseLong(m.group(1)) : 0L;
    }
}
