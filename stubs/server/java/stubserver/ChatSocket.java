/*
 * Stand-in for the app's chat WebSocket server: takes the token user_access gave, acks each frame
 * by its request_id (post /chat, put /chat/<id>, delete /chat/<id>, auth, ping), stores each
 * message for the QianXin* history, pushes a sent message to its receiver, a read receipt to its
 * sender and a recall to its receiver, and kicks an older connection of the same account.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Store.Message;

import static stubserver.Res.m;

final class ChatSocket extends WebSocketServer {
    private final Store s;
    private final CountDownLatch started = new CountDownLatch(1);
    /** The open connection of each account (user id as text). */
    private final Map<String, WebSocket> online = new HashMap<>();

    ChatSocket(Store s, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.s = s;
        setReuseAddr(true);
        setConnectionLostTimeout(60);
    }

    void startAndWait() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("chat socket did not start");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String token = null;
        String res = conn.getResourceDescriptor();
        int q = res == null ? -1 : res.indexOf('?');
        if (q >= 0) {
            Map<String, String> params = new HashMap<>();
            StubServer.Req.parseForm(res.substring(q + 1), params);
            token = params.get("token");
        }
        if (token == null && handshake.hasFieldValue("token")) {
            token = handshake.getFieldValue("token");
        }
        if (token == null && handshake.hasFieldValue("Authorization")) {
            token = handshake.getFieldValue("Authorization").replaceFirst("(?i)^bearer\\s+", "");
        }
        if (token != null && !token.isEmpty()) {
            synchronized (s) {
                if (!auth(conn, URLDecoder.decode(token, StandardCharsets.UTF_8))) {
                    refuse(conn);
                }
            }
        }
    }

    private void refuse(WebSocket conn) {
        conn.send(json(m("route", "token_invalid", "code", 401, "msg", "token无效")));
        conn.close(4001, "token invalid");
    }

    /** Binds the connection to the token's account, kicking an older connection of it. */
    private boolean auth(WebSocket conn, String token) {
        Integer uid = s.imTokens.get(token);
        Long expiry = s.imTokenExpiry.get(token);
        if (uid == null || expiry == null || expiry < System.currentTimeMillis() || !s.users.containsKey(uid)) {
            return false;
        }
        String me = String.valueOf(uid);
        WebSocket old = online.get(me);
        if (old != null && old != conn && old.isOpen()) {
            old.setAttachment(null);
            old.send(json(m("route", "kick", "code", 4002, "msg", "账号在其他设备登录")));
            old.close(4002, "login elsewhere");
        }
        conn.setAttachment(me);
        online.put(me, conn);
        return true;
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (s) {
            String me = conn.getAttachment();
            if (me != null && online.get(me) == conn) {
                online.remove(me);
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.err.println("[stub-ws] " + ex);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject frame;
        try {
            frame = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String route = str(frame, "route").trim();
        JsonElement requestId = frame.get("request_id");
        JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
        synchronized (s) {
            if ("auth".equals(route) || "post /auth".equals(route)) {
                if (auth(conn, str(data, "token").isEmpty() ? str(frame, "token") : str(data, "token"))) {
                    ack(conn, requestId, m("username", conn.<String>getAttachment()));
                } else {
                    fail(conn, requestId, 401, "token无效");
                    refuse(conn);
                }
                return;
            }
            String me = conn.getAttachment();
            if (me == null) {
                fail(conn, requestId, 401, "未登录");
                return;
            }
            if ("ping".equals(route) || "heartbeat".equals(route)) {
                ack(conn, requestId, m());
            } else if ("post /chat".equals(route)) {
                send(conn, me, requestId, data);
            } else if (route.startsWith("put /chat/")) {
                read(conn, me, requestId, route.substring("put /chat/".length()));
            } else if (route.startsWith("delete /chat/")) {
                recall(conn, me, requestId, route.substring("delete /chat/".length()));
            } else {
                fail(conn, requestId, 404, "不支持的操作：" + route);
            }
        }
    }

    private void send(WebSocket conn, String me, JsonElement requestId, JsonObject data) {
        String to = str(data, "receiver_username");
        if (!s.users.containsKey(Store.intOf(to, 0))) {
            fail(conn, requestId, 404, "接收方不存在");
            return;
        }
        if (to.equals(me)) {
            fail(conn, requestId, 400, "不能给自己发消息");
            return;
        }
        JsonElement ext = data.get("ext");
        String extText = ext == null || ext.isJsonNull() ? "{}" : ext.isJsonPrimitive() ? ext.getAsString() : ext.toString();
        int type = data.has("type") ? data.get("type").getAsInt() : 1;
        Message msg = s.addMessage(me, to, type, str(data, "content"), extText);
        msg.posId = ChatApi.posIdOf(extText);
        ack(conn, requestId, m("id", msg.id, "send_time", msg.sendTime));
        push(to, "chat", msg);
    }

    private void read(WebSocket conn, String me, JsonElement requestId, String id) {
        Message msg = s.message(id);
        if (msg == null || !msg.to.equals(me)) {
            fail(conn, requestId, 404, "消息不存在");
            return;
        }
        msg.read = true;
        ack(conn, requestId, m("id", msg.id));
        push(msg.from, "chat_read", msg);
    }

    private void recall(WebSocket conn, String me, JsonElement requestId, String id) {
        Message msg = s.message(id);
        if (msg == null || !msg.from.equals(me)) {
            fail(conn, requestId, 404, "消息不存在");
            return;
        }
        msg.type = -1;
        ack(conn, requestId, m("id", msg.id));
        push(msg.to, "chat_recall", msg);
    }

    private void push(String user, String route, Message msg) {
        WebSocket c = online.get(user);
        if (c != null && c.isOpen()) {
            c.send(json(m("route", route, "data", s.messageJson(msg, user))));
        }
    }

    private void ack(WebSocket conn, JsonElement requestId, Map<String, Object> data) {
        if (requestId != null && !requestId.isJsonNull()) {
            conn.send(json(m("request_id", requestId, "code", 0, "msg", "ok", "data", data)));
        }
    }

    private void fail(WebSocket conn, JsonElement requestId, int code, String msg) {
        if (requestId != null && !requestId.isJsonNull()) {
            conn.send(json(m("request_id", requestId, "code", code, "msg", msg)));
        }
    }

    private static String json(Object o) {
        return StubServer.GSON.toJson(o);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
