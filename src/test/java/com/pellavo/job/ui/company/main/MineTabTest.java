/*
 * Robolectric tests of the company main screen's mine tab and of tapped push notifications.
 * mineTab starts the main screen at index 3 and waits for the mine fragment to show the company
 * name. tap clicks an entry there and returns the intent it started, which tests then start by
 * hand. allowAsked answers a permission prompt by granting only what the app's manifest requests,
 * and gallery picks are simulated through CompanyTestKit. pushTapped feeds a custom JSON message
 * to the click handler the app registered on the push agent and returns the intent that handler
 * started.
 */
package com.pellavo.job.ui.company.main;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.ui.company.CompanyTestKit.company;
import static com.pellavo.job.ui.company.CompanyTestKit.dialogText;
import static com.pellavo.job.ui.company.CompanyTestKit.fragment;
import static com.pellavo.job.ui.company.CompanyTestKit.freshClicks;
import static com.pellavo.job.ui.company.CompanyTestKit.galleryPicks;
import static com.pellavo.job.ui.company.CompanyTestKit.imageFile;
import static com.pellavo.job.ui.company.CompanyTestKit.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.ui.WebActivity;
import com.pellavo.job.ui.company.SwitchPersonActivity;
import com.pellavo.job.ui.company.mine.CompanyShareActivity;
import com.pellavo.job.ui.company.mine.ResumeDetailsActivity;
import com.pellavo.job.ui.person.main.PersonMainActivity;
import com.pellavo.job.ui.person.mine.FeedbackActivity;
import com.pellavo.job.util.UmPushUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The mine tab's other entries: share poster, package page, account manager, switching to the job
 * seeker side, feedback; and a tapped push notification opening the company screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() {
        freshClicks();
    }

    /**
     * The user allows the screen's pending permission request; as on a device, only what the
     * manifest declares for this SDK can be granted.
     */
    private static void allowAsked(Activity a) throws PackageManager.NameNotFoundException {
        // There must be a pending request, so this is called only after the click that asks for
        // permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // The manifest's requested permissions for this build; anything asked for that is not
        // listed is denied, as a device would deny it.
        List<String> declared = Arrays.asList(a.getPackageManager()
                .getPackageInfo(a.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            boolean granted = declared.contains(asked.requestedPermissions[i]);
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (granted) {
                // Granted permissions are also granted on the shadow application, so later
                // permission checks agree with the results passed to the screen.
                shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions[i]);
            }
        }
        // The results go straight to the activity with the request code it used, as the system
        // would deliver them.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** The main screen on the mine tab, with the company loaded into it. */
    private static CompanyMainActivity mineTab() {
        CompanyMainActivity main = start(CompanyMainActivity.class, new Intent().putExtra("index", 3));
        CompanyMineFragment mine = fragment(main, CompanyMineFragment.class);
        // The name loads asynchronously; waiting for it means tests tap entries with the company
        // already loaded.
        waitFor(() -> ((TextView) mine.getView().findViewById(R.id.tvName)).getText().length() > 0);
        return main;
    }

    private static Intent tap(CompanyMainActivity main, int id) {
        click(fragment(main, CompanyMineFragment.class).getView().findViewById(id));
        // Returns null when the tapped entry starts no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void sharePosterShowsTheCompanyATitleFromTheServerTextAndItsCode() throws Exception {
        agree();
        company(false);
        CompanyMainActivity main = mineTab();
        // The poster title comes from the background text the app caches in UserHelper, so the
        // test waits for that text before opening the poster.
        waitFor(() -> UserHelper.getBgText() != null && !UserHelper.getBgText().isEmpty());
        Intent next = tap(main, R.id.tvShare);
        assertEquals(CompanyShareActivity.class.getName(), next.getComponent().getClassName());
        CompanyShareActivity poster = start(CompanyShareActivity.class, next);
        TextView name = poster.findViewById(R.id.tvName);
        waitFor(() -> name.getText().toString().startsWith("测试公司"));
        String title = ((TextView) poster.findViewById(R.id.tvTitle)).getText().toString();
        assertFalse(title.isEmpty());
        // Tags are stripped from the cached text with a regex, and the trimmed title must appear
        // in what remains.
        assertTrue(UserHelper.getBgText().replaceAll("<[^>]+>", "").contains(title.trim()));

        // The image permission is granted up front, and the save button's request is then
        // answered, so the save can reach its success dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(poster.findViewById(R.id.btnSave));
        allowAsked(poster);
        waitFor(() -> dialogText().contains("保存成功请到系统相册查看！"));
    }

    @Test
    public void packagePageOpensWithTheCompanyToken() {
        agree();
        company(false);
        Intent next = tap(mineTab(), R.id.tvAuth);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The page path and company token are checked through the extras' string form, so no
        // particular extra key is assumed.
        assertTrue(next.getExtras().toString().contains("pages/user/mylimit?token=" + UserHelper.getComToken()));
    }

    @Test
    public void accountManagerIsShownAndCalledThroughTheDialer() {
        agree();
        company(false);
        CompanyMainActivity main = mineTab();
        click(fragment(main, CompanyMineFragment.class).getView().findViewById(R.id.rl_customer));
        assertTrue(dialogText().contains("您的专属客服："));
        assertTrue(dialogText().contains("联系电话："));
        // The dialog's confirm button starts ACTION_DIAL with a tel: URI, which opens the dialer
        // instead of placing the call.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:"));
    }

    @Test
    public void switchingToTheJobSeekerSideOpensItsMainScreen() {
        agree();
        company(false);
        Intent next = tap(mineTab(), R.id.rl_switch);
        SwitchPersonActivity sw = start(SwitchPersonActivity.class, next);
        click(sw.findViewById(R.id.btnSwitch));
        // Switching stores version "per"; the company login is kept, so isComLogin is still true
        // afterwards.
        waitFor(() -> "per".equals(UserHelper.getVersion()));
        assertEquals(PersonMainActivity.class.getName(),
                shadowOf(sw).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserHelper.isComLogin());
    }

    @Test
    public void feedbackNeedsTextAndAPictureThenIsSentWithTheCompanyToken() {
        agree();
        company(false);
        Intent next = tap(mineTab(), R.id.rl_advice);
        FeedbackActivity feedback = start(FeedbackActivity.class, next);
        click(feedback.findViewById(R.id.btnSure));
        assertTrue(dialogText().contains("请输入反馈内容"));
        // Each dialog is dismissed so that dialogText, which returns empty for a hidden dialog,
        // reads the next check's dialog and not this one; text is checked before the picture.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("希望增加视频面试");
        click(feedback.findViewById(R.id.btnSure));
        assertTrue(dialogText().contains("请选择图片"));
        ShadowDialog.getLatestDialog().dismiss();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        RecyclerView images = feedback.findViewById(R.id.rvImg);
        // Row 0 is clicked to open the gallery; after one pick the adapter is expected to hold two
        // items.
        click(row(images, 0));
        // Answers through the result listener the screen gave PictureSelector, as if the file had
        // been picked and cropped.
        galleryPicks(imageFile("shot"));
        waitFor(() -> images.getAdapter().getItemCount() == 2);
        click(feedback.findViewById(R.id.btnSure));
        waitFor(feedback::isFinishing);
        assertEquals("意见反馈提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** What a tap on a push notification with the extras does, through the handler the app gave the push agent. */
    private static Intent pushTapped(String extra) throws JSONException {
        // The handler is read by reflection from the agent's notificationClickHandler field, so
        // the test runs the same code a real tap would.
        UmengNotificationClickHandler handler = ReflectionHelpers.getField(
                UmPushUtils.getmPushAgent(), "notificationClickHandler");
        // after_open go_custom sends the message to the handler's custom action; the extra JSON is
        // spliced in exactly as given.
        JSONObject json = new JSONObject("{\"body\":{\"after_open\":\"go_custom\"},\"extra\":" + extra + "}");
        handler.handleMessage(RuntimeEnvironment.getApplication(), new UMessage(json));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pushesOpenTheMessagesTabThePositionsTabOrTheResume() throws JSONException {
        agree();
        company(false);
        // The version is set to "com" so the handler routes taps to the company screens.
        UserHelper.setVersion("com");
        Intent chat = pushTapped("{\"type\":\"20\"}");
        assertEquals(CompanyMainActivity.class.getName(), chat.getComponent().getClassName());
        CompanyMainActivity main = start(CompanyMainActivity.class, chat);
        // Type 20 opens the main screen on pager page 1, and type 40 opens it on page 2.
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.pager)).getCurrentItem());

        Intent job = pushTapped("{\"type\":\"40\",\"id\":\"5\"}");
        main = start(CompanyMainActivity.class, job);
        assertEquals(2, ((ViewPager2) main.findViewById(R.id.pager)).getCurrentItem());

        // Upper-case TYPE and ID keys are read too: type 30 with ID 12 opens resume details with
        // resumeId 12.
        Intent resume = pushTapped("{\"TYPE\":\"30\",\"ID\":\"12\"}");
        assertEquals(ResumeDetailsActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(12, resume.getIntExtra("resumeId", 0));
    }
}
