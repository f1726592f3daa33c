/*
 * Test helpers that find and work the chat screens by what the user can see, mostly by visible
 * text rather than view ids. fragment and dialogWith poll through waitFor until what they look for
 * appears. row forces a RecyclerView layout so that the row's view exists. texts and withText walk
 * a view tree depth-first. tap combines these: it finds a view by its text, climbs to the nearest
 * clickable ancestor, clicks it, and idles so the click's effects run before the caller asserts.
 */
package com.pellavo.job.ui.im;

import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.waitFor;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavo.job.util.LoginHelper;
import com.quadalio.qfim.core.ImAccountVerifier;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Finding what the chat screens show, as a user sees it. */
final class ChatScreens {
    private ChatScreens() {
    }

    /** What the login screens do after a login: a fresh IM login; waits until the socket is open. */
    static void loginIm() {
        LoginHelper.logoutIm();
        LoginHelper.loginIm();
        // Polls the verifier's login flag instead of relying on the call having finished, so
        // callers may send as soon as this returns.
        waitFor(() -> ImAccountVerifier.INSTANCE.getLogin());
    }

    /**
     * Polls the activity's fragments until one of the given type has its view created, and returns
     * it. An attached fragment without a view is skipped because callers reach into its views
     * straight away.
     */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // The one-slot array lets the lambda hand its result out, since a lambda can only capture
        // effectively final locals.
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** Lays the list out tall enough to hold every row, and returns the row at the adapter position. */
    static View row(RecyclerView list, int position) {
        // Scrolling first brings the position into range. The exact 1080 by 20000 measure and
        // layout then lay out rows far past a normal screen, so rows off screen also get view
        // holders.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Null means the position was still not laid out, for example past the end of the adapter.
        // The test then fails naming the position rather than with a later NullPointerException.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row at " + position);
        }
        return holder.itemView;
    }

    /**
     * Adds, depth-first in child order, the text of each visible TextView, which includes
     * subclasses such as EditText. Only a TextView's own visibility is checked, so children of a
     * hidden ViewGroup are still visited.
     */
    static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Returns a fresh list so callers can call contains on it directly.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    /** The visible view showing exactly this text. */
    static View withText(View root, String text) {
        // Matches only the whole text, so a label that merely contains the string is not found;
        // the first match in depth-first order wins.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches; tap turns that into an assertion listing the texts that were
        // present.
        return null;
    }

    /** The latest showing dialog that has this text somewhere. */
    static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Walks Robolectric's shown-dialog list from the end, so the most recently shown match
            // wins over an older dialog with the same text.
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                // Dismissed dialogs remain in the shown list, so isShowing filters them out.
                // contains compares whole elements, so the text must equal one TextView's full
                // text.
                if (d.isShowing() && d.getWindow() != null && texts(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the view showing this text inside the dialog. */
    static void tap(Dialog dialog, String text) {
        View v = withText(dialog.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no " + text + " in " + texts(dialog.getWindow().getDecorView()));
        }
        // The matched view is often a label inside a clickable button or cell, so the click goes
        // to the nearest clickable ancestor. If none is clickable, the loop stops at the topmost
        // View and clicks that.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idling runs the work the click posted, such as the dialog closing and callbacks firing,
        // before the caller continues.
        idle();
    }
}
