/*
 * Starts the launcher under different stored states and checks which main screen it asks for, and
 * also checks that the person main screen follows an RxBus tab event. The first test calls
 * server() and answers the privacy dialog. The others call agree() and login() first and go
 * straight to checking the intent or the pager.
 */
package com.pellavo.job.ui.person.main;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.server;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.R;
import com.pellavo.job.event.MainTabEvent;
import com.pellavo.job.ui.LauncherActivity;
import com.pellavo.job.ui.company.main.CompanyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start as a user meets it, against the replacement servers in-process. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunAsksForConsentAndAgreeingOpensTheJobSeekersFiveTabs() {
        server();
        LauncherActivity launcher = start(LauncherActivity.class, null);
        DialogFragment privacy = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("privacy");
        assertNotNull(privacy);
        assertTrue(privacy.getDialog().isShowing());

        // The consent button is pressed with performClick, which does not go through touch
        // routing. ScreenWalkTest makes the same step by touch.
        privacy.getDialog().findViewById(R.id.btnSure).performClick();
        idle();
        // Robolectric only records the requested screen, so the test reads the intent and starts
        // PersonMainActivity from it below, keeping any extras.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PersonMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        PersonMainActivity main = start(PersonMainActivity.class, next);
        // The tab count, the tab 3 title and the pager's item count must all agree on five.
        assertEquals(5, main.tabSegment.getTabCount());
        assertEquals("消息", main.tabSegment.getTab(3).getText().toString());
        assertEquals(5, main.pager.getAdapter().getItemCount());
        assertEquals(0, main.pager.getCurrentItem());
    }

    @Test
    public void laterRunOfALoggedInCompanyOpensTheCompanySide() {
        agree();
        login(2);
        LauncherActivity launcher = start(LauncherActivity.class, null);
        // No click or idle comes first: after start() returns, the launcher has already asked for
        // the company main screen on its own.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CompanyMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void mainTabEventSwitchesTheJobSeekersTab() {
        agree();
        login(1);
        PersonMainActivity main = start(PersonMainActivity.class, new Intent());
        // Index 3 is sent on the default bus. The pager is polled afterwards, because the switch
        // need not have happened by the time post returns.
        RxBus.getDefault().post(new MainTabEvent(3));
        waitFor(() -> main.pager.getCurrentItem() == 3);
    }
}
