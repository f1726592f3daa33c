package com.pellavo.job;

import static com.pellavo.job.AppTestSupport.check;
import static com.pellavo.job.AppTestSupport.newPhone;
import static com.pellavo.job.AppTestSupport.server;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.LoginEntity;
import com.pellavo.job.entity.MyResumeEntity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * What the job seeker's tests need on the server besides their own user: a verified company with
 * an open position (through the company's services, without logging the company in on the device),
 * and a resume complete enough to apply with.
 */
public final class PersonFixtures {

    private PersonFixtures() {
    }

    /** A newly registered and verified company's token. */
    public static String verifiedCompany() {
        String phone = newPhone();
        Api.getPersonService().phoneVerifyCode(0, phone).blockingFirst();
        HttpResult<LoginEntity> reg = Api.getCompanyService().regCompany("常州测试科技" + phone, null, "赵六",
                "hr@example.com", phone, server().lastSmsCode(phone), "hr" + phone, "123456").blockingFirst();
        check(reg);
        String token = reg.getObj().getToken();
        RequestBody image = RequestBody.create(MediaType.parse("image/png"), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        check(Api.getCompanyService().uploadLincense(RequestBody.create(MediaType.parse("text/plain"), token),
                MultipartBody.Part.createFormData("imgFile", "licence.png", image)).blockingFirst());
        return token;
    }

    /** Publishes a position (Java开发 in 天宁区, 5000-8000) of the company; returns its id. */
    public static int publishPosition(String companyToken, String name) {
        HttpResult<?> r = Api.getCompanyService().savePosition(companyToken, null, name, "111", "1", "0", "1011",
                "5000", "8000", "5", "1", "0", "", "", "2", "30", name + "：负责移动端开发").blockingFirst();
        check(r);
        return Integer.parseInt(r.getOther());
    }

    /** The logged-in job seeker's resume as the server holds it. */
    public static MyResumeEntity resume() {
        return Api.getPersonService().getMyResume(UserHelper.getToken()).blockingFirst().getObj();
    }

    /** Fills name, self-evaluation and one skill: 30 percent, the least a resume is sent with. */
    public static void completeResume(String token) {
        check(Api.getPersonService().saveUserInfo(token, "王五", "1", "1995-01-01", "3", "0", "1011", null,
                "wang@example.com").blockingFirst());
        check(Api.getPersonService().saveEval(token, "认真负责").blockingFirst());
        check(Api.getPersonService().saveSkill(token, "Java", 0).blockingFirst());
    }
}
