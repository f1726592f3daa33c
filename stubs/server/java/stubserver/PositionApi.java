/*
 * Stand-in for the app's servers: positions (publish, edit, list, refresh, auto-refresh time,
 * stop, promote, search and filter, home feed, similar positions, details) and collected
 * positions.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store.Position;
import stubserver.Store.Record;
import stubserver.Store.User;

import static stubserver.Res.m;

final class PositionApi {
    static final int PAGE = 10;
    private static final long DAY = 24L * 3600 * 1000;
    private final Store s;

    PositionApi(Store s) {
        this.s = s;
    }

    void register(StubServer srv) {
        srv.route("/api/Company/SavePosition.ashx", this::save);
        srv.route("/api/Company/GetPosition.ashx", this::info);
        srv.route("/api/Company/StopPosition.ashx", this::stop);
        srv.route("/api/Company/TopPosition.ashx", this::top);
        srv.route("/api/Company/RefreshPosition.ashx", this::refresh);
        srv.route("/api/Company/GetRefreshPosition.ashx", this::getAutoTime);
        srv.route("/api/Company/SetAutoTime.ashx", this::setAutoTime);
        srv.route("/api/Company/PositionList.ashx", this::companyList);
        srv.route("/api/PositionList.ashx", this::search);
        srv.route("/api/index_my.ashx", this::home);
        srv.route("/api/Position_PosList.ashx", this::similar);
        srv.route("/api/position.ashx", this::details);
        srv.route("/api/Company_PosList.ashx", this::ofCompany);
        srv.route("/api/Position_Collect.ashx", this::collect);
        srv.route("/api/Position_CollectGet.ashx", this::collected);
        srv.route("/api/Peraonal/CancelCollectPos.ashx", r -> cancel(r, String.valueOf(r.num("id", 0))));
        srv.route("/api/Peraonal/CancelCollectPosBatch.ashx", r -> cancel(r, r.str("ids")));
        srv.route("/api/Peraonal/CollectPosList.ashx", this::collectList);
    }

    /** Recruiting while not stopped and within its publishing period. */
    private boolean open(Position p) {
        return s.recruiting(p) && System.currentTimeMillis() < p.start + p.duration * DAY;
    }

    private Position own(StubServer.Req r, User cu) {
        Position p = s.position(r.num("id", 0));
        return p != null && p.companyUserId == cu.id ? p : null;
    }

    private Object save(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        s.review(cu.company);
        if (cu.company.certificateType != 1) {
            return Res.fail("企业未通过实名认证，不能发布职位");
        }
        if (r.str("TbName").isEmpty()) {
            return Res.fail("请输入职位名称");
        }
        if (r.str("HidPosType").isEmpty()) {
            return Res.fail("请选择职位类别");
        }
        int id = r.num("HidId", 0);
        Position p = s.position(id);
        if (p == null || p.companyUserId != cu.id) {
            p = new Position();
            p.id = s.newId();
            p.companyUserId = cu.id;
            s.positions.put(p.id, p);
        }
        p.name = r.str("TbName");
        p.posTypeIds = r.str("HidPosType");
        p.property = r.num("HidProperty", 1);
        p.shixi = r.num("HidShiXi", 0);
        p.area = r.num("HidArea", 0);
        p.payMin = r.str("TbPayMin");
        p.payMax = r.str("TbPayMax");
        p.degree = r.num("HidDegree", 0);
        p.workAge = r.num("HidWorkAge", 0);
        p.sex = r.num("HidSex", 0);
        p.ageMin = r.str("TbAgeMin");
        p.ageMax = r.str("TbAgeMax");
        p.size = r.str("TbSize");
        p.duration = r.num("HidDuration", 30);
        p.info = r.str("TbInfo");
        p.state = 0;
        p.start = System.currentTimeMillis();
        p.update = p.start;
        return Res.msg("发布成功").other(String.valueOf(p.id));
    }

    private String sexText(int sex) {
        return sex == 1 ? "男" : sex == 2 ? "女" : "不限";
    }

    private Object info(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        Position p = own(r, cu);
        if (p == null) {
            return Res.fail("职位不存在");
        }
        boolean open = open(p);
        return Res.ok(m("Name", p.name, "State", open ? 0 : 1, "StateStr", open ? "招聘中" : "已停止",
                "StartTime", Store.isoTime(p.start), "Property", p.property,
                "PropertyStr", s.ref.title("positionProperties", String.valueOf(p.property)),
                "PosTypeIds", p.posTypeIds, "PosType", s.ref.names(s.ref.posTypeNames, p.posTypeIds, ","),
                "Area", p.area, "AreaStr", s.positionArea(p), "Size", p.size, "MinAge", p.ageMin, "MaxAge", p.ageMax,
                "PayMin", p.payMin, "PayMax", p.payMax, "Pay", Store.payText(p.payMin, p.payMax),
                "BasePayMin", p.payMin, "BasePayMax", p.payMax, "Description", p.info,
                "UpdateTime", Store.isoTime(p.update), "UpStringTime", Store.dateTime(p.update),
                "PosTop", s.isTop(p) ? 1 : 0, "ShiXi", p.shixi, "Duration", p.duration,
                "DurationStr", p.duration + "天", "Email", cu.company.email,
                "Degree", p.degree, "DegreeStr", s.ref.title("degrees", String.valueOf(p.degree)),
                "WorkAge", p.workAge, "WorkAgeStr", s.workAge(p),
                "Sex", p.sex, "SexStr", sexText(p.sex)));
    }

    private Object stop(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        Position p = own(r, cu);
        if (p == null) {
            return Res.fail("职位不存在");
        }
        p.state = 1;
        return Res.msg("已停止招聘");
    }

    /** Promotion costs points; a company holds none unless a test made it paid. */
    private Object top(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        Position p = own(r, cu);
        if (p == null) {
            return Res.fail("职位不存在");
        }
        if (!Store.paid) {
            return Res.fail("您的积分不足，无法置顶");
        }
        int days = Math.max(1, r.num("day", 1));
        p.topType = r.num("type", 1);
        p.topUntil = Math.max(System.currentTimeMillis(), p.topUntil) + days * DAY;
        return Res.msg("置顶成功");
    }

    private Object refresh(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        Position p = own(r, cu);
        if (p == null) {
            return Res.fail("职位不存在");
        }
        if (!open(p)) {
            return Res.fail("职位已停止招聘");
        }
        if (Store.date(p.update).equals(Store.date(System.currentTimeMillis())) && p.update > p.start) {
            return Res.fail("今日已刷新");
        }
        p.update = System.currentTimeMillis();
        return Res.msg("刷新成功");
    }

    /** Msg: the daily auto-refresh time, "HH:mm", or empty when none is set. */
    private Object getAutoTime(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        return cu == null ? Res.notLoggedIn() : Res.msg(cu.company.refreshTime);
    }

    private Object setAutoTime(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        int h = Store.intOf(r.str("time"), -1);
        int min = Store.intOf(r.str("min"), 0);
        if (h < 0 || h > 23 || min < 0 || min > 59) {
            return Res.fail("请选择刷新时间");
        }
        cu.company.refreshTime = "false".equalsIgnoreCase(r.str("type")) ? "" : String.format("%02d:%02d", h, min);
        return Res.msg("设置成功");
    }

    private Object companyList(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        boolean wantOpen = r.num("type", 0) == 0;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Position p : s.companyPositions(cu.id, false)) {
            if (open(p) != wantOpen) {
                continue;
            }
            out.add(m("Id", p.id, "Name", p.name, "StartTime", Store.date(p.start), "Duration", p.duration,
                    "Area", s.positionArea(p), "UpdateTime", Store.dateTime(p.update),
                    "Property", s.ref.title("positionProperties", String.valueOf(p.property)),
                    "Pay", Store.payText(p.payMin, p.payMax),
                    "WorkAge", s.workAge(p),
                    "Degree", s.ref.title("degrees", String.valueOf(p.degree)),
                    "PosTop", s.isTop(p) ? 1 : 0, "ShiXi", p.shixi));
        }
        return Res.page(out, r.num("page", 1), PAGE);
    }

    private List<Position> openPositions() {
        List<Position> out = new ArrayList<>();
        for (Position p : s.positions.values()) {
            if (open(p)) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparingLong((Position p) -> p.update).reversed());
        return out;
    }

    private boolean matches(Position p, Map<String, String> q) {
        String key = q.getOrDefault("key", "").trim();
        User cu = s.users.get(p.companyUserId);
        if (!key.isEmpty() && !p.name.contains(key) && !cu.company.name.contains(key)
                && !s.ref.names(s.ref.posTypeNames, p.posTypeIds, ",").contains(key)) {
            return false;
        }
        if (!s.ref.under(p.posTypeIds, q.get("postype"))) {
            return false;
        }
        if (!s.ref.under(String.valueOf(p.area), q.get("area"))) {
            return false;
        }
        String property = q.getOrDefault("property", "");
        if (!property.isEmpty() && !property.equals(String.valueOf(p.property))) {
            return false;
        }
        if ("1".equals(q.get("shixi")) && p.shixi != 1) {
            return false;
        }
        int payMin = Store.intOf(q.get("paymin"), -1);
        int payMax = Store.intOf(q.get("paymax"), -1);
        if (payMin >= 0 && Store.intOf(p.payMax, Integer.MAX_VALUE) < payMin) {
            return false;
        }
        if (payMax > 0 && Store.intOf(p.payMin, 0) > payMax) {
            return false;
        }
        int workAge = Store.intOf(q.get("workage"), 0);
        if (workAge > 0 && p.workAge != workAge) {
            return false;
        }
        int degree = Store.intOf(q.get("degree"), 0);
        if (degree > 0 && p.degree != degree) {
            return false;
        }
        // fuli holds welfare titles.
        String fuli = q.getOrDefault("fuli", "");
        for (String f : fuli.split(",")) {
            if (!f.trim().isEmpty() && !("," + s.welfareNames(cu.company.welfare) + ",").contains("," + f.trim() + ",")) {
                return false;
            }
        }
        return true;
    }

    /** query is the app's hand-built "&key=..&area=..&postype=..&property=.." string. */
    private Object search(StubServer.Req r) {
        Map<String, String> q = new LinkedHashMap<>();
        StubServer.Req.parseForm(r.str("query"), q);
        List<Map<String, Object>> out = new ArrayList<>();
        List<Position> all = openPositions();
        all.sort(Comparator.comparing((Position p) -> !s.isTop(p)));
        for (Position p : all) {
            if (matches(p, q)) {
                out.add(s.positionItem(p));
            }
        }
        return Res.page(out, r.num("page", 1), PAGE);
    }

    private int applicants(Position p) {
        int n = 0;
        for (Store.Application a : s.applications) {
            if (a.posId == p.id) {
                n++;
            }
        }
        return n;
    }

    /** The home feed: type = position type ids, sort 0 newest / 1 most applied, area, postop 1 = promoted first. */
    private Object home(StubServer.Req r) {
        Map<String, String> q = new LinkedHashMap<>();
        q.put("postype", r.str("type"));
        q.put("area", r.str("area"));
        List<Position> all = openPositions();
        if ("1".equals(r.str("sort"))) {
            all.sort(Comparator.comparingInt(this::applicants).reversed());
        }
        if ("1".equals(r.str("postop"))) {
            all.sort(Comparator.comparing((Position p) -> !s.isTop(p)));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Position p : all) {
            if (matches(p, q)) {
                out.add(s.positionItem(p));
            }
        }
        return Res.page(out, r.num("page", 1), PAGE);
    }

    private Object similar(StubServer.Req r) {
        int id = r.num("id", 0);
        Position self = s.position(id);
        String types = r.str("posTypeIds");
        if (types.isEmpty() && self != null) {
            types = self.posTypeIds;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Position p : openPositions()) {
            if (p.id != id && !types.isEmpty() && (s.ref.under(p.posTypeIds, types) || s.ref.under(types, p.posTypeIds))) {
                out.add(s.positionItem(p));
            }
            if (out.size() >= PAGE) {
                break;
            }
        }
        return Res.ok(out);
    }

    private Object details(StubServer.Req r) {
        Position p = s.position(r.num("id", 0));
        if (p == null || !s.users.containsKey(p.companyUserId)) {
            return Res.fail("职位不存在");
        }
        User cu = s.users.get(p.companyUserId);
        Store.Company c = cu.company;
        s.review(c);
        List<Position> others = s.companyPositions(cu.id, true);
        return Res.ok(m("PosId", p.id, "PosName", p.name, "ComName", c.name, "ComId", c.comId, "UserId", cu.id,
                "Tags", s.welfareNames(c.welfare), "Pay", Store.payText(p.payMin, p.payMax),
                "Area", s.positionArea(p), "Address", c.address, "Lat", c.lat, "Lng", c.lng,
                "ShiXi", p.shixi, "PosTop", s.isTop(p) ? 1 : 0,
                "WorkAge", s.workAge(p),
                "Degree", s.ref.title("degrees", String.valueOf(p.degree)),
                "PosProperty", s.ref.title("positionProperties", String.valueOf(p.property)),
                "State", open(p) ? 0 : 1, "LastLogin", Store.date(cu.lastLogin), "LastLoginTime", Store.dateTime(cu.lastLogin),
                "Logo", c.logo, "Info", p.info, "Certificate", c.certificateType == 1, "Comtype", false,
                "Phone", c.hideContact ? "" : c.mobile, "Posstr", others.isEmpty() ? "" : others.get(0).name,
                "Poscount", others.size(), "Percent", 100.0, "PosTypeIdStr", p.posTypeIds,
                "SendCount", applicants(p), "Welfare", s.welfareList(c.welfare), "Department", c.department,
                "LinkMan", c.linkman));
    }

    /** id is the company's user id. */
    private Object ofCompany(StubServer.Req r) {
        User cu = s.users.get(r.num("id", 0));
        if (cu == null || cu.type != 2) {
            return Res.ok(new ArrayList<>());
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Position p : s.companyPositions(cu.id, false)) {
            if (open(p)) {
                out.add(m("ComId", cu.company.comId, "ComName", cu.company.name, "Date", Store.date(p.update),
                        "PosId", p.id, "PosName", p.name, "ShiXi", p.shixi, "PosTop", s.isTop(p) ? 1 : 0,
                        "Pay", Store.payText(p.payMin, p.payMax), "Area", s.positionArea(p),
                        "Degree", s.ref.title("degrees", String.valueOf(p.degree)),
                        "WorkAge", s.workAge(p)));
            }
        }
        return Res.ok(out);
    }

    private Object collect(StubServer.Req r) {
        User u = s.person(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        Position p = s.position(r.num("id", 0));
        if (p == null) {
            return Res.fail("职位不存在");
        }
        for (Record c : s.collectPos) {
            if (c.owner == u.id && c.target == p.id) {
                return Res.msg("已收藏");
            }
        }
        s.collectPos.add(new Record(s.newId(), u.id, p.id));
        return Res.msg("收藏成功");
    }

    /** Flag: whether the position is collected. */
    private Object collected(StubServer.Req r) {
        User u = s.person(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        int id = r.num("id", 0);
        for (Record c : s.collectPos) {
            if (c.owner == u.id && c.target == id) {
                return Res.msg("已收藏").attach(c.id);
            }
        }
        return Res.fail("未收藏");
    }

    /** ids are collection record ids. */
    private Object cancel(StubServer.Req r, String ids) {
        User u = s.person(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        List<String> list = java.util.Arrays.asList(ids.split(","));
        boolean removed = s.collectPos.removeIf(c -> c.owner == u.id && list.contains(String.valueOf(c.id)));
        return removed ? Res.msg("已取消收藏") : Res.fail("取消收藏失败");
    }

    private Object collectList(StubServer.Req r) {
        User u = s.person(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.collectPos.size() - 1; i >= 0; i--) {
            Record c = s.collectPos.get(i);
            Position p = s.position(c.target);
            if (c.owner != u.id || p == null || !s.users.containsKey(p.companyUserId)) {
                continue;
            }
            Store.Company com = s.users.get(p.companyUserId).company;
            out.add(m("Id", c.id, "ComName", com.name, "PosName", p.name, "PosId", p.id,
                    "Pay", Store.payText(p.payMin, p.payMax), "UpdateTime", Store.date(p.update),
                    "Degree", s.ref.title("degrees", String.valueOf(p.degree)),
                    "WorkAge", s.workAge(p),
                    "State", open(p) ? 0 : 1, "Area", s.positionArea(p), "Logo", com.logo));
        }
        return Res.ok(out);
    }
}
