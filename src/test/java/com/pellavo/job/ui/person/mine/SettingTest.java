/*
 * Robolectric tests of the account settings screens, each driving views through the shared click
 * helper and checking the started intent, the dialog or toast text, or the session state in
 * UserHelper. Settings rows are found by their visible title through row, which climbs from the
 * matching text view to its enclosing QMUICommonListItemView. Most tests log in first; the about
 * and debug-screen tests run without a login.
 */
package com.pellavo.job.ui.person.mine;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.dialogMessage;
import static com.pellavo.job.AppTestSupport.dialogWith;
import static com.pellavo.job.AppTestSupport.enableClicks;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.newPhone;
import static com.pellavo.job.AppTestSupport.server;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.ui.DebugInfoActivity;
import com.pellavo.job.ui.person.main.PersonMainActivity;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account settings: phone, WeChat binding, account deletion, logout, about, and the debug screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() {
        // Clicks are re-enabled before each test.
        enableClicks();
    }

    /** The settings row titled with the text. */
    private static View row(Activity a, String title) {
        // withText finds the title label inside the list item; the loop then climbs parents to the
        // item itself, which is what gets clicked and whose detail text is read.
        View v = withText(a.getWindow().getDecorView(), title);
        // The title must sit inside such an item, since the loop has no other stopping point.
        while (!(v instanceof QMUICommonListItemView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void thePhoneNumberIsChangedWithACodeSentToTheNewNumber() {
        agree();
        login(1);
        ChangePhoneActivity a = start(ChangePhoneActivity.class, null);
        // Asking for a code with no number entered stops at the phone check.
        click(a.findViewById(R.id.tvGetCode));
        assertEquals("请输入手机号码", dialogMessage());

        String phone = newPhone();
        ((EditText) a.findViewById(R.id.etTel)).setText(phone);
        click(a.findViewById(R.id.tvGetCode));
        // lastSmsCode reads the code the server recorded for exactly this number, so the test
        // types the same code a user would receive.
        waitFor(() -> server().lastSmsCode(phone) != null);
        ((EditText) a.findViewById(R.id.etCode)).setText(server().lastSmsCode(phone));
        click(a.findViewById(R.id.btnSure));
        waitFor(a::isFinishing);
        // The change screen reports success to its caller with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The new number is read back from the resume to prove that the server stored it.
        assertEquals(phone, Api.getPersonService().getMyResume(UserHelper.getToken()).blockingFirst().getObj().getPhone());
    }

    @Test
    public void bindingWeChatReportsTheUnavailableSignIn() {
        agree();
        login(1);
        SettingActivity a = start(SettingActivity.class, null);
        View wx = row(a, "微信绑定");
        // The detail text reads 点击绑定 once the binding state has loaded and shows the unbound
        // state, so the click below takes the binding path.
        waitFor(() -> "点击绑定".equals(((QMUICommonListItemView) wx).getDetailText().toString()));
        click(wx);
        waitFor(() -> dialogMessage() != null);
        // The sign-in cannot complete here, so an error dialog containing 授权出错 is expected, and
        // the existing login must survive it.
        assertTrue(dialogMessage(), dialogMessage().contains("授权出错"));
        assertTrue(UserHelper.isLogin());
    }

    @Test
    public void unbindingAnAccountWithoutWeChatShowsTheServersAnswer() {
        agree();
        login(1);
        BindWxActivity a = start(BindWxActivity.class, new android.content.Intent().putExtra("wxName", "小王"));
        // wxName only feeds this label, which is prefixed with 微信昵称：.
        assertEquals("微信昵称：小王", ((TextView) a.findViewById(R.id.tvWxName)).getText().toString());
        click(a.findViewById(R.id.btnUnbind));
        // The confirmation dialog is found by its btnSure button.
        click(dialogWith(R.id.btnSure).findViewById(R.id.btnSure));
        // The server's 未绑定微信 answer may arrive as a toast or as a dialog, and either is accepted;
        // the screen stays open afterwards.
        waitFor(() -> "未绑定微信".equals(ShadowToast.getTextOfLatestToast()) || "未绑定微信".equals(dialogMessage()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void deletingTheAccountNeedsAReasonAndLogsOut() {
        agree();
        login(1);
        String token = UserHelper.getToken();
        UnRegisterActivity a = start(UnRegisterActivity.class, null);
        click(a.findViewById(R.id.btnNext));
        // With no reason checked, the reason message is shown and nothing else happens.
        assertEquals("必须选择一项注销原因", dialogMessage());

        ((CheckBox) a.findViewById(R.id.cbSelect1)).setChecked(true);
        click(a.findViewById(R.id.btnNext));
        // Confirming in the sheet that holds btnSure sends the deletion.
        Dialog sheet = dialogWith(R.id.btnSure);
        click(sheet.findViewById(R.id.btnSure));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(PersonMainActivity.class, shadowOf(shadowOf(a).getNextStartedActivity()).getIntentClass());
        waitFor(() -> !UserHelper.isLogin());
        // The token saved before the deletion must now be refused by getIndexUser.
        assertFalse(Api.getPersonService().getIndexUser(token).blockingFirst().isFlag());
    }

    @Test
    public void loggingOutAsksFirstThenClearsTheSession() {
        agree();
        login(1);
        SettingActivity a = start(SettingActivity.class, null);
        click(row(a, "退出登录"));
        // Logout asks for confirmation first; the confirm button is taken from the dialog that
        // holds tvMessage.
        assertEquals("确定退出登录", dialogMessage());
        click(dialogWith(R.id.tvMessage).findViewById(R.id.btnSure));
        // After confirming, the main screen is started, the session is cleared and the settings
        // screen finishes.
        assertEquals(PersonMainActivity.class, shadowOf(shadowOf(a).getNextStartedActivity()).getIntentClass());
        waitFor(() -> !UserHelper.isLogin());
        waitFor(a::isFinishing);
    }

    @Test
    public void aboutChecksForAnUpdate() {
        agree();
        AboutActivity a = start(AboutActivity.class, null);
        click(a.findViewById(R.id.layoutCheck));
        // With no newer version on the server, the update check ends in this toast.
        waitFor(() -> "您当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fiveQuickTapsOnTheTitleOpenTheDebugScreen() {
        agree();
        SettingActivity a = start(SettingActivity.class, null);
        View bar = a.findViewById(R.id.barLayout);
        // Runs five seconds of main-looper time before the taps are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Four taps are not enough, so no activity may have started yet.
        for (int i = 0; i < 4; i++) {
            click(bar);
        }
        assertNull(shadowOf(a).getNextStartedActivity());
        // The fifth tap opens the debug screen, which is then also started directly to check that
        // it launches.
        click(bar);
        assertEquals(DebugInfoActivity.class, shadowOf(shadowOf(a).getNextStartedActivity()).getIntentClass());
        start(DebugInfoActivity.class, null);
    }
}
