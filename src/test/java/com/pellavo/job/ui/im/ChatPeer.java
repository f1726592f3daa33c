package com.pellavo.job.ui.im;

import static com.pellavo.job.AppTestSupport.check;
import static com.pellavo.job.AppTestSupport.register;
import static com.pellavo.job.AppTestSupport.waitFor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellavo.job.data.Api;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.LoginEntity;
import com.pellavo.job.entity.QfImAccountEntity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The other side of a conversation, outside the app: an account registered through the app's
 * services, talking to the replacement chat socket with a plain OkHttp WebSocket client.
 */
final class ChatPeer {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    final LoginEntity login;
    /** The IM account (the user id as text). */
    final String imId;
    final String nickname;
    final List<JSONObject> frames = new CopyOnWriteArrayList<>();
    private WebSocket socket;

    private ChatPeer(LoginEntity login) {
        this.login = login;
        HttpResult<QfImAccountEntity> self = Api.getPersonService().getQfImToken(login.getToken()).blockingFirst();
        imId = self.getObj().getUsername();
        nickname = self.getObj().getLinkman();
        String password = self.getObj().getPassword();
        String token = imToken(imId, password);
        Request request = new Request.Builder().url(System.getProperty("qfim.ws.host") + "?token=" + token).build();
        boolean[] open = new boolean[1];
        socket = CLIENT.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                open[0] = true;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                frames.add(JSON.parseObject(text));
            }
        });
        waitFor(() -> open[0]);
    }

    /** A job seeker (1) or a company (2), registered but not logged in to the app, online in chat. */
    static ChatPeer of(int userType) {
        return new ChatPeer(register(userType));
    }

    /** A second chat connection for an account that is logged in elsewhere. */
    static ChatPeer as(LoginEntity login) {
        return new ChatPeer(login);
    }

    String token() {
        return login.getToken();
    }

    static String imToken(String account, String password) {
        RequestBody form = new FormBody.Builder().add("username", account).add("password", password)
                .add("access_key", "test").add("scene", "app").build();
        Request request = new Request.Builder().url(System.getProperty("qfim.http.base") + "user_access").post(form).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return JSON.parseObject(response.body().string()).getString("token");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Sends a private message; returns the server's id from the ack. */
    String send(String to, int type, String content, JSONObject ext) {
        String requestId = "peer-" + REQUESTS.incrementAndGet();
        JSONObject data = new JSONObject();
        data.put("type", type);
        data.put("content", content);
        data.put("ext", ext.toJSONString());
        data.put("receiver_username", to);
        JSONObject frame = new JSONObject();
        frame.put("route", "post /chat");
        frame.put("request_id", requestId);
        frame.put("data", data);
        socket.send(frame.toJSONString());
        JSONObject ack = await(f -> requestId.equals(f.getString("request_id")));
        return ack.getJSONObject("data").getString("id");
    }

    void sendRaw(String frame) {
        socket.send(frame);
    }

    /** A text as the app writes it: ext with both sides' uid, nickname and avatar. */
    String sendText(String to, String text) {
        JSONObject ext = new JSONObject();
        ext.put("from_uid", imId);
        ext.put("from_nickname", nickname);
        ext.put("from_avatar", "");
        ext.put("to_uid", to);
        ext.put("to_nickname", "");
        ext.put("to_avatar", "");
        return send(to, 1, text, ext);
    }

    interface FrameTest {
        boolean test(JSONObject frame);
    }

    /** Waits (running the app's main looper) for a frame, and returns it. */
    JSONObject await(FrameTest test) {
        JSONObject[] found = new JSONObject[1];
        waitFor(() -> {
            for (JSONObject f : frames) {
                if (test.test(f)) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The next message pushed to this peer with the given route and type. */
    JSONObject awaitMessage(String route, int type) {
        return await(f -> route.equals(f.getString("route")) && f.getJSONObject("data").getIntValue("type") == type)
                .getJSONObject("data");
    }

    List<JSONObject> messages(String route) {
        List<JSONObject> out = new CopyOnWriteArrayList<>();
        for (JSONObject f : frames) {
            if (route.equals(f.getString("route"))) {
                out.add(f.getJSONObject("data"));
            }
        }
        return out;
    }

    void close() {
        socket.close(1000, "bye");
    }

    /** A company that passed the licence review and published one open position; returns its id. */
    static int publishPosition(String comToken, String name) {
        try {
            File licence = File.createTempFile("licence", ".jpg");
            Files.write(licence.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, 0});
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", licence.getPath(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), licence));
            check(Api.getCompanyService().uploadLincense(RequestBody.create(MediaType.parse("text/plain"), comToken), part).blockingFirst());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        HttpResult result = Api.getCompanyService().savePosition(comToken, 0, name, "1", "1", "0", "1", "5000", "8000",
                "1", "1", "0", "20", "35", "2", "30", "负责招聘岗位的日常工作").blockingFirst();
        check(result);
        return Integer.parseInt(result.getOther());
    }

    /** A resume complete enough to apply with (name, wanted position, self evaluation). */
    static void completeResume(String token, String name) {
        check(Api.getPersonService().saveUserInfo(token, name, "1", "1995-01-01", "1", "0", "1", "", "a@example.com").blockingFirst());
        check(Api.getPersonService().savePos(token, "1", "1", "1", "1").blockingFirst());
        check(Api.getPersonService().saveEval(token, "认真负责").blockingFirst());
    }
}
