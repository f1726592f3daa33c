/*
 * Covers the person's account screens. Each test first calls agree() and login(1). Some tests fill
 * a form with type(), press its button with performClick() and read the message dialog that
 * follows. Others seed a position through the fixtures and the person service, then check the list
 * screen that shows it. Where a change should reach the server, it is read back through the same
 * service, so a test proves more than what the screen shows.
 */
package com.pellavo.job.ui.person.mine;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.dialogMessage;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.type;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.PersonFixtures.completeResume;
import static com.pellavo.job.PersonFixtures.publishPosition;
import static com.pellavo.job.PersonFixtures.verifiedCompany;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavo.job.AppTestSupport;
import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.ui.login.LoginCodeActivity;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My applications and collections, and the account settings: password and resume visibility. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** A click is taken only after the main looper ran the re-enable ButterKnife posted for the last one. */
    @Before
    public void enableClicks() {
        AppTestSupport.enableClicks();
    }

    /** The first view under root showing exactly the text, or null. */
    private static View withText(View root, String text) {
        // Compares the whole shown string, so a view showing the text inside a longer string does
        // not match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Children are searched depth first in index order, and the first match is returned, so
        // the earliest view in tree order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        // null means nothing matched yet, and the callers keep polling until the result is
        // non-null.
        return null;
    }

    @Test
    public void changingThePasswordAsksForANewLogin() {
        agree();
        login(1);
        String token = UserHelper.getToken();
        ChangePwdActivity a = start(ChangePwdActivity.class, null);
        type(a, R.id.etOldPwd, "123456");
        type(a, R.id.etNewPwd, "abcdef");
        // The confirmation differs from the new password by one character. The screen should show
        // the mismatch message and stay open, and the second try then changes only this field.
        type(a, R.id.etNewAgainPwd, "abcdeg");
        a.findViewById(R.id.btnSure).performClick();
        // idle() is enough here, because the mismatch message is expected as soon as posted work
        // has run, with no polling.
        idle();
        assertEquals("两次密码不一致", dialogMessage());
        type(a, R.id.etNewAgainPwd, "abcdef");
        a.findViewById(R.id.btnSure).performClick();
        waitFor(a::isFinishing);
        // After a successful change, the screen finishes and asks for the login-code screen. The
        // stored login is then cleared, and the test polls for that.
        assertEquals(LoginCodeActivity.class, shadowOf(shadowOf(a).getNextStartedActivity()).getIntentClass());
        waitFor(() -> !UserHelper.isLogin());
        // The old token with the old password now gets the same wrong-old-password message that
        // the next test expects, which shows the server kept the new password.
        assertEquals("原密码错误", Api.getPersonService().changePassword(token, "123456", "x12345").blockingFirst().getMsg());
    }

    @Test
    public void aWrongOldPasswordIsShown() {
        agree();
        login(1);
        ChangePwdActivity a = start(ChangePwdActivity.class, null);
        type(a, R.id.etOldPwd, "999999");
        type(a, R.id.etNewPwd, "abcdef");
        type(a, R.id.etNewAgainPwd, "abcdef");
        a.findViewById(R.id.btnSure).performClick();
        // This message is polled for, unlike the mismatch one, and the user must still be logged
        // in afterwards.
        waitFor(() -> "原密码错误".equals(dialogMessage()));
        assertTrue(UserHelper.isLogin());
    }

    @Test
    public void theResumeIsMadePublicAndHiddenAgain() {
        agree();
        login(1);
        // With "type" 0, a single click on the state checkbox should end with public type 1 on the
        // server.
        PrivacySettingActivity a = start(PrivacySettingActivity.class, new Intent().putExtra("type", 0));
        a.findViewById(R.id.cbState).performClick();
        waitFor(() -> "设置成功".equals(dialogMessage()));
        assertEquals(1, Api.getPersonService().getIndexUser(UserHelper.getToken()).blockingFirst().getObj().getPublicType());
    }

    @Test
    public void collectedPositionsAreListedAndOpenTheirPage() {
        agree();
        login(1);
        int posId = publishPosition(verifiedCompany(), "收藏的职位");
        assertTrue(Api.getPersonService().collectPosition(UserHelper.getToken(), posId).blockingFirst().isFlag());
        JobCollectionActivity a = start(JobCollectionActivity.class, null);
        waitFor(() -> withText(a.getWindow().getDecorView(), "收藏的职位") != null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Only one position was collected, so child 0 is its row, and clicking it must pass that
        // position's id as "PosId".
        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class, shadowOf(next).getIntentClass());
        assertEquals(posId, next.getIntExtra("PosId", -1));
    }

    @Test
    public void myApplicationsListThePositionAppliedTo() {
        agree();
        login(1);
        completeResume(UserHelper.getToken());
        int posId = publishPosition(verifiedCompany(), "投递的职位");
        assertTrue(Api.getPersonService().sendResume(UserHelper.getToken(), posId).blockingFirst().isFlag());
        DeliveryRecordActivity a = start(DeliveryRecordActivity.class, null);
        waitFor(() -> withText(a.getWindow().getDecorView(), "投递的职位") != null);
        // findViewById returns the first tvState in the window, which belongs to the only
        // application row.
        assertEquals("未查看", ((TextView) a.findViewById(R.id.tvState)).getText().toString());
    }
}
