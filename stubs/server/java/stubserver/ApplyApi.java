/*
 * Stand-in for the app's servers: applications and their states, invitations, the resume pool
 * (contact details: paid unless the person applied), collected resumes, resume lists and details
 * for companies, and "who viewed me".
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store.Application;
import stubserver.Store.Position;
import stubserver.Store.Record;
import stubserver.Store.User;

import static stubserver.Res.m;

final class ApplyApi {
    private static final long DAY = 24L * 3600 * 1000;
    /** What the job seeker's list shows for each state, -1 (not viewed yet) to 3. */
    private static final String[] STATES = {"未查看", "已查看", "合适", "待定", "不合适"};
    private final Store s;

    ApplyApi(Store s) {
        this.s = s;
    }

    void register(StubServer srv) {
        srv.route("/api/Peraonal/SendResume.ashx", this::apply);
        srv.route("/api/IsSend.ashx", this::isSent);
        srv.route("/api/IsSendByPersonal.ashx", this::sentPositions);
        srv.route("/api/Peraonal/SentResumeList.ashx", this::myApplications);
        srv.route("/api/Peraonal/InviteResumeList.ashx", this::invitations);
        srv.route("/api/Peraonal/InviteResumeIgnore.ashx", this::ignoreInvitation);
        srv.route("/api/Peraonal/ViewMeList.ashx", this::viewedMe);
        srv.route("/api/Peraonal/ViewMeDeleteBatch.ashx", this::deleteViewedMe);

        srv.route("/api/Company/resumelist.ashx", this::resumeList);
        srv.route("/api/Company/getresume.ashx", this::resume);
        srv.route("/api/Company/getresumeid.ashx", r -> {
            User p = s.users.get(Store.intOf(r.str("id"), 0));
            return p == null || p.type != 1 ? Res.fail("简历不存在") : Res.ok(p.resumeId);
        });
        srv.route("/api/Company/InviteResume.ashx", this::invite);
        srv.route("/api/Company/sentresumelist.ashx", this::received);
        srv.route("/api/Company/SentResume.ashx", this::markViewed);
        srv.route("/api/Company/GetSelectState.ashx", this::getState);
        srv.route("/api/Company/SaveSelectState.ashx", this::saveState);
        srv.route("/api/Company/MyResumeList.ashx", r -> companyResumes(r, "pool"));
        srv.route("/api/Company/CollectResumeList.ashx", r -> companyResumes(r, "collect"));
        srv.route("/api/Company/CollectMeList.ashx", r -> companyResumes(r, "followers"));
        srv.route("/api/Company/ResumeRecommendList.ashx", r -> companyResumes(r, "recommend"));
        srv.route("/api/Company/GetResumeContract.ashx", this::contract);
        srv.route("/api/Company/InResumePool.ashx", r -> {
            User cu = s.companyUser(r.token());
            User p = s.byResumeId(r.num("id", 0));
            if (cu == null) {
                return Res.notLoggedIn();
            }
            return p != null && s.inPool(cu, p) ? Res.msg("已在简历库中") : Res.fail("不在简历库中");
        });
        srv.route("/api/Company/AddResumePool.ashx", this::addToPool);
        srv.route("/api/Company/CollectResume.ashx", this::collectResume);
        srv.route("/api/Company/DeleteCollect.ashx", this::deleteCollect);
        srv.route("/api/Company/InCollectResume.ashx", this::inCollect);
    }

    private Application application(int personId, int posId) {
        for (Application a : s.applications) {
            if (a.personId == personId && a.posId == posId) {
                return a;
            }
        }
        return null;
    }

    private Object apply(StubServer.Req r) {
        User u = s.person(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        Position p = s.position(r.num("id", 0));
        if (p == null || !s.recruiting(p)) {
            return Res.fail("该职位已停止招聘");
        }
        if (s.complete(u) < 30) {
            return Res.fail("简历完善度不足30%，请先完善简历");
        }
        if (application(u.id, p.id) != null) {
            return Res.fail("您已投递过该职位");
        }
        Application a = new Application();
        a.id = s.newId();
        a.personId = u.id;
        a.posId = p.id;
        a.companyUserId = p.companyUserId;
        s.applications.add(a);
        return Res.msg("投递成功");
    }

    private Object isSent(StubServer.Req r) {
        User u = s.person(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        return application(u.id, r.num("PosId", 0)) != null ? Res.msg("已投递") : Res.fail("未投递");
    }

    /** Ids of the positions applied to between me and the other user (either side may ask). */
    private Object sentPositions(StubServer.Req r) {
        User me = s.user(r.token());
        if (me == null) {
            return Res.notLoggedIn();
        }
        int other = Store.intOf(r.str("userid"), 0);
        List<Integer> out = new ArrayList<>();
        for (Application a : s.applications) {
            if ((me.type == 1 && a.personId == me.id && a.companyUserId == other)
                    || (me.type == 2 && a.companyUserId == me.id && a.personId == other)) {
                out.add(a.posId);
            }
        }
        return Res.ok(out);
    }

    /** state 100 is every application; otherwise 0 viewed, 1 suitable, 2 pending, 3 unsuitable. */
    private Object myApplications(StubServer.Req r) {
        User u = s.person(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        int state = r.num("state", 100);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.applications.size() - 1; i >= 0; i--) {
            Application a = s.applications.get(i);
            Position p = s.position(a.posId);
            User cu = s.users.get(a.companyUserId);
            if (a.personId != u.id || p == null || cu == null || (state != 100 && a.state != state)) {
                continue;
            }
            out.add(m("id", a.id, "posid", p.id, "posname", p.name, "comname", cu.company.name,
                    "pay", Store.payText(p.payMin, p.payMax), "createtime", Store.dateTime(a.time),
                    "state", STATES[a.state + 1], "logo", cu.company.logo));
        }
        return Res.page(out, r.num("page", 1), PositionApi.PAGE);
    }

    private Object invitations(StubServer.Req r) {
        User u = s.person(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.invites.size() - 1; i >= 0; i--) {
            Record inv = s.invites.get(i);
            Position p = s.position(inv.extra);
            User cu = s.users.get(inv.owner);
            if (inv.target != u.id || inv.flag || p == null || cu == null) {
                continue;
            }
            int sent = 0;
            for (Application a : s.applications) {
                if (a.posId == p.id) {
                    sent++;
                }
            }
            out.add(m("Id", inv.id, "PosName", p.name, "ComName", cu.company.name, "Logo", cu.company.logo,
                    "PosId", p.id, "PosState", s.recruiting(p) ? 1 : 0, "Pay", Store.payText(p.payMin, p.payMax),
                    "CreateTime", Store.dateTime(inv.time), "IsIgnore", inv.flag, "SentCount", sent));
        }
        return Res.page(out, r.num("page", 1), PositionApi.PAGE);
    }

    private Object ignoreInvitation(StubServer.Req r) {
        User u = s.person(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        int id = r.num("id", 0);
        for (Record inv : s.invites) {
            if (inv.id == id && inv.target == u.id) {
                inv.flag = true;
                return Res.msg("已忽略");
            }
        }
        return Res.fail("邀请不存在");
    }

    private Object viewedMe(StubServer.Req r) {
        User u = s.person(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.viewMe.size() - 1; i >= 0; i--) {
            Record v = s.viewMe.get(i);
            User cu = s.users.get(v.owner);
            if (v.target != u.id || cu == null) {
                continue;
            }
            List<Position> ps = s.companyPositions(cu.id, true);
            out.add(m("Id", v.id, "ComName", cu.company.name, "ComId", cu.company.comId, "Logo", cu.company.logo,
                    "LastLoginTime", Store.dateTime(v.time), "PosCount", ps.size(),
                    "Area", s.areaName(String.valueOf(cu.company.area)), "PosName", ps.isEmpty() ? "" : ps.get(0).name));
        }
        return Res.ok(out);
    }

    private Object deleteViewedMe(StubServer.Req r) {
        User u = s.person(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        List<String> ids = Arrays.asList(r.str("ids").split(","));
        return s.viewMe.removeIf(v -> v.target == u.id && ids.contains(String.valueOf(v.id)))
                ? Res.msg("删除成功") : Res.fail("删除失败");
    }

    private int topDegree(User p) {
        int d = 0;
        for (Map<String, Object> e : p.edus) {
            d = Math.max(d, Store.intOf(String.valueOf(e.get("Degree")), 0));
        }
        return d;
    }

    private int years(User p) {
        int y = Store.intOf(p.workAge.length() >= 4 ? p.workAge.substring(0, 4) : p.workAge, 0);
        return y <= 0 ? 0 : Store.year() - y;
    }

    /** query is the app's "&area=..&postype=..&key=..&workagemin=..&degreemin=.." string. */
    private boolean matches(User p, Map<String, String> q) {
        String key = q.getOrDefault("key", "").trim();
        if (!key.isEmpty() && !p.name.contains(key) && !s.ref.names(s.ref.posTypeNames, p.posType, ",").contains(key)) {
            boolean inWork = false;
            for (Map<String, Object> w : p.works) {
                inWork |= String.valueOf(w.get("PosKey")).contains(key);
            }
            if (!inWork) {
                return false;
            }
        }
        if (!s.ref.under(p.posType, q.get("postype"))) {
            return false;
        }
        String area = q.get("area");
        if (area != null && !area.isEmpty() && !s.ref.under(p.area, area) && !s.ref.under(p.workArea, area)) {
            return false;
        }
        int y = years(p);
        int wmin = Store.intOf(q.get("workagemin"), -1);
        int wmax = Store.intOf(q.get("workagemax"), -1);
        if ((wmin >= 0 && y < wmin) || (wmax >= 0 && y > wmax)) {
            return false;
        }
        int d = topDegree(p);
        int dmin = Store.intOf(q.get("degreemin"), -1);
        int dmax = Store.intOf(q.get("degreemax"), -1);
        return !((dmin >= 0 && d < dmin) || (dmax >= 0 && d > dmax));
    }

    private Object resumeList(StubServer.Req r) {
        if (s.companyUser(r.token()) == null) {
            return Res.notLoggedIn();
        }
        Map<String, String> q = new LinkedHashMap<>();
        StubServer.Req.parseForm(r.str("query"), q);
        List<Map<String, Object>> out = new ArrayList<>();
        List<User> people = new ArrayList<>(s.users.values());
        people.sort((a, b) -> Long.compare(b.lastLogin, a.lastLogin));
        for (User p : people) {
            if (s.visibleResume(p) && matches(p, q)) {
                out.add(s.resumeItem(p));
            }
        }
        return Res.page(out, r.num("page", 1), PositionApi.PAGE);
    }

    /** The resume for a company; phone and e-mail are masked (GetResumeContract gives them). */
    private Object resume(StubServer.Req r) {
        User p = s.byResumeId(r.num("id", 0));
        if (p == null) {
            return Res.fail("简历不存在");
        }
        List<Map<String, Object>> works = new ArrayList<>();
        for (Map<String, Object> w : p.works) {
            works.add(m("Id", w.get("Id"), "Name", w.get("Company"), "Date", w.get("StartDateStr") + "-" + ("".equals(w.get("EndDateStr")) ? "至今" : w.get("EndDateStr")),
                    "Department", w.get("Department"), "PosKey", w.get("PosKey"), "Description", w.get("Description"),
                    "Pay", w.get("Pay")));
        }
        List<Map<String, Object>> edus = new ArrayList<>();
        for (Map<String, Object> e : p.edus) {
            edus.add(m("Id", e.get("Id"), "Name", e.get("School"), "StartDate", Store.intOf(String.valueOf(e.get("StartYear")), 0),
                    "EndDate", Store.intOf(String.valueOf(e.get("EndYear")), 0), "Degree", e.get("DegreeStr"),
                    "Specialty", e.get("Specialty"), "Description", e.get("Description")));
        }
        List<Map<String, Object>> projects = new ArrayList<>();
        for (Map<String, Object> e : p.projects) {
            projects.add(m("Id", e.get("Id"), "Name", e.get("Name"), "StartDate", e.get("StartDateStr"), "Description", e.get("Description")));
        }
        List<Map<String, Object>> trains = new ArrayList<>();
        for (Map<String, Object> e : p.trains) {
            trains.add(m("Id", e.get("Id"), "Name", e.get("Name"), "Description", e.get("Description"), "Course", e.get("Certificate")));
        }
        List<Map<String, Object>> lans = new ArrayList<>();
        for (Map<String, Object> e : p.lans) {
            lans.add(m("Id", e.get("Id"), "Name", e.get("Name"), "Level", e.get("LevelName"), "LevelName", e.get("LevelName")));
        }
        String email = p.email.contains("@") ? "****" + p.email.substring(p.email.indexOf('@')) : "";
        return Res.ok(m("UserId", p.id, "ResumeId", p.resumeId, "PublicType", p.publicType,
                "LastLoginTime", Store.dateTime(p.lastLogin), "Logo", p.logo, "Name", p.name,
                "Age", p.birthday.length() >= 4 ? p.birthday.substring(0, 4) + "年" : "",
                "WorkAge", s.personWorkAge(p), "Sex", s.ref.label("Sex", p.sex), "Marriage", s.ref.label("Married", p.married),
                "Area", s.areaName(p.area), "Phone", Store.masked(p.phone), "Email", email,
                "PosKey", s.ref.names(s.ref.posTypeNames, p.posType, ","), "Trade", s.ref.names(s.ref.tradeNames, p.trade, ","),
                "WorkArea", s.areaName(p.workArea), "Pay", s.ref.label("Pay", p.pay),
                "Status", s.ref.label("WorkStatus", p.status), "Eval", p.eval, "WorkList", works, "EduList", edus,
                "JiNengList", p.skills, "ProjectList", projects, "TrainList", trains, "LanList", lans));
    }

    private Object invite(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        User p = s.byResumeId(r.num("resumeid", 0));
        Position pos = s.position(r.num("posid", 0));
        if (p == null) {
            return Res.fail("简历不存在");
        }
        if (pos == null || pos.companyUserId != cu.id || !s.recruiting(pos)) {
            return Res.fail("职位不存在或已停止招聘");
        }
        for (Record inv : s.invites) {
            if (inv.owner == cu.id && inv.target == p.id && inv.extra == pos.id) {
                inv.time = System.currentTimeMillis();
                inv.flag = false;
                return Res.msg("邀请已发送");
            }
        }
        Record inv = new Record(s.newId(), cu.id, p.id);
        inv.extra = pos.id;
        s.invites.add(inv);
        return Res.msg("邀请已发送");
    }

    /** type "" all, -1 unviewed, 0 viewed, 1-3 sorted; time 7/15/30 days, -30 older; from 1 own, 2 recommended by support. */
    private Object received(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        String type = r.str("type");
        int time = Store.intOf(r.str("time"), 0);
        int from = Store.intOf(r.str("from"), 0);
        long now = System.currentTimeMillis();
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.applications.size() - 1; i >= 0; i--) {
            Application a = s.applications.get(i);
            User p = s.users.get(a.personId);
            Position pos = s.position(a.posId);
            if (a.companyUserId != cu.id || p == null || pos == null) {
                continue;
            }
            if (!type.isEmpty() && Store.intOf(type, 100) != a.state) {
                continue;
            }
            if ((time > 0 && now - a.time > time * DAY) || (time < 0 && now - a.time <= -time * DAY)) {
                continue;
            }
            if (from > 0 && a.source != from) {
                continue;
            }
            Map<String, Object> item = s.resumeItem(p);
            out.add(m("Id", a.id, "AdminId", 0, "CreateTime", Store.dateTime(a.time), "IsView", a.viewed,
                    "Logo", p.logo, "Name", p.name, "PosName", pos.name, "Sex", item.get("Sex"), "Age", item.get("Age"),
                    "WorkAge", item.get("WorkAge"), "Area", item.get("Area"), "Pay", item.get("Pay"),
                    "Works", item.get("Works"), "ResumeId", p.resumeId));
        }
        return Res.page(out, r.num("page", 1), PositionApi.PAGE);
    }

    private Application ownApplication(StubServer.Req r, User cu) {
        int id = r.num("id", 0);
        for (Application a : s.applications) {
            if (a.id == id && a.companyUserId == cu.id) {
                return a;
            }
        }
        return null;
    }

    private Object markViewed(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        Application a = ownApplication(r, cu);
        if (a == null) {
            return Res.fail("投递记录不存在");
        }
        a.viewed = true;
        if (a.state < 0) {
            a.state = 0;
        }
        return Res.msg("已查看");
    }

    /** Msg: "0" unsorted, "1" suitable, "2" pending, "3" unsuitable. */
    private Object getState(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        Application a = ownApplication(r, cu);
        return a == null ? Res.fail("投递记录不存在") : Res.msg(String.valueOf(Math.max(0, a.state)));
    }

    private Object saveState(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        Application a = ownApplication(r, cu);
        if (a == null) {
            return Res.fail("投递记录不存在");
        }
        switch (r.str("state")) {
            case "Pass":
                a.state = 1;
                break;
            case "Waited":
                a.state = 2;
                break;
            case "Failed":
                a.state = 3;
                break;
            default:
                return Res.fail("参数错误");
        }
        a.viewed = true;
        return Res.msg(String.valueOf(a.state));
    }

    private Object companyResumes(StubServer.Req r, String which) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        List<User> people = new ArrayList<>();
        switch (which) {
            case "pool":
                for (int i = s.pool.size() - 1; i >= 0; i--) {
                    if (s.pool.get(i).owner == cu.id) {
                        people.add(s.users.get(s.pool.get(i).target));
                    }
                }
                break;
            case "collect":
                for (int i = s.collectResume.size() - 1; i >= 0; i--) {
                    if (s.collectResume.get(i).owner == cu.id) {
                        people.add(s.users.get(s.collectResume.get(i).target));
                    }
                }
                break;
            case "followers":
                for (int i = s.collectCom.size() - 1; i >= 0; i--) {
                    if (s.collectCom.get(i).target == cu.id) {
                        people.add(s.users.get(s.collectCom.get(i).owner));
                    }
                }
                break;
            default:
                StringBuilder types = new StringBuilder();
                for (Position p : s.companyPositions(cu.id, true)) {
                    types.append(types.length() > 0 ? "," : "").append(p.posTypeIds);
                }
                for (User p : s.users.values()) {
                    if (s.visibleResume(p) && (types.length() == 0 || s.ref.under(p.posType, types.toString())
                            || s.ref.under(types.toString(), p.posType))) {
                        people.add(p);
                    }
                }
                break;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (User p : people) {
            if (p != null && p.type == 1) {
                out.add(s.resumeItem(p));
            }
        }
        return Res.page(out, r.num("page", 1), PositionApi.PAGE);
    }

    private Map<String, Object> contact(User p) {
        return m("ResumeId", p.resumeId, "Name", p.name, "Phone", p.phone, "Email", p.email,
                "phone", p.phone, "email", p.email);
    }

    /** Flag true with the contact only when the resume is in this company's pool. */
    private Object contract(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        User p = s.byResumeId(r.num("id", 0));
        if (p == null || !s.inPool(cu, p)) {
            return Res.fail("尚未获取联系方式");
        }
        return Res.ok(contact(p));
    }

    /**
     * Free when the person applied to this company; otherwise it needs a resume package, which a
     * company has only when a test made it paid (Attach 3: no package).
     */
    private Object addToPool(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        User p = s.byResumeId(r.num("id", 0));
        if (p == null) {
            return Res.fail("简历不存在");
        }
        if (!s.inPool(cu, p)) {
            boolean applied = false;
            for (Application a : s.applications) {
                applied |= a.companyUserId == cu.id && a.personId == p.id;
            }
            if (!applied && !Store.paid) {
                return Res.fail("您还没有开通简历下载套餐，无法查看联系方式").attach(3);
            }
            s.pool.add(new Record(s.newId(), cu.id, p.id));
        }
        return Res.ok(contact(p)).withMsg("联系方式已获取");
    }

    private Object collectResume(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        User p = s.byResumeId(r.num("id", 0));
        if (p == null) {
            return Res.fail("简历不存在");
        }
        for (Record c : s.collectResume) {
            if (c.owner == cu.id && c.target == p.id) {
                return Res.msg("已收藏");
            }
        }
        s.collectResume.add(new Record(s.newId(), cu.id, p.id));
        return Res.msg("收藏成功");
    }

    /** ids: a resume id (or a collection record id). */
    private Object deleteCollect(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        List<String> ids = Arrays.asList(r.str("ids").split(","));
        boolean removed = s.collectResume.removeIf(c -> {
            User p = s.users.get(c.target);
            return c.owner == cu.id && (ids.contains(String.valueOf(c.id)) || (p != null && ids.contains(String.valueOf(p.resumeId))));
        });
        return removed ? Res.msg("已取消收藏") : Res.fail("取消收藏失败");
    }

    /** Flag: collected. Opening a resume is when the company counts as having viewed it. */
    private Object inCollect(StubServer.Req r) {
        User cu = s.companyUser(r.token());
        if (cu == null) {
            return Res.notLoggedIn();
        }
        User p = s.byResumeId(r.num("id", 0));
        if (p == null) {
            return Res.fail("简历不存在");
        }
        s.viewMe.removeIf(v -> v.owner == cu.id && v.target == p.id);
        s.viewMe.add(new Record(s.newId(), cu.id, p.id));
        for (Record c : s.collectResume) {
            if (c.owner == cu.id && c.target == p.id) {
                return Res.msg("已收藏");
            }
        }
        return Res.fail("未收藏");
    }
}
