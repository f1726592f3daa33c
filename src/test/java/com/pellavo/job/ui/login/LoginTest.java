/*
 * Drives the SMS-code and password login screens, the account-type chooser and the two recovery
 * flows against the app's service. Accounts are set up directly through the service APIs, reading
 * each SMS code back with server().lastSmsCode, so that every test starts with a known phone and
 * password. Screens are driven through type and the local click, which idles the main looper after
 * each tap, and the screen opened next is read from the Robolectric shadow. Outcomes are checked
 * through dialog messages, toasts, finishing screens, UserHelper's login state, and a fresh
 * password login against the service.
 */
package com.pellavo.job.ui.login;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.dialogMessage;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.messageDialog;
import static com.pellavo.job.AppTestSupport.newPhone;
import static com.pellavo.job.AppTestSupport.server;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.type;
import static com.pellavo.job.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellavo.job.AppTestSupport;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.login.CompanyRegisterActivity;
import com.pellavo.job.ui.person.login.PersonRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in by SMS code or password, choosing what to register, and recovering an account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** A click is taken only after the main looper ran the re-enable ButterKnife posted for the last one. */
    @Before
    public void enableClicks() {
        AppTestSupport.enableClicks();
    }

    /** A job seeker registered through the app's service but not logged in; returns the phone. */
    static String registeredPerson(String pwd) {
        // A fresh phone number is used each time, so repeated calls never collide with an earlier
        // registration.
        String phone = newPhone();
        Api.getPersonService().phoneVerifyCode(189, phone).blockingFirst();
        // The code the server just issued for this phone is read back and used to register, with
        // the three trailing arguments left null.
        HttpResult<?> r = Api.getPersonService()
                .regPersonal(phone, server().lastSmsCode(phone), pwd, null, null, null).blockingFirst();
        // The server's message becomes the failure text, so a refused registration shows its
        // reason.
        assertTrue(r.getMsg(), r.isFlag());
        return phone;
    }

    static void click(Activity a, int id) {
        // The click is followed by idle(), so any work posted from the click handler has run
        // before the caller asserts.
        a.findViewById(id).performClick();
        idle();
    }

    private static Class<?> next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started. This lets a test assert that a refused action
        // opened no screen.
        return i == null ? null : shadowOf(i).getIntentClass();
    }

    @Test
    public void smsCodeLoginLogsTheJobSeekerInAndClosesTheScreen() {
        agree();
        String phone = registeredPerson("123456");
        LoginCodeActivity a = start(LoginCodeActivity.class, null);
        type(a, R.id.etTel, phone);
        click(a, R.id.tvGetCode);
        TextView getCode = a.findViewById(R.id.tvGetCode);
        // The code field is only filled once the button shows the countdown text. That text
        // appears only after the code request succeeded, and only then does the server hold a code
        // to read back.
        waitFor(() -> getCode.getText().toString().startsWith("倒计时"));
        type(a, R.id.etCode, server().lastSmsCode(phone));
        ((CheckBox) a.findViewById(R.id.cbAgreement)).setChecked(true);
        click(a, R.id.btnLogin);
        waitFor(a::isFinishing);
        assertTrue(UserHelper.isLogin());
        // A successful SMS login leaves the app on the "per" side.
        assertEquals("per", UserHelper.getVersion());
    }

    @Test
    public void codeForAnUnknownPhoneOffersRegistration() {
        agree();
        LoginCodeActivity a = start(LoginCodeActivity.class, null);
        type(a, R.id.etTel, newPhone());
        click(a, R.id.tvGetCode);
        // An unregistered phone is rejected when the code is requested, before any login attempt.
        // Confirming the dialog leads to registration.
        waitFor(() -> "该手机号码还未注册过本站".equals(dialogMessage()));
        messageDialog().findViewById(R.id.btnSure).performClick();
        assertEquals(RegisterActivity.class, next(a));
    }

    @Test
    public void loginNeedsAgreementAndAWrongCodeIsShown() {
        agree();
        String phone = registeredPerson("123456");
        LoginCodeActivity a = start(LoginCodeActivity.class, null);
        type(a, R.id.etTel, phone);
        type(a, R.id.etCode, "000000");
        click(a, R.id.btnLogin);
        // This assertion follows the click with no wait: the agreement check runs locally before
        // any request is sent.
        assertEquals("请阅读并同意用户协议和隐私政策", dialogMessage());
        messageDialog().dismiss();
        ((CheckBox) a.findViewById(R.id.cbAgreement)).setChecked(true);
        click(a, R.id.btnLogin);
        // With the agreement ticked, the request reaches the server. The wrong code is reported in
        // a dialog and leaves the user logged out.
        waitFor(() -> "验证码错误".equals(dialogMessage()));
        assertFalse(UserHelper.isLogin());
    }

    @Test
    public void passwordLoginChecksThePasswordThenLogsIn() {
        agree();
        String phone = registeredPerson("pass1234");
        LoginCodeActivity code = start(LoginCodeActivity.class, null);
        click(code, R.id.tvLoginPwd);
        // The link only starts the password screen. The test then launches that screen on its own,
        // without an intent.
        assertEquals(LoginPwdActivity.class, next(code));
        LoginPwdActivity a = start(LoginPwdActivity.class, null);
        ((CheckBox) a.findViewById(R.id.cbAgreement)).setChecked(true);
        click(a, R.id.btnLogin);
        // With both fields empty, the username is the first thing checked.
        assertEquals("请输入用户名", dialogMessage());
        type(a, R.id.etTel, phone);
        type(a, R.id.etCode, "wrong99");
        // On this screen the code field holds the password, so its text is masked.
        assertTrue(((TextView) a.findViewById(R.id.etCode)).getTransformationMethod() instanceof PasswordTransformationMethod);
        click(a, R.id.btnLogin);
        waitFor(() -> "用户名或密码错误".equals(dialogMessage()));
        assertFalse(UserHelper.isLogin());
        type(a, R.id.etCode, "pass1234");
        click(a, R.id.btnLogin);
        waitFor(a::isFinishing);
        assertTrue(UserHelper.isLogin());
    }

    @Test
    public void registerChoosesTheAccountTypeAfterAgreement() {
        agree();
        RegisterActivity a = start(RegisterActivity.class, null);
        // A positive width shows the company button was actually laid out, not just inflated.
        assertTrue(a.findViewById(R.id.btnCompany).getWidth() > 0);
        assertEquals("我是招聘方", ((TextView) a.findViewById(R.id.tvCompany)).getText().toString());
        click(a, R.id.btnCompany);
        click(a, R.id.btnSave);
        assertEquals("请阅读并同意用户协议和隐私政策", dialogMessage());
        // Without the agreement, Save shows the dialog and starts nothing.
        assertNull(next(a));
        ((CheckBox) a.findViewById(R.id.cbAgreement)).setChecked(true);
        click(a, R.id.btnSave);
        assertEquals(CompanyRegisterActivity.class, next(a));
        // The chosen account type can be switched after a first Save, and the next Save follows
        // the new choice.
        click(a, R.id.btnPerson);
        click(a, R.id.btnSave);
        assertEquals(PersonRegisterActivity.class, next(a));
    }

    @Test
    public void forgottenUserNameIsSentToTheAccountsEmail() {
        agree();
        String phone = newPhone();
        // The company is registered through the company service, with an email address. That
        // address is what the recovery screen is expected to pass on.
        Api.getPersonService().phoneVerifyCode(0, phone).blockingFirst();
        assertTrue(Api.getCompanyService().regCompany("找回公司", null, "李四", "li@example.com", phone,
                server().lastSmsCode(phone), "li" + phone, "123456").blockingFirst().isFlag());
        ForgetUserNameActivity a = start(ForgetUserNameActivity.class, null);
        type(a, R.id.etTel, phone);
        click(a, R.id.btnCommit);
        waitFor(a::isFinishing);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ForgetUserNameEmailActivity.class, shadowOf(i).getIntentClass());
        // Recovery closes the phone screen and opens the email screen, carrying the account's
        // email as the "email" extra.
        assertEquals("li@example.com", i.getStringExtra("email"));
    }

    @Test
    public void forgottenUserNameOfAnAccountWithoutEmailShowsTheServersAnswer() {
        agree();
        String phone = registeredPerson("123456");
        ForgetUserNameActivity a = start(ForgetUserNameActivity.class, null);
        type(a, R.id.etTel, phone);
        click(a, R.id.btnCommit);
        // A job seeker registered by registeredPerson has no email, so the server's refusal is
        // shown and the screen stays open.
        waitFor(() -> "该账号未填写邮箱，请使用手机验证码找回".equals(dialogMessage()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void passwordResetBySmsCodeSetsTheNewPassword() {
        agree();
        String phone = registeredPerson("123456");
        ForgetUserNameActivity first = start(ForgetUserNameActivity.class, null);
        // Taking the SMS-code route from the username-recovery screen starts ForgetPhoneActivity.
        // Both screens are kept so the test can check that each one finishes.
        click(first, R.id.tvLoginCode);
        assertEquals(ForgetPhoneActivity.class, next(first));
        ForgetPhoneActivity a = start(ForgetPhoneActivity.class, null);
        type(a, R.id.etTel, phone);
        click(a, R.id.tvGetCode);
        TextView getCode = a.findViewById(R.id.tvGetCode);
        waitFor(() -> getCode.getText().toString().startsWith("倒计时"));
        type(a, R.id.etCode, server().lastSmsCode(phone));
        click(a, R.id.btnCommit);
        // A valid code alone is not enough: a missing new password is reported before anything is
        // sent.
        assertEquals("请输入新密码", dialogMessage());
        type(a, R.id.etPwd, "newpass1");
        click(a, R.id.btnCommit);
        waitFor(a::isFinishing);
        // Once the reset succeeds, the earlier recovery screen finishes as well, not only the
        // phone screen.
        assertTrue(first.isFinishing());
        assertEquals("密码找回成功，请重新登录!", ShadowToast.getTextOfLatestToast());
        // The new password is confirmed by a login straight against the service.
        assertTrue(Api.getPersonService().loginPwd(phone, "newpass1").blockingFirst().isFlag());
    }
}
