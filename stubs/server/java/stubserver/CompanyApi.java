/*
 * Stand-in for the app's servers: companies (information sections, logo, photos, licence and
 * certification, overview, company lists and details, support contacts, background text) and
 * followed companies.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.Store.Company;
import stubserver.Store.Record;
import stubserver.Store.User;

import static stubserver.Res.m;

final class CompanyApi {
    private final Store s;

    CompanyApi(Store s) {
        this.s = s;
    }

    interface CompanyHandler {
        Object handle(StubServer.Req r, User cu);
    }

    private StubServer.Handler company(CompanyHandler h) {
        return r -> {
            User cu = s.companyUser(r.token());
            if (cu == null) {
                return Res.notLoggedIn();
            }
            s.review(cu.company);
            return h.handle(r, cu);
        };
    }

    void register(StubServer srv) {
        srv.route("/api/Company/GetInfo.ashx", company((r, cu) -> Res.ok(info(cu.company))));
        srv.route("/api/Company/SaveBaseInfo.ashx", company(this::saveBase));
        srv.route("/api/Company/UploadLogo.ashx", company((r, cu) -> {
            if (r.fileData == null || r.fileData.length == 0) {
                return Res.fail("请选择图片");
            }
            cu.company.logo = s.keepUpload(r.fileData, r.fileName, r.fileType);
            return Res.msg(cu.company.logo).other(cu.company.logo);
        }));
        srv.route("/api/Company/UploadPhoto.ashx", company((r, cu) -> {
            if (r.fileData == null || r.fileData.length == 0) {
                return Res.fail("请选择图片");
            }
            String url = s.keepUpload(r.fileData, r.fileName, r.fileType);
            cu.company.photos.add(m("Id", s.newId(), "FileName", url));
            return Res.msg(url).other(url);
        }));
        srv.route("/api/Company/DeletePhoto.ashx", company((r, cu) -> {
            int id = r.num("id", 0);
            return cu.company.photos.removeIf(p -> ((Integer) p.get("Id")) == id) ? Res.msg("删除成功") : Res.fail("照片不存在");
        }));
        srv.route("/api/Company/uploadlincense.ashx", company((r, cu) -> {
            if (r.fileData == null || r.fileData.length == 0) {
                return Res.fail("请选择营业执照");
            }
            Company c = cu.company;
            c.licence = s.keepUpload(r.fileData, r.fileName, r.fileType);
            c.certificateType = 8;
            c.reviewAt = System.currentTimeMillis() + Long.getLong("stub.review.seconds", 0L) * 1000;
            return Res.msg("上传成功，等待审核").other(c.licence);
        }));
        srv.route("/api/Company/deletelicense.ashx", company((r, cu) -> {
            cu.company.licence = "";
            cu.company.certificateType = 0;
            return Res.msg("删除成功");
        }));
        srv.route("/api/Company/index.ashx", company((r, cu) -> Res.ok(index(cu))));
        srv.route("/api/Company/getkefu.ashx", company((r, cu) -> Res.ok(kefu())));
        srv.route("/api/Company/getbgtext.ashx", r -> Res.msg(s.ref.text("bgText")));
        srv.route("/api/company.ashx", this::details);
        srv.route("/api/GetComIdByUserId.ashx", r -> {
            User cu = s.users.get(r.num("id", 0));
            return cu == null || cu.type != 2 ? Res.fail("企业不存在") : Res.ok(cu.company.comId);
        });
        srv.route("/api/CompanyList.ashx", this::list);
        srv.route("/api/CompanyZhiList.ashx", this::famous);
        srv.route("/api/Company_Collect.ashx", this::follow);
        srv.route("/api/Company_CollectGet.ashx", this::followed);
        srv.route("/api/Peraonal/CancelCollectCom.ashx", r -> unfollow(r, String.valueOf(r.num("id", 0))));
        srv.route("/api/Peraonal/CancelCollectComBatch.ashx", r -> unfollow(r, r.str("ids")));
        srv.route("/api/Peraonal/CollectComList.ashx", this::followList);
    }

    private Map<String, Object> info(Company c) {
        return m("Logo", c.logo, "Name", c.name, "ShortName", c.shortName, "Property", c.property,
                "PropertyStr", s.ref.title("comProperties", String.valueOf(c.property)),
                "ComSize", c.comSize, "ComSizeStr", s.ref.title("comSizes", String.valueOf(c.comSize)),
                "TradeIds", c.tradeIds, "TradeType", s.ref.names(s.ref.tradeNames, c.tradeIds, ","),
                "Area", c.area, "Lat", c.lat, "Lng", c.lng, "AreaStr", s.areaName(String.valueOf(c.area)),
                "Address", c.address, "Welfare", c.welfare, "Description", c.description, "WebSite", c.website,
                "LinkMan", c.linkman, "Department", c.department, "Phone", c.tel, "Mobile", c.mobile,
                "Email", c.email, "HideContact", c.hideContact, "Photos", c.photos);
    }

    /** type 1 base, 2 welfare, 3 description, 4 address, 5 contact; no type changes nothing. */
    private Object saveBase(StubServer.Req r, User cu) {
        Company c = cu.company;
        switch (r.str("type")) {
            case "1":
                if (r.str("TbName").isEmpty()) {
                    return Res.fail("请输入公司名称");
                }
                c.name = r.str("TbName");
                c.property = r.num("HidComProperty", c.property);
                c.tradeIds = r.str("HidTradeType");
                c.comSize = r.num("HidComSize", c.comSize);
                c.area = r.num("HidArea", c.area);
                break;
            case "2":
                c.welfare = r.str("HidWelfare");
                break;
            case "3":
                c.description = r.str("TbInfo");
                break;
            case "4":
                if (r.str("TbAddress").isEmpty()) {
                    return Res.fail("请输入详细地址");
                }
                c.area = r.num("HidArea", c.area);
                c.address = r.str("TbAddress");
                c.lat = r.dbl("HidLat", c.lat);
                c.lng = r.dbl("HidLng", c.lng);
                break;
            case "5":
                if (r.str("TbLinkMan").isEmpty()) {
                    return Res.fail("请输入联系人");
                }
                c.linkman = r.str("TbLinkMan");
                c.department = r.str("TbDepartment");
                c.mobile = r.str("TbMobile");
                c.tel = r.str("TbPhone");
                c.email = r.str("TbEmail");
                c.hideContact = "true".equalsIgnoreCase(r.str("HidHideContract")) || "1".equals(r.str("HidHideContract"));
                break;
            default:
                break;
        }
        return Res.msg("保存成功");
    }

    private Map<String, Object> index(User cu) {
        Company c = cu.company;
        int total = 0;
        int open = 0;
        for (Store.Position p : s.companyPositions(cu.id, false)) {
            total++;
            if (s.recruiting(p) && System.currentTimeMillis() < p.start + p.duration * 24L * 3600 * 1000) {
                open++;
            }
        }
        int unseen = 0;
        for (Store.Application a : s.applications) {
            if (a.companyUserId == cu.id && !a.viewed) {
                unseen++;
            }
        }
        JsonObject admin = s.ref.obj("admin");
        return m("ComId", c.comId, "UserName", cu.username, "Phone", cu.phone, "WxNickName", cu.wxNick,
                "WxImgUrl", cu.wxImg, "Name", c.name, "Logo", c.logo, "CertificateType", c.certificateType,
                "ComTypeId", Store.paid ? 1 : 0, "ComTypeName", Store.paid ? "招聘套餐" : "免费会员",
                "License", c.licence, "CertificateRemark", "",
                "StartTime", Store.date(System.currentTimeMillis()), "EndTime", "",
                "AdminName", admin.has("Name") ? admin.get("Name").getAsString() : "",
                "AdminPhone", admin.has("Phone") ? admin.get("Phone").getAsString() : "",
                "Fairs", 0, "Points", Store.paid ? 1000 : 0, "PosCount", total, "NowPosCount", open,
                "SentCount", unseen, "LinkMan", c.linkman);
    }

    private List<Map<String, Object>> kefu() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : s.ref.arr("kefu")) {
            JsonObject o = e.getAsJsonObject();
            out.add(m("Name", o.get("Name").getAsString(), "Position", o.get("Position").getAsString(),
                    "Phone", o.get("Phone").getAsString(), "HandSet", o.get("HandSet").getAsString(),
                    "Qr", s.url(o.get("Qr").getAsString())));
        }
        return out;
    }

    private Object details(StubServer.Req r) {
        User cu = s.byComId(r.num("id", 0));
        if (cu == null) {
            return Res.fail("企业不存在");
        }
        Company c = cu.company;
        s.review(c);
        List<String> photos = new ArrayList<>();
        for (Map<String, Object> p : c.photos) {
            photos.add((String) p.get("FileName"));
        }
        return Res.ok(m("ComId", c.comId, "UserId", cu.id, "ComName", c.name, "ShortName", c.shortName,
                "Logo", c.logo, "Certificate", c.certificateType == 1, "ComType", Store.paid,
                "LastLogin", Store.date(cu.lastLogin), "Trade", s.ref.names(s.ref.tradeNames, c.tradeIds, ","),
                "ComProperty", s.ref.title("comProperties", String.valueOf(c.property)),
                "ComSize", s.ref.title("comSizes", String.valueOf(c.comSize)), "Address", c.address,
                "Lat", c.lat, "Lng", c.lng, "Area", s.areaName(String.valueOf(c.area)), "Website", c.website,
                "Info", c.description, "Welfare", s.welfareList(c.welfare), "Photos", photos));
    }

    private List<User> companies() {
        List<User> out = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u.type == 2 && !u.company.name.isEmpty()) {
                out.add(u);
            }
        }
        return out;
    }

    /** Filters by key, area, property, size and trade; timetype lists the newest first. */
    private Object list(StubServer.Req r) {
        String key = r.str("key");
        List<Map<String, Object>> out = new ArrayList<>();
        List<User> all = companies();
        if (r.opt("timetype") != null) {
            all.sort(Comparator.comparingInt((User u) -> u.id).reversed());
        }
        for (User cu : all) {
            Company c = cu.company;
            if (!key.isEmpty() && !c.name.contains(key) && !c.shortName.contains(key)) {
                continue;
            }
            if (!s.ref.under(String.valueOf(c.area), r.str("area"))) {
                continue;
            }
            if (!r.str("property").isEmpty() && !"0".equals(r.str("property")) && !r.str("property").equals(String.valueOf(c.property))) {
                continue;
            }
            if (!r.str("size").isEmpty() && !"0".equals(r.str("size")) && !r.str("size").equals(String.valueOf(c.comSize))) {
                continue;
            }
            if (!s.ref.under(c.tradeIds, r.str("trade"), s.ref.tradeParents)) {
                continue;
            }
            out.add(s.companyItem(cu));
        }
        return Res.page(out, r.num("page", 1), PositionApi.PAGE);
    }

    /** Well-known companies: certified ones, most positions first. */
    private Object famous(StubServer.Req r) {
        String key = r.str("key");
        List<User> all = companies();
        all.sort(Comparator.comparingInt((User u) -> s.companyPositions(u.id, true).size()).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (User cu : all) {
            s.review(cu.company);
            if (cu.company.certificateType == 1 && (key.isEmpty() || cu.company.name.contains(key))) {
                out.add(s.companyItem(cu));
            }
        }
        return Res.page(out, r.num("page", 1), PositionApi.PAGE);
    }

    /** id is the company's user id. */
    private Object follow(StubServer.Req r) {
        User u = s.person(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        User cu = s.users.get(r.num("id", 0));
        if (cu == null || cu.type != 2) {
            return Res.fail("企业不存在");
        }
        for (Record c : s.collectCom) {
            if (c.owner == u.id && c.target == cu.id) {
                return Res.msg("已关注");
            }
        }
        s.collectCom.add(new Record(s.newId(), u.id, cu.id));
        return Res.msg("关注成功");
    }

    /** Flag: whether the company (by user id) is followed. */
    private Object followed(StubServer.Req r) {
        User u = s.person(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        int id = r.num("id", 0);
        for (Record c : s.collectCom) {
            if (c.owner == u.id && c.target == id) {
                return Res.msg("已关注").attach(c.id);
            }
        }
        return Res.fail("未关注");
    }

    private Object unfollow(StubServer.Req r, String ids) {
        User u = s.person(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        List<String> list = Arrays.asList(ids.split(","));
        return s.collectCom.removeIf(c -> c.owner == u.id && list.contains(String.valueOf(c.id)))
                ? Res.msg("已取消关注") : Res.fail("取消关注失败");
    }

    private Object followList(StubServer.Req r) {
        User u = s.person(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.collectCom.size() - 1; i >= 0; i--) {
            Record c = s.collectCom.get(i);
            User cu = s.users.get(c.target);
            if (c.owner != u.id || cu == null) {
                continue;
            }
            List<Store.Position> ps = s.companyPositions(cu.id, true);
            out.add(m("Id", c.id, "ComName", cu.company.name, "ComId", cu.company.comId, "Logo", cu.company.logo,
                    "LoginTime", Store.date(cu.lastLogin), "PosCount", ps.size(),
                    "Area", s.areaName(String.valueOf(cu.company.area)), "PosName", ps.isEmpty() ? "" : ps.get(0).name));
        }
        return Res.ok(out);
    }
}
