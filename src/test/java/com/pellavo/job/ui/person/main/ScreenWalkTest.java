/*
 * Drives the app only through touch events aimed at view centres and, after each screen appears,
 * walks its whole view tree checking sizes and positions. The walk begins at the launcher and
 * checks the privacy dialog's window. It then visits every tab from the last to the first, the
 * search screen and the two login screens. next() turns each requested intent into a started
 * activity so that the walk can go on from there. check() passes down a visible area that grows
 * without limit along the scroll axis inside scrolling containers. Because of that, only controls
 * that no scrolling could bring on screen make the test fail.
 */
package com.pellavo.job.ui.person.main;

import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.server;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavo.job.R;
import com.pellavo.job.ui.login.LoginCodeActivity;
import com.pellavo.job.ui.login.LoginPwdActivity;
import com.pellavo.job.ui.LauncherActivity;
import com.pellavo.job.ui.person.search.SearchPositionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A first-time user on a 360 by 740 dp phone, going in by touch from the launcher through the
 * privacy dialog, the five tabs, search and the two logins: every control and text these screens
 * show has a size and lies on the screen (or in a list or scroll view that brings it there), and
 * each control the walk touches takes the touch aimed at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void theScreensOnTheWalkFromTheStartAreUsable() {
        server();
        LauncherActivity launcher = start(LauncherActivity.class, null);
        DialogFragment privacy = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("privacy");
        // The privacy dialog has its own window, so its decor view is checked apart from the
        // launcher's, and its button is found in that window.
        View dialog = privacy.getDialog().getWindow().getDecorView();
        assertUsable(dialog);
        PersonMainActivity main = (PersonMainActivity) next(launcher, dialog.findViewById(R.id.btnSure));

        ViewGroup tabs = (ViewGroup) main.tabSegment.getChildAt(0);
        // The pager opens on item 0, so going from the last tab down means each touch changes the
        // page before the wait. The loop ends on tab 0.
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            touch(tabs.getChildAt(i));
            // The lambda needs an effectively final copy of the loop index.
            int tab = i;
            waitFor(() -> main.pager.getCurrentItem() == tab);
            assertUsable(main.getWindow().getDecorView());
        }
        // The loop left tab 0 showing, so the search field is on screen here and can be touched at
        // its centre.
        assertTrue(next(main, main.findViewById(R.id.tvSearch)) instanceof SearchPositionActivity);

        // Tab 4 is the mine tab, where a guest sees the not-logged-in layout leading to login.
        touch(tabs.getChildAt(4));
        Activity login = next(main, main.findViewById(R.id.layoutNoLogin));
        assertTrue(login instanceof LoginCodeActivity);
        assertTrue(next(login, login.findViewById(R.id.tvLoginPwd)) instanceof LoginPwdActivity);
    }

    /** Touches the view, then starts and checks the screen the touch opened. */
    private static Activity next(Activity from, View control) {
        touch(control);
        // Robolectric records the requested intent but does not launch the screen. The intent is
        // taken from the queue here, and the class it names is started by hand.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            // fail throws, so the code below never runs with a null intent.
            fail("nothing opened from " + name(control));
        }
        try {
            // The target screen is started with the same intent, so its extras reach it.
            // asSubclass throws if the named class is not an Activity.
            Activity shown = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            assertUsable(shown.getWindow().getDecorView());
            return shown;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger's tap at the middle of the view, sent to its window as the device sends it. */
    private static void touch(View v) {
        Rect r = onScreen(v);
        // Both events share one down time, and the up event is stamped 50 ms later, which makes a
        // short tap.
        long now = SystemClock.uptimeMillis();
        // Dispatching from the root lets the window route the touch by its coordinates. A view
        // that is covered, clipped or placed wrong therefore does not get the tap, unlike with
        // performClick.
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        // Runs whatever the tap posted, so the caller sees its effect, such as a started intent or
        // a changed page.
        idle();
    }

    private static void assertUsable(View root) {
        idle();
        // The root's own bounds are the first visible area. Under this config that is the whole
        // window, about 360 by 740 dp in pixels.
        check(root, new Rect(0, 0, root.getWidth(), root.getHeight()));
    }

    /** visible: the part of the screen where the view can be seen, or scrolled to. */
    private static void check(View v, Rect visible) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect r = onScreen(v);
        // Because && binds tighter than ||, a view counts as a control if it has a click listener,
        // or if it is a TextView with non-empty text or a non-null hint. A TextView that is empty
        // and has no hint is left out.
        boolean control = v.hasOnClickListeners() || v instanceof TextView
                && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null);
        if (control) {
            // For example, a button laid out 0 by 48 px fails here, even though it lies on screen.
            if (r.width() == 0 || r.height() == 0) {
                fail(name(v) + " is " + r.width() + " by " + r.height() + " px");
            }
            // contains needs the whole rectangle, so a control cut off by even one pixel at the
            // window edge fails.
            if (!visible.contains(r)) {
                fail(name(v) + " at " + r + " lies outside " + visible);
            }
        }
        if (!(v instanceof ViewGroup)) {
            return;
        }
        // A group that does not scroll passes its ancestors' area down unchanged, not its own
        // bounds. A child overflowing such a group therefore passes if it is still within that
        // area.
        Rect inside = visible;
        boolean scrolls = v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof NestedScrollView || v instanceof HorizontalScrollView;
        if (scrolls) {
            // The axis is horizontal only for a HorizontalScrollView or for a RecyclerView whose
            // layout manager scrolls horizontally. Every other scroller, including a RecyclerView
            // without a layout manager, is taken as vertical.
            boolean across = v instanceof HorizontalScrollView
                    || v instanceof RecyclerView && ((RecyclerView) v).getLayoutManager() != null
                    && ((RecyclerView) v).getLayoutManager().canScrollHorizontally();
            // Halved limits keep Rect's width and height from overflowing: 1073741823 minus
            // -1073741824 is 2147483647, exactly Integer.MAX_VALUE. The other axis stays limited
            // to the scroller's own bounds.
            inside = across ? new Rect(Integer.MIN_VALUE / 2, r.top, Integer.MAX_VALUE / 2, r.bottom)
                    : new Rect(r.left, Integer.MIN_VALUE / 2, r.right, Integer.MAX_VALUE / 2);
        }
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            View child = g.getChildAt(i);
            // Children lying wholly outside the scroller's bounds are skipped, because scrolling
            // brings them in. Children that are at least partly in view are checked against the
            // widened area.
            if (scrolls && !Rect.intersects(onScreen(child), r)) {
                continue;
            }
            check(child, inside);
        }
    }

    private static Rect onScreen(View v) {
        // getLocationOnScreen writes x into index 0 and y into index 1, and the view's size is
        // added to both to get the rectangle.
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static String name(View v) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // View.NO_ID is -1, so a view without an id is named by its class, with the text it shows
        // added for TextViews.
        return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) + text
                : v.getClass().getSimpleName() + text;
    }
}
