package com.pellavo.job.ui.company;

import static com.pellavo.job.AppTestSupport.check;
import static com.pellavo.job.AppTestSupport.enableClicks;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.login;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.LoginEntity;

import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Data the company-side tests start from, made through the app's own services: a job seeker with
 * a public resume, a certified company, its positions and applications; and reading what a
 * company user sees (the latest dialog, a list row).
 */
public final class CompanyTestKit {

    private CompanyTestKit() {
    }

    /** A job seeker with a named, public resume; returns its person token and resume id. */
    public static Person person(String name) {
        LoginEntity login = login(1);
        String token = login.getToken();
        check(Api.getPersonService().saveUserInfo(token, name, "1", "1995-01-01", "2018-07", "1", "1011",
                null, "p@example.com").blockingFirst());
        check(Api.getPersonService().savePos(token, "111", "1011", "1", "1").blockingFirst());
        check(Api.getPersonService().saveEval(token, "认真负责").blockingFirst());
        int resumeId = Api.getCompanyService().getResumeId(login.getUserId()).blockingFirst().getObj();
        return new Person(token, Integer.parseInt(login.getUserId()), resumeId, name);
    }

    /** A company logged in through UserHelper; certified when asked (licence uploaded and reviewed). */
    public static LoginEntity company(boolean certified) {
        LoginEntity login = login(2);
        if (certified) {
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", "licence.png",
                    RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}));
            check(Api.getCompanyService().uploadLincense(
                    RequestBody.create(MediaType.parse("text/plain"), login.getToken()), file).blockingFirst());
        }
        return login;
    }

    /** Publishes a position for the logged-in company and returns its id. */
    public static int position(String name) {
        HttpResult result = Api.getCompanyService().savePosition(UserHelper.getComToken(), 0, name, "111", "1",
                "0", "1011", "5000", "8000", "5", "2", "0", "20", "35", "2", "30", "负责开发").blockingFirst();
        check(result);
        return Integer.parseInt(String.valueOf(result.getOther()));
    }

    /** The person applies to the position. */
    public static void apply(Person p, int posId) {
        check(Api.getPersonService().sendResume(p.token, posId).blockingFirst());
    }

    /**
     * What a new process starts with, for state that outlives one test in the JVM: ButterKnife's
     * click debouncer re-enables itself through a post to the main looper, which is reset between
     * tests; the event bus still holds the screens of earlier tests, which were never destroyed;
     * the gallery's double-tap guard keeps the time of its last opening from a clock that restarts.
     */
    public static void freshClicks() {
        enableClicks();
        try {
            java.lang.reflect.Field bus = com.blankj.rxbus.RxBus.class.getDeclaredField("subscriptions");
            bus.setAccessible(true);
            ((java.util.List<?>) bus.get(com.blankj.rxbus.RxBus.getDefault())).clear();
            java.lang.reflect.Field gallery = com.luck.picture.lib.utils.DoubleUtils.class
                    .getDeclaredField("lastClickTime");
            gallery.setAccessible(true);
            gallery.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The rows a list's adapter holds (without its load-more footer). */
    public static java.util.List<?> data(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** A screen's private state that the user cannot see, such as whether a request has answered. */
    public static Object read(Object screen, String field) {
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(screen);
            } catch (NoSuchFieldException e) {
                // looks in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + field);
    }

    /** All the text the latest dialog shows. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The row view at an adapter position, laying the list out first if it has not been. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            idle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** The first fragment of the type the activity (or one of its fragments) holds. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            F found = find(f, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <F extends Fragment> F find(Fragment f, Class<F> type) {
        if (type.isInstance(f)) {
            return type.cast(f);
        }
        if (f.isAdded()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                F found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The picture gallery a screen opened answers with these image files (as picked, cropped to
     * themselves): it calls the result listener the screen gave PictureSelector.
     */
    public static void galleryPicks(java.io.File... files) {
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        for (java.io.File f : files) {
            com.luck.picture.lib.entity.LocalMedia media = com.luck.picture.lib.entity.LocalMedia.create();
            media.setPath(f.getPath());
            media.setRealPath(f.getPath());
            media.setCutPath(f.getPath());
            picked.add(media);
        }
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig()
                .onResultCallListener.onResult(picked);
        idle();
    }

    /** A small image file, as a gallery holds one. */
    public static java.io.File imageFile(String name) {
        try {
            java.io.File f = java.io.File.createTempFile("img-" + name, ".png");
            f.deleteOnExit();
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return f;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A job seeker as the company side meets it. */
    public static final class Person {
        public final String token;
        public final int userId;
        public final int resumeId;
        public final String name;

        Person(String token, int userId, int resumeId, String name) {
            this.token = token;
            this.userId = userId;
            this.resumeId = resumeId;
            this.name = name;
        }
    }
}
