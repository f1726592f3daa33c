/*
 * Exercises the search entry screen and the filtered results screen under Robolectric. The entry
 * screen records typed keywords in HistoryHelper. It passes a keyword on under the extra keyword,
 * both from the search box and from a hot tag. The results screen lists positions for that keyword
 * and opens details by PosId. Filter pickers are started for a result: answer runs the picker,
 * checks that it finished and hands its result back to the results screen. The tests then wait for
 * the refresh to end before reading the adapter data through listed.
 */
package com.pellavo.job.ui.person.search;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.enableClicks;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.row;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.AppTestSupport.withText;
import static com.pellavo.job.PersonFixtures.publishPosition;
import static com.pellavo.job.PersonFixtures.verifiedCompany;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.entity.PositionListEntity;
import com.pellavo.job.ui.login.LoginCodeActivity;
import com.pellavo.job.ui.person.filter.FilterMoreActivity;
import com.pellavo.job.ui.person.filter.FilterTypePos1Activity;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;
import com.pellavo.job.util.HistoryHelper;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Searching positions by keyword, and narrowing the results by job type and the more filters. */
@RunWith(RobolectricTestRunner.class)
public class SearchPositionTest {

    @Before
    public void setUp() {
        enableClicks();
    }

    /** The names of the positions the list holds. */
    private static List<String> listed(RecyclerView list) {
        // Reads the adapter's data rather than the laid-out rows, so items scrolled off screen are
        // counted too.
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            PositionListEntity position = (PositionListEntity) item;
            // An item of type 2 is entered as an empty name; this is how the guest's login row
            // appears, so three published positions give a size of 4.
            names.add(position.getType() == 2 ? "" : position.getPosName());
        }
        return names;
    }

    /** The tag showing the text in a flow layout. */
    private static View tag(TagFlowLayout layout, String text) {
        // Searches direct children only and returns the first whose subtree shows the text; no
        // match fails the test with an AssertionError.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (withText(layout.getChildAt(i), text) != null) {
                return layout.getChildAt(i);
            }
        }
        throw new AssertionError("no tag " + text);
    }

    /** Picks in a screen started for a result and hands the result back to the asking screen. */
    private static Activity answer(Activity from, Class<?> expected, java.util.function.Consumer<Activity> pick) {
        // getNextStartedActivityForResult consumes the request, so each call to answer needs its
        // own click on a filter label just before it.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(expected, shadowOf(asked.intent).getIntentClass());
        @SuppressWarnings("unchecked")
        Activity picker = start((Class<Activity>) expected, asked.intent);
        pick.accept(picker);
        // The picker must have finished; its result code and intent are then delivered to the
        // asking screen as an activity result, and idle lets the reload that follows begin.
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        return picker;
    }

    @Test
    public void aKeywordSearchIsKeptInHistoryAndListsTheMatchingPositions() {
        agree();
        login(1);
        int posId = publishPosition(verifiedCompany(), "检索专用岗位");
        SearchPositionActivity a = start(SearchPositionActivity.class, null);
        TagFlowLayout hot = a.findViewById(R.id.tagHot);
        // The hot tags load asynchronously; the test waits until all four are in the adapter
        // before clicking one.
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 4);
        click(tag(hot, "普工"));
        // A hot tag starts the next screen with its own text as the keyword, bypassing the search
        // box.
        assertEquals("普工", shadowOf(a).getNextStartedActivity().getStringExtra("keyword"));
        RecyclerView newCompanies = a.findViewById(R.id.rv_new_company);
        waitFor(() -> newCompanies.getChildCount() > 0);

        ((EditText) a.findViewById(R.id.etSearch)).setText("检索专用");
        // One click both starts the results screen and saves the keyword to history; both are
        // checked straight after it.
        click(a.findViewById(R.id.btnSearch));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchFilterPositionActivity.class, shadowOf(next).getIntentClass());
        assertEquals("检索专用", next.getStringExtra("keyword"));
        assertTrue(HistoryHelper.getSearchPosition().contains("检索专用"));

        SearchFilterPositionActivity results = start(SearchFilterPositionActivity.class, next);
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // Rows arrive from the network, so the test waits until a row shows the published name
        // before clicking it.
        waitFor(() -> row(list, "检索专用岗位") != null);
        click(row(list, "检索专用岗位"));
        next = shadowOf(results).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class, shadowOf(next).getIntentClass());
        // The row hands the published id on under PosId.
        assertEquals(posId, next.getIntExtra("PosId", -1));
    }

    @Test
    public void anEmptyKeywordIsNotSearched() {
        agree();
        SearchPositionActivity a = start(SearchPositionActivity.class, null);
        click(a.findViewById(R.id.btnSearch));
        // An empty box is refused with a toast, and no screen is started.
        assertEquals("请先输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aGuestSeesALoginRowAfterTheFirstTwoResults() {
        agree();
        String company = verifiedCompany();
        // Three positions under one company all match the keyword, so a guest gets two results,
        // the login row, and then the third.
        for (int i = 0; i < 3; i++) {
            publishPosition(company, "游客看到的岗位" + i);
        }
        SearchFilterPositionActivity results = start(SearchFilterPositionActivity.class,
                new Intent().putExtra("keyword", "游客看到的岗位"));
        RecyclerView list = results.findViewById(R.id.recyclerView);
        waitFor(() -> listed(list).size() == 4);
        // The login row sits at adapter position 2, right after the first two results; scrolling
        // there creates its view holder so it can be inspected.
        list.scrollToPosition(2);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        View loginRow = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, loginRow.findViewById(R.id.layoutNoLogin).getVisibility());
        click(loginRow.findViewById(R.id.btnLogin));
        assertEquals(LoginCodeActivity.class, shadowOf(shadowOf(results).getNextStartedActivity()).getIntentClass());
    }

    @Test
    public void theJobTypeAndPayFiltersNarrowTheResults() {
        agree();
        login(1);
        // A full page: the list's load-more row stays off screen, so no further page is asked for
        // while the filters change.
        String company = verifiedCompany();
        assertTrue(Api.getCompanyService().saveBaseInfo2(company, "2", "1").blockingFirst().isFlag());
        // Nine numbered names plus one exact name make ten results; listed compares whole names,
        // so the numbered ones never stand in for the exact one.
        for (int i = 1; i < 10; i++) {
            publishPosition(company, "筛选专用岗位" + i);
        }
        publishPosition(company, "筛选专用岗位");
        SearchFilterPositionActivity results = start(SearchFilterPositionActivity.class,
                new Intent().putExtra("keyword", "筛选专用"));
        RecyclerView list = results.findViewById(R.id.recyclerView);
        SwipeRefreshLayout refresh = results.findViewById(R.id.refreshLayout);
        waitFor(() -> row(list, "筛选专用岗位") != null);

        // 软件开发 holds the position's Java开发: still listed.
        click(results.findViewById(R.id.tvFilterType));
        // The type picker has two levels: choosing the first level loads the second, which is
        // awaited before its row is clicked.
        answer(results, FilterTypePos1Activity.class, p -> {
            RecyclerView first = p.findViewById(R.id.rvFirstType);
            RecyclerView second = p.findViewById(R.id.rvSecondType);
            waitFor(() -> row(first, "技术") != null);
            click(row(first, "技术"));
            waitFor(() -> row(second, "软件开发") != null);
            click(row(second, "软件开发"));
        });
        // The chosen second-level name replaces the text of the filter label.
        assertEquals("软件开发", ((TextView) results.findViewById(R.id.tvFilterType)).getText().toString());
        // Waiting for the refresh to end makes the check read the filtered list, not the one still
        // shown from before.
        waitFor(() -> !refresh.isRefreshing() && listed(list).contains("筛选专用岗位"));

        // The more filters saved with only 五险一金, one of the company's welfares, filter nothing.
        click(results.findViewById(R.id.tvFilterMore));
        answer(results, FilterMoreActivity.class, p -> {
            TagFlowLayout pay = p.findViewById(R.id.tagPay);
            // Pay tags load asynchronously; waiting for their adapter means the picker's options
            // exist before anything is picked.
            waitFor(() -> pay.getAdapter() != null);
            click(tag(p.findViewById(R.id.tagWelfare), "五险一金"));
            click(p.findViewById(R.id.btnSave));
        });
        waitFor(() -> !refresh.isRefreshing() && listed(list).contains("筛选专用岗位"));

        // Pay under 3000 leaves out a 5000-8000 position.
        click(results.findViewById(R.id.tvFilterMore));
        answer(results, FilterMoreActivity.class, p -> {
            TagFlowLayout pay = p.findViewById(R.id.tagPay);
            waitFor(() -> pay.getAdapter() != null);
            // The tag's first child is the view whose background reflects selection; its current
            // drawable is kept to prove that the click changed state.
            View picked = ((ViewGroup) tag(pay, "3000以下")).getChildAt(0);
            Drawable plain = picked.getBackground().getCurrent();
            click(tag(pay, "3000以下"));
            // One click leaves exactly one pay tag selected.
            assertEquals(1, pay.getSelectedList().size());
            assertNotSame(plain, picked.getBackground().getCurrent());
            click(p.findViewById(R.id.btnSave));
            // The picker returns the filters as a query fragment under value; 3000以下 becomes
            // paymin 0 and paymax 3000.
            assertTrue(shadowOf(p).getResultIntent().getStringExtra("value").contains("&paymin=0&paymax=3000"));
        });
        // Once the refresh ends, the exact-name position must be gone from the data.
        waitFor(() -> !refresh.isRefreshing() && !listed(list).contains("筛选专用岗位"));
    }
}
