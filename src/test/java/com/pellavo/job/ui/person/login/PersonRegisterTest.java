/*
 * Registers a job seeker through PersonRegisterActivity, asking for a code and reading it back
 * from the test server. One test covers the password-length check and the successful path. The
 * other sets up a phone already registered through the service API and checks that the screen
 * refuses it and sends the user back.
 */
package com.pellavo.job.ui.person.login;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pellavo.job.AppTestSupport;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.ui.person.mine.InformationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registering a job seeker account. */
@RunWith(RobolectricTestRunner.class)
public class PersonRegisterTest {

    /** A click is taken only after the main looper ran the re-enable ButterKnife posted for the last one. */
    @Before
    public void enableClicks() {
        AppTestSupport.enableClicks();
    }

    @Test
    public void registeringLogsTheNewJobSeekerInAndOpensBasicInformation() {
        agree();
        String phone = newPhone();
        PersonRegisterActivity a = start(PersonRegisterActivity.class, null);
        type(a, R.id.etTel, phone);
        a.findViewById(R.id.tvGetCode).performClick();
        TextView getCode = a.findViewById(R.id.tvGetCode);
        // The code field is filled only once the button shows its countdown. That text appears
        // only after the code request succeeded on the server.
        waitFor(() -> getCode.getText().toString().startsWith("倒计时"));
        type(a, R.id.etCode, server().lastSmsCode(phone));
        // Five characters is one short of the six-character minimum shown in the dialog. The next
        // attempt, with six characters, passes.
        type(a, R.id.etPwd, "12345");
        a.findViewById(R.id.btnRegister).performClick();
        idle();
        assertEquals("请输入6 ~ 16位登录密码", dialogMessage());
        // The dialog is dismissed so that the next dialogMessage() check reads a new dialog, not
        // this one.
        messageDialog().dismiss();
        type(a, R.id.etPwd, "123456");
        a.findViewById(R.id.btnRegister).performClick();
        waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InformationActivity.class, shadowOf(next).getIntentClass());
        // The basic-information screen is opened with isRegister set to "1", the same extra the
        // home page's resume shortcut sends.
        assertEquals("1", next.getStringExtra("isRegister"));
        assertTrue(UserHelper.isLogin());
        // Registration leaves the user logged in, and the password also works in a direct login
        // against the service.
        assertTrue(Api.getPersonService().loginPwd(phone, "123456").blockingFirst().isFlag());
    }

    @Test
    public void aPhoneAlreadyRegisteredIsSentBackToLogin() {
        agree();
        String phone = newPhone();
        Api.getPersonService().phoneVerifyCode(189, phone).blockingFirst();
        assertTrue(Api.getPersonService().regPersonal(phone, server().lastSmsCode(phone), "123456",
                null, null, null).blockingFirst().isFlag());
        PersonRegisterActivity a = start(PersonRegisterActivity.class, null);
        type(a, R.id.etTel, phone);
        a.findViewById(R.id.tvGetCode).performClick();
        // An already registered phone is refused as soon as a code is asked for, before any
        // registration attempt.
        waitFor(() -> "该手机号已注册，请直接登录".equals(dialogMessage()));
        messageDialog().findViewById(R.id.btnSure).performClick();
        idle();
        // Confirming the dialog closes the register screen, and nobody is logged in.
        assertTrue(a.isFinishing());
        assertFalse(UserHelper.isLogin());
    }
}
