/*
 * Robolectric tests of the contact actions on the position detail screen: the phone sheet, online
 * chat, sharing and the company map. Each test publishes its own position under a verified company
 * and opens it through open, which starts PositionDetailsActivity with the PosId and waits until
 * the private fields mEntity and callBottom are set. To see a changed server state, the tests open
 * a new instance after the change instead of refreshing the first one.
 */
package com.pellavo.job.ui.person.position;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.dialogMessage;
import static com.pellavo.job.AppTestSupport.dialogWith;
import static com.pellavo.job.AppTestSupport.enableClicks;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.PersonFixtures.completeResume;
import static com.pellavo.job.PersonFixtures.publishPosition;
import static com.pellavo.job.PersonFixtures.verifiedCompany;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.ui.im.ImMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Reaching the recruiter from a position: call, chat, share, and the company on the map. */
@RunWith(RobolectricTestRunner.class)
public class PositionContactTest {

    @Before
    public void setUp() {
        enableClicks();
    }

    /** Opens the position and waits until its contact and the apply state have arrived. */
    private static PositionDetailsActivity open(int posId) {
        PositionDetailsActivity a = start(PositionDetailsActivity.class, new Intent().putExtra("PosId", posId));
        // Both fields are read by reflection, and each must be non-null before the test touches
        // the screen.
        waitFor(() -> ReflectionHelpers.getField(a, "mEntity") != null
                && ReflectionHelpers.getField(a, "callBottom") != null);
        return a;
    }

    @Test
    public void theRecruitersNumberIsMaskedUntilTheSeekerApplies() {
        agree();
        login(1);
        completeResume(UserHelper.getToken());
        int posId = publishPosition(verifiedCompany(), "电话联系的职位");
        PositionDetailsActivity a = open(posId);
        click(a.findViewById(R.id.btnCall));
        // Before applying, the sheet's button reads 投递简历, and the shown number contains the mask
        // character "*" while the number and HR name stay visible.
        Dialog sheet = dialogWith(R.id.tvTel);
        assertEquals("投递简历", ((TextView) sheet.findViewById(R.id.btnCall)).getText().toString());
        assertTrue(((TextView) sheet.findViewById(R.id.tvTel)).getText().toString().contains("*"));
        assertTrue(sheet.findViewById(R.id.tvTel).isShown() && sheet.findViewById(R.id.tvHrName).isShown());
        // layoutCall2 is read as a TextView and must not be empty.
        assertFalse(((TextView) sheet.findViewById(R.id.layoutCall2)).getText().toString().isEmpty());
        sheet.dismiss();

        // The seeker applies through the API, then a fresh screen is opened; mIsSend inside
        // callBottom becomes true once the applied state has loaded.
        assertTrue(Api.getPersonService().sendResume(UserHelper.getToken(), posId).blockingFirst().isFlag());
        PositionDetailsActivity applied = open(posId);
        waitFor(() -> ReflectionHelpers.<Boolean>getField(ReflectionHelpers.getField(applied, "callBottom"), "mIsSend"));
        click(applied.findViewById(R.id.btnCall));
        sheet = dialogWith(R.id.tvTel);
        String number = ((TextView) sheet.findViewById(R.id.tvTel)).getText().toString();
        // The unmasked number must be 1 followed by ten digits, eleven digits in all.
        assertTrue(number, number.matches("1\\d{10}"));
        // After applying, the button dials: an ACTION_DIAL intent with a tel: URI of the shown
        // number.
        click(sheet.findViewById(R.id.btnCall));
        Intent dial = shadowOf(applied).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getData().toString());
    }

    @Test
    public void chatNeedsBasicInformationThenOpensTheConversation() {
        agree();
        login(1);
        int posId = publishPosition(verifiedCompany(), "在线沟通的职位");
        PositionDetailsActivity a = open(posId);
        click(a.findViewById(R.id.btnChatOnline));
        // Without basic information filled in, chat is refused with this message.
        assertEquals("您的基本资料未填写，不能发起聊天！", dialogMessage());

        completeResume(UserHelper.getToken());
        PositionDetailsActivity ready = open(posId);
        // After completeResume, the test waits until mIntegrity reaches at least 10 before tapping
        // chat.
        waitFor(() -> ReflectionHelpers.<Integer>getField(ready, "mIntegrity") >= 10);
        click(ready.findViewById(R.id.btnChatOnline));
        Intent next = shadowOf(ready).getNextStartedActivity();
        assertEquals(ImMessageActivity.class, shadowOf(next).getIntentClass());
        // The conversation screen receives the position id as positionId.
        assertEquals(posId, next.getIntExtra("positionId", -1));
    }

    @Test
    public void sharingAPositionOpensItsPoster() {
        agree();
        login(1);
        int posId = publishPosition(verifiedCompany(), "分享的职位");
        PositionDetailsActivity a = open(posId);
        // The share sheet is found by its tvSave, and tapping it starts the poster with the
        // position name in PosName.
        click(a.findViewById(R.id.topbarRight));
        Dialog sheet = dialogWith(R.id.tvSave);
        assertNotNull(sheet);
        click(sheet.findViewById(R.id.tvSave));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PositionShareActivity.class, shadowOf(next).getIntentClass());
        assertEquals("分享的职位", next.getStringExtra("PosName"));
        start(PositionShareActivity.class, next);
    }

    @Test
    public void theCompanyIsShownOnTheMapOnlyOnceItIsMarked() {
        agree();
        login(1);
        String company = verifiedCompany();
        int posId = publishPosition(company, "地图上的职位");
        PositionDetailsActivity a = open(posId);
        click(a.findViewById(R.id.layoutAddress));
        // With no map mark saved, tapping the address shows a message instead of opening the map.
        assertEquals("该企业暂未标注地图", dialogMessage());

        // saveBaseInfo4 stores an address with latitude 31.78 and longitude 119.97; the map
        // intent's Lat extra is checked against the first to within 1e-9.
        assertTrue(Api.getCompanyService().saveBaseInfo4(company, "4", "1011", "天宁区青洋北路1号", 31.78, 119.97)
                .blockingFirst().isFlag());
        PositionDetailsActivity marked = open(posId);
        click(marked.findViewById(R.id.layoutAddress));
        Intent next = shadowOf(marked).getNextStartedActivity();
        assertEquals(CompanyMapActivity.class, shadowOf(next).getIntentClass());
        assertEquals(31.78, next.getDoubleExtra("Lat", 0), 1e-9);
        assertEquals("天宁区青洋北路1号", next.getStringExtra("Address"));
        // The map screen is started with that intent and must still be running afterwards.
        Activity map = start(CompanyMapActivity.class, next);
        assertTrue(!map.isFinishing());
    }
}
