/*
 * Stand-in for the app's servers: the chat paths of the job API (QianXin*: account, conversation
 * list with last message, history, sync of sent and read messages, read all, top, delete,
 * settings and greeting; contact) and the chat HTTP API (user_access, tool/upload-token,
 * tool/download-token) the chat library reads with fastjson.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.Store.ConvState;
import stubserver.Store.Message;
import stubserver.Store.User;

import static stubserver.Res.m;

final class ChatApi {
    static final int PAGE = 20;
    private static final long TOKEN_LIFE = 7L * 24 * 3600 * 1000;
    private final Store s;

    ChatApi(Store s) {
        this.s = s;
    }

    void register(StubServer srv) {
        srv.route("/api/GetQianXinSelf.ashx", this::self);
        srv.route("/api/GetQianXinSessionList.ashx", this::sessions);
        srv.route("/api/GetQianXinMsgList.ashx", this::history);
        srv.route("/api/QianXinMsg.ashx", this::sync);
        srv.route("/api/QianXinMsgRead.ashx", this::syncRead);
        srv.route("/api/QianXinMsgReadAll.ashx", this::readAll);
        srv.route("/api/QianXinSessionTop.ashx", this::top);
        srv.route("/api/QianXinSessionDelete.ashx", this::delete);
        srv.route("/api/QianXinMsgSettingGet.ashx", r -> {
            User u = s.user(r.token());
            return u == null ? Res.notLoggedIn() : Res.ok(m("NoDisturb", u.noDisturb, "Greeting", u.greeting));
        });
        srv.route("/api/QianXinMsgSetting.ashx", this::setting);
        srv.route("/api/GetContact.ashx", this::contact);

        srv.route("/im/user_access", this::userAccess);
        srv.route("/im/tool/upload-token", r -> m("code", 0, "ret", 0, "msg", "ok", "data",
                m("img", "", "video", "", "zip", "", "rename", 0, "host", s.baseUrl + "/upload/",
                        "deadline", System.currentTimeMillis() / 1000 + 3600)));
        srv.route("/im/tool/download-token", r -> m("code", 0, "ret", 0, "msg", "ok", "data", m("urls", new ArrayList<>())));
    }

    static int posIdOf(String ext) {
        try {
            JsonObject o = JsonParser.parseString(ext).getAsJsonObject();
            return o.has("pos_id") ? Store.intOf(o.get("pos_id").getAsString(), 0) : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String nickname(User u) {
        if (u.type == 2) {
            return u.company.linkman.isEmpty() ? u.company.name : u.company.linkman;
        }
        return u.name.isEmpty() ? Store.masked(u.phone) : u.name;
    }

    static String avatar(User u) {
        return u.type == 2 ? u.company.logo : u.logo;
    }

    private Object self(StubServer.Req r) {
        User u = s.user(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        return Res.ok(m("username", String.valueOf(u.id), "password", u.imPassword,
                "linkman", nickname(u), "avatar", avatar(u)));
    }

    /** Messages between me and the peer that I have not deleted, oldest first. */
    private List<Message> between(String me, String peer) {
        ConvState st = s.convStates.get(s.convKey(me, peer));
        long after = st == null ? 0 : st.deletedAt;
        List<Message> out = new ArrayList<>();
        for (Message msg : s.messages) {
            boolean ours = (msg.from.equals(me) && msg.to.equals(peer)) || (msg.from.equals(peer) && msg.to.equals(me));
            if (ours && msg.sendTime > after) {
                out.add(msg);
            }
        }
        return out;
    }

    private boolean applied(User a, User b) {
        for (Store.Application app : s.applications) {
            if ((app.personId == a.id && app.companyUserId == b.id) || (app.personId == b.id && app.companyUserId == a.id)) {
                return true;
            }
        }
        return false;
    }

    /** type 0 all, 1 unread, 2 applied; Attach is the last page. */
    private Object sessions(StubServer.Req r) {
        User u = s.user(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        String me = String.valueOf(u.id);
        int type = r.num("type", 0);
        Map<String, Boolean> peers = new LinkedHashMap<>();
        for (Message msg : s.messages) {
            if (msg.from.equals(me)) {
                peers.put(msg.to, true);
            } else if (msg.to.equals(me)) {
                peers.put(msg.from, true);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String peer : peers.keySet()) {
            List<Message> list = between(me, peer);
            if (list.isEmpty()) {
                continue;
            }
            int unread = 0;
            int posId = 0;
            for (Message msg : list) {
                if (msg.to.equals(me) && !msg.read) {
                    unread++;
                }
                if (msg.posId > 0) {
                    posId = msg.posId;
                }
            }
            User other = s.users.get(Store.intOf(peer, 0));
            boolean sent = other != null && applied(u, other);
            if ((type == 1 && unread == 0) || (type == 2 && !sent)) {
                continue;
            }
            Message last = list.get(list.size() - 1);
            Store.Position pos = s.position(posId);
            ConvState st = s.conv(me, peer);
            rows.add(m("pos_id", posId, "pos_name", pos == null ? "" : pos.name,
                    "from_nickname", other == null ? "" : nickname(other), "from_uid", Store.intOf(peer, 0),
                    "from_avatar", other == null ? "" : avatar(other), "is_send", sent, "un_read", unread,
                    "last_msg", StubServer.GSON.toJson(s.messageJson(last, me)), "last_msg_read", last.read,
                    "time", Store.dateTime(last.sendTime), "is_top", st.top, "_t", last.sendTime));
        }
        rows.sort(Comparator.comparing((Map<String, Object> row) -> !(Boolean) row.get("is_top"))
                .thenComparing(row -> -(Long) row.get("_t")));
        for (Map<String, Object> row : rows) {
            row.remove("_t");
        }
        return Res.page(rows, r.num("page", 1), PAGE);
    }

    /** Newest first; Attach is the last page. */
    private Object history(StubServer.Req r) {
        User u = s.user(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        String me = String.valueOf(u.id);
        List<Message> list = between(me, r.str("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            out.add(s.messageJson(list.get(i), me));
        }
        return Res.page(out, r.num("page", 1), PAGE);
    }

    /** Keeps a message sent over the socket (by its server id), or stores it from msg if unknown. */
    private Object sync(StubServer.Req r) {
        User u = s.user(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        String me = String.valueOf(u.id);
        Message msg = s.message(r.str("msgid"));
        if (msg == null) {
            JsonObject o;
            try {
                o = JsonParser.parseString(r.str("msg")).getAsJsonObject();
            } catch (RuntimeException e) {
                return Res.fail("消息格式错误");
            }
            String to = r.str("toid").isEmpty() ? str(o, "to") : r.str("toid");
            if (to.isEmpty() || !s.users.containsKey(Store.intOf(to, 0))) {
                return Res.fail("接收方不存在");
            }
            msg = new Message();
            msg.id = r.str("msgid").isEmpty() ? UUID.randomUUID().toString() : r.str("msgid");
            msg.from = me;
            msg.to = to;
            msg.type = o.has("type") ? o.get("type").getAsInt() : 1;
            msg.content = str(o, "content");
            JsonElement ext = o.get("ext");
            msg.ext = ext == null || ext.isJsonNull() ? "{}" : ext.isJsonPrimitive() ? ext.getAsString() : ext.toString();
            msg.sendTime = o.has("send_time") ? o.get("send_time").getAsLong() : System.currentTimeMillis();
            msg.posId = posIdOf(msg.ext);
            s.messages.add(msg);
        } else if (!msg.from.equals(me)) {
            return Res.fail("无权操作该消息");
        }
        int posId = r.num("posid", 0);
        if (posId > 0) {
            msg.posId = posId;
        }
        return Res.msg("同步成功");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private Object syncRead(StubServer.Req r) {
        User u = s.user(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        Message msg = s.message(r.str("msgid"));
        if (msg == null || !msg.to.equals(String.valueOf(u.id))) {
            return Res.fail("消息不存在");
        }
        msg.read = true;
        return Res.msg("已读");
    }

    private Object readAll(StubServer.Req r) {
        User u = s.user(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        String me = String.valueOf(u.id);
        for (Message msg : s.messages) {
            if (msg.to.equals(me)) {
                msg.read = true;
            }
        }
        return Res.ok("").withMsg("全部已读");
    }

    private Object top(StubServer.Req r) {
        User u = s.user(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        s.conv(String.valueOf(u.id), r.str("userid")).top = r.num("top", 0) == 1;
        return Res.ok("").withMsg(r.num("top", 0) == 1 ? "置顶成功" : "已取消置顶");
    }

    /** Hides the conversation for me until a newer message arrives. */
    private Object delete(StubServer.Req r) {
        User u = s.user(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        ConvState st = s.conv(String.valueOf(u.id), r.str("userid"));
        st.deletedAt = System.currentTimeMillis();
        st.top = false;
        return Res.ok("").withMsg("删除成功");
    }

    /** type 1 sets the greeting, 2 do-not-disturb (value "0"/"1"). */
    private Object setting(StubServer.Req r) {
        User u = s.user(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        int type = r.num("type", 0);
        if (type == 1) {
            String g = r.str("value");
            if (g.isEmpty() || g.length() > 40) {
                return Res.fail("招呼语为1-40个字");
            }
            u.greeting = g;
        } else if (type == 2) {
            u.noDisturb = r.num("value", 0) == 1 ? 1 : 0;
        } else {
            return Res.fail("参数错误");
        }
        return Res.ok("").withMsg("设置成功");
    }

    /** ContactEntity for a user id: a company's contact person, or a person's own phone. */
    private Object contact(StubServer.Req r) {
        User u = s.users.get(r.num("id", 0));
        if (u == null) {
            return Res.fail("暂无联系方式");
        }
        String linkman;
        String position;
        String mobile;
        String phone;
        if (u.type == 2) {
            Store.Company c = u.company;
            linkman = c.linkman;
            position = c.department;
            mobile = c.hideContact ? "" : c.mobile;
            phone = c.hideContact ? "" : (c.mobile.isEmpty() ? c.tel : c.mobile);
        } else {
            linkman = u.name;
            position = "";
            mobile = u.phone;
            phone = u.phone;
        }
        return Res.ok(m("linkman", linkman, "position", position, "mobile", mobile, "phone", phone,
                "LinkMan", linkman, "Position", position, "Mobile", mobile, "Phone", phone));
    }

    /** The socket token for the account GetQianXinSelf gave (username = user id). */
    private Object userAccess(StubServer.Req r) {
        User u = s.users.get(Store.intOf(r.str("username"), 0));
        if (u == null || !u.imPassword.equals(r.str("password"))) {
            return m("code", 401, "ret", 401, "msg", "账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        long expiry = System.currentTimeMillis() + TOKEN_LIFE;
        s.imTokens.put(token, u.id);
        s.imTokenExpiry.put(token, expiry);
        Map<String, Object> data = m("token", token, "expired_at", expiry / 1000, "username", String.valueOf(u.id));
        return m("code", 0, "ret", 0, "msg", "ok", "token", token, "expired_at", expiry / 1000, "data", data);
    }
}
