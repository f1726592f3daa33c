/*
 * Drives the company main activity's positions tab under Robolectric against positions seeded
 * through the test kit. Each test calls agree and company before anything else, seeds positions,
 * starts CompanyMainActivity on a tab index and uses page to wait until the sub-page for a list
 * type has built its list and finished refreshing. Rows are read straight from the adapter data,
 * and a row click is checked through the next started intent. The stop test carries a position
 * from the recruiting page (type 0) through ManagePostActivity and then finds it on the stopped
 * page (type 1).
 */
package com.pellavo.job.ui.company.main;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.ui.company.CompanyTestKit.company;
import static com.pellavo.job.ui.company.CompanyTestKit.data;
import static com.pellavo.job.ui.company.CompanyTestKit.fragment;
import static com.pellavo.job.ui.company.CompanyTestKit.freshClicks;
import static com.pellavo.job.ui.company.CompanyTestKit.position;
import static com.pellavo.job.ui.company.CompanyTestKit.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pellavo.job.R;
import com.pellavo.job.entity.CompanyPositionListEntity;
import com.pellavo.job.ui.company.mine.ManagePostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The positions tab: recruiting and stopped positions, a row opening its management screen. */
@RunWith(RobolectricTestRunner.class)
public class PositionsTabTest {

    @Before
    public void setUp() {
        // The kit's freshClicks runs before every test, ahead of any click the test makes.
        freshClicks();
    }

    /** The positions page of the tab showing the given list type, once it has loaded. */
    private static PostSubFragment page(CompanyMainActivity main, int type) {
        // A one-element array lets the lambda hand the matching fragment out, because a lambda may
        // only capture effectively final locals.
        PostSubFragment[] found = new PostSubFragment[1];
        // The tab fragment and its children are looked up again on every polling pass, since they
        // may not exist yet when the activity has just started.
        waitFor(() -> {
            CompanyPostFragment tab = fragment(main, CompanyPostFragment.class);
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                // A page only counts when its "type" argument matches, its recyclerView field is
                // set and its refreshLayout has stopped refreshing, so callers never read rows
                // before the first load ends.
                if (f instanceof PostSubFragment && f.getArguments().getInt("type") == type
                        && ((PostSubFragment) f).recyclerView != null
                        && !((PostSubFragment) f).refreshLayout.isRefreshing()) {
                    found[0] = (PostSubFragment) f;
                    return true;
                }
            }
            return false;
        });
        // This is set whenever waitFor has returned, because the condition only returns true right
        // after storing the fragment.
        return found[0];
    }

    /**
     * The cast is needed because data does not hand back a List<CompanyPositionListEntity>; it
     * holds as long as the page's adapter lists position entities.
     */
    @SuppressWarnings("unchecked")
    private static List<CompanyPositionListEntity> rows(PostSubFragment f) {
        return (List<CompanyPositionListEntity>) data(f.recyclerView);
    }

    @Test
    public void positionManagementInTheMineTabShowsTheRecruitingPositionsAndARowOpensOne() {
        agree();
        company(true);
        int id = position("机修工");
        // Index 3 opens the mine tab, and the assertion below expects the position-management row
        // to switch the pager to item 2.
        CompanyMainActivity main = start(CompanyMainActivity.class, new Intent().putExtra("index", 3));
        CompanyMineFragment mine = fragment(main, CompanyMineFragment.class);
        click(mine.getView().findViewById(R.id.rl_position_management));
        assertEquals(2, ((ViewPager2) main.findViewById(R.id.pager)).getCurrentItem());

        // Type 0 is the recruiting list, which should hold only the one position seeded above.
        PostSubFragment open = page(main, 0);
        waitFor(() -> rows(open).size() == 1);
        assertEquals("机修工", rows(open).get(0).getName());
        click(row(open.recyclerView, 0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ManagePostActivity.class.getName(), next.getComponent().getClassName());
        // The extras are PosId with the seeded id and PosType 0, the same pair PositionsTest's
        // manage helper builds for a recruiting position.
        assertEquals(id, next.getIntExtra("PosId", 0));
        assertEquals(0, next.getIntExtra("PosType", -1));
    }

    @Test
    public void stoppingAPositionMovesItFromTheRecruitingListToTheStoppedOne() {
        agree();
        company(true);
        position("焊工");
        position("电工");
        // Index 2 opens the positions tab directly, without going through the mine tab.
        CompanyMainActivity main = start(CompanyMainActivity.class, new Intent().putExtra("index", 2));
        PostSubFragment open = page(main, 0);
        waitFor(() -> rows(open).size() == 2);
        // The load-more row below the two positions ends paging; the list may lay it out only later.
        waitFor(() -> {
            try {
                return "没有更多数据".equals(((TextView) row(open.recyclerView, 2)).getText().toString());
            } catch (AssertionError notLaidOutYet) {
                return false;
            }
        });

        // The name is taken from row 0, the same row whose click fired the intent that is replayed
        // into the management screen below.
        click(row(open.recyclerView, 0));
        String stopped = rows(open).get(0).getName();
        // The intent the row fired is started as a real ManagePostActivity, so the stop runs
        // through the screen and not the API.
        ManagePostActivity manage = start(ManagePostActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> ((android.widget.TextView) manage.findViewById(R.id.tvPositionName)).getText().length() > 0);
        click(manage.findViewById(R.id.btnPause));
        // Stopping goes through a confirmation dialog, and its btnSure performs the stop.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        waitFor(manage::isFinishing);
        // The recruiting list drops from 2 rows to 1 only after the management screen has finished
        // and the page reloads, so this also waits.
        waitFor(() -> rows(open).size() == 1);

        // Selecting segment 1 brings up the stopped page; idle lets the main looper run the switch
        // before page starts polling for type 1.
        fragment(main, CompanyPostFragment.class).tabSegment.selectTab(1);
        idle();
        PostSubFragment closed = page(main, 1);
        waitFor(() -> rows(closed).size() == 1);
        // The stopped list holds exactly one row, and it must be the position stopped above.
        assertEquals(stopped, rows(closed).get(0).getName());
        assertNotNull(closed.getView());
    }
}
