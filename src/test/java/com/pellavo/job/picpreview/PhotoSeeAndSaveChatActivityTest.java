/*
 * Robolectric tests of the full-screen photo viewer reached from a company's details page. The
 * first test has a company (login role 2 in the support helpers) upload two photos through the
 * company service, then logs in as a job seeker (role 1). It opens the details page, waits for the
 * photo count to show both photos and taps the photo list. It then checks the viewer's page
 * counter across a page change and that a single tap on the image finishes it. The second test
 * starts the viewer with an empty photo list and expects a toast and an immediate finish.
 */
package com.pellavo.job.picpreview;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.register;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.LoginEntity;
import com.pellavo.job.ui.person.position.CompanyDetails1Fragment;
import com.pellavo.job.ui.person.position.CompanyDetailsActivity;
import com.pellavo.job.widget.MultiTouchViewPager;

import java.io.IOException;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A company's photos seen full screen from its details page. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSeeAndSaveChatActivityTest {

    /**
     * Uploads synchronously, so the photo exists on the server before the details page asks for
     * it; a false flag fails the test with the server's own message.
     */
    private static void uploadPhoto(String comToken, String name) throws IOException {
        RequestBody image = RequestBody.create(MediaType.parse("image/png"),
                new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // The image is a few bytes sent as image/png, wrapped in a multipart part named "file"
        // that carries the given file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", name, image);
        HttpResult result = Api.getCompanyService().uploadPhoto(RequestBody.create(MediaType.parse("text/plain"), comToken), part)
                .execute().body();
        assertTrue(result.getMsg(), result.isFlag());
    }

    @Test
    public void aCompanyPhotoOpensFullScreenWithItsCounterAndATapCloses() throws IOException {
        agree();
        LoginEntity company = register(2);
        uploadPhoto(company.getToken(), "office.png");
        uploadPhoto(company.getToken(), "desk.png");
        // The details screen is keyed by the company id, not the user id, so the id is looked up
        // through the person service before the job seeker logs in.
        int comId = Api.getPersonService().getComIdByUserId(company.getUserId()).blockingFirst().getObj();
        login(1);

        CompanyDetailsActivity details = start(CompanyDetailsActivity.class, new Intent().putExtra("ComId", comId));
        // A one-element array lets the lambda below hand the matching fragment back out.
        CompanyDetails1Fragment[] page = new CompanyDetails1Fragment[1];
        // The photo count reads "2" only once both uploads have loaded into the fragment; clicking
        // earlier could open the viewer with fewer photos.
        waitFor(() -> {
            for (Fragment f : details.getSupportFragmentManager().getFragments()) {
                if (f instanceof CompanyDetails1Fragment && f.getView() != null
                        && "2".equals(((TextView) f.getView().findViewById(R.id.photo_number)).getText().toString())) {
                    page[0] = (CompanyDetails1Fragment) f;
                    return true;
                }
            }
            return false;
        });
        // The click only records the intent it starts, so the viewer is started by hand below with
        // that same intent.
        page[0].getView().findViewById(R.id.rvPhoto).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(PhotoSeeAndSaveChatActivity.class.getName(), next.getComponent().getClassName());

        PhotoSeeAndSaveChatActivity viewer = start(PhotoSeeAndSaveChatActivity.class, next);
        TextView counter = viewer.findViewById(R.id.tv_num);
        // The counter is the 1-based page over the list size: page index 0 of two shows 1/2, and
        // moving to index 1 shows 2/2.
        assertEquals("1/2", counter.getText().toString());
        MultiTouchViewPager pager = viewer.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // Idling lets the pager's page-change callback run before the counter is read.
        idle();
        assertEquals("2/2", counter.getText().toString());

        View image = pager.getChildAt(0).findViewById(R.id.image);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a single tap.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Runs main-looper work posted up to one simulated second ahead, so a tap handler that
        // confirms after a delay still finishes the screen before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void withoutPhotosTheViewerSaysSoAndCloses() {
        agree();
        // An empty list under PHOTO_LIST is refused during start-up, so the toast and the
        // finishing state can be checked right after start returns.
        PhotoSeeAndSaveChatActivity viewer = start(PhotoSeeAndSaveChatActivity.class,
                new Intent().putExtra(PhotoSeeAndSaveChatActivity.PHOTO_LIST, new java.util.ArrayList<PhotoPreviewEntity>()));
        assertEquals("图片不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }
}
