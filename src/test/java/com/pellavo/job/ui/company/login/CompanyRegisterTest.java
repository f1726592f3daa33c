/*
 * Robolectric tests of company registration that drive the form's fields directly. The helper
 * fills every field, asks for the SMS code and waits for the countdown. It then types in the code
 * the test server recorded for that phone, as a user copies it from the message. One test expects
 * registration to open the info screen with the company logged in, its name stored and its
 * password usable for login. One walks the field checks on an empty form and on single bad fields.
 * The last replaces the code with a wrong one and expects a dialog and no login.
 */
package com.pellavo.job.ui.company.login;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.newPhone;
import static com.pellavo.job.AppTestSupport.server;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.ui.company.CompanyTestKit.dialogText;
import static com.pellavo.job.ui.company.CompanyTestKit.freshClicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.ui.company.mine.CompanyInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Company registration: the SMS code, the form's checks, the new company logged in. */
@RunWith(RobolectricTestRunner.class)
public class CompanyRegisterTest {

    @Before
    public void setUp() {
        // Clears click debouncing, event-bus subscribers and the gallery guard left over from
        // earlier tests in this JVM, so the first click of each test is not swallowed.
        freshClicks();
    }

    /** The form filled as a user does, the SMS code asked for and typed in from the message. */
    private static CompanyRegisterActivity filledForm(String name, String phone) {
        CompanyRegisterActivity form = start(CompanyRegisterActivity.class, new Intent());
        form.etCompanyName.setText(name);
        form.etName.setText("王经理");
        form.etDepartment.setText("人事部");
        form.etPhone.setText(phone);
        click(form.tvGetCode);
        // The button switching to its countdown text shows the send request has answered; only
        // after that does the server hold a code for the phone.
        waitFor(() -> form.tvGetCode.getText().toString().startsWith("倒计时"));
        assertEquals("短信发送成功，注意查收手机短信", ShadowToast.getTextOfLatestToast());
        form.etCode.setText(server().lastSmsCode(phone));
        form.etEmail.setText("hr@example.com");
        // The user name is derived from the phone, so tests can later log in with "u" plus the
        // phone.
        form.etUserName.setText("u" + phone);
        form.etPwd.setText("123456");
        return form;
    }

    @Test
    public void registeringLogsTheCompanyInAndAsksForItsBasicInformation() {
        agree();
        String phone = newPhone();
        String name = "注册公司" + phone;
        CompanyRegisterActivity form = filledForm(name, phone);
        click(form.findViewById(R.id.btnRegister));
        // Registration answers asynchronously; peek leaves the intent in place for
        // getNextStartedActivity to take below.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), next.getComponent().getClassName());
        // isRegister "1" tells the info screen it was reached from registration.
        assertEquals("1", next.getStringExtra("isRegister"));
        assertTrue(UserHelper.isComLogin());
        // The name is read back with the company token the app saved, which also proves that token
        // is valid.
        assertEquals(name, Api.getCompanyService().getCompanyIndex(UserHelper.getComToken())
                .blockingFirst().getObj().getName());
        assertTrue(Api.getPersonService().loginPwd("u" + phone, "123456").blockingFirst().isFlag());
    }

    @Test
    public void theFormIsCheckedFieldByFieldBeforeAnythingIsSent() {
        agree();
        CompanyRegisterActivity empty = start(CompanyRegisterActivity.class, new Intent());
        // On an empty form the code button stops at the phone check and shows a dialog, while the
        // register button's first check is the company name, shown as a toast.
        click(empty.tvGetCode);
        assertTrue(dialogText().contains("请输入手机号码"));
        click(empty.findViewById(R.id.btnRegister));
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        CompanyRegisterActivity form = filledForm("短密码公司" + phone, phone);
        // Blanking one field at a time on an otherwise valid form shows the order of checks: email
        // before password length, and a five-character password is rejected.
        form.etEmail.setText("");
        click(form.findViewById(R.id.btnRegister));
        assertEquals("请输入邮箱地址", ShadowToast.getTextOfLatestToast());
        form.etEmail.setText("hr@example.com");
        form.etPwd.setText("12345");
        click(form.findViewById(R.id.btnRegister));
        assertEquals("请输入6位以上登录密码", ShadowToast.getTextOfLatestToast());
        // After idling, no screen has opened and the short password cannot log in, so no account
        // was created.
        idle();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(Api.getPersonService().loginPwd("u" + phone, "12345").blockingFirst().isFlag());
    }

    @Test
    public void aWrongSmsCodeIsRefusedWithTheServersMessage() {
        agree();
        String phone = newPhone();
        CompanyRegisterActivity form = filledForm("错码公司" + phone, phone);
        String code = form.etCode.getText().toString();
        // Chooses a code sure to differ from the real one: a real 000000 becomes 111111, anything
        // else becomes 000000.
        form.etCode.setText(code.equals("000000") ? "111111" : "000000");
        click(form.findViewById(R.id.btnRegister));
        // The server's refusal shows as a dialog; waiting for any dialog text avoids depending on
        // its wording.
        waitFor(() -> dialogText().length() > 0);
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(UserHelper.isComLogin());
    }
}
