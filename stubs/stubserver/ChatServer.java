// Stand-in for the app's server (not part of the project): a small working replacement that serves, on one
// loopback port, the HTTP endpoints the client calls (POST with query parameters, {statusCode, statusMsg, data})
// and the WebSocket /chat/webSocketServer/{userId}. State lives in memory. Run: java stubserver.ChatServer [port]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatServer {
    /** One request: its path, query and form parameters (repeated names keep every value) and headers. */
    public static class Req {
        public final String path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];
        public String contentType = "";
        User me;

        Req(String path) {
            this.path = path;
        }

        public String p(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public String p(String name, String def) {
            String v = p(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public long l(String name) {
            try {
                return Long.parseLong(p(name, "0").trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** A user account: its profile is the JSON the client reads as ImFriendBean. */
    public static class User {
        public final long id;
        public String mobile;
        public String password;
        public String payPassword;
        public String uuid;
        public final JsonObject profile = new JsonObject();

        User(long id) {
            this.id = id;
        }
    }

    public interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    final Gson gson = new Gson();
    final Random random = new Random();
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, Handler> openRoutes = new HashMap<>();
    public final Map<Long, User> users = new ConcurrentHashMap<>();
    final Map<String, Long> tokens = new ConcurrentHashMap<>();
    final Map<String, Long> supersededTokens = new ConcurrentHashMap<>();
    final Map<String, String> validateCodes = new ConcurrentHashMap<>();
    /** Who invited each phone number ("+{code}{digits}"); user/getrefer names the referrer at registration. */
    public final Map<String, Long> referrers = new ConcurrentHashMap<>();
    final Map<Long, List<WebSocket>> sockets = new ConcurrentHashMap<>();
    final File uploadDir;
    long nextUserId = 10001;
    /** The newest app version that system/systemApi/getVersion offers. */
    public String appVersion = "1.0";
    public String appVersionUrl = "";

    private ServerSocket front;
    private HttpServer http;
    private WebSocketServer ws;
    private final Timer rewrites = new Timer("chatserver-rewrites", true);
    private int port;

    public ChatServer() {
        try {
            uploadDir = Files.createTempDirectory("chatserver-uploads").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Accounts.register(this);
        Contacts.register(this);
        Groups.register(this);
        Circle.register(this);
        Wallet.register(this);
        Extras.register(this);
    }

    public static void main(String[] args) throws Exception {
        ChatServer server = new ChatServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement server on 127.0.0.1:" + server.port() + " (HTTP and ws://.../chat/webSocketServer/{userId})");
    }

    public int port() {
        return port;
    }

    /** Adds an endpoint that needs a logged-in user (the token header); path without leading slash. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Adds an endpoint that needs no token. */
    public void openRoute(String path, Handler handler) {
        openRoutes.put(path, handler);
    }

    /** Listens on 127.0.0.1:port (0 = any free port): HTTP and the WebSocket share the port, as the client expects. */
    public ChatServer start(int wantedPort) throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
        ws = new SocketHub(new InetSocketAddress(loopback, 0));
        ws.setReuseAddr(true);
        ws.start();
        // Java-WebSocket's selector thread (1.3.9 as in 1.6.0), having written out a connection's queue, sets it back
        // to reading alone; a frame another thread queues in that moment (such as the answer to the app's close) is
        // left unsent, and the connection hangs half closed. So each socket that still holds frames is asked again.
        rewrites.schedule(new TimerTask() {
            @Override
            public void run() {
                for (List<WebSocket> list : sockets.values()) {
                    for (WebSocket s : list) {
                        if (s.hasBufferedData()) {
                            ws.onWriteDemand(s);
                        }
                    }
                }
            }
        }, 50, 50);
        front = new ServerSocket(wantedPort, 50, loopback);
        port = front.getLocalPort();
        for (int i = 0; i < 100 && ws.getPort() == 0; i++) {
            Thread.sleep(10);
        }
        Thread acceptor = new Thread(this::acceptLoop, "chatserver-front");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public void stop() {
        try {
            front.close();
            rewrites.cancel();
            http.stop(0);
            ws.stop(500);
        } catch (Exception ignored) {
        }
    }

    /** The front port reads each connection's request head and pipes it to the WebSocket or the HTTP listener. */
    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                final Socket client = front.accept();
                new Thread(() -> forward(client), "chatserver-conn").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void forward(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString("ISO-8859-1").contains("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    client.close();
                    return;
                }
                head.write(b);
            }
            boolean upgrade = head.toString("ISO-8859-1").toLowerCase().contains("upgrade: websocket");
            final Socket backend = new Socket("127.0.0.1", upgrade ? ws.getPort() : http.getAddress().getPort());
            backend.getOutputStream().write(head.toByteArray());
            Thread back = new Thread(() -> pipe(backend, client), "chatserver-pipe");
            back.setDaemon(true);
            back.start();
            pipe(client, backend);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buf)) >= 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            java.net.URI uri = ex.getRequestURI();
            // "{Base_URL}/chainstate/..." arrives as "//chainstate/...", which parses as a host name
            String rawPath = ((uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath())
                    .replaceAll("/+", "/");
            Req req = new Req(rawPath.startsWith("/") ? rawPath.substring(1) : rawPath);
            parseParams(ex.getRequestURI().getRawQuery(), req.params);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            req.contentType = req.headers.containsKey("content-type") ? req.headers.get("content-type") : "";
            req.body = readAll(ex.getRequestBody());
            if (req.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseParams(new String(req.body, StandardCharsets.UTF_8), req.params);
            }
            if (req.path.startsWith("files/")) {
                File file = new File(uploadDir, new File(req.path).getName());
                send(ex, file.isFile() ? 200 : 404, "application/octet-stream",
                        file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
                return;
            }
            Handler open = openRoutes.get(req.path);
            Handler handler = routes.get(req.path);
            JsonObject reply;
            if (open != null) {
                req.me = userOf(req.headers.get("token"));
                reply = open.handle(req);
            } else if (handler != null) {
                String token = req.headers.get("token");
                req.me = userOf(token);
                if (req.me != null) {
                    reply = handler.handle(req);
                } else if (token != null && supersededTokens.containsKey(token)) {
                    reply = fail(15, "你的账号已在其它地方被登录");
                } else {
                    reply = fail(401, "请先登录");
                }
            } else {
                send(ex, 404, "text/plain", ("no endpoint " + req.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (reply.has("html")) {
                send(ex, 200, "text/html; charset=utf-8", reply.get("html").getAsString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) >= 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parseParams(String raw, Map<String, List<String>> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            List<String> values = into.get(name);
            if (values == null) {
                into.put(name, values = new ArrayList<>());
            }
            values.add(value);
        }
    }

    /** The file parts of a multipart/form-data body, each as {file name, bytes as ISO-8859-1 text}. */
    static List<String[]> multipartFiles(Req req) {
        List<String[]> files = new ArrayList<>();
        int b = req.contentType.indexOf("boundary=");
        if (b < 0) {
            return files;
        }
        String boundary = "--" + req.contentType.substring(b + 9).replace("\"", "").trim();
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("filename=\"");
            if (headEnd < 0 || name < 0 || name > headEnd) {
                continue;
            }
            String fileName = part.substring(name + 10, part.indexOf('"', name + 10));
            String data = part.substring(headEnd + 4);
            files.add(new String[]{fileName, data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data});
        }
        return files;
    }

    User userOf(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized User newUser(String mobile, String password, String nickname, String headUrl) {
        User user = new User(nextUserId++);
        user.mobile = mobile;
        user.password = password;
        JsonObject p = user.profile;
        p.addProperty("userId", user.id);
        p.addProperty("nickname", nickname);
        p.addProperty("headUrl", headUrl == null ? "" : headUrl);
        p.addProperty("mobile", mobile);
        p.addProperty("sex", "男");
        p.addProperty("sign", "");
        p.addProperty("needAuth", "否");
        p.addProperty("newMotification", "是");
        p.addProperty("searchMobile", "是");
        p.addProperty("friendCircleBackImage", "");
        p.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        users.put(user.id, user);
        return user;
    }

    /** Finds the account of a phone number as the client sends it: "+{code}{digits}" or the digits alone. */
    public User userByMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        for (User u : users.values()) {
            int prefix = u.mobile.length() - mobile.length();
            if (u.mobile.startsWith("+") && u.mobile.endsWith(mobile) && prefix >= 2 && prefix <= 5) {
                return u;
            }
        }
        return null;
    }

    public String issueCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        validateCodes.put(mobile, code);
        return code;
    }

    public boolean checkCode(String mobile, String code) {
        return code != null && code.equals(validateCodes.get(mobile));
    }

    /** Starts a session for the user; earlier sessions from another device are told over the socket (frame 15). */
    public String login(User user, String uuid) {
        boolean otherDevice = user.uuid != null && !user.uuid.equals(uuid);
        for (Map.Entry<String, Long> t : new ArrayList<>(tokens.entrySet())) {
            if (t.getValue() == user.id && otherDevice) {
                tokens.remove(t.getKey());
                supersededTokens.put(t.getKey(), user.id);
            }
        }
        if (otherDevice) {
            JsonObject kick = frame(user.id, user.id, 3, 15, "");
            sendTo(user.id, gson.toJson(kick));
        }
        user.uuid = uuid;
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    public String saveUpload(String name, byte[] data) throws IOException {
        String stored = UUID.randomUUID().toString().replace("-", "") + "_" + new File(name).getName();
        Files.write(new File(uploadDir, stored).toPath(), data);
        return "http://127.0.0.1:" + port + "/files/" + stored;
    }

    /** A system or chat frame in the message envelope the client parses (ImMessage's JSON). */
    public JsonObject frame(long fromId, long destId, int fromType, int messageType, String content) {
        JsonObject f = new JsonObject();
        f.addProperty("msgId", UUID.randomUUID().toString());
        f.addProperty("fromId", fromId);
        User from = users.get(fromId);
        f.addProperty("fromName", from == null ? "" : from.profile.get("nickname").getAsString());
        f.addProperty("imageIconUrl", from == null ? "" : from.profile.get("headUrl").getAsString());
        f.addProperty("destId", destId);
        f.addProperty("fromType", fromType);
        f.addProperty("messageType", messageType);
        f.addProperty("type", messageType);
        f.addProperty("content", content);
        f.addProperty("sendTime", System.currentTimeMillis());
        f.addProperty("version", 1);
        f.addProperty("devType", 1);
        return f;
    }

    public void sendTo(long userId, String text) {
        List<WebSocket> list = sockets.get(userId);
        if (list != null) {
            for (WebSocket s : list) {
                if (s.isOpen()) {
                    s.send(text);
                }
            }
        }
    }

    /**
     * Relays a frame a client sent (chat, recall, call signalling alike): fromType 1 to destId if both are still
     * friends (blocking takes the blocked user out of the blocker's friends), fromType 2 to the other members of
     * group destId. A refused frame is dropped: the client keeps such messages locally as messageType 999.
     */
    protected void onFrame(long senderId, JsonObject frame) {
        long dest = frame.has("destId") ? frame.get("destId").getAsLong()
                : frame.has("destid") ? frame.get("destid").getAsLong() : 0;
        int fromType = frame.has("fromType") ? frame.get("fromType").getAsInt() : 1;
        if (fromType == 1 && dest != senderId && areFriends(senderId, dest)) {
            sendTo(dest, gson.toJson(frame));
        } else if (fromType == 2 && Groups.isMember(this, dest, senderId)) {
            Groups.toMembers(this, dest, frame, senderId);
        }
        for (FrameListener l : frameListeners) {
            l.onFrame(senderId, fromType, dest, frame);
        }
    }

    public interface FrameListener {
        void onFrame(long senderId, int fromType, long destId, JsonObject frame);
    }

    final List<FrameListener> frameListeners = new CopyOnWriteArrayList<>();

    /** Friendships: for each user, their friends with the per-friend fields (markName, receiveTip...). */
    public final Map<Long, Map<Long, JsonObject>> friendships = new ConcurrentHashMap<>();
    /** Groups by id (ImGroupBean JSON) and their members' ids. */
    public final Map<Long, JsonObject> groups = new ConcurrentHashMap<>();
    public final Map<Long, List<Long>> members = new ConcurrentHashMap<>();

    /** A user's profile as another user sees it, with the relation fields the client reads. */
    public JsonObject profileFor(long viewerId, User user) {
        JsonObject p = user.profile.deepCopy();
        Map<Long, JsonObject> mine = friendships.get(viewerId);
        JsonObject relation = mine == null ? null : mine.get(user.id);
        p.addProperty("isFriend", relation != null ? "Y" : "N");
        if (relation != null) {
            for (Map.Entry<String, JsonElement> e : relation.entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        }
        return p;
    }

    public boolean areFriends(long a, long b) {
        return Contacts.relation(this, a, b) != null && Contacts.relation(this, b, a) != null;
    }

    public JsonArray friendsOf(long userId) {
        JsonArray array = new JsonArray();
        Map<Long, JsonObject> mine = friendships.get(userId);
        if (mine != null) {
            for (Long friendId : mine.keySet()) {
                User friend = users.get(friendId);
                if (friend != null) {
                    array.add(profileFor(userId, friend));
                }
            }
        }
        return array;
    }

    public JsonArray groupsOf(long userId) {
        JsonArray array = new JsonArray();
        for (Map.Entry<Long, List<Long>> g : members.entrySet()) {
            if (g.getValue().contains(userId) && groups.containsKey(g.getKey())) {
                JsonObject group = groups.get(g.getKey()).deepCopy();
                group.addProperty("total", g.getValue().size());
                array.add(group);
            }
        }
        return array;
    }

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", 200);
        o.addProperty("statusMsg", "成功");
        if (data instanceof JsonElement) {
            o.add("data", (JsonElement) data);
        } else if (data instanceof String) {
            o.addProperty("data", (String) data);
        } else if (data instanceof Number) {
            o.addProperty("data", (Number) data);
        }
        return o;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("statusMsg", msg);
        return o;
    }

    public static JsonObject html(String page) {
        JsonObject o = new JsonObject();
        o.addProperty("html", page);
        return o;
    }

    private class SocketHub extends WebSocketServer {
        SocketHub(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = handshake.getResourceDescriptor();
            long id;
            try {
                id = Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
            } catch (NumberFormatException e) {
                conn.close();
                return;
            }
            conn.setAttachment(id);
            sockets.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>()).add(conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            Long id = conn.getAttachment();
            if (id != null && sockets.containsKey(id)) {
                sockets.get(id).remove(conn);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            if ("ping".equals(message)) {
                conn.send("pong");
                return;
            }
            Long id = conn.getAttachment();
            try {
                JsonElement parsed = new JsonParser().parse(message);
                if (id != null && parsed.isJsonObject()) {
                    onFrame(id, parsed.getAsJsonObject());
                }
            } catch (RuntimeException e) {
                conn.send("error");
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
        }
    }
}
