/*
 * Covers a company's positions, from publishing one to managing it, against the test server. Most
 * tests seed a position with the kit's position helper, which returns its id. manage opens
 * ManagePostActivity for that id as a recruiting position and waits for its name, and onServer
 * reads the position back, so every action is checked on the server as well as on screen.
 * company(true) gives a company allowed to publish, while company(false) is refused before
 * certification. Paid.set turns on a stubserver flag for one test and is reset in a finally block.
 * The publish test ends on the job-seeker side, finding the new position through a filtered
 * search.
 */
package com.pellavo.job.ui.company.mine;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.pick;
import static com.pellavo.job.AppTestSupport.row;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.AppTestSupport.withText;
import static com.pellavo.job.ui.company.CompanyTestKit.company;
import static com.pellavo.job.ui.company.CompanyTestKit.data;
import static com.pellavo.job.ui.company.CompanyTestKit.dialogText;
import static com.pellavo.job.ui.company.CompanyTestKit.fragment;
import static com.pellavo.job.ui.company.CompanyTestKit.freshClicks;
import static com.pellavo.job.ui.company.CompanyTestKit.position;
import static com.pellavo.job.ui.company.CompanyTestKit.read;
import static com.pellavo.job.ui.company.CompanyTestKit.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyPositionInfoEntity;
import com.pellavo.job.entity.CompanyPositionListEntity;
import com.pellavo.job.ui.company.filter.FilterTypePosActivity;
import com.pellavo.job.ui.company.main.CompanyMainActivity;
import com.pellavo.job.ui.company.main.CompanyMineFragment;
import com.pellavo.job.ui.person.filter.FilterMoreActivity;
import com.pellavo.job.ui.person.search.SearchFilterPositionActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Paid;

/** Positions: publish, manage one (details, refresh, stop, promote, edit), the auto-refresh time. */
@RunWith(RobolectricTestRunner.class)
public class PositionsTest {

    @Before
    public void setUp() {
        freshClicks();
    }

    private static ManagePostActivity manage(int posId) {
        // PosType 0 is what the positions tab sends for its recruiting list; the stopped-position
        // test sends 1 instead.
        Intent intent = new Intent().putExtra("PosId", posId).putExtra("PosType", 0);
        ManagePostActivity screen = start(ManagePostActivity.class, intent);
        // A filled position name means the details have loaded, so callers can read the other
        // fields at once.
        waitFor(() -> screen.tvPositionName.getText().length() > 0);
        return screen;
    }

    private static CompanyPositionInfoEntity onServer(int posId) {
        return Api.getCompanyService().getPositionInfo(UserHelper.getComToken(), posId).blockingFirst().getObj();
    }

    @Test
    public void publishingFromTheMineTabFillsTheFormAndSavesThePosition() {
        agree();
        company(true);
        CompanyMainActivity main = start(CompanyMainActivity.class, new Intent().putExtra("index", 3));
        // The publish form needs the position types cached in UserHelper before it opens.
        waitFor(() -> UserHelper.getTypePosition() != null);
        CompanyMineFragment mine = fragment(main, CompanyMineFragment.class);
        click(mine.getView().findViewById(R.id.fabu));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishPostActivity.class.getName(), next.getComponent().getClassName());

        PublishPostActivity form = start(PublishPostActivity.class, next);
        // An empty form is refused with a toast asking for the position name.
        click(form.findViewById(R.id.btnSave));
        assertEquals("请输入职位名称", ShadowToast.getTextOfLatestToast());

        form.etPositionName.setText("Android开发");
        click(form.tvPositionType);
        // The type picker is a separate activity, so its result intent is fed back to the form by
        // hand further down.
        Intent typeRequest = shadowOf(form).getNextStartedActivity();
        FilterTypePosActivity types = start(FilterTypePosActivity.class, typeRequest);
        RecyclerView second = types.findViewById(R.id.rvSecondType);
        // The second-level list must have more than one row before row 1 can be clicked.
        waitFor(() -> second.getAdapter().getItemCount() > 1);
        click(row(second, 1));
        click(types.findViewById(R.id.btnSave));
        shadowOf(form).receiveResult(typeRequest, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertFalse(form.tvPositionType.getTag().toString().isEmpty());

        waitFor(() -> UserHelper.getTypeArea() != null);
        idle();
        click(form.tvProperty);
        AlertDialog property = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) ((ViewGroup) property.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0)).setValue(1);
        click(property.getButton(DialogInterface.BUTTON_POSITIVE));
        // The remaining fields are set through pick after the area list has loaded and the looper
        // has gone idle.
        for (View field : new View[]{form.tvArea, form.tvPay, form.tvDegree, form.tvWorkAge, form.tvDuration}) {
            pick(field);
        }
        click(form.findViewById(R.id.btnSave));
        waitFor(form::isFinishing);
        // showedToast checks every toast shown so far, not only the latest one, so a later toast
        // cannot hide the success message.
        assertTrue(ShadowToast.showedToast("发布成功"));
        List<CompanyPositionListEntity> open = Api.getCompanyService()
                .getPositionList(UserHelper.getComToken(), 1, 0).blockingFirst().getObj();
        assertEquals(1, open.size());
        assertEquals("Android开发", open.get(0).getName());
        // The details line of the management screen must contain 经验不限 as one of the segments it
        // joins with " / ".
        assertTrue(manage(open.get(0).getId()).tvPositionDetails.getText().toString().contains(" / 经验不限 / "));

        // A job seeker's 兼职 filter finds the part-time position.
        FilterMoreActivity more = start(FilterMoreActivity.class, new Intent());
        TagFlowLayout properties = more.findViewById(R.id.tagProperty);
        waitFor(() -> properties.getAdapter() != null);
        // The click goes to the tag's parent view, the one the flow layout treats as the clickable
        // tag.
        click((View) withText(properties, "兼职").getParent());
        click(more.findViewById(R.id.btnSave));
        // The filter screen's result holds a key and a value, which the search screen takes as
        // moreKey and moreValue.
        Intent chosen = shadowOf(more).getResultIntent();
        SearchFilterPositionActivity results = start(SearchFilterPositionActivity.class, new Intent()
                .putExtra("keyword", "Android开发").putExtra("moreKey", chosen.getStringExtra("key"))
                .putExtra("moreValue", chosen.getStringExtra("value")));
        RecyclerView found = results.findViewById(R.id.recyclerView);
        // The search must come back with a row showing the new position's name.
        waitFor(() -> row(found, "Android开发") != null);
    }

    @Test
    public void publishingIsRefusedBeforeCertification() {
        agree();
        company(false);
        CompanyMainActivity main = start(CompanyMainActivity.class, new Intent().putExtra("index", 3));
        CompanyMineFragment mine = fragment(main, CompanyMineFragment.class);
        // The test waits for the mine tab to show the company name, so the publish check runs on
        // the loaded account.
        waitFor(() -> ((android.widget.TextView) mine.getView().findViewById(R.id.tvName)).getText().length() > 0);
        click(mine.getView().findViewById(R.id.fabu));
        assertTrue(dialogText().contains("您的账号尚未通过实名认证暂时无法发布职位!"));
        // Refusal means a dialog and no navigation at all.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void manageShowsThePositionAndRefreshesItOnceADay() {
        agree();
        company(true);
        int id = position("质检员");
        ManagePostActivity screen = manage(id);
        // 负责开发 is the description the position was seeded with.
        assertEquals("负责开发", screen.tvPositionDesc.getText().toString());

        click(screen.tvRefresh);
        // The first refresh succeeds; the second on the same day must be refused with 今日已刷新.
        waitFor(() -> dialogText().contains("刷新成功"));
        ShadowDialog.getLatestDialog().dismiss();
        click(screen.tvRefresh);
        waitFor(() -> dialogText().contains("今日已刷新"));
    }

    @Test
    public void stoppingAPositionAsksFirstThenMovesItToStopped() {
        agree();
        company(true);
        int id = position("仓管");
        ManagePostActivity screen = manage(id);
        click(screen.findViewById(R.id.btnPause));
        assertTrue(dialogText().contains("确定要停止该职位的招聘吗？"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        waitFor(screen::isFinishing);
        assertEquals("停止成功", ShadowToast.getTextOfLatestToast());
        // A state of 1 on the server means stopped.
        assertEquals(1, onServer(id).getState());
    }

    @Test
    public void aStoppedPositionOffersOnlyToPublishItAgain() {
        agree();
        company(true);
        int id = position("保洁");
        // The position is stopped through the API first, so the screen opens with PosType 1 as a
        // stopped position.
        Api.getCompanyService().stopPosition(UserHelper.getComToken(), id).blockingFirst();
        ManagePostActivity screen = start(ManagePostActivity.class, new Intent().putExtra("PosId", id).putExtra("PosType", 1));
        waitFor(() -> screen.tvPositionName.getText().length() > 0);
        // A stopped position hides tvPause and shows tvRepeat, and republishing opens the publish
        // form with the same PosId.
        assertFalse(screen.findViewById(R.id.tvPause).isShown());
        assertTrue(screen.findViewById(R.id.tvRepeat).isShown());
        click(screen.findViewById(R.id.tvRepeat));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PublishPostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("PosId", -1));
    }

    @Test
    public void promotingWithoutPointsIsRefusedByTheDialog() {
        agree();
        company(true);
        int id = position("销售");
        ManagePostActivity screen = manage(id);
        click(screen.btnTop);
        assertTrue(dialogText().contains("您的剩余点数不足"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        // idle runs the btnSure click through, after which the points dialog must still be
        // showing, since the promotion is refused.
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A posTop of 0 confirms that nothing was promoted on the server.
        assertEquals(0, onServer(id).getPosTop());
    }

    @Test
    public void promotingWithPointsTopsThePosition() {
        agree();
        company(true);
        int id = position("文员");
        // The finally block puts the flag back to false even when a step fails, so it does not
        // carry over to later tests.
        Paid.set(true);
        try {
            ManagePostActivity screen = manage(id);
            // idle lets the screen's pending main-looper work run before the top button is
            // clicked.
            idle();
            click(screen.btnTop);
            // The ten-day option is chosen before the dialog is confirmed.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.rbDay10));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
            waitFor(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Paid.set(false);
        }
        // The server is read after the flag is reset, and its posTop of 1 shows the promotion was
        // stored.
        assertEquals(1, onServer(id).getPosTop());
    }

    @Test
    public void editingOpensTheFormWithThePositionAndSavesTheChange() {
        agree();
        company(true);
        int id = position("司机");
        ManagePostActivity screen = manage(id);
        // Edit is clicked only after the screen's mIndexEntity field, read through the kit, has
        // been set.
        waitFor(() -> read(screen, "mIndexEntity") != null);
        click(screen.findViewById(R.id.btnEdit));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(id, next.getIntExtra("PosId", -1));

        PublishPostActivity form = start(PublishPostActivity.class, next);
        waitFor(() -> "司机".equals(form.etPositionName.getText().toString()));
        // The size is typed as 5 and must come back from the server as the string "5".
        form.tvSize.setText("5");
        click(form.findViewById(R.id.btnSave));
        waitFor(form::isFinishing);
        assertEquals("5", onServer(id).getSize());
    }

    @Test
    public void autoRefreshTimeIsPickedAndKeptOnTheServer() {
        agree();
        company(true);
        PostRefreshActivity screen = start(PostRefreshActivity.class, new Intent());
        click(screen.findViewById(R.id.layoutTime));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "刷新时间设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server returns the saved refresh time in getMsg, and it must equal the text shown in
        // tvTime.
        String saved = Api.getCompanyService().getRefreshPosition(UserHelper.getComToken()).blockingFirst().getMsg();
        assertEquals(screen.tvTime.getText().toString(), saved);
    }
}
