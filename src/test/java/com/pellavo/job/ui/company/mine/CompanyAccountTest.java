/*
 * Tests the company account screens end to end against the test server. changeUserName gives the
 * account a new user name through ChangeUserNameActivity, after first checking that an over-long
 * name is refused. The password tests then log in by that name through the person service, which
 * proves the new password reached the server. The SMS test types the code that
 * server().lastSmsCode reports for the phone number shown on the screen.
 */
package com.pellavo.job.ui.company.mine;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.server;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.text;
import static com.pellavo.job.AppTestSupport.type;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.ui.company.CompanyTestKit.company;
import static com.pellavo.job.ui.company.CompanyTestKit.dialogText;
import static com.pellavo.job.ui.company.CompanyTestKit.freshClicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.ui.company.main.CompanyMainActivity;
import com.pellavo.job.ui.login.LoginCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account settings: the user name and the password. */
@RunWith(RobolectricTestRunner.class)
public class CompanyAccountTest {
    /**
     * The counter is static, so every changeUserName call in one test process gets a different
     * suffix.
     */
    private static int names;

    @Before
    public void setUp() {
        freshClicks();
    }

    private static String changeUserName() {
        // The name is "hr", then the process id modulo 10000, then the counter: pid 123456 on the
        // first call gives "hr34561". That is at most 8 characters while the counter stays below
        // 100.
        String name = "hr" + (ProcessHandle.current().pid() % 10000) + (++names);
        ChangeUserNameActivity screen = start(ChangeUserNameActivity.class, new Intent());
        // These nine characters are one more than the limit in the refusal message, so the save
        // must bring up that dialog.
        type(screen, R.id.etUserName, "一二三四五六七八九");
        click(screen.findViewById(R.id.btnSave));
        assertTrue(dialogText().contains("用户名不得多于8个字"));
        type(screen, R.id.etUserName, name);
        click(screen.findViewById(R.id.btnSave));
        // The screen finishes only when the save succeeds, so this wait proves the valid name was
        // accepted.
        waitFor(screen::isFinishing);
        return name;
    }

    @Test
    public void userNameIsChangedAndTooLongANameIsRefused() {
        agree();
        company(false);
        String name = changeUserName();
        // The name is read back from the server's company index, not from the screen.
        assertEquals(name, Api.getCompanyService().getCompanyIndex(UserHelper.getComToken())
                .blockingFirst().getObj().getUserName());
    }

    @Test
    public void passwordIsChangedThenTheUserLogsInAgainWithIt() {
        agree();
        company(false);
        String name = changeUserName();
        ChangePwdActivity screen = start(ChangePwdActivity.class, new Intent());
        screen.etOldPwd.setText("123456");
        screen.etNewPwd.setText("654321");
        // The confirmation differs from the new password only in its last digit (654321 against
        // 654320), which brings up the mismatch dialog.
        screen.etNewAgainPwd.setText("654320");
        click(screen.findViewById(R.id.btnSure));
        assertTrue(dialogText().contains("两次密码不一致"));

        // Now the confirmation matches but the old password is wrong. The wait accepts any dialog
        // other than the mismatch message, which is the refusal of the wrong old password.
        screen.etOldPwd.setText("000000");
        screen.etNewAgainPwd.setText("654321");
        click(screen.findViewById(R.id.btnSure));
        waitFor(() -> dialogText().length() > 0 && !dialogText().contains("两次密码不一致"));

        // 123456 is taken as the password that company(false) gives the account, so this third
        // attempt must succeed.
        screen.etOldPwd.setText("123456");
        click(screen.findViewById(R.id.btnSure));
        waitFor(screen::isFinishing);
        assertEquals("修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginCodeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Logging in by the changed name with 654321 shows the new password is the one the server
        // now holds.
        assertTrue(Api.getPersonService().loginPwd(name, "654321").blockingFirst().isFlag());
    }

    @Test
    public void aNewPasswordIsSetWithTheSmsCodeSentToTheAccountsPhone() {
        agree();
        company(false);
        String name = changeUserName();
        // The mine tab, on the way to the settings, keeps the company's phone for this screen.
        start(CompanyMainActivity.class, new Intent().putExtra("index", 3));
        // The test waits until UserHelper holds a non-empty phone before starting the next screen.
        waitFor(() -> !UserHelper.getComPhone().isEmpty());
        ChangePhonePwdActivity screen = start(ChangePhonePwdActivity.class, new Intent());
        click(screen.findViewById(R.id.tvGetCode));
        // The label switching to its countdown text shows that the code request went through.
        waitFor(() -> text(screen, R.id.tvGetCode).startsWith("倒计时"));
        // The code is looked up by the phone number the screen itself displays in tvPhone.
        type(screen, R.id.etCode, server().lastSmsCode(text(screen, R.id.tvPhone)));
        type(screen, R.id.etNewPwd, "777888");
        click(screen.findViewById(R.id.btnSure));
        waitFor(screen::isFinishing);
        assertTrue(Api.getPersonService().loginPwd(name, "777888").blockingFirst().isFlag());
    }
}
