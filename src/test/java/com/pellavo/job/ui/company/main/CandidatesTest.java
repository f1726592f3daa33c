/*
 * Robolectric tests of the company side's candidate screens. Each seeds job seekers and a company
 * through CompanyTestKit before starting a screen. Results are read from the shared list
 * fragment's adapter and searched by name; poolOf waits for that fragment's first settled,
 * non-empty load. The filter tests play both screens by hand: the filter screen's result intent is
 * captured and fed back to the main activity with receiveResult, then the reload is awaited. Other
 * tests cover a row opening a resume, keyword search with history, an empty key, recommendations
 * and followers.
 */
package com.pellavo.job.ui.company.main;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.ui.company.CompanyTestKit.company;
import static com.pellavo.job.ui.company.CompanyTestKit.fragment;
import static com.pellavo.job.ui.company.CompanyTestKit.freshClicks;
import static com.pellavo.job.ui.company.CompanyTestKit.person;
import static com.pellavo.job.ui.company.CompanyTestKit.position;
import static com.pellavo.job.ui.company.CompanyTestKit.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.entity.CompanyResumeListEntity;
import com.pellavo.job.entity.LoginEntity;
import com.pellavo.job.ui.company.CompanyTestKit.Person;
import com.pellavo.job.ui.company.filter.FilterAddressActivity;
import com.pellavo.job.ui.company.filter.FilterMoreActivity;
import com.pellavo.job.ui.company.mine.ResumeDetailsActivity;
import com.pellavo.job.ui.company.search.SearchPersonActivity;
import com.pellavo.job.ui.company.search.SearchPersonListActivity;
import com.pellavo.job.util.HistoryHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Finding candidates: the resume pool, its filters, keyword search, recommendations, followers. */
@RunWith(RobolectricTestRunner.class)
public class CandidatesTest {

    @Before
    public void setUp() {
        freshClicks();
    }

    @SuppressWarnings("unchecked")
    private static List<CompanyResumeListEntity> rows(CommonPersonDisplayFragment f) {
        // Reads rows straight from the adapter, so each call sees whatever the latest load put
        // there.
        return ((BaseQuickAdapter<CompanyResumeListEntity, ?>) f.recyclerView.getAdapter()).getData();
    }

    /**
     * Returns the first row whose name equals the given one, or -1; calling equals on the given
     * name keeps a null row name from throwing.
     */
    private static int indexOf(CommonPersonDisplayFragment f, String name) {
        List<CompanyResumeListEntity> rows = rows(f);
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(rows.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    private static CommonPersonDisplayFragment poolOf(Activity a) {
        CommonPersonDisplayFragment f = fragment((androidx.fragment.app.FragmentActivity) a, CommonPersonDisplayFragment.class);
        // The fragment may be found before its view is bound, so recyclerView is checked first;
        // the wait also needs refreshing stopped and at least one row, so a screen whose load
        // comes back empty never satisfies it.
        waitFor(() -> f.recyclerView != null && !f.refreshLayout.isRefreshing() && !rows(f).isEmpty());
        return f;
    }

    @Test
    public void resumePoolListsPublicResumesAndARowOpensTheResume() {
        agree();
        Person p = person("王小明");
        // The company logs in after the person is created, and an uncertified company is enough to
        // see the pool.
        company(false);
        CompanyMainActivity main = start(CompanyMainActivity.class, new Intent());
        CommonPersonDisplayFragment pool = poolOf(main);
        int at = indexOf(pool, "王小明");
        assertTrue(at >= 0);

        // row lays the list out if needed; the started intent must carry the resume id the person
        // helper fetched from the server.
        click(row(pool.recyclerView, at));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ResumeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(p.resumeId, next.getIntExtra("resumeId", -1));
    }

    @Test
    public void areaFilterPicksACityAndReloadsThePoolWithIt() {
        agree();
        person("常州人");
        company(false);
        CompanyMainActivity main = start(CompanyMainActivity.class, new Intent());
        CompanyPersonFragment tab = fragment(main, CompanyPersonFragment.class);
        CommonPersonDisplayFragment pool = poolOf(main);
        assertTrue(indexOf(pool, "常州人") >= 0);

        // The filter screen is only recorded as started, so it is started by hand from that
        // intent.
        click(tab.tvFilterAddress);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(FilterAddressActivity.class.getName(), pick.getComponent().getClassName());
        FilterAddressActivity address = start(FilterAddressActivity.class, pick);
        RecyclerView list = address.findViewById(R.id.recyclerView);
        // More than two items guarantees that row index 2 exists before it is clicked.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        click(row(list, 2));
        assertTrue(address.isFinishing());
        // The result intent carries the chosen city under addressName and is handed back with the
        // original request intent, so the main screen matches it to its request.
        Intent chosen = shadowOf(address).getResultIntent();
        assertEquals("南京市", chosen.getStringExtra("addressName"));

        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, chosen);
        // Once refreshing stops, the tab shows the chosen city and the seeded person is no longer
        // in the pool.
        waitFor(() -> !pool.refreshLayout.isRefreshing());
        assertEquals("南京市", tab.tvFilterAddress.getText().toString());
        assertEquals(-1, indexOf(pool, "常州人"));
    }

    @Test
    public void moreFiltersSendTheDegreeRangeAndItNarrowsThePool() {
        agree();
        person("无学历");
        company(false);
        CompanyMainActivity main = start(CompanyMainActivity.class, new Intent());
        CompanyPersonFragment tab = fragment(main, CompanyPersonFragment.class);
        CommonPersonDisplayFragment pool = poolOf(main);

        click(tab.tvFilterMore);
        Intent pick = shadowOf(main).getNextStartedActivity();
        FilterMoreActivity more = start(FilterMoreActivity.class, pick);
        // Child 3 of the degree tag group is tapped; the key records the selected tags and the
        // value holds a degree minimum with an empty maximum in query-string form, both checked
        // below.
        click(((ViewGroup) more.findViewById(R.id.tagDegree)).getChildAt(3));
        click(more.findViewById(R.id.btnSave));
        Intent chosen = shadowOf(more).getResultIntent();
        assertEquals("0,3,", chosen.getStringExtra("key"));
        assertEquals("&degreemin=5&degreemax=", chosen.getStringExtra("value"));

        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, chosen);
        waitFor(() -> !pool.refreshLayout.isRefreshing());
        // With the degree range applied, the seeded person is expected to drop out of the reloaded
        // pool.
        assertEquals(-1, indexOf(pool, "无学历"));
    }

    @Test
    public void keywordSearchOpensTheResultListAndKeepsTheKeyInHistory() {
        agree();
        person("搜索目标");
        // A second person is seeded so the single-row result proves the key actually filters.
        person("别的人");
        company(false);
        SearchPersonActivity search = start(SearchPersonActivity.class, new Intent());
        ((android.widget.EditText) search.findViewById(R.id.etSearch)).setText("搜索目标");
        click(search.findViewById(R.id.btnSearch));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchPersonListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("搜索目标", next.getStringExtra("key"));
        // The key is stored in history when the search is sent, before the result list opens.
        assertTrue(HistoryHelper.getSearchPerson().contains("搜索目标"));

        SearchPersonListActivity results = start(SearchPersonListActivity.class, next);
        CommonPersonDisplayFragment list = poolOf(results);
        assertEquals(1, rows(list).size());
        assertEquals("搜索目标", rows(list).get(0).getName());

        ((android.widget.EditText) results.findViewById(R.id.etSearch)).setText("别的人");
        click(results.findViewById(R.id.btnSearch));
        waitFor(() -> !rows(list).isEmpty() && "别的人".equals(rows(list).get(0).getName()));
        assertTrue(HistoryHelper.getSearchPerson().contains("别的人"));
    }

    @Test
    public void searchWithoutAKeyIsRefused() {
        agree();
        company(false);
        SearchPersonActivity search = start(SearchPersonActivity.class, new Intent());
        // An empty key gives a toast, and no result screen is started.
        click(search.findViewById(R.id.btnSearch));
        assertEquals("请先输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void recommendationsListResumesOfTheCompanysPositionTypes() {
        agree();
        person("推荐对象");
        // The company is certified and then publishes a position; position() uses the saved
        // company token, so company() must run first.
        company(true);
        position("Java工程师");
        CompanyPersonRecommendActivity screen = start(CompanyPersonRecommendActivity.class, new Intent());
        CommonPersonDisplayFragment list = poolOf(screen);
        assertTrue(indexOf(list, "推荐对象") >= 0);
    }

    @Test
    public void followersListThePeopleWhoFollowTheCompany() {
        agree();
        Person fan = person("关注者");
        person("路人");
        LoginEntity com = company(false);
        // The follow uses the person's token and the company's user id; the second person follows
        // nobody, so the list should hold exactly one row.
        assertTrue(Api.getPersonService().collectCompany(fan.token, Integer.parseInt(com.getUserId()))
                .blockingFirst().isFlag());
        CompanyCollectMeActivity screen = start(CompanyCollectMeActivity.class, new Intent());
        CommonPersonDisplayFragment list = poolOf(screen);
        assertEquals(1, rows(list).size());
        assertEquals("关注者", rows(list).get(0).getName());
        assertFalse(indexOf(list, "路人") >= 0);
    }
}
