/*
 * Exercises the job seeker's home tab inside PersonMainActivity: the job-type tabs and banner, the
 * position feed and its popularity sort, the area picker and the shortcut row. home() waits for
 * the fragment tagged "f0" and its view, and each test drives that fragment's views. Positions
 * come from PersonFixtures, and the seeker's job types are saved through the service. The
 * area-picker tests start FilterAddressActivity on its own, then either hand its result back to
 * the main screen with receiveResult or read the result directly.
 */
package com.pellavo.job.ui.person.main;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.enableClicks;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.row;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.AppTestSupport.withText;
import static com.pellavo.job.PersonFixtures.completeResume;
import static com.pellavo.job.PersonFixtures.publishPosition;
import static com.pellavo.job.PersonFixtures.verifiedCompany;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.PositionListEntity;
import com.pellavo.job.ui.WebActivity;
import com.pellavo.job.ui.login.LoginCodeActivity;
import com.pellavo.job.ui.person.filter.FilterAddressActivity;
import com.pellavo.job.ui.person.mine.InformationActivity;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;
import com.pellavo.job.ui.person.search.SearchFilterPositionActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The job seeker's home tab: feed by job type, area filter, shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        enableClicks();
    }

    private static PersonHomeFragment home(PersonMainActivity main) {
        // The fragment is created asynchronously, so waitFor first waits for the tag and then for
        // the fragment's view.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f0") != null);
        PersonHomeFragment home = (PersonHomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        waitFor(() -> home.getView() != null);
        return home;
    }

    /** The list row holding the text. */
    static View item(View root, String text) {
        View item = withText(root, text);
        // The row is found by climbing from the matched text view until the parent is the
        // RecyclerView. The text must exist and sit inside a list row, or the climb fails.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    @Test
    public void theFeedHasATabPerJobTypeAndOpensAPosition() {
        agree();
        login(1);
        // Two job-type ids are saved before the main screen opens, so the home tab builds its tabs
        // from them.
        assertTrue(Api.getPersonService().savePos(UserHelper.getToken(), "111,121", "1011", "3", "1").blockingFirst().isFlag());
        int posId = publishPosition(verifiedCompany(), "首页的职位");
        PersonMainActivity main = start(PersonMainActivity.class, new Intent());
        PersonHomeFragment home = home(main);
        waitFor(() -> home.tabSegment.getTabCount() > 1);
        // The two saved ids lead to three tabs in all, with a saved type's name at index 1.
        assertEquals(3, home.tabSegment.getTabCount());
        assertEquals("Java开发", home.tabSegment.getTab(1).getText().toString());
        waitFor(() -> home.banner.getRealCount() == 2);
        // A ViewPager2 keeps its pages in an inner RecyclerView at child 0, so the banner's page
        // views are read from there.
        RecyclerView banners = (RecyclerView) home.banner.getViewPager2().getChildAt(0);
        waitFor(() -> banners.getChildCount() > 0);
        click(banners.getChildAt(0));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class, shadowOf(web).getIntentClass());
        waitFor(() -> withText(home.getView(), "首页的职位") != null);
        click(item(home.getView(), "首页的职位"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class, shadowOf(next).getIntentClass());
        // The position's id reaches the details screen as the "PosId" extra. The -1 default makes
        // a missing extra fail the check.
        assertEquals(posId, next.getIntExtra("PosId", -1));
    }

    /** The name of the first position the home page's list holds. */
    private static String first(PersonHomeFragment home) {
        // The pages are read through the child fragment manager. A ViewPager2 fragment adapter
        // tags each page "f" plus its item id, so "f0" is the first page.
        HomePositionFragment page = (HomePositionFragment) home.getChildFragmentManager().findFragmentByTag("f0");
        if (page == null || page.getView() == null) {
            return null;
        }
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Returns null until the first page exists and its adapter holds data, which lets waitFor
        // poll this method.
        return data.isEmpty() ? null : ((PositionListEntity) data.get(0)).getPosName();
    }

    @Test
    public void sortingByPopularityPutsTheMostAppliedPositionFirst() {
        agree();
        login(1);
        completeResume(UserHelper.getToken());
        String company = verifiedCompany();
        // This position is published before the ten others and is the only one that later receives
        // a resume. Seeing it come first shows the popularity order took effect.
        int older = publishPosition(company, "投递多的职位");
        // A full page: the feed's load-more row stays off screen, so no further page is asked for
        // while the sort changes.
        for (int i = 0; i < 10; i++) {
            publishPosition(company, "新发布的职位" + i);
        }
        // completeResume ran earlier, so the seeker has a resume to send here.
        assertTrue(Api.getPersonService().sendResume(UserHelper.getToken(), older).blockingFirst().isFlag());
        PersonMainActivity main = start(PersonMainActivity.class, new Intent());
        PersonHomeFragment home = home(main);
        waitFor(() -> first(home) != null);
        click(withText(home.getView(), "最热"));
        waitFor(() -> "投递多的职位".equals(first(home)));
    }

    @Test
    public void anAreaPickedInThePickerRefiltersTheFeed() {
        agree();
        login(1);
        publishPosition(verifiedCompany(), "天宁区的职位");
        PersonMainActivity main = start(PersonMainActivity.class, new Intent());
        PersonHomeFragment home = home(main);
        waitFor(() -> withText(home.getView(), "天宁区的职位") != null);

        click(home.tvArea);
        // The area link starts the picker for a result. The recorded intent is reused both to
        // launch the picker and to route its result back.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FilterAddressActivity.class, shadowOf(asked.intent).getIntentClass());
        FilterAddressActivity picker = start(FilterAddressActivity.class, asked.intent);
        RecyclerView areas = picker.findViewById(R.id.rv_area);
        RecyclerView places = picker.findViewById(R.id.rv_place);
        waitFor(() -> row(areas, "南京市") != null);
        // Cities load asynchronously, and the districts of a city appear only after that city is
        // clicked, so each list is awaited before its click.
        click(row(areas, "南京市"));
        waitFor(() -> row(places, "玄武区") != null);
        click(row(places, "玄武区"));
        click(picker.findViewById(R.id.btn_filter));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("玄武区", result.getStringExtra("addressName"));
        // Choosing one district returns its own name and its id as the two extras.
        assertEquals("1021", result.getStringExtra("addressId"));

        // The picker's result is delivered to the main screen under the original request, which
        // reaches the home fragment and refilters the feed.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, result);
        idle();
        assertEquals("玄武区", home.tvArea.getText().toString());
        // The feed shows its empty-state text, and the position published earlier no longer
        // appears under the new area.
        waitFor(() -> withText(home.getView(), "未找到职位记录") != null);
        assertEquals(null, withText(home.getView(), "天宁区的职位"));
    }

    @Test
    public void thePickerRestoresTheAreasAlreadyChosen() {
        agree();
        Intent result = pickedWith("1011,1012");
        // With two chosen ids, the returned name is a city followed by the count 2.
        assertEquals("常州市·2", result.getStringExtra("addressName"));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("1011", "1012")),
                new java.util.HashSet<>(java.util.Arrays.asList(result.getStringExtra("addressId").split(","))));
    }

    @Test
    public void thePickerOpensWithAnAreaIdItNoLongerKnows() {
        agree();
        // An id the picker's area list does not contain gives an empty name.
        assertEquals("", pickedWith("999999").getStringExtra("addressName"));
    }

    /** Opens the area picker with the given chosen ids and confirms it once its areas arrive. */
    private static Intent pickedWith(String addressId) {
        FilterAddressActivity picker = start(FilterAddressActivity.class,
                new Intent().putExtra("addressId", addressId));
        RecyclerView areas = picker.findViewById(R.id.rv_area);
        // Confirming only after the areas have loaded means the preset ids have been matched
        // against real rows.
        waitFor(() -> row(areas, "常州市") != null);
        click(picker.findViewById(R.id.btn_filter));
        return shadowOf(picker).getResultIntent();
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        agree();
        login(1);
        PersonMainActivity main = start(PersonMainActivity.class, new Intent());
        PersonHomeFragment home = home(main);
        View root = home.getView();

        click(root.findViewById(R.id.tvTools1));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationActivity.class, shadowOf(next).getIntentClass());
        assertEquals("1", next.getStringExtra("isRegister"));

        click(root.findViewById(R.id.tvTools2));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchFilterPositionActivity.class, shadowOf(next).getIntentClass());
        // The second shortcut opens the position search with "31" as its posType.
        assertEquals("31", next.getStringExtra("posType"));

        click(root.findViewById(R.id.tvTools3));
        next = shadowOf(main).getNextStartedActivity();
        // The third shortcut's extra is only checked to contain the shixi=1 filter. The opened
        // screen is not asserted.
        assertTrue(next.getStringExtra("moreValue").contains("shixi=1"));

        click(root.findViewById(R.id.tvTools5));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class, shadowOf(next).getIntentClass());
    }

    @Test
    public void aGuestIsAskedToLogInByTheResumeShortcut() {
        agree();
        PersonMainActivity main = start(PersonMainActivity.class, new Intent());
        PersonHomeFragment home = home(main);
        click(home.getView().findViewById(R.id.tvTools1));
        // Without a login, the resume shortcut opens the SMS login screen instead of the
        // information screen.
        assertEquals(LoginCodeActivity.class, shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass());
    }
}
