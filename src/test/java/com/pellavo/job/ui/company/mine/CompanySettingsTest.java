/*
 * Tests the settings screen of a company account. settings() starts SettingActivity and waits
 * until the account has loaded into it, and item() finds a row by its title by climbing from the
 * matching text view to the enclosing QMUICommonListItemView. Each test clicks one row and checks
 * the result on the server through onServer, in the next started intent, or in the login state
 * UserHelper stores. The phone test feeds the result back to the settings screen itself, because
 * Robolectric does not deliver it.
 */
package com.pellavo.job.ui.company.mine;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.newPhone;
import static com.pellavo.job.AppTestSupport.server;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.AppTestSupport.withText;
import static com.pellavo.job.ui.company.CompanyTestKit.company;
import static com.pellavo.job.ui.company.CompanyTestKit.dialogText;
import static com.pellavo.job.ui.company.CompanyTestKit.freshClicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyIndexEntity;
import com.pellavo.job.ui.person.main.PersonMainActivity;
import com.pellavo.job.ui.person.mine.AboutActivity;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account settings: the phone number, WeChat binding, logging out, About. */
@RunWith(RobolectricTestRunner.class)
public class CompanySettingsTest {

    @Before
    public void setUp() {
        freshClicks();
    }

    private static CompanyIndexEntity onServer() {
        // Fetches the company index again with the current token; blockingFirst waits for the
        // first response, so each call sees the server's present state.
        return Api.getCompanyService().getCompanyIndex(UserHelper.getComToken()).blockingFirst().getObj();
    }

    /** The settings screen once the account has loaded into it. */
    private static SettingActivity settings() {
        SettingActivity screen = start(SettingActivity.class, new Intent());
        // The screen counts as loaded only once some view shows 点击绑定 and the user-name row has
        // detail text; both come from the account load.
        waitFor(() -> withText(screen.getWindow().getDecorView(), "点击绑定") != null
                && item(screen, "修改用户名").getDetailText().length() > 0);
        return screen;
    }

    /** The settings row with the title. */
    private static QMUICommonListItemView item(Activity screen, String title) {
        View v = withText(screen.getWindow().getDecorView(), title);
        // The title text view sits inside the list item, so the loop walks up its parents until it
        // reaches the QMUICommonListItemView.
        while (!(v instanceof QMUICommonListItemView)) {
            v = (View) v.getParent();
        }
        return (QMUICommonListItemView) v;
    }

    @Test
    public void phoneIsChangedWithTheSmsCodeSentToTheNewNumber() {
        agree();
        company(false);
        SettingActivity screen = settings();
        click(item(screen, "绑定手机号"));
        // The request is kept so the change screen's result can be replayed against it further
        // down.
        Intent request = shadowOf(screen).getNextStartedActivity();
        ChangePhoneActivity change = start(ChangePhoneActivity.class, request);
        String phone = newPhone();
        change.etPhone.setText(phone);
        click(change.tvGetCode);
        waitFor(() -> change.tvGetCode.getText().toString().startsWith("倒计时"));
        // Picks a code that must be wrong: 111111 if the real code is 000000, otherwise 000000. A
        // real code of 483920, for example, leads to 000000 being typed.
        change.etCode.setText("000000".equals(server().lastSmsCode(phone)) ? "111111" : "000000");
        click(change.findViewById(R.id.btnSure));
        // A wrong code brings up a dialog and leaves the change screen open.
        waitFor(() -> dialogText().length() > 0);
        assertFalse(change.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        // The code the server really sent to the new number now completes the change.
        change.etCode.setText(server().lastSmsCode(phone));
        click(change.findViewById(R.id.btnSure));
        waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, onServer().getPhone());

        // The settings screen only learns of the change through this replayed RESULT_OK, after
        // which its phone row must show the new number.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
        // contentEquals compares by content, whatever CharSequence the row returns as its detail
        // text.
        waitFor(() -> phone.contentEquals(item(screen, "绑定手机号").getDetailText()));
    }

    @Test
    public void bindingWeChatWithoutTheSignInServiceShowsWhyAndBindsNothing() {
        agree();
        company(false);
        SettingActivity screen = settings();
        click(item(screen, "绑定微信"));
        // The test waits for a dialog whose text contains "code==>", which is what the screen
        // shows when the sign-in service cannot be reached.
        waitFor(() -> dialogText().contains("code==>"));
        // A null or empty nickname both count as nothing bound.
        assertTrue(onServer().getWxNickName() == null || onServer().getWxNickName().isEmpty());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void loggingOutAsksFirstThenSignsTheCompanyOutToTheJobSeekerSide() {
        agree();
        company(false);
        SettingActivity screen = settings();
        click(item(screen, "退出登录"));
        // Logging out first asks for confirmation, and only btnSure goes on.
        assertTrue(dialogText().contains("确定退出登录"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        waitFor(() -> !UserHelper.isComLogin());
        assertEquals(PersonMainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // After logout the job-seeker main activity is started, and UserHelper's company token is
        // the empty string.
        assertEquals("", UserHelper.getComToken());
    }

    @Test
    public void aboutShowsTheAppVersion() {
        agree();
        company(false);
        SettingActivity screen = settings();
        click(item(screen, "关于常州招聘网"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        AboutActivity about = start(AboutActivity.class, next);
        // The About screen's version label is only checked for its "Version " prefix.
        assertTrue(((TextView) about.findViewById(R.id.tvVersion)).getText().toString().startsWith("Version "));
    }
}
