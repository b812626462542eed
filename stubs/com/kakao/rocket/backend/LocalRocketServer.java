// Stand-in for the app's backends: the service API (RocketApi and MyStoreApi on the service host), the business
// gateway (BizGatewayApi), the video upload hosts (KageApi, VideofarmService, KakaoTvApi), the camera sticker host
// (StickerSetService) and the STOMP chat socket. One small HTTP/1.1 server on localhost (an ephemeral port) that keeps
// everything in memory: what is posted or put can be read back, a chat log posted to a chat room is pushed to the
// room's and the profile's STOMP topics. It starts with one signed-up user, one channel (profile), one biz space with
// that channel and a store, and one chat room. Point the app at it with the setting
// DebugPreferences.LOCAL_BACKEND_URL (the system property "rocket.backend.url") set to getBaseUrl().
package com.kakao.rocket.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kakao.localserver.LocalHttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ServerSocketFactory;

public final class LocalRocketServer {

    /** The signed-up user of the start. */
    public static final long USER_ID = 1L;
    /** The user's channel (a RocketApi profile, the biz space's TALK_CHANNEL asset). */
    public static final long PROFILE_ID = 1001L;
    public static final String ENCODED_PROFILE_ID = "_localpf";
    /** The user's biz space. */
    public static final long SPACE_ID = 2001L;
    /** The biz space's store (its MYSTORE asset). */
    public static final long STORE_ID = 3001L;
    /** The channel's chat room with one customer. */
    public static final long CHAT_ID = 5001L;
    public static final long TALK_USER_ID = 7001L;

    /** Where the STOMP socket answers (ws://host:port + this). */
    public static final String STOMP_PATH = "/ws/stomp";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    // ---- in-memory state, guarded by this ----
    /** Single documents by path (e.g. "/users/me", "/profiles/1001/setup"). */
    private final Map<String, JsonElement> documents = new HashMap<>();
    /** Collections by path ("/profiles/1001/posts"): id to item, in creation order. */
    private final Map<String, LinkedHashMap<Long, JsonObject>> collections = new HashMap<>();
    /** Uploaded files by id, served at /files/{id}. */
    private final Map<Long, byte[]> files = new HashMap<>();
    private final Map<Long, String> fileTypes = new HashMap<>();
    /** The sticker host's stickers: their images' file ids. */
    private final List<Long> stickerFiles = new ArrayList<>();
    /** Biz gateway documents by path, camelCase as the gateway answers. */
    private final Map<String, JsonElement> gatewayDocuments = new HashMap<>();
    private final Map<String, LinkedHashMap<Long, JsonObject>> gatewayCollections = new HashMap<>();
    private long nextId = 10_000L;
    private boolean maintenance;
    private String maintenanceMessage = "";

    private final List<StompSession> stompSessions = new CopyOnWriteArrayList<>();
    private final List<String> requestLog = new CopyOnWriteArrayList<>();
    private ServerSocket serverSocket;

    private LocalRocketServer() {
        seed();
    }

    /** Starts a server on 127.0.0.1 and an ephemeral port. */
    public static LocalRocketServer start() throws IOException {
        LocalRocketServer server = new LocalRocketServer();
        server.serverSocket = LocalHttpServer.listen(ServerSocketFactory.getDefault(), "LocalRocketServer", server::serve);
        return server;
    }

    /** Runs the server alone and prints its base URL, until the process is stopped. */
    public static void main(String[] args) throws Exception {
        LocalRocketServer server = start();
        System.out.println(server.getBaseUrl());
        Thread.currentThread().join();
    }

    /** The base URL of every host, ending with a slash (http://127.0.0.1:port/). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/";
    }

    /** The STOMP socket's URL (ws://127.0.0.1:port/ws/stomp). */
    public String getStompUrl() {
        return "ws://127.0.0.1:" + serverSocket.getLocalPort() + STOMP_PATH;
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (StompSession session : stompSessions) {
            session.close();
        }
    }

    /** "METHOD /path" of every request served, in order. */
    public List<String> requests() {
        return Collections.unmodifiableList(requestLog);
    }

    /** The service answers every call with 503 and the maintenance notice while set, and configs/maintenance says so. */
    public synchronized void setMaintenance(boolean on, String message) {
        maintenance = on;
        maintenanceMessage = message == null ? "" : message;
    }

    /**
     * A customer writes in a chat room: the log is stored (read back by the room's chatlogs) and pushed to the room's
     * and the profile's STOMP topics. Returns the stored log.
     */
    public String receiveChatMessage(long profileId, long chatId, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("type", 1);
        body.addProperty("message", text);
        JsonObject log;
        synchronized (this) {
            log = addChatLog(profileId, chatId, body, TALK_USER_ID, true);
        }
        publishChatLog(profileId, chatId, log);
        return log.toString();
    }

    // ------------------------------------------------------------------------------------------------------------
    // Seed

    private void seed() {
        long now = System.currentTimeMillis();
        JsonObject user = new JsonObject();
        user.addProperty("id", USER_ID);
        user.addProperty("name", "Local Owner");
        user.addProperty("email", "owner@localhost");
        user.addProperty("tel", "010-0000-0000");
        user.addProperty("create_at", now);
        user.addProperty("creatable_profile", true);
        user.addProperty("need_entrustment", false);
        user.addProperty("crux_integrated", true);
        documents.put("/users/me", user);

        JsonObject device = new JsonObject();
        device.addProperty("id", "local-device");
        device.addProperty("user_id", String.valueOf(USER_ID));
        device.addProperty("push_type", "gcm");
        device.addProperty("notification_sound", "default");
        device.add("silenced_notifications", new JsonObject());
        documents.put("/users/device", device);

        JsonObject profile = new JsonObject();
        profile.addProperty("id", PROFILE_ID);
        profile.addProperty("name", "Local Channel");
        profile.addProperty("encoded_id", ENCODED_PROFILE_ID);
        profile.addProperty("search_id", "localchannel");
        profile.addProperty("status_message", "Open every day");
        profile.addProperty("status", "published");
        profile.addProperty("role", "master");
        profile.addProperty("friend_count", 1);
        profile.addProperty("is_verify", true);
        profile.addProperty("consult_flag", true);
        collection("/profiles").put(PROFILE_ID, profile);

        JsonObject setup = new JsonObject();
        setup.addProperty("searchable", true);
        setup.addProperty("chatable", true);
        documents.put("/profiles/" + PROFILE_ID + "/setup", setup);

        JsonObject consult = new JsonObject();
        consult.addProperty("profile_id", PROFILE_ID);
        consult.addProperty("is_consult_flag", true);
        consult.addProperty("week_flags", "1111111");
        consult.addProperty("start_at", "09:00");
        consult.addProperty("end_at", "18:00");
        consult.addProperty("is_chat_available", true);
        documents.put("/profiles/" + PROFILE_ID + "/chats/consult", consult);

        JsonObject wallet = new JsonObject();
        wallet.addProperty("id", PROFILE_ID);
        wallet.addProperty("cash", 10_000);
        wallet.addProperty("free_cash", 0);
        wallet.addProperty("available_balance", 10_000);
        wallet.addProperty("payment_type", "prepaid");
        wallet.addProperty("country_code", "KR");
        documents.put("/profiles/" + PROFILE_ID + "/wallet", wallet);
        JsonObject summary = new JsonObject();
        summary.addProperty("message_free_count", 0);
        summary.addProperty("message_coupon_count", 0);
        summary.addProperty("total_cash_amount", 10_000);
        summary.add("wallet", wallet);
        documents.put("/profiles/" + PROFILE_ID + "/wallet/summary", summary);

        JsonObject talkUser = new JsonObject();
        talkUser.addProperty("id", TALK_USER_ID);
        talkUser.addProperty("nickname", "Customer");
        JsonObject room = new JsonObject();
        room.addProperty("id", CHAT_ID);
        room.addProperty("name", "Customer");
        room.add("talk_user", talkUser);
        room.addProperty("talk_user_id", TALK_USER_ID);
        room.addProperty("profile_id", PROFILE_ID);
        room.addProperty("is_friend", true);
        room.addProperty("created_at", now);
        room.addProperty("updated_at", now);
        collection(chatsPath(PROFILE_ID)).put(CHAT_ID, room);
        JsonObject first = new JsonObject();
        first.addProperty("type", 1);
        first.addProperty("message", "Hello, are you open today?");
        addChatLog(PROFILE_ID, CHAT_ID, first, TALK_USER_ID, true);

        JsonObject post = new JsonObject();
        post.addProperty("title", "Welcome to Local Channel");
        post.addProperty("type", "text");
        createPost(PROFILE_ID, post);

        JsonObject space = new JsonObject();
        space.addProperty("spaceId", SPACE_ID);
        space.addProperty("spaceType", "BUSINESS");
        space.addProperty("spaceName", "Local Business");
        space.addProperty("channelId", PROFILE_ID);
        space.addProperty("storeId", STORE_ID);
        gatewayCollection("/spaces").put(SPACE_ID, space);

        JsonObject store = new JsonObject();
        store.addProperty("ownPlaceId", STORE_ID);
        store.addProperty("confirmId", 1);
        store.addProperty("verify", "Y");
        store.addProperty("step", "active");
        store.addProperty("regDttm", "2026-01-01 09:00:00");
        JsonObject basicInfo = new JsonObject();
        basicInfo.addProperty("placeName", "Local Store");
        basicInfo.addProperty("displayAddress", "1 Local Street");
        store.add("basicInfo", basicInfo);
        gatewayCollection(STORES).put(STORE_ID, store);

        JsonObject bulletin = new JsonObject();
        bulletin.addProperty("id", 1);
        bulletin.addProperty("category_id", 1);
        bulletin.addProperty("category_name", "Notice");
        bulletin.addProperty("title", "Local backend");
        bulletin.addProperty("content", "Everything here is kept in memory.");
        bulletin.addProperty("pin", true);
        bulletin.addProperty("is_read", false);
        gatewayDocuments.put("/kakaobusiness/app/v1/biz-lounge/bulletin/banner", bulletin);
        JsonObject unchecked = new JsonObject();
        unchecked.addProperty("count", 1);
        gatewayDocuments.put("/kakaobusiness/app/v1/biz-lounge/bulletin/unchecked-count", unchecked);

        // the sticker host's one set: two stickers, a red and a green square
        for (int rgb : new int[] { 0xE53935, 0x43A047 }) {
            long id = newId();
            files.put(id, solidPng(48, rgb));
            fileTypes.put(id, "image/png");
            stickerFiles.add(id);
        }
    }

    /** A square PNG of one colour (8-bit RGB, no filtering): the sticker host's placeholder art. */
    static byte[] solidPng(int size, int rgb) {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            pixels.write(0);
            for (int x = 0; x < size; x++) {
                pixels.write(rgb >> 16 & 0xff);
                pixels.write(rgb >> 8 & 0xff);
                pixels.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' }, 0, 8);
        pngChunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] { 8, 2, 0, 0, 0 }).array());
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            pixels.writeTo(out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        pngChunk(png, "IDAT", deflated.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream png, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        png.write(type.getBytes(StandardCharsets.US_ASCII), 0, 4);
        png.write(data, 0, data.length);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    // ------------------------------------------------------------------------------------------------------------
    // Store helpers

    private LinkedHashMap<Long, JsonObject> collection(String path) {
        return collections.computeIfAbsent(path, p -> new LinkedHashMap<>());
    }

    private LinkedHashMap<Long, JsonObject> gatewayCollection(String path) {
        return gatewayCollections.computeIfAbsent(path, p -> new LinkedHashMap<>());
    }

    private static String chatsPath(long profileId) {
        return "/profiles/" + profileId + "/chats";
    }

    private static String chatLogsPath(long profileId, long chatId) {
        return chatsPath(profileId) + "/" + chatId + "/chatlogs";
    }

    private long newId() {
        return nextId++;
    }

    /** Copies every key of {@code from} onto {@code into}; objects merge key by key, anything else replaces. */
    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    private static JsonObject pageable(List<JsonObject> items) {
        JsonObject page = new JsonObject();
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        page.addProperty("has_next", false);
        page.addProperty("total_count", items.size());
        page.add("items", array);
        return page;
    }

    private static List<JsonObject> newestFirst(Map<Long, JsonObject> items) {
        List<JsonObject> list = new ArrayList<>(items.values());
        Collections.reverse(list);
        return list;
    }

    private JsonObject createPost(long profileId, JsonObject body) {
        long now = System.currentTimeMillis();
        JsonObject post = body.deepCopy();
        long id = newId();
        post.addProperty("id", id);
        post.addProperty("profile_id", profileId);
        post.addProperty("status", "published");
        post.addProperty("created_at", now);
        post.addProperty("updated_at", now);
        post.addProperty("published_at", now);
        post.addProperty("like_count", 0);
        post.addProperty("comment_count", 0);
        post.addProperty("share_count", 0);
        post.addProperty("pinned", false);
        collection("/profiles/" + profileId + "/posts").put(id, post);
        bumpProfileCount(profileId, "published_post_count");
        return post;
    }

    private void bumpProfileCount(long profileId, String key) {
        JsonObject profile = collection("/profiles").get(profileId);
        if (profile != null) {
            int count = profile.has(key) ? profile.get(key).getAsInt() : 0;
            profile.addProperty(key, count + 1);
        }
    }

    /** Stores a chat log in its room (from the customer when fromTalkUser, else from the channel) and updates the room. */
    private JsonObject addChatLog(long profileId, long chatId, JsonObject body, long authorId, boolean fromTalkUser) {
        LinkedHashMap<Long, JsonObject> logs = collection(chatLogsPath(profileId, chatId));
        long prevId = 0;
        for (Long id : logs.keySet()) {
            prevId = id;
        }
        long now = System.currentTimeMillis();
        JsonObject log = body.deepCopy();
        long id = newId();
        log.addProperty("id", id);
        log.addProperty("chat_id", chatId);
        log.addProperty("profile_id", profileId);
        log.addProperty("prev_id", prevId);
        log.addProperty("send_at", now);
        log.addProperty("author_id", authorId);
        if (!log.has("type")) {
            log.addProperty("type", 1);
        }
        logs.put(id, log);
        JsonObject room = collection(chatsPath(profileId)).get(chatId);
        if (room != null) {
            room.addProperty("last_log_id", id);
            room.addProperty("last_message", log.has("message") && !log.get("message").isJsonNull()
                    ? log.get("message").getAsString() : "");
            room.addProperty("updated_at", now);
            room.addProperty("version", id);
            if (fromTalkUser) {
                room.addProperty("unread_count", (room.has("unread_count") ? room.get("unread_count").getAsInt() : 0) + 1);
                room.addProperty("is_read", false);
                room.addProperty("is_replied", false);
            } else {
                room.addProperty("is_replied", true);
                room.addProperty("last_seen_log_id", id);
            }
        }
        return log;
    }

    private int unreadChats(long profileId) {
        int unread = 0;
        for (JsonObject room : collection(chatsPath(profileId)).values()) {
            if (room.has("unread_count") && room.get("unread_count").getAsInt() > 0) {
                unread++;
            }
        }
        return unread;
    }

    // ------------------------------------------------------------------------------------------------------------
    // HTTP

    private static final class Request extends LocalHttpServer.Request {
        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject jsonObject() {
            String contentType = headers.getOrDefault("content-type", "");
            String text = bodyText().trim();
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                JsonObject form = new JsonObject();
                for (Map.Entry<String, String> e : LocalHttpServer.parseQuery(text).entrySet()) {
                    form.addProperty(e.getKey(), e.getValue());
                }
                return form;
            }
            if (text.startsWith("{")) {
                return JsonParser.parseString(text).getAsJsonObject();
            }
            return new JsonObject();
        }
    }

    private static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(int status, JsonElement body) {
            return new Response(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serve(Socket socket) throws IOException {
        InputStream in = new BufferedInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        while (true) {
            Request request = LocalHttpServer.readRequest(in, new Request());
            if (request == null) {
                return;
            }
            if (request.path.length() > 1 && request.path.endsWith("/")) {
                request.path = request.path.substring(0, request.path.length() - 1);
            }
            requestLog.add(request.method + " " + request.path);
            if ("websocket".equalsIgnoreCase(request.headers.get("upgrade")) && STOMP_PATH.equals(request.path)) {
                StompSession session = new StompSession(this, in, out);
                session.handshake(request.headers);
                stompSessions.add(session);
                try {
                    session.run();
                } finally {
                    stompSessions.remove(session);
                }
                return;
            }
            Response response;
            try {
                response = handle(request);
            } catch (RuntimeException e) {
                JsonObject error = new JsonObject();
                error.addProperty("code", -500);
                error.addProperty("message", String.valueOf(e));
                response = Response.json(500, error);
            }
            LocalHttpServer.writeResponse(out, response.status + " " + reason(response.status), response.contentType,
                    response.body, false);
            if ("close".equalsIgnoreCase(request.headers.get("connection"))) {
                return;
            }
        }
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 503: return "Service Unavailable";
            default: return "Status";
        }
    }

    // ------------------------------------------------------------------------------------------------------------
    // Routing

    private static final Pattern PROFILE_SUB = Pattern.compile("^/profiles/(\\d+)(/.*)?$");
    private static final Pattern CHAT_LOGS = Pattern.compile("^/profiles/(\\d+)/chats/(\\d+)/chatlogs$");
    private static final Pattern PUBLICATION = Pattern.compile("^/profiles/(\\d+)/(draft_posts|scheduled_posts)/(\\d+)/publication$");
    private static final Pattern PIN = Pattern.compile("^/profiles/(\\d+)/posts/(\\d+)/pin$");
    private static final Pattern MARK = Pattern.compile("^/profiles/(\\d+)/chats/(\\d+)/mark$");
    private static final Pattern FILE = Pattern.compile("^/files/(\\d+)$");

    /** A list endpoint: answers the items of its collection (even before any was posted) as a page or a plain array. */
    private static final class ListEndpoint {
        final Pattern pattern;
        final boolean array;
        final String suffix;
        final String collectionSuffix;

        ListEndpoint(String regex, boolean array, String suffix, String collectionSuffix) {
            this.pattern = Pattern.compile(regex);
            this.array = array;
            this.suffix = suffix;
            this.collectionSuffix = collectionSuffix;
        }

        String collectionOf(String path) {
            return suffix == null ? path : path.substring(0, path.length() - suffix.length()) + collectionSuffix;
        }
    }

    /** The list endpoints that RocketApi declares, with the collection each reads. */
    private static final List<ListEndpoint> LISTS = List.of(
            new ListEndpoint("^/profiles/\\d+/chat_labels$", true, null, null),
            new ListEndpoint("^/profiles/\\d+/chats/\\d+/chat_labels$", true, null, null),
            new ListEndpoint("^/profiles/\\d+/coupons/templates$", true, null, null),
            new ListEndpoint("^/profiles/\\d+/coupons/templates/images$", true, null, null),
            new ListEndpoint("^/profiles/\\d+/managers$", true, null, null),
            new ListEndpoint("^/profiles/\\d+/messages/templates(/tags|/images)?$", true, null, null),
            new ListEndpoint("^/categories(/\\d+)?$", true, null, null),
            new ListEndpoint("^/invitations$", true, null, null),
            new ListEndpoint("^/profile/\\d+/invitations$", true, null, null),
            new ListEndpoint("^/popup_notices$", true, null, null),
            new ListEndpoint("^/profiles/countryCallingCodes$", true, null, null),
            new ListEndpoint("^/profiles/\\d+/(posts|draft_posts|scheduled_posts|messages|vouchers)$", false, null, null),
            new ListEndpoint("^/profiles/\\d+/posts/\\d+/comments$", false, null, null),
            new ListEndpoint("^/profiles/\\d+/target_groups/normal$", false, "/normal", ""),
            new ListEndpoint("^/profiles/\\d+/target_groups/all$", false, "/all", ""),
            new ListEndpoint("^/profiles/\\d+/coupons/loads$", false, "/loads", ""),
            new ListEndpoint("^/profiles/\\d+/messages/coupons$", false, "/messages/coupons", "/vouchers"),
            new ListEndpoint("^/localapi/search$", false, null, null));

    private static final Pattern ATTACH_LABEL = Pattern.compile("^/profiles/(\\d+)/chats/(\\d+)/chat_labels/(\\d+)$");

    private Response handle(Request request) {
        String path = request.path;
        if (path.startsWith("/kakaobusiness/") || path.startsWith("/bss/") || path.startsWith("/talkchannel/")) {
            synchronized (this) {
                return handleGateway(request);
            }
        }
        Matcher file = FILE.matcher(path);
        if (file.matches() && "GET".equals(request.method)) {
            synchronized (this) {
                byte[] data = files.get(Long.parseLong(file.group(1)));
                return data == null ? notFound(path) : new Response(200, fileTypes.get(Long.parseLong(file.group(1))), data);
            }
        }
        if (path.startsWith("/up/") || path.startsWith("/status/") || path.startsWith("/controller/")
                || path.startsWith("/android/camera_sticker") || path.startsWith("/api/v1/app/")) {
            synchronized (this) {
                return handleUploadHosts(request);
            }
        }
        JsonObject pushedLog = null;
        long pushedProfile = 0;
        long pushedChat = 0;
        Response response;
        synchronized (this) {
            if (maintenance && !path.equals("/configs/maintenance")) {
                JsonObject error = new JsonObject();
                error.addProperty("code", -9798);
                error.addProperty("message", maintenanceMessage);
                return Response.json(503, error);
            }
            Matcher logs = CHAT_LOGS.matcher(path);
            if (logs.matches() && "POST".equals(request.method)) {
                pushedProfile = Long.parseLong(logs.group(1));
                pushedChat = Long.parseLong(logs.group(2));
                if (!collection(chatsPath(pushedProfile)).containsKey(pushedChat)) {
                    return notFound(path);
                }
                pushedLog = addChatLog(pushedProfile, pushedChat, request.jsonObject(), USER_ID, false);
                response = Response.json(200, pushedLog);
            } else {
                response = handleService(request);
            }
        }
        if (pushedLog != null) {
            publishChatLog(pushedProfile, pushedChat, pushedLog);
        }
        return response;
    }

    private static Response notFound(String path) {
        System.err.println("LocalRocketServer: nothing at " + path);
        JsonObject error = new JsonObject();
        error.addProperty("code", -404);
        error.addProperty("message", "Not found: " + path);
        return Response.json(404, error);
    }

    private static Response ok(JsonElement body) {
        return Response.json(200, body);
    }

    /** RocketApi and MyStoreApi: snake_case bodies, lists as Pageable (items, has_next, total_count). */
    private Response handleService(Request request) {
        String method = request.method;
        String path = request.path;
        switch (method + " " + path) {
            case "GET /users/me": {
                JsonElement me = documents.get("/users/me");
                if (me == null) {
                    // not signed up: the splash sends the user to sign-up on 400 with code -1
                    JsonObject error = new JsonObject();
                    error.addProperty("code", -1);
                    error.addProperty("message", "Not a member");
                    return Response.json(400, error);
                }
                return ok(me);
            }
            case "POST /users": {
                JsonObject user = request.jsonObject();
                user.addProperty("id", USER_ID);
                user.addProperty("create_at", System.currentTimeMillis());
                user.addProperty("creatable_profile", true);
                documents.put("/users/me", user);
                return ok(user);
            }
            case "DELETE /users":
                documents.remove("/users/me");
                return ok(new JsonObject());
            case "PUT /users/agree_entrustment": {
                JsonElement me = documents.get("/users/me");
                if (me != null) {
                    me.getAsJsonObject().addProperty("need_entrustment", false);
                }
                JsonObject agree = new JsonObject();
                agree.addProperty("agreed", true);
                return ok(agree);
            }
            case "POST /users/logout":
            case "GET /users/check/withdraw":
                return ok(new JsonObject());
            case "PUT /users/device/notification_sound": {
                JsonObject device = documents.get("/users/device").getAsJsonObject();
                merge(device, request.jsonObject());
                if (device.has("sound")) {
                    device.add("notification_sound", device.remove("sound"));
                }
                return ok(device);
            }
            case "GET /configs/refresh": {
                JsonObject configs = new JsonObject();
                configs.addProperty("uid", "local");
                // the latest version is the caller's own (from its User-Agent "NAME/1.2.3_45 ..."), so no update is due
                Matcher version = Pattern.compile("/(\\d+(?:\\.\\d+)+)").matcher(request.headers.getOrDefault("user-agent", ""));
                if (version.find()) {
                    JsonObject versions = new JsonObject();
                    versions.addProperty("minimum_version", "1.0.0");
                    versions.addProperty("current_version", version.group(1));
                    configs.add("version", versions);
                }
                return ok(configs);
            }
            case "GET /configs/maintenance": {
                JsonObject notice = new JsonObject();
                notice.addProperty("maintenance", maintenance);
                notice.addProperty("message", maintenanceMessage);
                notice.addProperty("time", "");
                notice.addProperty("url", "");
                return ok(notice);
            }
            case "GET /notifications/count": {
                JsonObject count = new JsonObject();
                count.addProperty("noti", collection("/notifications").size());
                return ok(count);
            }
            case "GET /notifications": {
                JsonArray list = new JsonArray();
                newestFirst(collection("/notifications")).forEach(list::add);
                return ok(list);
            }
            case "GET /chat_notifications/count": {
                int unread = 0;
                for (Long profileId : collection("/profiles").keySet()) {
                    unread += unreadChats(profileId);
                }
                JsonObject count = new JsonObject();
                count.addProperty("unread_chats", unread);
                return ok(count);
            }
            case "GET /invitations":
                return ok(new JsonArray());
            case "POST /images":
            case "POST /images/coupon":
            case "POST /images/yid2":
                return ok(storeFile(request));
            default:
                break;
        }
        Matcher profile = PROFILE_SUB.matcher(path);
        if (profile.matches()) {
            long profileId = Long.parseLong(profile.group(1));
            String sub = profile.group(2) == null ? "" : profile.group(2);
            if (!collection("/profiles").containsKey(profileId)) {
                return notFound(path);
            }
            switch (method + " " + sub) {
                case "GET /counts": {
                    JsonObject count = new JsonObject();
                    count.addProperty("unread", unreadChats(profileId));
                    return ok(count);
                }
                case "POST /posts":
                    return ok(createPost(profileId, request.jsonObject()));
                case "GET /posts/published":
                    return ok(pageable(newestFirst(collection("/profiles/" + profileId + "/posts"))));
                case "GET /coupons/v2":
                    return ok(pageable(newestFirst(collection("/profiles/" + profileId + "/coupons"))));
                case "POST /chats/search":
                case "POST /chats/search_by_version": {
                    List<JsonObject> rooms = new ArrayList<>(collection(chatsPath(profileId)).values());
                    rooms.sort((a, b) -> Long.compare(b.get("updated_at").getAsLong(), a.get("updated_at").getAsLong()));
                    return ok(pageable(rooms));
                }
                case "PUT /chats/consult":
                case "PATCH /chats/v2/consult": {
                    // both write the consult settings that GET /chats/consult reads
                    String consultPath = "/profiles/" + profileId + "/chats/consult";
                    JsonElement existing = documents.get(consultPath);
                    JsonObject consult = existing == null ? new JsonObject() : existing.getAsJsonObject();
                    merge(consult, request.jsonObject());
                    documents.put(consultPath, consult);
                    return ok(consult);
                }
                case "GET /mystore": {
                    JsonObject store = storeOfProfile(profileId);
                    return store == null ? notFound(path) : ok(mystore(store, profileId, true));
                }
                case "GET /mystores": {
                    JsonObject linked = storeOfProfile(profileId);
                    JsonArray stores = new JsonArray();
                    for (JsonObject store : gatewayCollection(STORES).values()) {
                        stores.add(mystore(store, profileId, store == linked));
                    }
                    return ok(stores);
                }
                case "POST /mystore": {
                    // links the store named by ownPlaceId to the profile's space
                    JsonObject space = spaceOfProfile(profileId);
                    String placeId = request.jsonObject().has("ownPlaceId") ? request.jsonObject().get("ownPlaceId").getAsString() : "";
                    if (space == null || !placeId.matches("\\d+") || !gatewayCollection(STORES).containsKey(Long.parseLong(placeId))) {
                        return notFound(path);
                    }
                    space.addProperty("storeId", Long.parseLong(placeId));
                    return ok(new JsonObject());
                }
                case "DELETE /mystore": {
                    JsonObject space = spaceOfProfile(profileId);
                    if (space == null || linkedStore(space) == null) {
                        return notFound(path);
                    }
                    space.remove("storeId");
                    return ok(new JsonObject());
                }
                case "GET /mystore/v2/store": {
                    JsonObject store = storeOfProfile(profileId);
                    return store == null ? notFound(path) : ok(snakeCase(store));
                }
                case "POST /mystore/v2/store/modify": {
                    JsonObject store = storeOfProfile(profileId);
                    if (store == null) {
                        return notFound(path);
                    }
                    modifyStore(store, camelCase(request.jsonObject()));
                    return ok(snakeCase(store));
                }
                default:
                    break;
            }
            Matcher logs = CHAT_LOGS.matcher(path);
            if (logs.matches() && "GET".equals(method)) {
                List<JsonObject> items = new ArrayList<>(collection(path).values());
                return ok(pageable(items));
            }
            Matcher publication = PUBLICATION.matcher(path);
            if (publication.matches() && "POST".equals(method)) {
                JsonObject draft = collection("/profiles/" + profileId + "/" + publication.group(2))
                        .remove(Long.parseLong(publication.group(3)));
                if (draft == null) {
                    return notFound(path);
                }
                draft.remove("id");
                return ok(createPost(profileId, draft));
            }
            Matcher pin = PIN.matcher(path);
            if (pin.matches() && ("PUT".equals(method) || "DELETE".equals(method))) {
                JsonObject post = collection("/profiles/" + profileId + "/posts").get(Long.parseLong(pin.group(2)));
                if (post == null) {
                    return notFound(path);
                }
                post.addProperty("pinned", "PUT".equals(method));
                return ok(post);
            }
            Matcher attach = ATTACH_LABEL.matcher(path);
            if (attach.matches() && "PUT".equals(method)) {
                JsonObject label = collection("/profiles/" + profileId + "/chat_labels").get(Long.parseLong(attach.group(3)));
                if (label == null || !collection(chatsPath(profileId)).containsKey(Long.parseLong(attach.group(2)))) {
                    return notFound(path);
                }
                collection(path.substring(0, path.lastIndexOf('/'))).put(Long.parseLong(attach.group(3)), label.deepCopy());
                return ok(label);
            }
            Matcher mark = MARK.matcher(path);
            if (mark.matches() && "PUT".equals(method)) {
                JsonObject room = collection(chatsPath(profileId)).get(Long.parseLong(mark.group(2)));
                if (room == null) {
                    return notFound(path);
                }
                room.addProperty("unread_count", 0);
                room.addProperty("is_read", true);
                return ok(room);
            }
        }
        return generic(request, documents, collections, false);
    }

    /**
     * What every other path does: POST to a collection path adds an item with a new id, GET reads an item, a
     * collection (as a page) or a document, PUT and PATCH merge into an item or a document, DELETE removes it.
     */
    private Response generic(Request request, Map<String, JsonElement> docs, Map<String, LinkedHashMap<Long, JsonObject>> cols,
                             boolean gateway) {
        String path = request.path;
        int slash = path.lastIndexOf('/');
        String parent = slash <= 0 ? "" : path.substring(0, slash);
        String last = path.substring(slash + 1);
        Long id = last.matches("\\d+") ? Long.parseLong(last) : null;
        LinkedHashMap<Long, JsonObject> parentItems = id == null ? null : cols.get(parent);
        JsonObject item = parentItems == null ? null : parentItems.get(id);
        switch (request.method) {
            case "GET":
                if (item != null) {
                    return answer(item, gateway);
                }
                if (docs.containsKey(path)) {
                    return answer(docs.get(path), gateway);
                }
                if (!gateway) {
                    for (ListEndpoint list : LISTS) {
                        if (list.pattern.matcher(path).matches()) {
                            LinkedHashMap<Long, JsonObject> source = cols.get(list.collectionOf(path));
                            List<JsonObject> items = source == null ? new ArrayList<>() : newestFirst(source);
                            if (!list.array) {
                                return ok(pageable(items));
                            }
                            JsonArray array = new JsonArray();
                            items.forEach(array::add);
                            return ok(array);
                        }
                    }
                }
                if (cols.containsKey(path)) {
                    List<JsonObject> items = newestFirst(cols.get(path));
                    if (gateway) {
                        JsonArray array = new JsonArray();
                        items.forEach(array::add);
                        return answer(array, true);
                    }
                    return ok(pageable(items));
                }
                return gateway ? gatewayError(404, "NOT_FOUND", path) : notFound(path);
            case "POST": {
                JsonObject body = request.jsonObject();
                if (id == null) {
                    long newId = newId();
                    body.addProperty("id", newId);
                    if (!gateway) {
                        body.addProperty("created_at", System.currentTimeMillis());
                    }
                    (gateway ? gatewayCollection(path) : collection(path)).put(newId, body);
                    return answer(body, gateway);
                }
                JsonObject doc = docs.containsKey(path) ? docs.get(path).getAsJsonObject() : new JsonObject();
                merge(doc, body);
                docs.put(path, doc);
                return answer(doc, gateway);
            }
            case "PUT":
            case "PATCH": {
                JsonObject body = request.jsonObject();
                if (item != null) {
                    merge(item, body);
                    return answer(item, gateway);
                }
                if (id != null && parentItems != null) {
                    return gateway ? gatewayError(404, "NOT_FOUND", path) : notFound(path);
                }
                JsonElement existing = docs.get(path);
                JsonObject doc = existing != null && existing.isJsonObject() ? existing.getAsJsonObject() : new JsonObject();
                merge(doc, body);
                docs.put(path, doc);
                return answer(doc, gateway);
            }
            case "DELETE": {
                if (item != null) {
                    parentItems.remove(id);
                    return answer(item, gateway);
                }
                JsonElement removed = docs.remove(path);
                if (removed == null && id != null) {
                    return gateway ? gatewayError(404, "NOT_FOUND", path) : notFound(path);
                }
                return answer(removed == null ? new JsonObject() : removed, gateway);
            }
            default:
                return gateway ? gatewayError(405, "METHOD_NOT_ALLOWED", path) : notFound(path);
        }
    }

    private static Response answer(JsonElement body, boolean gateway) {
        if (!gateway) {
            return ok(body);
        }
        JsonObject wrapped = new JsonObject();
        wrapped.add("data", body == null ? JsonNull.INSTANCE : body);
        return ok(wrapped);
    }

    private static Response gatewayError(int status, String type, String detail) {
        JsonObject error = new JsonObject();
        error.addProperty("type", type);
        error.addProperty("displayMessage", type + ": " + detail);
        error.addProperty("detail", detail);
        error.addProperty("status", status);
        return Response.json(status, error);
    }

    private JsonObject storeFile(Request request) {
        long id = newId();
        byte[] data = request.body;
        String contentType = "application/octet-stream";
        String type = request.headers.getOrDefault("content-type", "");
        int boundaryAt = type.indexOf("boundary=");
        if (boundaryAt >= 0) {
            // the first part of a multipart body: its headers end at the first blank line
            String boundary = "--" + type.substring(boundaryAt + 9).replace("\"", "");
            String text = new String(data, StandardCharsets.ISO_8859_1);
            int start = text.indexOf("\r\n\r\n");
            int end = text.indexOf("\r\n" + boundary, start);
            if (start >= 0 && end > start) {
                Matcher partType = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(text.substring(0, start));
                if (partType.find()) {
                    contentType = partType.group(1).trim();
                }
                data = text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        files.put(id, data);
        fileTypes.put(id, contentType);
        String url = getBaseUrl() + "files/" + id;
        JsonObject image = new JsonObject();
        image.addProperty("id", id);
        image.addProperty("url", url);
        image.addProperty("xlarge_url", url);
        image.addProperty("large_url", url);
        image.addProperty("medium_url", url);
        image.addProperty("small_url", url);
        image.addProperty("mimetype", contentType);
        image.addProperty("filename", "file_" + id);
        return image;
    }

    // ------------------------------------------------------------------------------------------------------------
    // Biz gateway: camelCase bodies, each answer wrapped in {"data": ...}

    private static final String STORES = "/kakaobusiness/setup-app/v1/mystore/stores";
    private static final Pattern SPACE_INFO = Pattern.compile("^/kakaobusiness/setup-app/v1/spaces/(\\d+)$");
    private static final Pattern DASHBOARD = Pattern.compile("^/kakaobusiness/app/v2/dashboard/spaces/(\\d+)/app$");
    private static final Pattern POPUP_NOTICES = Pattern.compile("^/kakaobusiness/app/v2/promotions/popup-notices/(\\d+)$");
    private static final Pattern STORE = Pattern.compile("^/kakaobusiness/setup-app/v1/mystore/stores/(\\d+)$");
    private static final Pattern WALLETS = Pattern.compile("^/kakaobusiness/app/v2/spaces/(\\d+)/wallets$");

    private Response handleGateway(Request request) {
        String path = request.path;
        String method = request.method;
        switch (method + " " + path) {
            case "GET /kakaobusiness/app/v2/biz-spaces/all": {
                JsonObject all = new JsonObject();
                JsonArray spaces = new JsonArray();
                for (JsonObject space : gatewayCollection("/spaces").values()) {
                    String filter = request.query.get("spaceType");
                    if (filter == null || filter.equals(space.get("spaceType").getAsString())) {
                        spaces.add(bizSpace(space));
                    }
                }
                all.add("spaces", spaces);
                all.addProperty("totalElements", spaces.size());
                return answer(all, true);
            }
            case "GET /kakaobusiness/setup-app/v1/spaces": {
                int page = Integer.parseInt(request.query.getOrDefault("page", "1"));
                int size = Integer.parseInt(request.query.getOrDefault("size", "10"));
                String name = request.query.get("assetName");
                List<JsonObject> matching = new ArrayList<>();
                for (JsonObject space : gatewayCollection("/spaces").values()) {
                    JsonObject channel = collection("/profiles").get(space.get("channelId").getAsLong());
                    if (name == null || (channel != null && channel.get("name").getAsString().contains(name))
                            || space.get("spaceName").getAsString().contains(name)) {
                        matching.add(space);
                    }
                }
                JsonArray spaces = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
                    JsonObject summary = bizSpace(matching.get(i));
                    summary.add("spaceProfileImageUrl", summary.remove("spaceProfileImage"));
                    spaces.add(summary);
                }
                JsonObject list = new JsonObject();
                list.addProperty("page", page);
                list.addProperty("size", size);
                list.addProperty("totalPages", (matching.size() + size - 1) / size);
                list.addProperty("totalElements", matching.size());
                list.add("spaces", spaces);
                return answer(list, true);
            }
            case "GET /kakaobusiness/app/v2/biz-spaces/by-asset": {
                String type = request.query.get("assetType");
                String assetId = request.query.get("assetId");
                String encoded = request.query.get("encodedAssetId");
                for (JsonObject space : gatewayCollection("/spaces").values()) {
                    for (JsonElement c : bizSpace(space).getAsJsonArray("connections")) {
                        JsonObject connection = c.getAsJsonObject();
                        if (connection.get("assetType").getAsString().equals(type)
                                && ((assetId != null && assetId.equals(connection.get("assetId").getAsString()))
                                || (encoded != null && connection.has("encodedAssetId")
                                && encoded.equals(connection.get("encodedAssetId").getAsString())))) {
                            return answer(bizSpace(space), true);
                        }
                    }
                }
                return gatewayError(404, "SPACE_NOT_FOUND", type + " " + (assetId != null ? assetId : encoded));
            }
            case "POST /kakaobusiness/app/v1/biz-lounge/bulletin/check": {
                JsonObject unchecked = new JsonObject();
                unchecked.addProperty("count", 0);
                gatewayDocuments.put("/kakaobusiness/app/v1/biz-lounge/bulletin/unchecked-count", unchecked);
                JsonElement banner = gatewayDocuments.get("/kakaobusiness/app/v1/biz-lounge/bulletin/banner");
                if (banner != null) {
                    banner.getAsJsonObject().addProperty("is_read", true);
                }
                return answer(JsonNull.INSTANCE, true);
            }
            case "GET /bss/biz-noti/api/v2/notifications/new-count": {
                int count = 0;
                for (JsonObject n : gatewayCollection("/bss/biz-noti/api/v2/notifications").values()) {
                    if (!n.has("read") || !n.get("read").getAsBoolean()) {
                        count++;
                    }
                }
                JsonObject newCount = new JsonObject();
                newCount.addProperty("newCounts", count);
                return answer(newCount, true);
            }
            case "GET /bss/biz-noti/api/v2/notifications": {
                List<JsonObject> items = newestFirst(gatewayCollection("/bss/biz-noti/api/v2/notifications"));
                JsonObject page = new JsonObject();
                page.addProperty("totalPages", 1);
                page.addProperty("currentPage", 1);
                page.addProperty("totalElements", items.size());
                JsonArray array = new JsonArray();
                items.forEach(array::add);
                page.add("items", array);
                return answer(page, true);
            }
            case "GET /kakaobusiness/app/v1/account/agreements": {
                JsonElement agreements = gatewayDocuments.get(path);
                if (agreements == null) {
                    JsonObject empty = new JsonObject();
                    empty.add("agreements", new JsonArray());
                    return answer(empty, true);
                }
                return answer(agreements, true);
            }
            default:
                break;
        }
        Matcher m = SPACE_INFO.matcher(path);
        if (m.matches() && "GET".equals(method)) {
            JsonObject space = gatewayCollection("/spaces").get(Long.parseLong(m.group(1)));
            return space == null ? gatewayError(404, "SPACE_NOT_FOUND", path) : answer(spaceInfo(space), true);
        }
        m = DASHBOARD.matcher(path);
        if (m.matches() && "GET".equals(method)) {
            JsonObject space = gatewayCollection("/spaces").get(Long.parseLong(m.group(1)));
            return space == null ? gatewayError(404, "SPACE_NOT_FOUND", path) : answer(dashboard(space), true);
        }
        m = POPUP_NOTICES.matcher(path);
        if (m.matches() && "GET".equals(method)) {
            return answer(new JsonArray(), true);
        }
        m = STORE.matcher(path);
        if (m.matches() && "PUT".equals(method)) {
            JsonObject store = gatewayCollection(STORES).get(Long.parseLong(m.group(1)));
            if (store == null) {
                return gatewayError(404, "STORE_NOT_FOUND", path);
            }
            modifyStore(store, request.jsonObject());
            return answer(JsonNull.INSTANCE, true);
        }
        m = WALLETS.matcher(path);
        if (m.matches() && "GET".equals(method)) {
            JsonArray wallets = new JsonArray();
            newestFirst(gatewayCollection(path)).forEach(wallets::add);
            return answer(wallets, true);
        }
        return generic(request, gatewayDocuments, gatewayCollections, true);
    }

    /** A store modification: newData goes into the store, which waits for review again. */
    private static void modifyStore(JsonObject store, JsonObject body) {
        JsonObject newData = body.has("newData") && body.get("newData").isJsonObject() ? body.getAsJsonObject("newData") : body;
        merge(store, newData);
        store.addProperty("step", "ready_modify_review");
        store.addProperty("modDttm", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date()));
    }

    /** The store linked to a space, or null when none is. */
    private JsonObject linkedStore(JsonObject space) {
        JsonElement storeId = space.get("storeId");
        return storeId == null || storeId.isJsonNull() ? null : gatewayCollection(STORES).get(storeId.getAsLong());
    }

    /** A store as the service's my store endpoints answer it (model.Mystore). */
    private JsonObject mystore(JsonObject store, long profileId, boolean connected) {
        JsonObject dto = new JsonObject();
        dto.addProperty("profile_id", connected ? profileId : 0);
        dto.add("own_place_id", store.get("ownPlaceId"));
        dto.addProperty("status", "Y");
        dto.addProperty("verify", store.get("verify").getAsString());
        dto.add("step", store.get("step"));
        JsonObject basicInfo = store.getAsJsonObject("basicInfo");
        dto.add("place_name", basicInfo.get("placeName"));
        dto.add("display_address", basicInfo.get("displayAddress"));
        dto.addProperty("is_profile_connected", connected);
        JsonObject channel = collection("/profiles").get(profileId);
        if (connected && channel != null) {
            dto.add("profile_name", channel.get("name"));
        }
        return dto;
    }

    private JsonObject spaceOfProfile(long profileId) {
        for (JsonObject space : gatewayCollection("/spaces").values()) {
            if (space.get("channelId").getAsLong() == profileId) {
                return space;
            }
        }
        return null;
    }

    private JsonObject storeOfProfile(long profileId) {
        for (JsonObject space : gatewayCollection("/spaces").values()) {
            if (space.get("channelId").getAsLong() == profileId) {
                return linkedStore(space);
            }
        }
        return null;
    }

    private JsonArray connections(JsonObject space) {
        JsonArray connections = new JsonArray();
        JsonObject channel = collection("/profiles").get(space.get("channelId").getAsLong());
        if (channel != null) {
            JsonObject c = new JsonObject();
            c.addProperty("assetType", "TALK_CHANNEL");
            c.addProperty("assetId", channel.get("id").getAsString());
            c.addProperty("encodedAssetId", channel.get("encoded_id").getAsString());
            c.addProperty("status", "ACTIVE");
            JsonObject detail = new JsonObject();
            detail.addProperty("assetName", channel.get("name").getAsString());
            JsonArray roles = new JsonArray();
            roles.add(channel.has("role") ? channel.get("role").getAsString() : "master");
            detail.add("roles", roles);
            detail.addProperty("isBizVerified", true);
            c.add("assetDetail", detail);
            connections.add(c);
        }
        JsonObject store = linkedStore(space);
        if (store != null) {
            JsonObject c = new JsonObject();
            c.addProperty("assetType", "MYSTORE");
            c.addProperty("assetId", store.get("ownPlaceId").getAsString());
            c.addProperty("status", "ACTIVE");
            JsonObject detail = new JsonObject();
            detail.addProperty("assetName", store.getAsJsonObject("basicInfo").get("placeName").getAsString());
            JsonArray roles = new JsonArray();
            roles.add("master");
            detail.add("roles", roles);
            detail.addProperty("isBizVerified", "Y".equals(store.get("verify").getAsString()));
            c.add("assetDetail", detail);
            connections.add(c);
        }
        return connections;
    }

    /** BizSpaceDTO: a space with its assets. */
    private JsonObject bizSpace(JsonObject space) {
        JsonObject dto = new JsonObject();
        dto.add("spaceId", space.get("spaceId"));
        dto.add("spaceType", space.get("spaceType"));
        dto.add("spaceName", space.get("spaceName"));
        dto.add("spaceProfileImage", JsonNull.INSTANCE);
        int unread = unreadChats(space.get("channelId").getAsLong());
        dto.addProperty("count", unread);
        dto.add("connections", connections(space));
        return dto;
    }

    /** SpaceInfoDTO: the space, its channel (talkChannel, from the channel's profile) and its store (mystore). */
    private JsonObject spaceInfo(JsonObject space) {
        JsonObject dto = new JsonObject();
        dto.add("spaceId", space.get("spaceId"));
        dto.add("spaceType", space.get("spaceType"));
        dto.add("spaceName", space.get("spaceName"));
        JsonObject representative = new JsonObject();
        representative.addProperty("assetType", "TALK_CHANNEL");
        representative.addProperty("assetId", String.valueOf(space.get("channelId").getAsLong()));
        dto.add("representativeAsset", representative);
        dto.add("connections", connections(space));
        JsonObject channel = collection("/profiles").get(space.get("channelId").getAsLong());
        if (channel != null) {
            JsonObject talkChannel = camelCase(channel);
            talkChannel.remove("role");
            talkChannel.addProperty("talkStatus", true);
            talkChannel.addProperty("talkSearchable", true);
            dto.add("talkChannel", talkChannel);
        }
        JsonObject store = linkedStore(space);
        if (store != null) {
            JsonObject mystore = new JsonObject();
            mystore.addProperty("ownPlaceId", store.get("ownPlaceId").getAsString());
            mystore.add("confirmId", store.get("confirmId"));
            JsonObject basicInfo = store.getAsJsonObject("basicInfo");
            mystore.add("placeName", basicInfo.get("placeName"));
            mystore.add("displayAddress", basicInfo.get("displayAddress"));
            mystore.add("verify", store.get("verify"));
            mystore.add("step", store.get("step"));
            dto.add("mystore", mystore);
        }
        return dto;
    }

    /** DashBoardDTO: the channel's profile and a card of its latest posts. */
    private JsonObject dashboard(JsonObject space) {
        long channelId = space.get("channelId").getAsLong();
        JsonObject channel = collection("/profiles").get(channelId);
        JsonObject dto = new JsonObject();
        dto.addProperty("backgroundColor", "#FFFFFF");
        if (channel != null) {
            JsonObject profile = new JsonObject();
            profile.add("name", channel.get("name"));
            profile.addProperty("identifyNumber", String.valueOf(channelId));
            profile.add("encodedId", channel.get("encoded_id"));
            profile.add("role", channel.get("role"));
            dto.add("profile", profile);
        }
        JsonArray cards = new JsonArray();
        JsonObject postCard = new JsonObject();
        postCard.addProperty("type", "post");
        postCard.addProperty("sort", 1);
        postCard.addProperty("label", "Posts");
        JsonArray contents = new JsonArray();
        int sort = 0;
        for (JsonObject post : newestFirst(collection("/profiles/" + channelId + "/posts"))) {
            JsonObject content = camelCase(post);
            content.addProperty("sort", sort++);
            content.addProperty("authorProfileId", channelId);
            contents.add(content);
            if (sort == 3) {
                break;
            }
        }
        postCard.addProperty("hasMore", collection("/profiles/" + channelId + "/posts").size() > 3);
        postCard.add("contents", contents);
        cards.add(postCard);
        dto.add("cards", cards);
        dto.addProperty("hasNext", false);
        return dto;
    }

    // ------------------------------------------------------------------------------------------------------------
    // Upload hosts: Kage (video upload and transcoding status), the video farm (XML), the sticker host

    private final Map<String, Integer> kageUploads = new HashMap<>();

    private Response handleUploadHosts(Request request) {
        String path = request.path;
        if (path.equals("/up/5") && "POST".equals(request.method)) {
            JsonObject image = storeFile(request);
            String key = "kage" + image.get("id").getAsLong();
            kageUploads.put(key, 100);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_key", key);
            return ok(answer);
        }
        if (path.startsWith("/status/") && "GET".equals(request.method)) {
            String key = path.substring("/status/".length());
            Integer percent = kageUploads.get(key);
            JsonObject answer = new JsonObject();
            answer.addProperty("percent", percent == null ? -1 : percent);
            answer.addProperty("msg", percent == null ? "unknown key" : "done");
            return ok(answer);
        }
        if (path.endsWith("/PrepareUpload.xml")) {
            String append = getBaseUrl() + "controller/append/" + newId();
            return xml("<result><response_code>200</response_code><property name=\"append\">" + append + "</property></result>");
        }
        if (path.startsWith("/controller/append/")) {
            JsonObject image = storeFile(request);
            return xml("<result><response_code>200</response_code><property name=\"original\">" + image.get("url").getAsString()
                    + "</property></result>");
        }
        if (path.endsWith("/PostWithUploaded.apixml")) {
            long vid = newId();
            return xml("<apixml><status code=\"200\"/><result vid=\"v" + vid + "\" thumbnail=\"" + getBaseUrl() + "files/" + vid
                    + "\" thumbnail_original=\"" + getBaseUrl() + "files/" + vid + "\"/></apixml>");
        }
        if (path.startsWith("/android/camera_sticker")) {
            JsonArray stickers = new JsonArray();
            for (long id : stickerFiles) {
                JsonObject sticker = new JsonObject();
                sticker.addProperty("id", String.valueOf(id));
                sticker.addProperty("title", "Sticker " + (stickers.size() + 1));
                sticker.addProperty("resourceUrl", getBaseUrl() + "files/" + id);
                stickers.add(sticker);
            }
            JsonObject set = new JsonObject();
            set.addProperty("id", "local");
            set.addProperty("title", "Local stickers");
            set.addProperty("iconSelectedUrl", getBaseUrl() + "files/" + stickerFiles.get(0));
            set.addProperty("iconUnselectedUrl", getBaseUrl() + "files/" + stickerFiles.get(0));
            set.add("stickers", stickers);
            JsonArray list = new JsonArray();
            list.add(set);
            JsonObject sets = new JsonObject();
            sets.addProperty("status", 0);
            sets.add("stickerSets", list);
            return ok(sets);
        }
        return generic(request, documents, collections, false);
    }

    private static Response xml(String body) {
        return new Response(200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------------------------------------------------
    // Key case: the service speaks snake_case, the gateway camelCase

    static JsonObject camelCase(JsonObject object) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            StringBuilder key = new StringBuilder();
            boolean upper = false;
            for (char c : e.getKey().toCharArray()) {
                if (c == '_') {
                    upper = true;
                } else {
                    key.append(upper ? Character.toUpperCase(c) : c);
                    upper = false;
                }
            }
            out.add(key.toString(), convertKeys(e.getValue(), true));
        }
        return out;
    }

    static JsonObject snakeCase(JsonObject object) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            StringBuilder key = new StringBuilder();
            for (char c : e.getKey().toCharArray()) {
                if (Character.isUpperCase(c)) {
                    key.append('_').append(Character.toLowerCase(c));
                } else {
                    key.append(c);
                }
            }
            out.add(key.toString(), convertKeys(e.getValue(), false));
        }
        return out;
    }

    private static JsonElement convertKeys(JsonElement value, boolean toCamel) {
        if (value.isJsonObject()) {
            return toCamel ? camelCase(value.getAsJsonObject()) : snakeCase(value.getAsJsonObject());
        }
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : value.getAsJsonArray()) {
                out.add(convertKeys(item, toCamel));
            }
            return out;
        }
        return value.deepCopy();
    }

    // ------------------------------------------------------------------------------------------------------------
    // STOMP over a WebSocket

    /** Pushes a chat log to its room's topic and the room (with the unread count) to its profile's topic. */
    private void publishChatLog(long profileId, long chatId, JsonObject log) {
        JsonObject roomMessage = new JsonObject();
        roomMessage.add("target", log);
        roomMessage.addProperty("target_type", "chatLog");
        roomMessage.addProperty("type", "created");
        roomMessage.addProperty("event_key", "chatlog-" + log.get("id").getAsLong());
        roomMessage.addProperty("time_stamp", System.currentTimeMillis());
        roomMessage.addProperty("_version", 1);
        publish("/topic/profiles-" + profileId + "-chats-" + chatId, roomMessage.toString());
        JsonObject profileMessage = new JsonObject();
        synchronized (this) {
            JsonObject room = collection(chatsPath(profileId)).get(chatId);
            profileMessage.add("target", room == null ? new JsonObject() : room.deepCopy());
            JsonObject counts = new JsonObject();
            counts.addProperty("unread", unreadChats(profileId));
            profileMessage.add("profile_counts", counts);
        }
        profileMessage.addProperty("type", "updated");
        profileMessage.addProperty("target_type", "chat");
        publish("/topic/profiles-" + profileId, profileMessage.toString());
    }

    private void publish(String destination, String body) {
        for (StompSession session : stompSessions) {
            session.deliver(destination, body);
        }
    }

    private static final class StompSession {
        private final LocalRocketServer server;
        private final InputStream in;
        private final OutputStream out;
        /** Subscription id to destination. */
        private final Map<String, String> subscriptions = new LinkedHashMap<>();
        private long messageId;

        StompSession(LocalRocketServer server, InputStream in, OutputStream out) {
            this.server = server;
            this.in = in;
            this.out = out;
        }

        void handshake(Map<String, String> headers) throws IOException {
            String accept;
            try {
                MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                accept = Base64.getEncoder().encodeToString(sha1.digest(
                        (headers.get("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            StringBuilder head = new StringBuilder("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n");
            head.append("Sec-WebSocket-Accept: ").append(accept).append("\r\n");
            String protocols = headers.get("sec-websocket-protocol");
            if (protocols != null && !protocols.isEmpty()) {
                head.append("Sec-WebSocket-Protocol: ").append(protocols.split(",")[0].trim()).append("\r\n");
            }
            head.append("\r\n");
            synchronized (out) {
                out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
        }

        void run() throws IOException {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) {
                    return;
                }
                int opcode = b0 & 0x0F;
                long length = b1 & 0x7F;
                if (length == 126) {
                    length = ((in.read() & 0xFF) << 8) | (in.read() & 0xFF);
                } else if (length == 127) {
                    length = 0;
                    for (int i = 0; i < 8; i++) {
                        length = (length << 8) | (in.read() & 0xFF);
                    }
                }
                byte[] mask = (b1 & 0x80) != 0 ? LocalHttpServer.readFully(in, 4) : null;
                byte[] payload = LocalHttpServer.readFully(in, (int) length);
                if (mask != null) {
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                }
                if (opcode == 0x8) {
                    writeFrame(0x8, new byte[0]);
                    return;
                }
                if (opcode == 0x9) {
                    writeFrame(0xA, payload);
                    continue;
                }
                if (opcode == 0x1 || opcode == 0x2 || opcode == 0x0) {
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        onText(message.toString(StandardCharsets.UTF_8));
                        message.reset();
                    }
                }
            }
        }

        /** One WebSocket message may hold several STOMP frames, each ending with NUL; a lone newline is a heart-beat. */
        private void onText(String text) throws IOException {
            for (String frame : text.split("\u0000")) {
                String trimmed = frame.replaceFirst("^[\\r\\n]+", "");
                if (trimmed.isEmpty()) {
                    continue;
                }
                int headEnd = trimmed.indexOf("\n\n");
                String head = headEnd < 0 ? trimmed : trimmed.substring(0, headEnd);
                String body = headEnd < 0 ? "" : trimmed.substring(headEnd + 2);
                String[] lines = head.split("\r?\n");
                String command = lines[0].trim();
                Map<String, String> headers = new HashMap<>();
                for (int i = 1; i < lines.length; i++) {
                    int colon = lines[i].indexOf(':');
                    if (colon > 0 && !headers.containsKey(lines[i].substring(0, colon))) {
                        headers.put(lines[i].substring(0, colon), lines[i].substring(colon + 1));
                    }
                }
                switch (command) {
                    case "CONNECT":
                    case "STOMP":
                        sendFrame("CONNECTED\nversion:1.2\nheart-beat:0,0\n\n");
                        break;
                    case "SUBSCRIBE":
                        synchronized (subscriptions) {
                            subscriptions.put(headers.get("id"), headers.get("destination"));
                        }
                        break;
                    case "UNSUBSCRIBE":
                        synchronized (subscriptions) {
                            subscriptions.remove(headers.get("id"));
                        }
                        break;
                    case "SEND":
                        server.publish(headers.get("destination"), body);
                        break;
                    case "DISCONNECT":
                        if (headers.containsKey("receipt")) {
                            sendFrame("RECEIPT\nreceipt-id:" + headers.get("receipt") + "\n\n");
                        }
                        break;
                    default:
                        break;
                }
                if (headers.containsKey("receipt") && !"DISCONNECT".equals(command)) {
                    sendFrame("RECEIPT\nreceipt-id:" + headers.get("receipt") + "\n\n");
                }
            }
        }

        void deliver(String destination, String body) {
            List<String> ids = new ArrayList<>();
            synchronized (subscriptions) {
                for (Map.Entry<String, String> e : subscriptions.entrySet()) {
                    if (destination.equals(e.getValue())) {
                        ids.add(e.getKey());
                    }
                }
            }
            for (String id : ids) {
                try {
                    sendFrame("MESSAGE\ndestination:" + destination + "\nsubscription:" + id + "\nmessage-id:" + (++messageId)
                            + "\ncontent-type:application/json\n\n" + body);
                } catch (IOException ignored) {
                    // the socket is gone; its reader ends the session
                }
            }
        }

        private void sendFrame(String frame) throws IOException {
            writeFrame(0x1, (frame + "\u0000").getBytes(StandardCharsets.UTF_8));
        }

        private void writeFrame(int opcode, byte[] payload) throws IOException {
            synchronized (out) {
                out.write(0x80 | opcode);
                if (payload.length < 126) {
                    out.write(payload.length);
                } else if (payload.length < 65536) {
                    out.write(126);
                    out.write(payload.length >>> 8);
                    out.write(payload.length & 0xFF);
                } else {
                    out.write(127);
                    for (int i = 7; i >= 0; i--) {
                        out.write((int) (((long) payload.length >>> (8 * i)) & 0xFF));
                    }
                }
                out.write(payload);
                out.flush();
            }
        }

        void close() {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
