/*
 * Robolectric tests of the seeker's company library, its filter screen, the company search and the
 * share poster, all run against companies the test creates itself. company() sets up a verified
 * company with one published position and returns its index record, whose name and id the tests
 * look for in lists and intents. listed reads names from the adapter's data, while withText checks
 * what has been drawn, and several waits combine both. Screens opened for a result are started by
 * the test itself from the captured intent, and their result is handed back with receiveResult.
 */
package com.pellavo.job.ui.person.position;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.enableClicks;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.AppTestSupport.withText;
import static com.pellavo.job.PersonFixtures.publishPosition;
import static com.pellavo.job.PersonFixtures.verifiedCompany;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.entity.CompanyIndexEntity;
import com.pellavo.job.entity.CompanyListEntity;
import com.pellavo.job.ui.person.filter.FilterCompanyActivity;
import com.pellavo.job.ui.person.search.SearchCompanyActivity;
import com.pellavo.job.ui.person.search.SearchCompanyListActivity;
import com.pellavo.job.util.HistoryHelper;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The company library: its list, its filter, the company search, and sharing a company. */
@RunWith(RobolectricTestRunner.class)
public class CompanyLibTest {

    @Before
    public void setUp() {
        enableClicks();
    }

    /**
     * Reads the adapter's data rather than the drawn rows, so it also sees items that are off
     * screen; each item must be a CompanyListEntity or the cast throws.
     */
    private static List<String> listed(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((CompanyListEntity) item).getComName());
        }
        return names;
    }

    private static CompanyIndexEntity company() {
        // Each call gets a verified company token and publishes a position under it, so the
        // library and the share poster have a position to show.
        String token = verifiedCompany();
        publishPosition(token, "公司库的职位");
        // The index record comes from the company service using that same token.
        return Api.getCompanyService().getCompanyIndex(token).blockingFirst().getObj();
    }

    @Test
    public void theLibraryListsCompaniesAndOpensOne() {
        agree();
        login(1);
        CompanyIndexEntity mine = company();
        PersonCompanyLibActivity a = start(PersonCompanyLibActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Waits both for the created company in the data and for at least one drawn row, because
        // the click below needs a child view.
        waitFor(() -> listed(list).contains(mine.getName()) && list.getChildCount() > 0);
        // The 没有更多数据 footer shows that loading has ended before the first item is read.
        waitFor(() -> withText(list, "没有更多数据") != null);
        // The first data item and the first drawn row are taken to be the same company, and the
        // detail screen must receive its ComId; the default of -1 would show a missing extra.
        CompanyListEntity first = (CompanyListEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        click(list.getChildAt(0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class, shadowOf(next).getIntentClass());
        assertEquals(first.getComId(), next.getIntExtra("ComId", -1));
    }

    @Test
    public void aPropertyFilterLeavesOutOtherCompaniesAndShowsItsCount() {
        agree();
        login(1);
        CompanyIndexEntity mine = company();
        // A second company profile is saved with property code "2", the value the state-owned tag
        // is expected to return below, so that exactly this company survives the filter.
        assertTrue(Api.getCompanyService().saveBaseInfo1(verifiedCompany(), "1", "国企软件公司", "2", "11", "1", "1011")
                .blockingFirst().isFlag());
        PersonCompanyLibActivity a = start(PersonCompanyLibActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> listed(list).contains(mine.getName()));

        click(a.findViewById(R.id.ivFilter));
        // The filter is asked for a result, and the test starts it from the captured intent.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FilterCompanyActivity.class, shadowOf(asked.intent).getIntentClass());
        FilterCompanyActivity filter = start(FilterCompanyActivity.class, asked.intent);
        TagFlowLayout property = filter.findViewById(R.id.tagProperty);
        // The tags exist only once the adapter has been set.
        waitFor(() -> property.getAdapter() != null);
        // Tapping the tag's child view selects it, and exactly one property is then selected.
        click(withTextParent(property, "国有企业"));
        assertEquals(1, property.getSelectedList().size());
        // A trade tag is also tapped; the assertions below check only the property and area
        // extras.
        click(withTextParent(filter.findViewById(R.id.tagTrade), "互联网/IT"));
        click(filter.findViewById(R.id.btnSave));
        Intent result = shadowOf(filter).getResultIntent();
        // The property extra carries the tag's code, and an untouched area comes back as the empty
        // string, not null.
        assertEquals("2", result.getStringExtra("property"));
        assertEquals("", result.getStringExtra("area"));

        // Handing the result back updates tvFilter, which shows the count named in the test title
        // and reads "2" here.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, result);
        idle();
        assertEquals("2", ((TextView) a.findViewById(R.id.tvFilter)).getText().toString());
        // Waits until the other company has dropped out, then expects only the state-owned one.
        waitFor(() -> !listed(list).contains(mine.getName()));
        assertEquals(java.util.Collections.singletonList("国企软件公司"), listed(list));

        // Cleared filters hide the count, also after a visit to the other tab.
        click(a.findViewById(R.id.ivFilter));
        // A second round clears every tag and saves again.
        asked = shadowOf(a).getNextStartedActivityForResult();
        FilterCompanyActivity again = start(FilterCompanyActivity.class, asked.intent);
        waitFor(() -> ((TagFlowLayout) again.findViewById(R.id.tagTrade)).getAdapter() != null);
        click(again.findViewById(R.id.btnClear));
        click(again.findViewById(R.id.btnSave));
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        // Switching to tab 1 and back, idling in between, checks that the count stays hidden when
        // the first tab is shown again.
        ViewPager2 pager = a.findViewById(R.id.pager);
        pager.setCurrentItem(1, false);
        idle();
        pager.setCurrentItem(0, false);
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.tvFilter).getVisibility());
    }

    /**
     * Returns the direct child of the flow layout that contains the text, since that child is the
     * tappable tag; a missing tag fails the test with its name.
     */
    private static View withTextParent(TagFlowLayout layout, String text) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (withText(layout.getChildAt(i), text) != null) {
                return layout.getChildAt(i);
            }
        }
        throw new AssertionError("no tag " + text);
    }

    @Test
    public void aCompanyIsFoundByNameAndOpened() {
        agree();
        login(1);
        CompanyIndexEntity mine = company();
        SearchCompanyActivity a = start(SearchCompanyActivity.class, null);
        click(a.findViewById(R.id.btnSearch));
        // An empty search shows a toast, starts nothing and keeps the screen open.
        assertEquals("请先输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.etSearch)).setText(mine.getName());
        click(a.findViewById(R.id.btnSearch));
        // The keyword is passed on as the key extra and also stored in the search history.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchCompanyListActivity.class, shadowOf(next).getIntentClass());
        assertEquals(mine.getName(), next.getStringExtra("key"));
        assertTrue(HistoryHelper.getSearchCompany().contains(mine.getName()));

        SearchCompanyListActivity results = start(SearchCompanyListActivity.class, next);
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // Waits until the results hold exactly the created company and its name is drawn, so the
        // first row is that company.
        waitFor(() -> listed(list).equals(java.util.Collections.singletonList(mine.getName()))
                && withText(list, mine.getName()) != null);
        click(list.getChildAt(0));
        next = shadowOf(results).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class, shadowOf(next).getIntentClass());
        // The detail screen must receive the id of the company found.
        assertEquals(mine.getComId(), next.getIntExtra("ComId", -1));
    }

    @Test
    public void sharingACompanyOpensItsPoster() {
        agree();
        login(1);
        CompanyIndexEntity mine = company();
        CompanyDetailsActivity a = start(CompanyDetailsActivity.class, new Intent().putExtra("ComId", mine.getComId()));
        // Waits for the company name on screen and for mCompanyPosListList, so the position list
        // has loaded before sharing.
        waitFor(() -> withText(a.getWindow().getDecorView(), mine.getName()) != null
                && ReflectionHelpers.getField(a, "mCompanyPosListList") != null);
        // The share button opens a sheet, and its tvSave starts the poster screen.
        click(a.findViewById(R.id.topbarRight));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        click(sheet.findViewById(R.id.tvSave));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanyShareActivity.class, shadowOf(next).getIntentClass());
        CompanyShareActivity poster = start(CompanyShareActivity.class, next);
        // The poster must show the company name and list the position published by company().
        assertEquals(mine.getName(), ((TextView) poster.findViewById(R.id.tvCompanyName)).getText().toString());
        assertTrue(((TextView) poster.findViewById(R.id.tvComHotPos)).getText().toString().contains("公司库的职位"));
    }
}
