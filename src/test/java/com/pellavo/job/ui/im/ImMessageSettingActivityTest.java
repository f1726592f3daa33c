/*
 * Runs the message-settings screen and its greeting editor against the app's service. Each test
 * calls agree() and login(1) first, then starts a screen and drives its views. Results are checked
 * in two places: what the screen shows, and what saved() reads back from the server. Screen loads
 * and saves happen asynchronously, so checks that depend on them go through waitFor with a
 * condition rather than a single assertion.
 */
package com.pellavo.job.ui.im;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.MessageSettingEntity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Message settings: do-not-disturb, the greeting, and the hint when notifications are off. */
@RunWith(RobolectricTestRunner.class)
public class ImMessageSettingActivityTest {

    /**
     * Reads the message settings stored for the current token straight from the service and blocks
     * for the first emission. The tests compare this server copy with what the screen did, instead
     * of trusting the screen's own state.
     */
    private MessageSettingEntity saved() {
        return Api.getPersonService().getMsgSetting(UserHelper.getToken()).blockingFirst().getObj();
    }

    @Test
    public void doNotDisturbSwitchIsSavedOnTheServer() {
        agree();
        login(1);
        ImMessageSettingActivity screen = start(ImMessageSettingActivity.class, new Intent());
        // No notification setting is changed in this test, so the label shows the enabled text.
        // The last test shows the disabled case.
        assertEquals("已开启", ((TextView) screen.findViewById(R.id.tv_open_notification)).getText().toString());
        SwitchButton silent = screen.findViewById(R.id.swb_silent);
        // The switch starts off and the silent-mode row becomes visible. Waiting for both means
        // the screen's settings have arrived before the switch is toggled.
        waitFor(() -> !silent.isChecked() && screen.findViewById(R.id.rl_silent_mode).getVisibility() == View.VISIBLE);

        silent.setChecked(true);
        // The server must hold 1 and the switch must be enabled again. Without the second
        // condition, the next toggle could land while the first save is still running.
        waitFor(() -> saved().getNoDisturb() == 1 && silent.isEnabled());
        silent.setChecked(false);
        waitFor(() -> saved().getNoDisturb() == 0 && silent.isEnabled());
    }

    @Test
    public void theGreetingIsEditedFromTheCurrentOneAndSaved() {
        agree();
        login(1);
        ImMessageSettingActivity screen = start(ImMessageSettingActivity.class, new Intent());
        // A one-slot array lets the lambda below hand the started intent back out, since a lambda
        // can only capture effectively final locals.
        Intent[] opened = new Intent[1];
        // The click is repeated until the started intent carries a greeting. Before the settings
        // load, the screen has no current greeting to pass on.
        waitFor(() -> {
            screen.findViewById(R.id.rl_set_greeting).performClick();
            opened[0] = shadowOf(screen).getNextStartedActivity();
            return opened[0].getStringExtra("greeting") != null;
        });
        Intent next = opened[0];
        assertEquals(ImMessageSetGreetingActivity.class.getName(), next.getComponent().getClassName());
        // This is the greeting the server holds for a fresh account, so the editor starts from the
        // stored text.
        assertEquals("您好，我对您发布的职位很感兴趣，期待和您聊聊！", next.getStringExtra("greeting"));

        ImMessageSetGreetingActivity edit = start(ImMessageSetGreetingActivity.class, next);
        EditText text = edit.findViewById(R.id.et_greeting);
        assertEquals(next.getStringExtra("greeting"), text.getText().toString());
        text.setText("你好，想了解一下这个岗位");
        // The counter tracks the typed text: the new greeting has 12 characters against a limit of
        // 40, which gives "12/40个字".
        assertEquals("12/40个字", ((TextView) edit.findViewById(R.id.tv_word_num)).getText().toString());
        edit.findViewById(R.id.topbarRight).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("你好，想了解一下这个岗位", saved().getGreeting());
    }

    @Test
    public void anEmptyGreetingIsRefusedAndTheOldOneKept() {
        agree();
        login(1);
        // The editor is started directly with an extra greeting that differs from the server's, so
        // the assertion at the end can tell which one was kept.
        ImMessageSetGreetingActivity edit = start(ImMessageSetGreetingActivity.class, new Intent().putExtra("greeting", "旧的招呼语"));
        ((EditText) edit.findViewById(R.id.et_greeting)).setText("");
        edit.findViewById(R.id.topbarRight).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // A loading dialog appears on submit. Waiting for it to close means the screen has
        // finished handling the empty input.
        waitFor(() -> !loading.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // No toast appeared and the server still returns its default greeting, so neither the
        // empty text nor the extra passed in was stored.
        assertEquals("您好，我对您发布的职位很感兴趣，期待和您聊聊！", saved().getGreeting());
    }

    @Test
    public void withNotificationsOffTheScreenOffersTheSystemSettings() {
        agree();
        login(1);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are switched off through the Robolectric shadow before the screen starts,
        // so the screen reads the off state on creation.
        shadowOf(nm).setNotificationsEnabled(false);
        ImMessageSettingActivity screen = start(ImMessageSettingActivity.class, new Intent());
        assertEquals("已关闭", ((TextView) screen.findViewById(R.id.tv_open_notification)).getText().toString());
        // With notifications off, the do-not-disturb row is hidden entirely.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_silent_mode).getVisibility());
        screen.findViewById(R.id.tv_go_setting).performClick();
        idle();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        // The settings link opens the system's per-app notification settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
    }
}
