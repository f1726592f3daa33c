package com.pellavo.job;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;



import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.LoginEntity;
import com.pellavo.job.util.AppUtils;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        if (!result.isFlag()) {
            throw new AssertionError(result.getMsg());
        }
        return result.getObj();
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

    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }
}
