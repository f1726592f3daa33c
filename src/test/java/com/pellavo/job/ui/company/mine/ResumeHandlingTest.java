/*
 * Robolectric tests follow a company handling job seekers' resumes: resume details, asking for
 * contact with and without paid access, collecting, and receiving and classifying applications.
 * They also cover the downloaded and collected lists and starting a chat. Each test creates its
 * people, company and positions through CompanyTestKit, drives screens with click and waitFor, and
 * checks the result on screen and through the company service. Paid.set(true) is switched on only
 * around the calls that need it and is reset in a finally block, so a failing step does not leave
 * it on. details is the shared way into ResumeDetailsActivity.
 */
package com.pellavo.job.ui.company.mine;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.AppTestSupport.withText;
import static com.pellavo.job.ui.company.CompanyTestKit.apply;
import static com.pellavo.job.ui.company.CompanyTestKit.company;
import static com.pellavo.job.ui.company.CompanyTestKit.data;
import static com.pellavo.job.ui.company.CompanyTestKit.dialogText;
import static com.pellavo.job.ui.company.CompanyTestKit.freshClicks;
import static com.pellavo.job.ui.company.CompanyTestKit.person;
import static com.pellavo.job.ui.company.CompanyTestKit.position;
import static com.pellavo.job.ui.company.CompanyTestKit.read;
import static com.pellavo.job.ui.company.CompanyTestKit.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyResumeListEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.CompanyTestKit.Person;
import com.pellavo.job.ui.im.ImMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Paid;

/** Handling a resume: details, contact, collecting, applications and their class, lists, chat. */
@RunWith(RobolectricTestRunner.class)
public class ResumeHandlingTest {

    @Before
    public void setUp() {
        freshClicks();
    }

    /**
     * Adds the person's resumeId to the intent and starts the details screen, returning once the
     * shown name matches the person and the index entity is loaded, so callers can click at once.
     * An intent recorded from a list click keeps its extras, such as posName, isActive and
     * deliveryId.
     */
    private static ResumeDetailsActivity details(Person p, Intent extras) {
        // A null extras gives a fresh intent; a non-null one is changed in place, so the caller's
        // intent also gains resumeId.
        Intent intent = extras == null ? new Intent() : extras;
        intent.putExtra("resumeId", p.resumeId);
        ResumeDetailsActivity screen = start(ResumeDetailsActivity.class, intent);
        waitFor(() -> p.name.equals(screen.tvName.getText().toString()) && indexLoaded(screen));
        return screen;
    }

    /**
     * Reads the screen's private mIndexEntity field by name through read; any non-null value
     * counts as loaded.
     */
    private static boolean indexLoaded(ResumeDetailsActivity screen) {
        return read(screen, "mIndexEntity") != null;
    }

    /**
     * Acts on the most recently shown dialog, so it must come after the click that opened the
     * wanted dialog.
     */
    private static void clickInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void resumeDetailsShowTheResumeWithItsContactMasked() {
        agree();
        Person p = person("详情人");
        company(false);
        ResumeDetailsActivity screen = details(p, null);
        assertEquals("简历编号：" + p.resumeId, screen.tvResumeId.getText().toString());
        // A star in the phone text marks the masked form; the paid test checks that the full
        // number has none.
        assertTrue(screen.tvPhone.getText().toString().contains("*"));
        assertEquals("认真负责", screen.tvEval.getText().toString());
        // Opened without application extras, the details screen hides the sort button.
        assertEquals(View.GONE, screen.btnSort.getVisibility());
    }

    @Test
    public void contactOfAPublicResumeWithoutAPackageShowsTheNoPermissionDialog() {
        agree();
        Person p = person("无套餐");
        company(false);
        ResumeDetailsActivity screen = details(p, null);
        click(screen.btnLookPhone);
        // With zero recruiting points the confirmation dialog states the balance, and confirming
        // it leads to a dialog offering certification while the number stays masked.
        assertTrue(dialogText().contains("您的账号剩余招聘点数：0个"));
        clickInDialog(R.id.btnSure);
        waitFor(() -> dialogText().contains("去认证"));
        assertTrue(screen.tvPhone.getText().toString().contains("*"));
        // The server also reports that no contact was granted, since isFlag is false.
        assertFalse(Api.getCompanyService().getResumeContract(UserHelper.getComToken(), p.resumeId)
                .blockingFirst().isFlag());
    }

    @Test
    public void contactWithAPackageShowsTheNumberAndTheButtonCalls() {
        agree();
        Person p = person("有套餐");
        company(false);
        ResumeDetailsActivity screen = details(p, null);
        // Paid is on only for the click and the confirmation, and the finally restores it even if
        // waitFor fails.
        Paid.set(true);
        try {
            click(screen.btnLookPhone);
            clickInDialog(R.id.btnSure);
            // The button text changing to the call label marks that the contact has arrived.
            waitFor(() -> "拨打电话".equals(screen.btnLookPhone.getText().toString()));
        } finally {
            Paid.set(false);
        }
        assertFalse(screen.tvPhone.getText().toString().contains("*"));
        assertEquals("联系方式已获取!", ShadowToast.getTextOfLatestToast());
        assertTrue(Api.getCompanyService().getResumeContract(UserHelper.getComToken(), p.resumeId)
                .blockingFirst().isFlag());
    }

    @Test
    public void hiddenResumeOffersTheSupportContactInstead() {
        agree();
        Person p = person("隐身者");
        // The person sets their public type to 0 with their own token before the company is
        // created, giving the hidden case this test needs.
        assertTrue(Api.getPersonService().savePublicType(p.token, 0).blockingFirst().isFlag());
        company(false);
        ResumeDetailsActivity screen = details(p, null);
        click(screen.btnLookPhone);
        // Waits for a dialog that contains the ivQr view, not just any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivQr) != null);
    }

    @Test
    public void collectButtonCollectsAndUncollectsTheResume() {
        agree();
        Person p = person("收藏人");
        company(false);
        ResumeDetailsActivity screen = details(p, null);
        // The same top bar button toggles: the first click collects and the second uncollects.
        // Each click is confirmed by its toast and then by page 1 of the collected list on the
        // server.
        click(screen.findViewById(R.id.topbarRight3));
        waitFor(() -> "简历收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        List<CompanyResumeListEntity> collected = Api.getCompanyService()
                .getCollectResumeList(UserHelper.getComToken(), 1).blockingFirst().getObj();
        assertEquals(1, collected.size());
        assertEquals(p.resumeId, collected.get(0).getResumeId());

        click(screen.findViewById(R.id.topbarRight3));
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Api.getCompanyService().getCollectResumeList(UserHelper.getComToken(), 1)
                .blockingFirst().getObj().isEmpty());
    }

    @Test
    public void receivedApplicationOpensAsAnApplicationAndItsContactIsFree() {
        agree();
        Person p = person("投递人");
        company(true);
        // position returns the id of the new job, which apply uses to send the person's resume to
        // it.
        int pos = position("测试工程师");
        apply(p, pos);
        GetResumeActivity received = start(GetResumeActivity.class, new Intent());
        waitFor(() -> data(received.recyclerView).size() == 1);
        click(row(received.recyclerView, 0));
        // The row click only records the intent; the test checks its extras here and later passes
        // the same intent to details.
        Intent next = shadowOf(received).getNextStartedActivity();
        assertEquals(ResumeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("测试工程师", next.getStringExtra("posName"));
        // isActive travels as the text "1", not as a number.
        assertEquals("1", next.getStringExtra("isActive"));
        // Opening the application is expected to bring the sent count in the company's server
        // index down to 0.
        waitFor(() -> Api.getCompanyService().getCompanyIndex(UserHelper.getComToken())
                .blockingFirst().getObj().getSentCount() == 0);

        ResumeDetailsActivity screen = details(p, next);
        assertEquals("应聘：测试工程师", screen.tvPostName.getText().toString());
        // Paid is not set and no dialog is confirmed here, yet the number is expected unmasked for
        // a received application.
        click(screen.btnLookPhone);
        waitFor(() -> "拨打电话".equals(screen.btnLookPhone.getText().toString()));
        assertFalse(screen.tvPhone.getText().toString().contains("*"));
    }

    @Test
    public void receivedListFiltersByStatus() {
        agree();
        Person p = person("筛选人");
        company(true);
        apply(p, position("运维"));
        GetResumeActivity received = start(GetResumeActivity.class, new Intent());
        waitFor(() -> data(received.recyclerView).size() == 1);
        click(received.tvTop1);
        // Row 3 of the status menu opened from tvTop1 is chosen; the single new application then
        // no longer matches, and the title shows the chosen status.
        click(row(received.rvMenu, 3));
        waitFor(() -> data(received.recyclerView).size() == 0);
        assertEquals("合适", received.tvTop1.getText().toString());
    }

    @Test
    public void classifyingAnApplicationSavesItsState() {
        agree();
        Person p = person("分类人");
        company(true);
        apply(p, position("前端"));
        GetResumeActivity received = start(GetResumeActivity.class, new Intent());
        waitFor(() -> data(received.recyclerView).size() == 1);
        click(row(received.recyclerView, 0));
        Intent next = shadowOf(received).getNextStartedActivity();
        // A value of -1 would show the extra was missing; this id is later used to read the state
        // back from the server.
        int deliveryId = next.getIntExtra("deliveryId", -1);

        ResumeDetailsActivity screen = details(p, next);
        waitFor(() -> "分类".equals(screen.btnSort.getText().toString()));
        click(screen.btnSort);
        clickInDialog(R.id.btnSure);
        // Confirming with no class chosen gives this toast and leaves the dialog up, so its radio
        // buttons can still be found.
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rbWaited)).setChecked(true);
        clickInDialog(R.id.btnSure);
        waitFor(() -> "待定".equals(screen.btnSort.getText().toString()));
        HttpResult state = Api.getCompanyService().getSelectState(UserHelper.getComToken(), deliveryId).blockingFirst();
        // getSelectState gives the chosen state in its message text: 2 after 待定 and 3 after 不合适.
        assertEquals("2", state.getMsg());

        click(screen.btnSort);
        clickInDialog(R.id.rbFailed);
        clickInDialog(R.id.btnSure);
        waitFor(() -> "不合适".equals(screen.btnSort.getText().toString()));
        assertEquals("3", Api.getCompanyService().getSelectState(UserHelper.getComToken(), deliveryId)
                .blockingFirst().getMsg());
    }

    @Test
    public void downloadedAndCollectedListsShowTheirResumesAndOpenThem() {
        agree();
        Person got = person("已下载");
        Person kept = person("已收藏");
        company(false);
        // Only the resume-pool download runs with Paid on; the collect call after it is made
        // without it.
        Paid.set(true);
        try {
            assertTrue(Api.getCompanyService().addResumePool(UserHelper.getComToken(), got.resumeId).blockingFirst().isFlag());
        } finally {
            Paid.set(false);
        }
        assertTrue(Api.getCompanyService().collectResume(UserHelper.getComToken(), kept.resumeId).blockingFirst().isFlag());

        DownloadResumeActivity downloaded = start(DownloadResumeActivity.class, new Intent());
        RecyclerView list1 = downloaded.findViewById(R.id.recyclerView);
        // Each list is checked for exactly one row and then for the 没有更多数据 text before its row is
        // clicked.
        waitFor(() -> data(list1).size() == 1);
        waitFor(() -> withText(list1, "没有更多数据") != null);
        click(row(list1, 0));
        // Only the resumeId extra of the recorded intent is checked.
        assertEquals(got.resumeId, shadowOf(downloaded).getNextStartedActivity().getIntExtra("resumeId", -1));

        CollectResumeActivity collected = start(CollectResumeActivity.class, new Intent());
        RecyclerView list2 = collected.findViewById(R.id.recyclerView);
        waitFor(() -> data(list2).size() == 1);
        waitFor(() -> withText(list2, "没有更多数据") != null);
        click(row(list2, 0));
        assertEquals(kept.resumeId, shadowOf(collected).getNextStartedActivity().getIntExtra("resumeId", -1));
    }

    @Test
    public void chatNeedsAnOpenPositionThenOffersThePositionsToSend() {
        agree();
        Person p = person("聊天对象");
        company(true);
        ResumeDetailsActivity before = details(p, null);
        click(before.btnChatOnline);
        // Before any position exists, the chat button shows a dialog refusing the chat.
        assertTrue(dialogText().contains("您尚未发布有效职位，不能发起聊天！"));

        position("客服专员");
        // A fresh details screen is started after position is created; the first screen is left as
        // it was.
        ResumeDetailsActivity screen = details(p, null);
        click(screen.btnChatOnline);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SessionPositionActivity.class.getName(), next.getComponent().getClassName());
        // The chat target is passed as the person's userId, not the resume id.
        assertEquals(p.userId, next.getIntExtra("userId", -1));

        SessionPositionActivity choose = start(SessionPositionActivity.class, next);
        RecyclerView list = choose.findViewById(R.id.recyclerView);
        waitFor(() -> data(list).size() == 1);
        // Choosing the one listed position leads to the IM message screen; only the target class
        // is checked.
        click(row(list, 0));
        Intent chat = shadowOf(choose).getNextStartedActivity();
        assertEquals(ImMessageActivity.class.getName(), chat.getComponent().getClassName());
    }
}
