/*
 * Stand-in for the app's servers: accounts (SMS code, register, log in, password, phone, user
 * name, WeChat, delete), device tokens, feedback, uploads, app version, banners, hot keys and the
 * mini-program code image.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store.User;

import static stubserver.Res.m;

final class AccountApi {
    private static final String NO_WX = "未获取到该微信账号信息，请先使用手机号登录";
    private final Store s;

    AccountApi(Store s) {
        this.s = s;
    }

    void register(StubServer srv) {
        srv.route("/api/PhoneVerifyCode.ashx", this::phoneVerifyCode);
        srv.route("/api/LoginPhone2.ashx", this::loginCode);
        srv.route("/api/login2.ashx", this::loginPwd);
        srv.route("/api/RegPersonal.ashx", this::regPersonal);
        srv.route("/api/LoginWx.ashx", r -> Res.fail(NO_WX));
        srv.route("/api/Company/RegCompany2.ashx", this::regCompany);
        srv.route("/api/Peraonal/ChangePasswordPhone.ashx", r -> changePasswordPhone(r, 1));
        srv.route("/api/Company/ChangePasswordPhone.ashx", r -> changePasswordPhone(r, 2));
        srv.route("/api/Peraonal/ChangePasswordUserName.ashx", this::forgetUserName);
        srv.route("/api/Peraonal/ChangePhone.ashx", r -> changePhone(r, 1));
        srv.route("/api/Company/ChangePhone.ashx", r -> changePhone(r, 2));
        srv.route("/api/Peraonal/ChangePassword.ashx", r -> changePassword(r, 1));
        srv.route("/api/Company/ChangePassword.ashx", r -> changePassword(r, 2));
        srv.route("/api/Company/ChangeUserName.ashx", this::changeUserName);
        srv.route("/api/Peraonal/BindWx.ashx", r -> s.user(r.token()) == null ? Res.notLoggedIn() : Res.fail(NO_WX));
        srv.route("/api/Company/BindWx.ashx", r -> s.user(r.token()) == null ? Res.notLoggedIn() : Res.fail(NO_WX));
        srv.route("/api/Company/GetOpenId.ashx", r -> Res.fail(NO_WX));
        srv.route("/api/Peraonal/UnBind.ashx", this::unBind);
        srv.route("/api/Company/UnBind.ashx", this::unBind);
        srv.route("/api/AddFeedback.ashx", this::feedback);
        srv.route("/api/UPushUserDeviceToken.ashx", this::deviceToken);
        srv.route("/api/GetImToken.ashx", this::imToken);
        srv.route("/api/Company/GetImToken.ashx", this::imToken);
        srv.route("/api/AppVersion.ashx", r -> Res.ok(s.ref.obj("appVersion")));
        srv.route("/api/ad.ashx", this::banners);
        srv.route("/api/hotposkey.ashx", r -> Res.ok(s.ref.arr("hotKeys")));
        srv.route("/api/GetXiaoCode.ashx", this::xiaoCode);
        srv.route("/api/uploadimage.ashx", this::uploadImage);
    }

    /** type 99: log in or reset password (phone must be known); 189/0: register; 90: new phone. */
    private Object phoneVerifyCode(StubServer.Req r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) {
            return Res.fail("请输入正确的手机号码");
        }
        int type = r.num("type", 0);
        boolean known = s.byPhone(phone, 1) != null || s.byPhone(phone, 2) != null;
        if (type == 99 && !known) {
            return Res.fail("该号码未绑定本站账号！");
        }
        if (type == 189 && s.byPhone(phone, 1) != null) {
            return Res.fail("号码已被注册！");
        }
        if (type == 0 && s.byPhone(phone, 2) != null) {
            return Res.fail("该手机号码已注册企业账号");
        }
        if (type == 90 && known) {
            return Res.fail("该手机号码已被使用");
        }
        s.sendSms(phone);
        return Res.msg("验证码已发送");
    }

    private Object loginCode(StubServer.Req r) {
        String phone = r.str("phone");
        User u = s.byPhone(phone, 1);
        if (u == null) {
            u = s.byPhone(phone, 2);
        }
        if (u == null) {
            return Res.fail("该号码未绑定本站账号！");
        }
        if (!s.useSms(phone, r.str("code"))) {
            return Res.fail("验证码错误");
        }
        return s.loginResult(u);
    }

    private Object loginPwd(StubServer.Req r) {
        String name = r.str("username");
        String pwd = r.str("password");
        for (User u : s.users.values()) {
            if (name.equals(u.username) || (u.type == 1 && name.equals(u.phone))) {
                if (!u.password.equals(pwd)) {
                    return Res.fail("用户名或密码错误");
                }
                return s.loginResult(u);
            }
        }
        return Res.fail("用户名或密码错误");
    }

    private Object regPersonal(StubServer.Req r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) {
            return Res.fail("请输入正确的手机号码");
        }
        if (s.byPhone(phone, 1) != null) {
            return Res.fail("该手机号码已注册");
        }
        if (r.str("password").length() < 6) {
            return Res.fail("密码不能少于6位");
        }
        if (!s.useSms(phone, r.str("code"))) {
            return Res.fail("验证码错误");
        }
        User u = s.newUser(1);
        u.phone = phone;
        u.username = phone;
        u.password = r.str("password");
        return s.loginResult(u);
    }

    private Object regCompany(StubServer.Req r) {
        String phone = r.str("TbMobile");
        String userName = r.str("TbUserName");
        if (r.str("TbName").isEmpty()) {
            return Res.fail("请输入公司名称");
        }
        if (!phone.matches("1\\d{10}")) {
            return Res.fail("请输入正确的手机号码");
        }
        if (userName.isEmpty() || r.str("TbPassword").length() < 6) {
            return Res.fail("请输入用户名和不少于6位的密码");
        }
        for (User o : s.users.values()) {
            if (userName.equals(o.username) || (o.type == 1 && userName.equals(o.phone))) {
                return Res.fail("该用户名已被使用");
            }
        }
        if (s.byPhone(phone, 2) != null) {
            return Res.fail("该手机号码已注册企业账号");
        }
        if (!s.useSms(phone, r.str("TbCode"))) {
            return Res.fail("验证码错误");
        }
        User u = s.newUser(2);
        u.phone = phone;
        u.username = userName;
        u.password = r.str("TbPassword");
        u.email = r.str("TbEmail");
        Store.Company c = u.company;
        c.name = r.str("TbName");
        c.shortName = c.name;
        c.linkman = r.str("TbLinkMan");
        c.mobile = phone;
        c.email = u.email;
        c.area = Store.intOf(r.str("TbAreaId"), 0);
        return s.loginResult(u);
    }

    private Object changePasswordPhone(StubServer.Req r, int type) {
        String phone = r.str("TbPhone");
        User u = r.token().isEmpty() ? s.byPhone(phone, type) : s.user(r.token());
        if (u == null) {
            return Res.fail("该号码未绑定本站账号！");
        }
        if (!phone.equals(u.phone)) {
            return Res.fail("手机号码与账号不符");
        }
        if (r.str("TbPassword").length() < 6) {
            return Res.fail("密码不能少于6位");
        }
        if (!s.useSms(phone, r.str("TbCode"))) {
            return Res.fail("验证码错误");
        }
        u.password = r.str("TbPassword");
        return Res.msg("密码修改成功");
    }

    /** TbUserName carries the phone; Msg answers the e-mail the user name was sent to. */
    private Object forgetUserName(StubServer.Req r) {
        String phone = r.str("TbUserName");
        User u = s.byPhone(phone, 1);
        if (u == null) {
            u = s.byPhone(phone, 2);
        }
        if (u == null) {
            return Res.fail("该号码未绑定本站账号！");
        }
        if (u.email.isEmpty()) {
            return Res.fail("该账号未填写邮箱，请使用手机验证码找回");
        }
        System.out.println("[stub-mail] user name for " + phone + " (" + u.email + "): " + u.username);
        return Res.msg(u.email);
    }

    private Object changePhone(StubServer.Req r, int type) {
        User u = s.user(r.token());
        if (u == null || u.type != type) {
            return Res.notLoggedIn();
        }
        String phone = r.str("TbPhone");
        if (s.byPhone(phone, type) != null) {
            return Res.fail("该手机号码已被使用");
        }
        if (!s.useSms(phone, r.str("TbCode"))) {
            return Res.fail("验证码错误");
        }
        if (u.type == 1 && u.username.equals(u.phone)) {
            u.username = phone;
        }
        u.phone = phone;
        return Res.msg("手机号码修改成功");
    }

    private Object changePassword(StubServer.Req r, int type) {
        User u = s.user(r.token());
        if (u == null || u.type != type) {
            return Res.notLoggedIn();
        }
        if (!u.password.equals(r.str("TbPassword"))) {
            return Res.fail("原密码错误");
        }
        if (r.str("TbNewPassword").length() < 6) {
            return Res.fail("新密码不能少于6位");
        }
        u.password = r.str("TbNewPassword");
        return Res.msg("密码修改成功");
    }

    private Object changeUserName(StubServer.Req r) {
        User u = s.companyUser(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        String name = r.str("TbUserName");
        if (name.isEmpty() || name.length() > 8) {
            return Res.fail("用户名为1-8个字符");
        }
        for (User o : s.users.values()) {
            if (o != u && (name.equals(o.username) || (o.type == 1 && name.equals(o.phone)))) {
                return Res.fail("该用户名已被使用");
            }
        }
        u.username = name;
        return Res.msg("用户名修改成功");
    }

    private Object unBind(StubServer.Req r) {
        User u = s.user(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        if (u.wxUnionId == null) {
            return Res.fail("未绑定微信");
        }
        u.wxUnionId = null;
        u.wxNick = null;
        u.wxImg = null;
        return Res.msg("解绑成功");
    }

    /** type 1 deletes the account (msg is the reason); otherwise it keeps feedback with its images. */
    private Object feedback(StubServer.Req r) {
        User u = s.user(r.token());
        if ("1".equals(r.str("type"))) {
            if (u == null) {
                return Res.notLoggedIn();
            }
            s.feedback.add(m("UserId", u.id, "Msg", "注销：" + r.str("msg"), "Time", Store.dateTime(System.currentTimeMillis())));
            s.deleteUser(u);
            return Res.msg("账号已注销");
        }
        if (r.str("msg").isEmpty()) {
            return Res.fail("请输入反馈内容");
        }
        s.feedback.add(m("UserId", u == null ? 0 : u.id, "Msg", r.str("msg"), "Files", r.str("files"),
                "Time", Store.dateTime(System.currentTimeMillis())));
        return Res.msg("感谢您的反馈");
    }

    private Object deviceToken(StubServer.Req r) {
        User u = s.user(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        String token = r.str("deviceToken");
        if (token.isEmpty()) {
            s.deviceTokens.remove(String.valueOf(u.id));
        } else {
            s.deviceTokens.put(String.valueOf(u.id), token);
        }
        return Res.ok(token);
    }

    private Object imToken(StubServer.Req r) {
        User u = s.user(r.token());
        if (u == null) {
            return Res.notLoggedIn();
        }
        return Res.ok(u.imPassword).withMsg(u.imPassword);
    }

    private Object banners(StubServer.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : s.ref.arr("banners")) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            out.add(m("Title", o.get("Title").getAsString(), "Url", o.get("Url").getAsString(),
                    "Page", o.get("Page").getAsString(), "Scene", o.get("Scene").getAsString(),
                    "Photo", s.url(o.get("Photo").getAsString())));
        }
        return Res.ok(out);
    }

    /** Other: the URL of a plain placeholder image this server serves for the scene. */
    private Object xiaoCode(StubServer.Req r) {
        String scene = r.str("scene").replaceAll("[^0-9A-Za-z]", "");
        String page = r.str("page").replaceAll("[^0-9A-Za-z]", "_");
        String url = s.baseUrl + "/static/xiaocode_" + page + "_" + scene + ".png";
        return Res.msg(url).other(url);
    }

    /** Msg: the URL the kept image is served at. */
    private Object uploadImage(StubServer.Req r) {
        if (r.fileData == null || r.fileData.length == 0) {
            return Res.fail("请选择图片");
        }
        String url = s.keepUpload(r.fileData, r.fileName, r.fileType);
        return Res.msg(url).other(url);
    }
}
