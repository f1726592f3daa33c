/*
 * Drives the position details screen and the company screen it opens under Robolectric, against
 * positions published through fixtures for a verified company. Each test publishes a position and
 * opens it through open, which blocks until the details response has filled the title. Only then
 * does the test click. Each change of state is checked twice: once on screen, through the dialog
 * message or the tag on the top-bar view, and once by asking the person service directly. That way
 * a passing test cannot rest on what the screen shows alone.
 */
package com.pellavo.job.ui.person.position;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.dialogMessage;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.messageDialog;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.text;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.PersonFixtures.completeResume;
import static com.pellavo.job.PersonFixtures.publishPosition;
import static com.pellavo.job.PersonFixtures.verifiedCompany;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pellavo.job.AppTestSupport;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.PositionDetailsEntity;
import com.pellavo.job.ui.login.LoginCodeActivity;
import com.pellavo.job.ui.person.mine.InformationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A position's page: reading it, applying, collecting; and its company's page: following. */
@RunWith(RobolectricTestRunner.class)
public class PositionDetailsTest {

    /** A click is taken only after the main looper ran the re-enable ButterKnife posted for the last one. */
    @Before
    public void enableClicks() {
        AppTestSupport.enableClicks();
    }

    /**
     * Starts the details screen with the id under the extra key PosId and returns only once
     * tvTitle is non-empty, so callers can read any text the details response sets.
     */
    private static PositionDetailsActivity open(int posId) {
        PositionDetailsActivity a = start(PositionDetailsActivity.class,
                new Intent().putExtra("PosId", posId));
        waitFor(() -> !text(a, R.id.tvTitle).isEmpty());
        return a;
    }

    @Test
    public void anyoneCanReadAPositionWithItsCompany() {
        agree();
        int posId = publishPosition(verifiedCompany(), "安卓工程师");
        PositionDetailsActivity a = open(posId);
        assertEquals("安卓工程师", text(a, R.id.tvTitle));
        assertTrue(text(a, R.id.tvCompanyName).startsWith("常州测试科技"));
        assertEquals("安卓工程师：负责移动端开发", text(a, R.id.tvPositionDetails));
        // With no login the apply button delivers nothing and starts the login-code screen
        // instead; the outer shadowOf reads the class from the next started intent.
        a.findViewById(R.id.btnResumeDelivery).performClick();
        assertEquals(LoginCodeActivity.class, shadowOf(shadowOf(a).getNextStartedActivity()).getIntentClass());
    }

    @Test
    public void applyingWithAnIncompleteResumeLeadsToBasicInformation() {
        agree();
        login(1);
        // Logging in without filling the resume leaves it below the completeness the dialog
        // demands, so the click shows that dialog rather than sending.
        PositionDetailsActivity a = open(publishPosition(verifiedCompany(), "测试工程师"));
        a.findViewById(R.id.btnResumeDelivery).performClick();
        idle();
        assertEquals("简历完整度要达到30%才能投递！", dialogMessage());
        messageDialog().findViewById(R.id.btnSure).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InformationActivity.class, shadowOf(next).getIntentClass());
        // The confirm button opens the basic-information screen, and isRegister travels as the
        // string "1", not as a number.
        assertEquals("1", next.getStringExtra("isRegister"));
    }

    @Test
    public void applyingSendsTheResumeOnce() {
        agree();
        login(1);
        String token = UserHelper.getToken();
        completeResume(token);
        int posId = publishPosition(verifiedCompany(), "Java开发");
        PositionDetailsActivity a = open(posId);
        // The click is held until mIntegrity, read by reflection, has reached 30, the level named
        // in the incomplete-resume dialog; completeResume is what brings the account there.
        waitFor(() -> (int) ReflectionHelpers.getField(a, "mIntegrity") == 30);
        a.findViewById(R.id.btnResumeDelivery).performClick();
        waitFor(() -> "投递成功".equals(dialogMessage()));
        // The delivery is confirmed on the server through isSend, not only by the dialog text.
        assertTrue(Api.getPersonService().isSend(token, posId).blockingFirst().isFlag());
        // The first dialog is closed so that the next wait reads the message of the second click.
        messageDialog().dismiss();
        a.findViewById(R.id.btnResumeDelivery).performClick();
        // A second delivery of the same position must be answered with the already-applied
        // message.
        waitFor(() -> "您已投递过该职位".equals(dialogMessage()));
    }

    @Test
    public void collectingAndUncollectingAPosition() {
        agree();
        login(1);
        String token = UserHelper.getToken();
        int posId = publishPosition(verifiedCompany(), "产品经理");
        PositionDetailsActivity a = open(posId);
        View collect = a.findViewById(R.id.topbarRight3);
        collect.performClick();
        waitFor(() -> "收藏成功".equals(dialogMessage()));
        // The collect view keeps its state in its tag as the string "1" (collected) or "0".
        assertEquals("1", collect.getTag());
        assertTrue(Api.getPersonService().getCollectPosition(token, posId).blockingFirst().isFlag());
        // The uncollect click waits until mCollectId is positive, so it is not made while the
        // collect record's id is still unset.
        waitFor(() -> (int) ReflectionHelpers.getField(a, "mCollectId") > 0);
        messageDialog().dismiss();
        collect.performClick();
        waitFor(() -> "0".equals(collect.getTag()));
        assertFalse(Api.getPersonService().getCollectPosition(token, posId).blockingFirst().isFlag());
    }

    @Test
    public void theCompanyPageShowsTheCompanyAndCanBeFollowed() {
        agree();
        login(1);
        String token = UserHelper.getToken();
        int posId = publishPosition(verifiedCompany(), "运维工程师");
        PositionDetailsActivity pos = open(posId);
        // Tapping the company block starts CompanyDetailsActivity; its ComId must equal the comId
        // of the position's details, fetched here straight from the service.
        pos.findViewById(R.id.layoutCompanyInfo).performClick();
        Intent next = shadowOf(pos).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class, shadowOf(next).getIntentClass());
        PositionDetailsEntity details = Api.getPersonService().getPositionDetails(posId).blockingFirst().getObj();
        assertEquals(details.getComId(), next.getIntExtra("ComId", -1));

        // The captured intent is reused to start the company screen, so it runs with exactly the
        // extras the details screen sent.
        CompanyDetailsActivity a = start(CompanyDetailsActivity.class, next);
        waitFor(() -> !text(a, R.id.tvCompanyAllName).isEmpty());
        assertEquals(details.getComName(), text(a, R.id.tvCompanyAllName));
        View follow = a.findViewById(R.id.topbarRight3);
        follow.performClick();
        waitFor(() -> "1".equals(follow.getTag()));
        // Following is checked by list size, so the account must follow no other company when the
        // test starts: exactly 1 after following, 0 after unfollowing.
        assertEquals(1, Api.getPersonService().getCollectComList(token).blockingFirst().getObj().size());
        // As with collecting, the unfollow click waits for a positive mCollectId.
        waitFor(() -> (int) ReflectionHelpers.getField(a, "mCollectId") > 0);
        follow.performClick();
        waitFor(() -> "0".equals(follow.getTag()));
        assertEquals(0, Api.getPersonService().getCollectComList(token).blockingFirst().getObj().size());
    }
}
