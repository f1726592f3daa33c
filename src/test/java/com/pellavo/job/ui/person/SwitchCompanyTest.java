/*
 * Checks where the switch button on SwitchCompanyActivity leads, depending on which logins came
 * before it. Both tests press the button, wait for the screen to finish, and read the screen it
 * started from the Robolectric shadow.
 */
package com.pellavo.job.ui.person;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.pellavo.job.AppTestSupport;

import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.ui.company.main.CompanyMainActivity;
import com.pellavo.job.ui.login.LoginCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Switching from the job seeker side to the company side. */
@RunWith(RobolectricTestRunner.class)
public class SwitchCompanyTest {

    /** A click is taken only after the main looper ran the re-enable ButterKnife posted for the last one. */
    @Before
    public void enableClicks() {
        AppTestSupport.enableClicks();
    }

    @Test
    public void switchingToTheCompanySideAsksACompanyToLogIn() {
        agree();
        login(1);
        SwitchCompanyActivity a = start(SwitchCompanyActivity.class, null);
        a.findViewById(R.id.btnSwitch).performClick();
        waitFor(a::isFinishing);
        // With only login(1) done, switching leads to the SMS login screen rather than to the
        // company side.
        assertEquals(LoginCodeActivity.class, shadowOf(shadowOf(a).getNextStartedActivity()).getIntentClass());
    }

    @Test
    public void switchingWithACompanyLoggedInOpensTheCompanySide() {
        agree();
        // login(2) runs before login(1), so a second login is on record when the switch is
        // pressed.
        login(2);
        login(1);
        SwitchCompanyActivity a = start(SwitchCompanyActivity.class, null);
        a.findViewById(R.id.btnSwitch).performClick();
        waitFor(a::isFinishing);
        assertEquals(CompanyMainActivity.class, shadowOf(shadowOf(a).getNextStartedActivity()).getIntentClass());
        // After the switch the app records the "com" side.
        assertEquals("com", UserHelper.getVersion());
    }
}
