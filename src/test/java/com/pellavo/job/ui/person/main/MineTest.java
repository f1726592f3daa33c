/*
 * Checks the job seeker's mine tab by starting the person main screen with the "index" extra 4 and
 * reading the fragment tagged "f4". Before starting the screen, a test either logs in and seeds
 * data through the fixtures and the person service, or stays a guest. It then asserts what the
 * fragment shows and which screen or tab a click leads to. mine() must be called after start(),
 * because it polls the started activity's fragment manager.
 */
package com.pellavo.job.ui.person.main;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.enableClicks;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.AppTestSupport.withText;
import static com.pellavo.job.PersonFixtures.completeResume;
import static com.pellavo.job.PersonFixtures.publishPosition;
import static com.pellavo.job.PersonFixtures.verifiedCompany;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.ui.login.LoginCodeActivity;
import com.pellavo.job.ui.person.mine.MyResumeActivity;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The job seeker's "mine" tab: the summary, its shortcuts and customer service. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Runs before each test so that the clicks made through the shared click helper are taken.
     */
    @Before
    public void setUp() {
        enableClicks();
    }

    /**
     * Polls twice: first until the "f4" fragment is attached, then until its view exists. A
     * fragment can be added before its view is created, so reading its views after the first wait
     * alone could find nothing.
     */
    private static PersonMineFragment mine(PersonMainActivity main) {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f4") != null);
        PersonMineFragment mine = (PersonMineFragment) main.getSupportFragmentManager().findFragmentByTag("f4");
        waitFor(() -> mine.getView() != null);
        return mine;
    }

    @Test
    public void theSummaryShowsNameCountsAndTheFirstMissingSection() {
        agree();
        login(1);
        String token = UserHelper.getToken();
        completeResume(token);
        // Exactly one position is published and collected, which is why the collected count below
        // must read "1". The collect call has to report success, or that count would not be
        // seeded.
        int posId = publishPosition(verifiedCompany(), "我的页职位");
        assertTrue(Api.getPersonService().collectPosition(token, posId).blockingFirst().isFlag());
        PersonMainActivity main = start(PersonMainActivity.class, new Intent().putExtra("index", 4));
        PersonMineFragment mine = mine(main);
        // The name is awaited before anything else is asserted, because the summary fills in only
        // after loading.
        waitFor(() -> "王五".equals(mine.tvName.getText().toString()));
        assertEquals("1", mine.tvCollectPosCount.getText().toString());
        assertTrue(mine.tvEditResume.getText().toString().contains("已完成30%"));
        // The tip is polled separately, since it can appear after the name and counts. It names
        // the education section as the first one still missing after the fixture resume.
        waitFor(() -> mine.tv_tip.getText().toString().contains("请填写教育经历内容"));

        click(mine.tvEditResume);
        assertEquals(MyResumeActivity.class, shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass());

        // This shortcut starts no activity. It moves the same screen's pager to item 3, so the
        // test waits on the pager instead of reading a started intent.
        click(mine.getView().findViewById(R.id.layoutConnectCount));
        waitFor(() -> main.pager.getCurrentItem() == 3);
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        agree();
        PersonMainActivity main = start(PersonMainActivity.class, new Intent().putExtra("index", 4));
        PersonMineFragment mine = mine(main);
        // No login() was called, so the guest layout is visible, and tapping it asks for the
        // login-code screen.
        assertEquals(View.VISIBLE, mine.layoutNoLogin.getVisibility());
        click(mine.layoutNoLogin);
        assertEquals(LoginCodeActivity.class, shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass());
    }

    @Test
    public void customerServiceShowsItsContactCard() {
        agree();
        login(1);
        PersonMainActivity main = start(PersonMainActivity.class, new Intent().putExtra("index", 4));
        PersonMineFragment mine = mine(main);
        View item = withText(mine.getView(), "求职客服");
        // withText returns the label's TextView, so the loop climbs through its parents up to the
        // enclosing list item that takes the click. If no such item exists, the cast fails once
        // the climb passes the root view.
        while (!(item instanceof QMUICommonListItemView)) {
            item = (View) item.getParent();
        }
        click(item);
        // The contact card is a plain Dialog rather than a fragment, so it is read through
        // ShadowDialog. The QR image view inside it shows which layout was opened.
        Dialog card = ShadowDialog.getLatestDialog();
        assertNotNull(card);
        assertTrue(card.isShowing());
        assertNotNull(card.findViewById(R.id.ivQr));
    }
}
