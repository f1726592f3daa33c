/*
 * Stand-in for the app's servers: everything they keep for one run, in memory (accounts, resumes,
 * companies, positions, applications, collections, chat messages, uploads), and the entity shapes
 * several paths share.
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import static stubserver.Res.m;

final class Store {

    /** Whether companies hold a resume package and promotion points; only tests set it. */
    static volatile boolean paid;

    final ReferenceData ref;
    String baseUrl;
    ChatSocket socket;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<Integer, Position> positions = new LinkedHashMap<>();
    final List<Record> collectPos = new ArrayList<>();
    final List<Record> collectCom = new ArrayList<>();
    final List<Record> collectResume = new ArrayList<>();
    final List<Record> viewMe = new ArrayList<>();
    final List<Application> applications = new ArrayList<>();
    final List<Record> invites = new ArrayList<>();
    final List<Record> pool = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, ConvState> convStates = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, String> deviceTokens = new HashMap<>();
    /** Chat socket tokens issued by user_access: token to user id, and their expiry (ms). */
    final Map<String, Integer> imTokens = new HashMap<>();
    final Map<String, Long> imTokenExpiry = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Upload> statics = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    Store(ReferenceData ref) {
        this.ref = ref;
    }

    int newId() {
        return ++nextId;
    }

    // region accounts

    static final class User {
        int id;
        int type;
        String phone = "";
        String username = "";
        String password = "";
        String email = "";
        String token;
        String imPassword;
        String wxUnionId;
        String wxNick;
        String wxImg;
        long lastLogin = System.currentTimeMillis();
        int noDisturb;
        String greeting;
        // person
        String name = "";
        String sex = "";
        String birthday = "";
        String workAge = "";
        String married = "";
        String area = "";
        String logo = "";
        int publicType = 1;
        int resumeId;
        String posType = "";
        String workArea = "";
        String trade = "";
        String pay = "";
        String status = "";
        String eval = "";
        List<String> skills = new ArrayList<>();
        List<Map<String, Object>> works = new ArrayList<>();
        List<Map<String, Object>> edus = new ArrayList<>();
        List<Map<String, Object>> projects = new ArrayList<>();
        List<Map<String, Object>> trains = new ArrayList<>();
        List<Map<String, Object>> lans = new ArrayList<>();
        // company
        Company company;
    }

    static final class Company {
        int comId;
        String name = "";
        String shortName = "";
        int property;
        int comSize;
        String tradeIds = "";
        int area;
        double lat;
        double lng;
        String address = "";
        String welfare = "";
        String description = "";
        String website = "";
        String linkman = "";
        String department = "";
        String tel = "";
        String mobile = "";
        String email = "";
        boolean hideContact;
        String logo = "";
        String licence = "";
        int certificateType;
        long reviewAt;
        String refreshTime = "";
        String refreshDay = "";
        List<Map<String, Object>> photos = new ArrayList<>();
    }

    static final class Position {
        int id;
        int companyUserId;
        String name = "";
        String posTypeIds = "";
        int property = 1;
        int shixi;
        int area;
        String payMin = "";
        String payMax = "";
        int degree;
        int workAge;
        int sex;
        String ageMin = "";
        String ageMax = "";
        String size = "";
        int duration = 30;
        String info = "";
        int state;
        long start = System.currentTimeMillis();
        long update = System.currentTimeMillis();
        int topType;
        long topUntil;
    }

    /** A plain relation (collect, view, invite, pool) between two ids with a time. */
    static final class Record {
        int id;
        int owner;
        int target;
        int extra;
        long time = System.currentTimeMillis();
        boolean flag;

        Record(int id, int owner, int target) {
            this.id = id;
            this.owner = owner;
            this.target = target;
        }
    }

    static final class Application {
        int id;
        int personId;
        int posId;
        int companyUserId;
        long time = System.currentTimeMillis();
        int state = -1;
        int source = 1;
        boolean viewed;
    }

    static final class Message {
        String id;
        String from;
        String to;
        int type;
        String content;
        String ext;
        long sendTime;
        boolean read;
        int posId;
    }

    static final class ConvState {
        boolean top;
        long deletedAt;
    }

    static final class Upload {
        final byte[] data;
        final String contentType;

        Upload(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    User user(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    User person(String token) {
        User u = user(token);
        return u != null && u.type == 1 ? u : null;
    }

    User companyUser(String token) {
        User u = user(token);
        return u != null && u.type == 2 ? u : null;
    }

    User byPhone(String phone, int type) {
        for (User u : users.values()) {
            if (u.type == type && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User byUnionId(String unionId) {
        if (unionId == null || unionId.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (unionId.equals(u.wxUnionId)) {
                return u;
            }
        }
        return null;
    }

    User byResumeId(int resumeId) {
        for (User u : users.values()) {
            if (u.type == 1 && u.resumeId == resumeId) {
                return u;
            }
        }
        return null;
    }

    User byComId(int comId) {
        for (User u : users.values()) {
            if (u.type == 2 && u.company.comId == comId) {
                return u;
            }
        }
        return null;
    }

    User newUser(int type) {
        User u = new User();
        u.id = newId();
        u.type = type;
        u.imPassword = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        if (type == 1) {
            u.resumeId = newId();
            u.greeting = "您好，我对您发布的职位很感兴趣，期待和您聊聊！";
        } else {
            u.company = new Company();
            u.company.comId = newId();
            u.greeting = "您好，我们正在招聘以上岗位。看了你的简历，方便聊聊吗？";
        }
        users.put(u.id, u);
        issueToken(u);
        return u;
    }

    String issueToken(User u) {
        if (u.token == null) {
            u.token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(u.token, u);
        }
        u.lastLogin = System.currentTimeMillis();
        return u.token;
    }

    void deleteUser(User u) {
        users.remove(u.id);
        tokens.remove(u.token);
        if (u.type == 2) {
            positions.values().removeIf(p -> p.companyUserId == u.id);
        }
    }

    /** The login answer: Msg and Obj.Token both carry the token (LoginCode reads Msg, the others Obj). */
    Res loginResult(User u) {
        String token = issueToken(u);
        Res r = Res.ok(m("UserId", String.valueOf(u.id), "UserType", u.type, "Token", token, "ImToken", u.imPassword));
        r.Msg = token;
        return r;
    }

    /** Issues a 6-digit code for a phone and prints it, standing in for the SMS service. */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        lastSms.put(phone, code);
        System.out.println("[stub-sms] code for " + phone + ": " + code);
        return code;
    }

    /** True once for the code last sent to the phone. */
    boolean useSms(String phone, String code) {
        String c = smsCodes.get(phone);
        if (c != null && c.equals(code)) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    String lastSmsCode(String phone) {
        synchronized (this) {
            return lastSms.get(phone);
        }
    }

    // endregion

    // region files

    /** Keeps an uploaded file and answers the URL it is served at. */
    String keepUpload(byte[] data, String fileName, String type) {
        String ext = "";
        if (fileName != null && fileName.lastIndexOf('.') > 0) {
            ext = fileName.substring(fileName.lastIndexOf('.')).toLowerCase();
        }
        if (type == null || type.isEmpty()) {
            type = ".png".equals(ext) ? "image/png" : ".gif".equals(ext) ? "image/gif" : "image/jpeg";
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        uploads.put(name, new Upload(data == null ? new byte[0] : data, type));
        return baseUrl + "/upload/" + name;
    }

    /** A plain PNG drawn once per name: the mini-program code, banners, support QR. */
    Upload staticImage(String name) {
        synchronized (statics) {
            return statics.computeIfAbsent(name.toLowerCase(), n -> {
                int w = n.startsWith("banner") ? 750 : 300;
                int h = n.startsWith("banner") ? 300 : 300;
                BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(new Color(0xF2F6FC));
                g.fillRect(0, 0, w, h);
                g.setColor(new Color(0x15BFFF));
                g.drawRect(10, 10, w - 21, h - 21);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    ImageIO.write(img, "png", out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                return new Upload(out.toByteArray(), "image/png");
            });
        }
    }

    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        return baseUrl + path;
    }

    // endregion

    // region formatting

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static String dateTime(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    /** The timestamp form the app parses with "yyyy-MM-dd'T'HH:mm:ss.SSS". */
    static String isoTime(long t) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date(t));
    }

    static int year() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    static int intOf(String s, int def) {
        try {
            return s == null || s.trim().isEmpty() ? def : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String areaName(String ids) {
        return ref.names(ref.areaNames, ids, ",");
    }

    String personAge(User u) {
        int y = intOf(u.birthday.length() >= 4 ? u.birthday.substring(0, 4) : u.birthday, 0);
        return y > 0 ? String.valueOf(year() - y) : "";
    }

    String personWorkAge(User u) {
        int y = intOf(u.workAge.length() >= 4 ? u.workAge.substring(0, 4) : u.workAge, 0);
        if (y <= 0) {
            return "";
        }
        int n = year() - y;
        return n <= 0 ? "应届生" : n + "年";
    }

    static String payText(String min, String max) {
        if ((min == null || min.isEmpty()) && (max == null || max.isEmpty())) {
            return "面议";
        }
        if (max == null || max.isEmpty()) {
            return min + "以上";
        }
        if (min == null || min.isEmpty()) {
            return max + "以下";
        }
        return min + "-" + max;
    }

    static String masked(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Resume completeness in percent: base 10, intention 10, work 20, education 20, the rest 40. */
    int complete(User u) {
        int c = 0;
        if (!u.name.isEmpty()) {
            c += 10;
        }
        if (!u.posType.isEmpty()) {
            c += 10;
        }
        if (!u.works.isEmpty()) {
            c += 20;
        }
        if (!u.edus.isEmpty()) {
            c += 20;
        }
        if (!u.eval.isEmpty()) {
            c += 10;
        }
        if (!u.skills.isEmpty()) {
            c += 10;
        }
        if (!u.projects.isEmpty()) {
            c += 10;
        }
        if (!u.trains.isEmpty()) {
            c += 5;
        }
        if (!u.lans.isEmpty()) {
            c += 5;
        }
        return c;
    }

    /** Moves a certification under review to certified once the review time has passed. */
    void review(Company c) {
        if (c.certificateType == 8 && System.currentTimeMillis() >= c.reviewAt) {
            c.certificateType = 1;
        }
    }

    // endregion

    // region shared entity shapes

    Position position(int id) {
        return positions.get(id);
    }

    boolean isTop(Position p) {
        return p.topUntil > System.currentTimeMillis();
    }

    boolean recruiting(Position p) {
        return p.state == 0 && users.containsKey(p.companyUserId);
    }

    String positionArea(Position p) {
        return areaName(String.valueOf(p.area));
    }

    /** The title of the work age a position asks for; -1 is the publisher's 经验不限. */
    String workAge(Position p) {
        return p.workAge < 0 ? "经验不限" : ref.title("workAges", String.valueOf(p.workAge));
    }

    /** PositionListEntity. */
    Map<String, Object> positionItem(Position p) {
        User cu = users.get(p.companyUserId);
        Company c = cu.company;
        return m("PosId", p.id, "PosName", p.name, "ComId", c.comId, "ComName", c.name, "ComPosName", c.name,
                "ComTypeId", 0, "LinkMan", c.linkman, "UpdateTime", date(p.update), "IsRecommend", 0,
                "PosTop", isTop(p) ? 1 : 0, "ShiXi", p.shixi, "Pay", payText(p.payMin, p.payMax),
                "Area", positionArea(p), "Degree", ref.title("degrees", String.valueOf(p.degree)),
                "WorkAge", workAge(p), "Logo", c.logo,
                "Tag", welfareNames(c.welfare), "type", 0);
    }

    String welfareNames(String ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (String id : ids.split(",")) {
                String t = ref.title("welfares", id.trim());
                if (t.isEmpty()) {
                    t = id.trim();
                }
                if (!t.isEmpty()) {
                    sb.append(sb.length() > 0 ? "," : "").append(t);
                }
            }
        }
        return sb.toString();
    }

    List<String> welfareList(String ids) {
        List<String> out = new ArrayList<>();
        for (String s : welfareNames(ids).split(",")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    List<Position> companyPositions(int companyUserId, boolean recruitingOnly) {
        List<Position> out = new ArrayList<>();
        for (Position p : positions.values()) {
            if (p.companyUserId == companyUserId && (!recruitingOnly || recruiting(p))) {
                out.add(p);
            }
        }
        out.sort((a, b) -> Long.compare(b.update, a.update));
        return out;
    }

    /** CompanyListEntity. */
    Map<String, Object> companyItem(User cu) {
        Company c = cu.company;
        List<Position> ps = companyPositions(cu.id, true);
        return m("ComId", c.comId, "Logo", c.logo, "ComName", c.name, "ComTypeId", 0,
                "LastLogin", date(cu.lastLogin), "Trade", ref.names(ref.tradeNames, c.tradeIds, ","),
                "ComProperty", ref.title("comProperties", String.valueOf(c.property)),
                "ComSize", ref.title("comSizes", String.valueOf(c.comSize)),
                "Area", areaName(String.valueOf(c.area)),
                "PosList", m("Count", ps.size(), "PosName", ps.isEmpty() ? "" : ps.get(0).name));
    }

    boolean visibleResume(User p) {
        return p.type == 1 && p.publicType != 0 && !p.name.isEmpty();
    }

    /** CompanyResumeListEntity. */
    Map<String, Object> resumeItem(User p) {
        List<String> works = new ArrayList<>();
        for (Map<String, Object> w : p.works) {
            works.add(w.get("Company") + " " + w.get("PosKey"));
        }
        return m("ResumeId", p.resumeId, "Logo", p.logo, "Name", p.name, "LastLoginTime", date(p.lastLogin),
                "PublicStyle", p.publicType, "Micro", 0, "Sex", ref.label("Sex", p.sex), "Age", personAge(p),
                "WorkAge", personWorkAge(p), "Area", areaName(p.area), "Pay", ref.label("Pay", p.pay),
                "IsNew", System.currentTimeMillis() - p.lastLogin < 3L * 24 * 3600 * 1000, "Works", works);
    }

    boolean inPool(User company, User person) {
        for (Record r : pool) {
            if (r.owner == company.id && r.target == person.id) {
                return true;
            }
        }
        return false;
    }

    // endregion

    // region chat

    String convKey(String me, String peer) {
        return me + ":" + peer;
    }

    ConvState conv(String me, String peer) {
        return convStates.computeIfAbsent(convKey(me, peer), k -> new ConvState());
    }

    Message message(String id) {
        for (Message msg : messages) {
            if (msg.id.equals(id)) {
                return msg;
            }
        }
        return null;
    }

    /** The QfMessage JSON the app reads (Gson for history, fastjson for last_msg and the socket). */
    Map<String, Object> messageJson(Message msg, String viewer) {
        String peer = viewer != null && viewer.equals(msg.from) ? msg.to : msg.from;
        return m("id", msg.id, "chat_type", 1, "from", msg.from, "to", msg.to, "type", msg.type,
                "status", msg.read ? 2 : 1, "send_status", 2, "send_time", msg.sendTime,
                "content", msg.content == null ? "" : msg.content, "ext", msg.ext == null ? "{}" : msg.ext,
                "conversation", "single_" + peer, "is_read", msg.read);
    }

    /** Stores a sent message under a new server id. */
    Message addMessage(String from, String to, int type, String content, String ext) {
        Message msg = new Message();
        msg.id = String.valueOf(System.currentTimeMillis() * 1000 + random.nextInt(1000));
        msg.from = from;
        msg.to = to;
        msg.type = type;
        msg.content = content;
        msg.ext = ext;
        msg.sendTime = System.currentTimeMillis();
        messages.add(msg);
        return msg;
    }

    // endregion
}
