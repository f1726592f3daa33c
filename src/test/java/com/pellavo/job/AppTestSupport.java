package com.pellavo.job;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.LoginEntity;
import com.pellavo.job.util.AppUtils;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * What the app's job tests share: the replacement servers (started once per test JVM, before the
 * app's Api is first used), the consent a first-time user gives, logins through the app's own
 * services and UserHelper, and waiting on the main looper while requests run.
 */
public final class AppTestSupport {
    private static StubServer server;
    private static int phones;

    private AppTestSupport() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        return server;
    }

    /** What LauncherActivity does when the user agrees to the privacy dialog. */
    public static AppContext agree() {
        server();
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        AppUtils.isAgreePrivacy = true;
        app.lateInit();
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(app).putString("isFirst", "1");
        return app;
    }

    /** A phone number no other test of this JVM has used. */
    public static synchronized String newPhone() {
        return String.format("139%08d", ++phones + (int) (ProcessHandle.current().pid() % 1000) * 1000);
    }

    /** Registers a job seeker (userType 1) or a company (2) through the app's services and logs it in. */
    public static LoginEntity login(int userType) {
        LoginEntity entity = register(userType);
        UserHelper.login(entity.getToken(), userType);
        return entity;
    }

    /** Registers a job seeker (userType 1) or a company (2) through the app's services, without logging in. */
    public static LoginEntity register(int userType) {
        server();
        String phone = newPhone();
        Api.getPersonService().phoneVerifyCode(userType == 1 ? 189 : 0, phone).blockingFirst();
        String code = server.lastSmsCode(phone);
        HttpResult<LoginEntity> result = userType == 1
                ? Api.getPersonService().regPersonal(phone, code, "123456", null, null, null).blockingFirst()
                : Api.getCompanyService().regCompany("测试公司" + phone, null, "张三", "hr@example.com",
                        phone, code, "hr" + phone, "123456").blockingFirst();
        check(result);
        return result.getObj();
    }

    /** Fails with the server's message unless the request succeeded. */
    public static void check(HttpResult<?> result) {
        if (!result.isFlag()) {
            throw new AssertionError(result.getMsg());
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * ButterKnife takes a click only after the main looper ran the re-enable it posted for the last
     * one; a looper reset between test methods can drop that, so tests call this before clicking.
     */
    public static void enableClicks() {
        org.robolectric.util.ReflectionHelpers.setStaticField(
                butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** The first view under root showing exactly the text, or null. */
    public static android.view.View withText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown()
                && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View v = withText(group.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** A tap, then the main looper runs what it posted. */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    /** Types the text into the activity's EditText with the id. */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text the activity's TextView with the id shows. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the picker behind the field and confirms what it preselects. */
    public static void pick(View field) {
        click(field);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the picker behind the activity's field with the id and confirms what it preselects. */
    public static void pick(Activity a, int id) {
        pick(a.findViewById(id));
    }

    /** The newest showing dialog that has the view, or null. */
    public static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The last message dialog still showing, or null. */
    public static Dialog messageDialog() {
        return dialogWith(R.id.tvMessage);
    }

    /** The message of the last message dialog still showing, or null. */
    public static String dialogMessage() {
        Dialog d = messageDialog();
        return d == null ? null : ((TextView) d.findViewById(R.id.tvMessage)).getText().toString();
    }

    /** The row of the list that shows the text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }
}
