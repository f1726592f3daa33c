/*
 * Covers what companies did with the job seeker. Each test logs in, makes a verified company
 * through the fixtures and creates one relation: a follow, an opened resume or an invitation. It
 * then opens the person's list screen, checks where a row leads, removes the row through the
 * screen's controls and confirms the removal on the server. item() climbs from the matched text to
 * the row that is a direct child of the RecyclerView, so clicks land on the row.
 */
package com.pellavo.job.ui.person.mine;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyIndexEntity;
import com.pellavo.job.entity.LoginEntity;
import com.pellavo.job.present.person.mine.InvitePostActivity;
import com.pellavo.job.ui.person.position.CompanyDetailsActivity;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What companies did with the job seeker: followed companies, who viewed me, invitations to apply. */
@RunWith(RobolectricTestRunner.class)
public class CompanyContactsTest {

    @Before
    public void setUp() {
        enableClicks();
    }

    /** The list row holding the text. */
    private static View item(Activity a, String text) {
        // The text must already be shown and sit inside a RecyclerView. Otherwise v is null, or
        // the climb passes the root, and the call fails.
        View v = withText(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static int resumeId(LoginEntity person) {
        // The company-side calls address the person's resume by this id, which is looked up from
        // the person's user id.
        return Api.getCompanyService().getResumeId(person.getUserId()).blockingFirst().getObj();
    }

    @Test
    public void followedCompaniesAreListedAndUnfollowedTogether() {
        agree();
        login(1);
        String companyToken = verifiedCompany();
        CompanyIndexEntity company = Api.getCompanyService().getCompanyIndex(companyToken).blockingFirst().getObj();
        // collectCompany is given the company's user id, not its comId, so that user id is read
        // from the company details fetched by comId.
        int companyUser = Api.getPersonService().getCompanyDetails(company.getComId()).blockingFirst().getObj().getUserId();
        assertTrue(Api.getPersonService().collectCompany(UserHelper.getToken(), companyUser).blockingFirst().isFlag());
        FollowCompanyActivity a = start(FollowCompanyActivity.class, null);
        waitFor(() -> withText(a.getWindow().getDecorView(), company.getName()) != null);

        click(item(a, company.getName()));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class, shadowOf(next).getIntentClass());
        assertEquals(company.getComId(), next.getIntExtra("ComId", -1));
        // Outside the editing state, the delete button is hidden, and a row click only opens the
        // company.
        assertEquals(View.GONE, a.findViewById(R.id.btnDelete).getVisibility());

        // After the top-bar right control, clicking the row and then delete removes the follow.
        // The screen then shows its empty-list text, and the server list is empty.
        click(a.findViewById(R.id.topbarRight));
        click(item(a, company.getName()));
        click(a.findViewById(R.id.btnDelete));
        waitFor(() -> withText(a.getWindow().getDecorView(), "未找到关注记录") != null);
        assertTrue(Api.getPersonService().getCollectComList(UserHelper.getToken()).blockingFirst().getObj().isEmpty());
    }

    @Test
    public void aCompanyThatOpenedMyResumeIsListedAndCanBeRemoved() {
        agree();
        LoginEntity person = login(1);
        String companyToken = verifiedCompany();
        CompanyIndexEntity company = Api.getCompanyService().getCompanyIndex(companyToken).blockingFirst().getObj();
        // The result of this call is not checked. The list screen below is what shows that the
        // company's visit was recorded.
        Api.getCompanyService().inCollectResume(companyToken, resumeId(person)).blockingFirst();
        CompanyWatchMeActivity a = start(CompanyWatchMeActivity.class, null);
        waitFor(() -> withText(a.getWindow().getDecorView(), company.getName()) != null);

        click(a.findViewById(R.id.topbarRight));
        click(item(a, company.getName()));
        click(a.findViewById(R.id.btnDelete));
        // The row is polled until it is gone, and then the delete button must be hidden again.
        waitFor(() -> withText(a.getWindow().getDecorView(), company.getName()) == null);
        assertEquals(View.GONE, a.findViewById(R.id.btnDelete).getVisibility());
        assertTrue(Api.getPersonService().getWatchMeList(UserHelper.getToken()).blockingFirst().getObj().isEmpty());
    }

    @Test
    public void anInvitationOpensItsPositionAndCanBeIgnored() {
        agree();
        LoginEntity person = login(1);
        String companyToken = verifiedCompany();
        int posId = publishPosition(companyToken, "邀请投递的职位");
        assertTrue(Api.getCompanyService().inviteResume(companyToken, resumeId(person), posId, 0).blockingFirst().isFlag());
        InvitePostActivity a = start(InvitePostActivity.class, null);
        waitFor(() -> withText(a.getWindow().getDecorView(), "邀请投递的职位") != null);

        View row = item(a, "邀请投递的职位");
        assertEquals("发布中", ((TextView) row.findViewById(R.id.tv_position_state)).getText().toString());
        // The click goes to the row's cl_root layout, which opens the position with its id in
        // "PosId".
        click(row.findViewById(R.id.cl_root));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class, shadowOf(next).getIntentClass());
        assertEquals(posId, next.getIntExtra("PosId", -1));

        // tv_delete removes the row in place. Reopening the screen afterwards shows the
        // empty-invitation text, which proves the ignore reached the server and did not only
        // change the adapter.
        click(row.findViewById(R.id.tv_delete));
        waitFor(() -> withText(a.getWindow().getDecorView(), "邀请投递的职位") == null);
        InvitePostActivity reopened = start(InvitePostActivity.class, null);
        waitFor(() -> withText(reopened.getWindow().getDecorView(), "未找到邀请记录") != null);

        // After the invitation is ignored, the person still applies to the same position. The
        // company's sent-resume list, queried with the arguments shown, must stay empty.
        completeResume(UserHelper.getToken());
        assertTrue(Api.getPersonService().sendResume(UserHelper.getToken(), posId).blockingFirst().isFlag());
        assertTrue(Api.getCompanyService().getSentResumeList(companyToken, 1, null, null, "2").blockingFirst()
                .getObj().isEmpty());
    }
}
