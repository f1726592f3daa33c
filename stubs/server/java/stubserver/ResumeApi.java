/*
 * Stand-in for the app's servers: the job seeker's resume (base information, job intention,
 * work, education, projects, training, languages, skills, self-evaluation, privacy, photo) and
 * the reference lists the pickers read.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store.User;

import static stubserver.Res.m;

final class ResumeApi {
    private final Store s;

    ResumeApi(Store s) {
        this.s = s;
    }

    interface PersonHandler {
        Object handle(StubServer.Req r, User u);
    }

    private StubServer.Handler person(PersonHandler h) {
        return r -> {
            User u = s.person(r.token());
            return u == null ? Res.notLoggedIn() : h.handle(r, u);
        };
    }

    void register(StubServer srv) {
        srv.route("/api/type_resume.ashx", r -> Res.ok(s.ref.resumeTypes()));
        srv.route("/api/TypeArea.ashx", r -> Res.ok(ReferenceData.withLists(s.ref.arr("areas"))));
        srv.route("/api/typetrade.ashx", r -> Res.ok(ReferenceData.withLists(s.ref.arr("trades"))));
        srv.route("/api/typepos.ashx", r -> Res.ok(ReferenceData.withLists(s.ref.arr("positionTypes"))));
        srv.route("/api/type_positionlist.ashx", r -> Res.ok(s.ref.typePosition()));

        srv.route("/api/Peraonal/GetInfo.ashx", person((r, u) -> Res.ok(myResume(u))));
        srv.route("/api/Peraonal/GetPos.ashx", person((r, u) -> Res.ok(pos(u))));
        srv.route("/api/Peraonal/index.ashx", person((r, u) -> Res.ok(index(u))));
        srv.route("/api/Peraonal/GetBase.ashx", person((r, u) -> Res.ok(base(u))));
        srv.route("/api/Peraonal/SaveBase.ashx", person(this::saveBase));
        srv.route("/api/Peraonal/SavePos.ashx", person(this::savePos));
        srv.route("/api/Peraonal/GetComplete.ashx", person((r, u) -> {
            String c = String.valueOf(s.complete(u));
            return Res.msg(c).other(c);
        }));
        srv.route("/api/Peraonal/SendResumePreview.ashx", person((r, u) -> {
            String c = String.valueOf(s.complete(u));
            return Res.msg(c).other(c);
        }));
        srv.route("/api/Peraonal/GetEval.ashx", person((r, u) -> Res.ok(m("Eval", u.eval))));
        srv.route("/api/Peraonal/SaveEval.ashx", person((r, u) -> {
            u.eval = r.str("TbSelfEval");
            return Res.msg("保存成功");
        }));
        srv.route("/api/Peraonal/GetJiNeng.ashx", person((r, u) -> Res.ok(m("JiNengList", u.skills))));
        srv.route("/api/Peraonal/SaveJiNeng.ashx", person(this::saveSkill));
        srv.route("/api/Peraonal/SavePublicType.ashx", person((r, u) -> {
            u.publicType = r.num("PublicType", u.publicType);
            return Res.msg(u.publicType == 0 ? "简历已隐藏" : "简历已公开");
        }));
        srv.route("/api/Peraonal/UploadLogo.ashx", person(this::uploadLogo));

        srv.route("/api/Peraonal/GetWork.ashx", person((r, u) -> get(u.works, r)));
        srv.route("/api/Peraonal/DeleteWork.ashx", person((r, u) -> delete(u.works, r)));
        srv.route("/api/Peraonal/SaveWork.ashx", person((r, u) -> {
            if (r.str("TbWorkCompany").isEmpty()) {
                return Res.fail("请输入公司名称");
            }
            Map<String, Object> w = item(u.works, r.num("HidWorkId", 0));
            w.put("Company", r.str("TbWorkCompany"));
            w.put("Name", r.str("TbWorkCompany"));
            w.put("StartDate", r.str("HidWorkStartDate"));
            w.put("StartDateStr", r.str("HidWorkStartDate"));
            w.put("EndDate", r.str("HidWorkEndDate"));
            // "9999" is a current job: no end text, which the app shows as 至今.
            w.put("EndDateStr", "9999".equals(r.str("HidWorkEndDate")) ? "" : r.str("HidWorkEndDate"));
            w.put("Department", r.str("TbWorkDepartment"));
            w.put("PosKey", r.str("TbWorkPosKey"));
            w.put("Pay", r.str("TbWorkPay"));
            w.put("Description", r.str("TbWorkDescription"));
            return Res.msg("保存成功");
        }));
        srv.route("/api/Peraonal/GetEdu.ashx", person((r, u) -> get(u.edus, r)));
        srv.route("/api/Peraonal/DeleteEdu.ashx", person((r, u) -> delete(u.edus, r)));
        srv.route("/api/Peraonal/SaveEdu.ashx", person((r, u) -> {
            if (r.str("TbEduSchool").isEmpty()) {
                return Res.fail("请输入学校名称");
            }
            Map<String, Object> e = item(u.edus, r.num("HidEduId", 0));
            e.put("School", r.str("TbEduSchool"));
            e.put("Name", r.str("TbEduSchool"));
            e.put("StartYear", r.str("HidEduStartYear"));
            e.put("StartYearStr", r.str("HidEduStartYear"));
            e.put("EndYear", r.str("HidEduEndYear"));
            e.put("EndYearStr", r.str("HidEduEndYear"));
            e.put("Degree", r.str("HidEduDegree"));
            String degree = s.ref.label("LanLevel", r.str("HidEduDegree"));
            e.put("DegreeStr", degree.isEmpty() ? r.str("HidEduDegree") : degree);
            e.put("Specialty", r.str("TbEduSpecialty"));
            e.put("Description", r.str("TbEduDescription"));
            return Res.msg("保存成功");
        }));
        srv.route("/api/Peraonal/GetProject.ashx", person((r, u) -> get(u.projects, r)));
        srv.route("/api/Peraonal/DeleteProject.ashx", person((r, u) -> delete(u.projects, r)));
        srv.route("/api/Peraonal/SaveProject.ashx", person((r, u) -> {
            if (r.str("TbProjectName").isEmpty()) {
                return Res.fail("请输入项目名称");
            }
            Map<String, Object> p = item(u.projects, r.num("HidProjectId", 0));
            p.put("Name", r.str("TbProjectName"));
            p.put("StartDate", r.str("HidProjectStartDate"));
            p.put("StartDateStr", r.str("HidProjectStartDate"));
            p.put("Description", r.str("TbProjectDescription"));
            return Res.msg("保存成功");
        }));
        srv.route("/api/Peraonal/GetTrain.ashx", person((r, u) -> get(u.trains, r)));
        srv.route("/api/Peraonal/DeleteTrain.ashx", person((r, u) -> delete(u.trains, r)));
        srv.route("/api/Peraonal/SaveTrain.ashx", person((r, u) -> {
            if (r.str("TbTrainName").isEmpty()) {
                return Res.fail("请输入培训名称");
            }
            Map<String, Object> t = item(u.trains, r.num("HidTrainId", 0));
            t.put("Name", r.str("TbTrainName"));
            t.put("Certificate", r.str("TbTrainCertificate"));
            t.put("Course", r.str("TbTrainCertificate"));
            t.put("Description", r.str("TbTrainDescription"));
            return Res.msg("保存成功");
        }));
        srv.route("/api/Peraonal/GetLan.ashx", person((r, u) -> get(u.lans, r)));
        srv.route("/api/Peraonal/DeleteLan.ashx", person((r, u) -> delete(u.lans, r)));
        srv.route("/api/Peraonal/SaveLan.ashx", person((r, u) -> {
            if (r.str("TbLanName").isEmpty()) {
                return Res.fail("请输入语言");
            }
            Map<String, Object> l = item(u.lans, r.num("HidLanId", 0));
            l.put("Name", r.str("TbLanName"));
            l.put("Level", r.str("HidLanLevel"));
            String level = s.ref.title("lanLevels", r.str("HidLanLevel"));
            l.put("LevelName", level.isEmpty() ? r.str("HidLanLevel") : level);
            return Res.msg("保存成功");
        }));
    }

    /** The entry with the id, or a new one appended with a new id when the id is 0 or unknown. */
    private Map<String, Object> item(List<Map<String, Object>> list, int id) {
        for (Map<String, Object> e : list) {
            if (((Integer) e.get("Id")) == id) {
                return e;
            }
        }
        Map<String, Object> e = m("Id", s.newId());
        list.add(e);
        return e;
    }

    private Object get(List<Map<String, Object>> list, StubServer.Req r) {
        int id = r.num("id", 0);
        for (Map<String, Object> e : list) {
            if (((Integer) e.get("Id")) == id) {
                return Res.ok(e);
            }
        }
        return Res.fail("记录不存在");
    }

    private Object delete(List<Map<String, Object>> list, StubServer.Req r) {
        int id = r.num("id", 0);
        return list.removeIf(e -> ((Integer) e.get("Id")) == id) ? Res.msg("删除成功") : Res.fail("记录不存在");
    }

    private List<Map<String, Object>> items(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : list) {
            out.add(m("Id", e.get("Id"), "Name", e.get("Name")));
        }
        return out;
    }

    private Map<String, Object> myResume(User u) {
        return m("Name", u.name, "Age", u.birthday.length() >= 4 ? u.birthday.substring(0, 4) + "年" : "",
                "WorkAge", s.personWorkAge(u), "Sex", s.ref.label("Sex", u.sex), "Marriage", s.ref.label("Married", u.married),
                "Area", s.areaName(u.area), "Phone", u.phone, "Email", u.email,
                "PosKey", s.ref.names(s.ref.posTypeNames, u.posType, ","),
                "Trade", s.ref.names(s.ref.tradeNames, u.trade, ","),
                "WorkArea", s.areaName(u.workArea), "Pay", s.ref.label("Pay", u.pay),
                "Status", s.ref.label("WorkStatus", u.status), "Eval", u.eval,
                "WorkList", items(u.works), "EduList", items(u.edus), "JiNengList", u.skills,
                "ProjectList", items(u.projects), "TrainList", items(u.trains), "LanList", items(u.lans),
                "Logo", u.logo);
    }

    /** The job intention; the app splits the names of types and areas on "+". */
    private Map<String, Object> pos(User u) {
        return m("PosType", u.posType, "PosTypeStr", s.ref.names(s.ref.posTypeNames, u.posType, "+"),
                "Trade", u.trade, "TradeStr", s.ref.names(s.ref.tradeNames, u.trade, ","),
                "WorkArea", u.workArea, "WorkAreaStr", s.ref.names(s.ref.areaNames, u.workArea, "+"),
                "Pay", u.pay, "PayStr", s.ref.label("Pay", u.pay),
                "Status", u.status, "StatusStr", s.ref.label("WorkStatus", u.status));
    }

    private Map<String, Object> index(User u) {
        int sent = 0;
        for (Store.Application a : s.applications) {
            if (a.personId == u.id) {
                sent++;
            }
        }
        int pos = 0;
        for (Store.Record c : s.collectPos) {
            if (c.owner == u.id) {
                pos++;
            }
        }
        int com = 0;
        for (Store.Record c : s.collectCom) {
            if (c.owner == u.id) {
                com++;
            }
        }
        String work = u.works.isEmpty() ? "" : String.valueOf(u.works.get(0).get("PosKey"));
        return m("WxImgUrl", u.wxImg, "WxNickName", u.wxNick, "PerName", u.name, "Logo", u.logo,
                "Complete", s.complete(u), "Work", work, "PublicType", u.publicType,
                "SendResumeCount", sent, "CollectComCount", com, "CollectPosCount", pos);
    }

    private Map<String, Object> base(User u) {
        return m("Name", u.name, "Phone", u.phone, "Email", u.email,
                "Sex", u.sex, "SexStr", s.ref.label("Sex", u.sex),
                "Birthday", u.birthday, "BirthdayStr", u.birthday,
                "WorkAge", u.workAge, "WorkAgeStr", u.workAge,
                "Married", u.married, "Area", u.area, "AreaStr", s.areaName(u.area));
    }

    private Object saveBase(StubServer.Req r, User u) {
        if (r.str("TbBaseName").isEmpty()) {
            return Res.fail("请输入姓名");
        }
        u.name = r.str("TbBaseName");
        u.sex = r.str("HidBaseSex");
        u.birthday = r.str("HidBaseBirthday");
        u.workAge = r.str("HidBaseWorkAge");
        u.married = r.str("HidBaseMarried");
        u.area = r.str("HidBaseArea");
        u.email = r.str("TbBaseEmail");
        return Res.msg("保存成功");
    }

    private Object savePos(StubServer.Req r, User u) {
        if (r.str("HidPosPosType").isEmpty()) {
            return Res.fail("请选择期望职位");
        }
        u.posType = r.str("HidPosPosType");
        u.workArea = r.str("HidPosWorkArea");
        u.pay = r.str("HidPosPay");
        u.status = r.str("HidPosStatus");
        return Res.ok(pos(u)).withMsg("保存成功");
    }

    /** type 1 removes the skill; otherwise the skill is added once. */
    private Object saveSkill(StubServer.Req r, User u) {
        String name = r.str("jineng");
        if (name.isEmpty()) {
            return Res.fail("请输入技能");
        }
        if (r.num("type", 0) == 1) {
            u.skills.remove(name);
            return Res.msg("删除成功");
        }
        if (u.skills.contains(name)) {
            return Res.fail("该技能已添加");
        }
        u.skills.add(name);
        return Res.msg("保存成功");
    }

    private Object uploadLogo(StubServer.Req r, User u) {
        if (r.fileData != null && r.fileData.length > 0) {
            u.logo = s.keepUpload(r.fileData, r.fileName, r.fileType);
        }
        return Res.msg(u.logo).other(u.logo);
    }
}
